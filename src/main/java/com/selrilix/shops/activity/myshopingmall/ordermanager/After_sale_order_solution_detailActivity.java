/*
 * Shows the operation records of one after-sales order in a pull-to-refresh list. onCreate reads a
 * title key and a JSON-encoded AfterOrderInfo from the launching Intent, builds the list around
 * mDataList, posts one request for the records, and then sets the header text from the title key.
 * The success callback turns each returned entry into an AfterOrderOperate, appends the ones not
 * already held, and notifies the adapter, which reads the same list instance. The back area closes
 * the screen.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.RefundsManageAdapter;
import com.selrilix.shops.entity.AfterOrderInfo;
import com.selrilix.shops.entity.AfterOrderOperate;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后订单处理记录列表
 */
public class After_sale_order_solution_detailActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout line_backe_image;//返回按钮区
    private TextView headtitle;//标题名称
    private PullToRefreshListView solutionList;//方案列表
    private String mtitle="";
    private AfterOrderInfo mOrderInfo;//售后订单
    /**
     * The adapter is built on this exact list instance, so entries appended in the network
     * callback show up once notifyDataSetChanged is called.
     */
    private List<AfterOrderOperate> mDataList = new ArrayList<AfterOrderOperate>();
    private RefundsManageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin);
        // initData must run before loadData, because loadData needs mOrderInfo. initView must also
        // run before loadData, because the response callback uses adapter. setdata needs
        // headtitle, so it has to follow initView.
        initData();
        initView();
        loadData();
        setdata();
        setListener();
    }

    private void initData() {
        Intent it = getIntent();
        mtitle = it.getStringExtra("title");
        String dataJson = it.getStringExtra("dataJson");
        Gson mGson = new GsonBuilder().serializeNulls().create();
        // When the extra is missing or empty, mOrderInfo stays null and loadData sends no request,
        // so the list stays empty.
        if(dataJson != null && !dataJson.equals("")){
            mOrderInfo = mGson.fromJson(dataJson, AfterOrderInfo.class);
        }
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);//标题名称
        solutionList = (PullToRefreshListView) findViewById(R.id.bulletin_list);//方案列表
        adapter = new RefundsManageAdapter(this,mDataList);
        solutionList.setAdapter(adapter);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);//返回按钮区
    }

    private void setdata() {
        // A title key that matches none of the four branches leaves the header with whatever text
        // the layout gives it.
        if(mtitle!=null && !mtitle.equals("")){
            if(mtitle.equals("refunds")){
                headtitle.setText("退货处理");
            }else if(mtitle.equals("returnMoney")){
                headtitle.setText("退款处理");
            }else if(mtitle.equals("changeGoods")){
                headtitle.setText("换货处理");
            }else if(mtitle.equals("售后订单详情")){
                headtitle.setText("售后订单详情");
            }
        }
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.line_backe_image:
                finish();
                break;
        }
    }
    //获取网络数据
    private void loadData(){
        UserInfo mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        String mUrl = "https://shop-api.example/api/orderAfter/list-afterOperate";
        HashMap<String, String> params = new HashMap<>();
        // The request needs both a logged-in user and an order, because their ids go into the
        // parameters. If either is missing, nothing is sent.
        if (mUserInfo != null && mOrderInfo != null) {
            params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            params.put("sysToken", mUserInfo.getSysToken());
            params.put("userType",String.valueOf(mUserInfo.getIsService()));
            params.put("orderAfterId", String.valueOf(mOrderInfo.getId()));
            VolleyRequest.RequestPost(this, mUrl, "afterOperate", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObjectresult = new JSONObject(result);
                        boolean success = jsonObjectresult.optBoolean("success");
                        if (success) {
                            // getJSONObject and getJSONArray throw JSONException when "data" or
                            // "list" is absent. The catch below then leaves the list as it was.
                            String dataJson = jsonObjectresult.getJSONObject("data").getJSONArray("list").toString();
                            Gson mGson = new GsonBuilder().serializeNulls().create();
                            // The array is parsed loosely into maps first. Each map is then
                            // written back to JSON and read again as a typed AfterOrderOperate.
                            List<Map> datas=mGson.fromJson(dataJson, List.class);
                            if(!datas.isEmpty()){
                                for (Map map:datas) {
                                    AfterOrderOperate info = mGson.fromJson(mGson.toJson(map),AfterOrderOperate.class);
                                    // Entries already in the list, as judged by
                                    // AfterOrderOperate's equals, are skipped, so a repeated
                                    // response adds no duplicate rows.
                                    if(!mDataList.contains(info)){
                                        mDataList.add(info);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            String info = jsonObjectresult.optString("info");
                            Toast.makeText(After_sale_order_solution_detailActivity.this, info, Toast.LENGTH_SHORT).show();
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
    }
}
