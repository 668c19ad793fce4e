/*
 * Shows one order-income entry. The entry arrives as a JSON string in the "order" extra and is
 * parsed by Gson into IncomSpending. onCreate parses before finding views, so initView can fill
 * the labels from the parsed object. The detail button posts the entry's orderId with the login
 * user's fields. On success it hands the server's raw "data" string to OrderIncomDetailActivity,
 * which does its own parsing.
 */
package com.selrilix.shops.activity.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.IncomSpending;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderIncomActivity extends BaseActivity implements View.OnClickListener {
    private TextView cash;
    private TextView cash_text;
    private TextView type_text;
    private TextView time_text;
    private TextView orderNum_text;
    private TextView payment_way_text;
    private TextView rest_cash_text;
    private TextView headtitle;
    private Button find_detail_btn;
    private LinearLayout line_backe_image;
    /**
     * Null when the extra is missing; initView and loadOrderDetail both check for that.
     */
    private  IncomSpending mIncomSpending;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_incom);
        // The order matters: initView reads mIncomSpending, so initData must run before it.
        initData();
        initView();
    }
    private void initData(){
        Intent intent = getIntent();
        String incom_data = intent.getStringExtra("order");
        // serializeNulls affects only writing JSON; here the Gson instance is used just for
        // reading.
        Gson mgson =new GsonBuilder().serializeNulls().create();
        // Gson returns null for a null input string, so a missing extra leaves the field null
        // instead of throwing.
        mIncomSpending = mgson.fromJson(incom_data,IncomSpending.class);
    }
    private void initView(){
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("订单收入详情");
        cash = (TextView) findViewById(R.id.cash);
        cash_text = (TextView) findViewById(R.id.cash_text);
        type_text = (TextView) findViewById(R.id.type_text);
        time_text = (TextView) findViewById(R.id.time_text);
        orderNum_text = (TextView) findViewById(R.id.orderNum_text);
        payment_way_text = (TextView) findViewById(R.id.payment_way_text);
        rest_cash_text = (TextView) findViewById(R.id.rest_cash_text);
        // Without a parsed entry the text views keep whatever the layout defines.
        if(mIncomSpending!=null){
            cash.setText("￥"+mIncomSpending.getIncome());
            type_text.setText(mIncomSpending.getTypestr());
            time_text.setText(mIncomSpending.getCreatetime());
            orderNum_text.setText(mIncomSpending.getOrderNumber());
            payment_way_text.setText(mIncomSpending.getPurchasePaymentStr());
            rest_cash_text.setText(mIncomSpending.getBanlance()+"");
        }

        find_detail_btn = (Button) findViewById(R.id.find_detail_btn);
        // The layout is shared with RecommendBusinessActivity, which never touches this button;
        // only this screen forces it visible.
        find_detail_btn.setVisibility(View.VISIBLE);
        find_detail_btn.setOnClickListener(this);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.find_detail_btn:
                loadOrderDetail();
                break;
            case R.id.line_backe_image:
                this.finish();
                break;
        }
    }

    private void loadOrderDetail(){
        //查看订单详情
        if (mIncomSpending==null)return;
        // Read before the request, so the posted id is the one from the shown entry.
        final int orderId = mIncomSpending.getOrderId();
        UserInfo userInfo = SessionUtils.getInstance(this.getApplicationContext()).getLoginUserInfo();
        if (userInfo==null)return;
        HashMap<String,String> map =new HashMap<>();
        map.put("merchantId",userInfo.getMerchantId()+"");
        map.put("merchantUserId",userInfo.getId()+"");
        map.put("sysToken",userInfo.getSysToken());
        map.put("userType",userInfo.getIsService()+"");
        // The order id is sent together with the same four user fields used elsewhere in this
        // package.
        map.put("orderId", String.valueOf(orderId));
        VolleyRequest.RequestPost(this,"https://www.shop-api.example/api/order/get-orderDetail","orderDetail",map,new VolleyInterface(){

            @Override
            public void onMySuccess(String result) {

                try {
                    JSONObject object =new JSONObject(result);
                    if(object.optBoolean("success")){
                        // The data object is forwarded as an unparsed string under "dataJson", the
                        // key OrderIncomDetailActivity reads.
                        String data = object.optString("data");
                        Intent intent = new Intent(OrderIncomActivity.this,OrderIncomDetailActivity.class);
                        intent.putExtra("dataJson",data);
                        startActivity(intent);
                    }else{
                        Toast.makeText(OrderIncomActivity.this,object.optString("info"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // Shown for any Volley error, including timeouts and HTTP failures.
                Toast.makeText(OrderIncomActivity.this,"interNetError!",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
