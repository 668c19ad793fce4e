/*
 * The helpers share no state except the log tag and the compiled phone pattern. Toasts use the
 * application context, so any caller can show one without holding an activity.
 */
package com.selrilix.shops.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.selrilix.shops.Myapplication;
import com.selrilix.shops.teashops.activity.LoginActivity;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 常用小工具：日志、Toast、手机号校验、ListView 高度、单位换算等。
 */
public class CommonUtils {
    private static final String TAG = "shops";
    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static void printLog(String msg) {
        Log.i(TAG, msg);
    }

    public static void printErrLog(String msg) {
        Log.e(TAG, msg);
    }

    public static void showToast(String msg) {
        Toast.makeText(Myapplication.getApp(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(Myapplication.getApp(), msg, Toast.LENGTH_LONG).show();
    }

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 四舍五入保留两位小数，如 12.345 -> 12.35 */
    public static double limit2Double(double value) {
        // Going through String.valueOf keeps the decimal as written: 1.005 becomes "1.005" and
        // rounds to 1.01, whereas new BigDecimal(1.005) would expand the binary value 1.00499...
        // and give 1.00.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 按 pattern 解析日期，解析不了返回 null */
    public static Date StringToDate(String dateStr, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * ListView 放在 ScrollView 里时，按全部子项量出高度，让它整个显示出来。
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item gets a freshly built view (convertView is null) and is measured with
            // UNSPECIFIED, so its natural height is what gets added.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n items have n - 1 dividers: three 100 px rows with a 2 px divider give 300 + 4 = 304,
        // and Math.max keeps an empty list at 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * 检查商户登录状态：回复是 success=false 且 info 为“帐号已在其他设备上登录”时，
     * 回到登录页、关掉当前页面。
     */
    public static void checkoutMerchant(Activity activity, String result) {
        try {
            JSONObject json = new JSONObject(result);
            // optBoolean returns false for a missing key, so a reply without success still counts
            // as a failure, but only the exact EXIT_INFO text triggers the redirect.
            if (!json.optBoolean("success") && GlobalUtil.EXIT_INFO.equals(json.optString("info"))) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
