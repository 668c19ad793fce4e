/*
 * Opens a stored-value card top-up screen and fills its payment-method labels from the server. A
 * POST with the login session fields returns data.list, and each entry is parsed into a PayWayInfo
 * and appended to payWay. setPayWayData then copies names onto the labels by position. The load
 * runs once, from initUI.
 */
package com.selrilix.shops.activity.fans.vipmanager.VipStored;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.PayWayInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled only by the success callback. Entries are appended and never cleared, so the label
     * positions follow the server's order.
     */
    private ArrayList<PayWayInfo> payWay = new ArrayList<>();
    private TextView mAlipay;
    private TextView mWXpay;
    private TextView mXj;
    private TextView mShuaka;
    private TextView mXeef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initUI();
    }

    private void initUI() {
        TextView headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("储值卡充值");
        View backeImg = findViewById(R.id.line_backe_image);
        backeImg.setOnClickListener(this);
        //所有支付方式
        mXeef = (TextView) findViewById(R.id.tv_recharge_xeef);
        mAlipay = (TextView) findViewById(R.id.tv_recharge_alipay);
        mWXpay = (TextView) findViewById(R.id.tv_recharge_wx);
        mXj = (TextView) findViewById(R.id.tv_recharge_xj);
        mShuaka = (TextView) findViewById(R.id.tv_recharge_shuaka);
        //加载支付方式
        loadPayData();
    }

    /**
     * 加载支付方式
     */
    private void loadPayData() {
        Map<String, String> param = new HashMap<>();
        // Like VipOrderInfoActivity, nothing is loaded when no user is logged in.
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        if (loginUserInfo == null) {
            return;
        }
        param.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
        param.put("sysToken", loginUserInfo.getSysToken());
        param.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
        param.put("userType", String.valueOf(loginUserInfo.getIsService()));
        // The request is sent with the application context, not the activity, and under the tag
        // "payway".
        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shopserver.example/api/pay/list-payway", "payway", param, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        Gson mGson = new GsonBuilder().serializeNulls().create();
                        // The list is read as untyped maps. Each map is then written back to JSON
                        // and read as a PayWayInfo, the same round trip used for order items.
                        List<Map<String, Object>> tempMapList = mGson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                        if (!tempMapList.isEmpty()) {
                            for (Map<String, Object> dataEntry : tempMapList) {
                                PayWayInfo payway = mGson.fromJson(mGson.toJson(dataEntry), PayWayInfo.class);
                                payWay.add(payway);
                            }
                            // Runs only when at least one entry arrived, so an empty list leaves
                            // every label unchanged and shows only the toast.
                            setPayWayData();
                        } else {
                            Toast.makeText(getApplicationContext().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String info = jsonObject.optString("info");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    /**
     * Maps list positions to labels by index: 0 card, 1 WeChat, 2 Alipay, 3 cash, 4 the last
     * label. The server list is expected in this order; labels without an entry keep their text.
     */
    public void setPayWayData() {
        //设置每种支付方式
        if (payWay.size() > 0) mShuaka.setText(payWay.get(0).getName());
        if (payWay.size() > 1) mWXpay.setText(payWay.get(1).getName());
        if (payWay.size() > 2) mAlipay.setText(payWay.get(2).getName());
        if (payWay.size() > 3) mXj.setText(payWay.get(3).getName());
        if (payWay.size() > 4) mXeef.setText(payWay.get(4).getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
        }
    }
}
