/*
 * Lists the merchant's QR payment receipts for a date range, loaded page by page from the server
 * into a pull-to-refresh list. starttime, endtime and pageIndex are shared by the date pickers,
 * the refresh listener and loadData. Pulling down or picking a new date resets to page 1 and
 * clears mDataList, and pulling up moves on one page. loadData posts the range and page, appends
 * new records to mDataList and notifies the adapter. Each failure or empty page steps pageIndex
 * back, so the same page is asked for again next time.
 */
package com.selrilix.shops.activity.cashier.epay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.EPayOrderInfoAdapter;
import com.selrilix.shops.entity.EPayOrderInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码付款订单信息明细表
 */
public class EPayOrderDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView headtitle;
    private PullToRefreshListView list;
    private EPayOrderInfoAdapter mAdapter;
    private TextView startTime;        //开始时间
    private TextView endTime;          //结束时间

    private UserInfo userInfo;

    /**
     * 1-based page number sent as startIndex; it goes up before a pull-up request and back down
     * when that request yields nothing.
     */
    private int pageIndex = 1;
    /**
     * Records requested per page.
     */
    private int pageSize = 10;

    /**
     * Backing list shared with the adapter; records are only appended, except where a reset clears
     * the list.
     */
    private List<EPayOrderInfo> mDataList = new ArrayList<>();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Range used by pull refreshes, kept in step with the two TextViews by initView and the picker
     * dialog.
     */
    private String starttime = "";
    private String endtime = "";
    /**
     * Parse patterns that showDilog picks between according to showTime.
     */
    public String formatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public String formatYMD = "yyyy-MM-dd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epay_order_details);
        // initView fills the default range before the first load; mAdapter, which the response
        // callback uses, is created by setData right after loadData is called.
        initView();
        loadData(pageIndex,starttime,endtime);
        setData();
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("全部收款明细");
        View initbackImage = findViewById(R.id.line_backe_image);
        initbackImage.setOnClickListener(this);
        list = (PullToRefreshListView) findViewById(R.id.pull_epay_order_details);
        startTime = (TextView) findViewById(R.id.tv_epaydetails_start);
        endTime = (TextView) findViewById(R.id.tv_epaydetails_end);

        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);

        // Fields and TextViews both start from StringData, so the first load covers the month up
        // to today.
        this.starttime = StringData(1);
        this.endtime = StringData(2);
        startTime.setText(StringData(1));
        endTime.setText(StringData(2));
    }

    /**
     * Copies the trimmed on-screen dates into the fields without loading anything.
     */
    private void isCheckTime()  {
        starttime = startTime.getText().toString().trim();
        endtime = endTime.getText().toString().trim();
    }

    private void setData() {
        mAdapter = new EPayOrderInfoAdapter(this,mDataList);
        list.setAdapter(mAdapter);

        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starts again from page 1; the list is emptied and redrawn at once, before the
                // response arrives, so old rows never mix with the reloaded ones.
                pageIndex = 1;
                mDataList.clear();
                loadData(pageIndex,starttime,endtime);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moves to the next page before asking; the failure paths in loadData undo this
                // step.
                pageIndex++;
                loadData(pageIndex,starttime,endtime);
            }
        });
    }

    /**
     * Every caller passes pageIndex itself, which the callback may also decrement; nothing is sent
     * when no user is logged in.
     */
    private void loadData(final int index, String startTime, String endTime) {
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            //收款明细列表
            HashMap<String, String> parameterMap = new HashMap<>();
            parameterMap.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            parameterMap.put("merchantUserId", String.valueOf(userInfo.getId()));
            parameterMap.put("sysToken", userInfo.getSysToken());
            parameterMap.put("userType", String.valueOf(userInfo.getIsService()));
            parameterMap.put("startDate", startTime);
            parameterMap.put("endDate", endTime);
            parameterMap.put("startIndex", String.valueOf(index));
            parameterMap.put("pageSize", String.valueOf(pageSize));
            VolleyRequest.RequestPost(this, "https://shop.example/api/unionepay/list", "epayDetails", parameterMap, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jobj = new JSONObject(result);
                        if (jobj.optBoolean("success")) {
                            Log.d("+++", "onMySuccess: " + jobj.optString("data"));
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            // data.list is parsed into generic maps, then each map is serialised
                            // again and read as EPayOrderInfo; getJSONObject and getJSONArray
                            // throw when data or list is missing, and that lands in the catch
                            // below.
                            List<Map> list = gson.fromJson(jobj.getJSONObject("data").getJSONArray("list").toString(), List.class);
                            if (!list.isEmpty()) {
                                for (Map map : list) {
                                    EPayOrderInfo epayOrderInfo = gson.fromJson(gson.toJson(map), EPayOrderInfo.class);
                                    // Records equal under EPayOrderInfo.equals are skipped, so
                                    // fetching a page again after a step back adds no repeated
                                    // rows.
                                    if (!mDataList.contains(epayOrderInfo)) {
                                        mDataList.add(epayOrderInfo);
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            } else  {
                                mAdapter.notifyDataSetChanged();
                                Toast.makeText(EPayOrderDetailsActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                                // An empty page means the end was reached, so the step is undone;
                                // e.g. if page 3 returns nothing, pageIndex is 2 again and the
                                // next pull-up asks for 3 once more.
                                pageIndex--;
                            }
                        } else  {
                            String info = jobj.optString("info");
                            Toast.makeText(EPayOrderDetailsActivity.this, info, Toast.LENGTH_SHORT).show();
                            // A server-side failure also undoes the page step, after showing the
                            // info message.
                            pageIndex--;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pageIndex--;
                    }
                    // Reached after success, server failure and malformed JSON alike, so each
                    // outcome in this callback stops the pull indicator.
                    list.onRefreshComplete();   //listview设置刷新完成状态
                }

                @Override
                public void onMyError(VolleyError error) {
                    // Network errors undo the page step and stop the indicator, like the other
                    // failure paths.
                    pageIndex--;
                    list.onRefreshComplete();   //listview设置刷新完成状态
                }
            });
        }
    }

    /**
     * <description>初始化默认时间</description>
     * @param type 1是开始日期，否则是结束日期
     * @return 日期字符串
     */
    public String StringData(int type) {
        Calendar c = Calendar.getInstance();
        // Today's date is taken in GMT+8, so near midnight the defaults can differ from the
        // device's local date.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        String mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
        String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        String week = "";
        if ("1".equals(mWay)) {
            week = "天";
        } else if ("2".equals(mWay)) {
            week = "一";
        } else if ("3".equals(mWay)) {
            week = "二";
        } else if ("4".equals(mWay)) {
            week = "三";
        } else if ("5".equals(mWay)) {
            week = "四";
        } else if ("6".equals(mWay)) {
            week = "五";
        } else if ("7".equals(mWay)) {
            week = "六";
        }
        // The start is one month before the end, with the day clamped to that month's length, so on
        // day 15 of month 3 the start is Y-2-15 and the end Y-3-15. Neither month nor day is zero-padded.
        if (type == 1) {
            c.add(Calendar.MONTH, -1);
            // Calendar.MONTH is 0-based, hence the +1 on both branches.
            return c.get(Calendar.YEAR) + "-" + String.valueOf(c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        } else {
            return mYear + "-" + String.valueOf(c.get(Calendar.MONTH) + 1) + "-" + mDay;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId){
            case R.id.tv_epaydetails_start:
                // Both date fields open the picker without the time part.
                showDilog(false,1);
                break;
            case R.id.tv_epaydetails_end:
                showDilog(false,2);
                break;
            case R.id.line_backe_image:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 按钮，日期选择器
     *
     * @param showTime 是时候显示时间，否则直显示选取日期
     * @param type     1是选开始日期，2是选结束日期
     */
    private void showDilog(final boolean showTime, final int type) {
        Calendar calendar = Calendar.getInstance();
        String defaultDate  = "";
        Date date ;
        if(showTime){
            date = StringToDate(defaultDate, formatYMDHMS);
        }else {
            date = StringToDate(defaultDate, formatYMD);
        }
        // A date that fails to parse comes back as null, and the picker then opens on the current
        // time.
        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis()); //获取默认时间
        } else {
            calendar.setTime(date);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.window_datepicker, null);
        final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
        // DatePicker months are 0-based like Calendar's, so MONTH is passed through unchanged.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), null);

        //时间选择器
        final TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
        TextView timeTitle = (TextView) dialogView.findViewById(R.id.tv_time_picker);
        if (showTime) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(12);
            timePicker.setVisibility(View.VISIBLE);
        } else {
            timeTitle.setVisibility(View.GONE);
            timePicker.setVisibility(View.GONE);
        }
        builder.setView(dialogView);
        builder.setTitle("选取时间");
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer buffer = new StringBuffer();
                // Picked dates are zero-padded, e.g. month 3 and day 5 give Y-03-05, unlike the
                // unpadded defaults from StringData.
                buffer.append(String.format("%d-%02d-%02d",
                        datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                if (showTime) {
                    buffer.append(" ");
                    // In the time variant, hour and minute are appended without padding.
                    buffer.append(timePicker.getCurrentHour());
                    buffer.append(":");
                    buffer.append(timePicker.getCurrentMinute());
                }
                Log.e("时间", "----" + buffer);
                switch (type) {
                    case 1:
                        // The list is cleared and pageIndex goes back to 1, so the new range is
                        // queried from the first page.
                        pageIndex = 1;
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                        // The other end of the range is re-read from its TextView, so both fields
                        // match the screen before the reload.
                        startTime.setText(buffer);
                        starttime = buffer.toString();
                        endtime = endTime.getText().toString();
                        loadData(pageIndex, buffer + "", endTime.getText().toString());
                        break;
                    case 2:
                        pageIndex = 1;
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                        endTime.setText(buffer);
                        endtime = buffer.toString();
                        starttime = startTime.getText().toString();
                        loadData(pageIndex, startTime.getText().toString(), buffer + "");
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * String转换为 Date
     *
     * @param str    String
     * @param format String 的样式
     * @return 解析失败时返回 null
     */
    public static Date StringToDate(String str, String format) {
        try {
            return StringToDate2(str, format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 把String 转换为 Date
     *
     * @param str    :String的值
     * @param format :String的格式
     * @return 解析后的日期
     * @throws ParseException
     */
    public static Date StringToDate2(String str, String format) throws ParseException {
        // Builds a new SimpleDateFormat on each call, in the default locale; parse reads from the
        // start of str and throws when no date can be read there.
        SimpleDateFormat formater = new SimpleDateFormat(format);
        return formater.parse(str);
    }

    /**
     * Reloads the current pageIndex with the on-screen range unless both ends are empty; mDataList
     * is not cleared, so existing rows stay and the equals check drops repeats.
     */
    public void setTimeData() {
        starttime = startTime.getText().toString().trim();
        endtime = endTime.getText().toString().trim();
        if (TextUtils.isEmpty(starttime) && TextUtils.isEmpty(endtime)) {
            Log.e("====", starttime + "--" + endtime);
        } else {
            Log.e("结束时间选了之后", starttime + "--" + endtime);
            loadData(pageIndex, starttime, endtime);
        }
    }
}
