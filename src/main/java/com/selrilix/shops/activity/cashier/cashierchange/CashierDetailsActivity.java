/*
 * Shows one cashier record passed in through the launching Intent and lets the user void it.
 * onCreate reads the record first, because initUI fills the labels from it. The header's void
 * action builds a confirmation popup and dims the window. Confirming dismisses the popup, restores
 * full brightness and posts the record's id to the order-state endpoint; cancelling only dismisses
 * and restores. After any server reply, success or not, a toast is shown and the screen closes,
 * while a network error only shows a toast.
 */
package com.selrilix.shops.activity.cashier.cashierchange;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.CashierRecord;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.enums.PayType;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Confirmation popup, built anew by showPOP on every tap of the void action.
     */
    private PopupWindow mPopWindow;
    /**
     * Root layout the popup is centred on.
     */
    private RelativeLayout mPantent;
    private CashierRecord mRecordInfo;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_details);
        getData();
        initUI();
    }

    private void getData() {
        // The activity must be started with a Serializable CashierRecord under the "poster" extra.
        mRecordInfo = (CashierRecord) getIntent().getExtras().getSerializable("poster");
    }

    private void initUI() {
        title = (TextView) findViewById(R.id.headtitle);
        title.setText("收银详情");
        TextView textView = (TextView) findViewById(R.id.tv_add_recommend);
        textView.setText("作废");
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(this);
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        mPantent = (RelativeLayout) findViewById(R.id.rll_cashier_detalis);
        setData();
    }

    private void setData() {
        TextView tv_cashier_details_price = (TextView) findViewById(R.id.tv_cashier_details_price);
        TextView tv_cashier_details_vip = (TextView) findViewById(R.id.tv_cashier_details_vip);
        TextView tv_cashier_details_shishou = (TextView) findViewById(R.id.tv_cashier_details_shishou);
        TextView tv_cashier_details_payway = (TextView) findViewById(R.id.tv_cashier_details_payway);
        TextView tv_cashier_details_time = (TextView) findViewById(R.id.tv_cashier_details_time);
        TextView tv_cashier_details_ordernum = (TextView) findViewById(R.id.tv_cashier_details_ordernum);
        TextView tv_cashier_details_syy = (TextView) findViewById(R.id.tv_cashier_details_syy);
        // The price and the amount-received labels both show getPayPrice().
        tv_cashier_details_price.setText("" + mRecordInfo.getPayPrice());
        // A null or empty user name shows "无" instead.
        if(mRecordInfo.getUserName()!=null&&!TextUtils.isEmpty(mRecordInfo.getUserName())){
            tv_cashier_details_vip.setText(""+mRecordInfo.getUserName());
        }else{
            tv_cashier_details_vip.setText("无");
        }
        tv_cashier_details_shishou.setText(""+mRecordInfo.getPayPrice());
        tv_cashier_details_time.setText(mRecordInfo.getCreatetime());
        tv_cashier_details_ordernum.setText(mRecordInfo.getOrderNumber());
        // A missing operator leaves the label empty.
        tv_cashier_details_syy.setText(!TextUtils.isEmpty(mRecordInfo.getOperator())?mRecordInfo.getOperator():"");
        // The pay-way value is turned into an integer code, and PayType.getName supplies its
        // label.
        tv_cashier_details_payway.setText(PayType.getName(Integer.valueOf(mRecordInfo.getPayWay())));
    }

    /**
     * Only builds and configures the popup; the caller shows it with showAtLocation. The window
     * alpha drops to 0.4 to dim the screen, and the dismiss listener calls okBackColor, so every
     * way the popup closes, an outside tap included, brings full brightness back.
     */
    public void showPOP() {
        //背景渐深
        View contentView = getLayoutInflater().inflate(R.layout.pop_cashierdetails, null);
        //设置PopupWindow的内容和大小
        mPopWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        contentView.findViewById(R.id.pop_cashierdetails_sure).setOnClickListener(this);
        contentView.findViewById(R.id.pop_cashierdetails_cancel).setOnClickListener(this);
        //设置屏幕透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //设置popWindow背景色
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        //动画效果
        mPopWindow.setAnimationStyle(R.style.MyPopAnimation);
        //点击外部收起
        mPopWindow.setOutsideTouchable(true);
        // Focusable, together with the outside-touchable flag and the background set above, lets a
        // tap outside or Back close the popup.
        mPopWindow.setFocusable(true);

        //popWindow关闭监听事件
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                okBackColor();
            }
        });

    }

    //给屏幕完全显示
    public void okBackColor() {
        // Sets window alpha back to 1; the dismiss listener also calls it, so the sure and cancel
        // paths run it twice with the same result.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void cancelOrder() {
        // Posts the session fields plus orderInfoId from mRecordInfo.getId() to change the order's
        // state.
        String url = "https://www.shop-api.example/api/unlineOrder/updateOrderInfoByState";
        Map<String, String> fhyzMap = new HashMap<>();
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        fhyzMap.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
        fhyzMap.put("sysToken", loginUserInfo.getSysToken());
        fhyzMap.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
        fhyzMap.put("userType", String.valueOf(loginUserInfo.getIsService()));
        fhyzMap.put("orderInfoId", String.valueOf(mRecordInfo.getId()));
        VolleyRequest.RequestPost(getApplicationContext(), url, "", fhyzMap, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    // Success and a server-reported failure both close the screen after the toast;
                    // only a network error in onMyError keeps it open.
                    if (success) {
                        new GsonBuilder().serializeNulls().create();
                        Toast.makeText(CashierDetailsActivity.this,"订单已取消",Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(CashierDetailsActivity.this,"订单取消失败",Toast.LENGTH_LONG).show();
                        finish();
                    }
                } catch (JSONException e) {
                    // On an unparseable reply nothing is shown and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(CashierDetailsActivity.this,"订单取消失败",Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.tv_add_recommend:
                showPOP();
                // showPOP only builds the popup, so it is shown here, centred over the root
                // layout.
                mPopWindow.showAtLocation(mPantent, Gravity.CENTER, 0, 0);
                break;
            case R.id.pop_cashierdetails_sure:
                // Dismissing also fires the dismiss listener; the cancel request is sent only
                // after the popup is gone.
                mPopWindow.dismiss();
                okBackColor();
                cancelOrder();
                break;
            case R.id.pop_cashierdetails_cancel:
                mPopWindow.dismiss();
                okBackColor();
                break;
            default:
                break;
        }
    }

}
