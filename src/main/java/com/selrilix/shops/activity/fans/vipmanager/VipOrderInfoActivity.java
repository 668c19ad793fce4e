/*
 * Shows the order history of one member in a pull-to-refresh list and opens a detail screen for
 * the tapped order. The member id comes from the launching intent. Each load posts the login
 * session fields plus paging values to the server, and the response's data.list is parsed into
 * PurchaseOrderInfo items. Those items are appended to mDataList, which the adapter shares.
 * Pulling down clears the list and restarts at 1. Pulling up asks for the next index, and an empty
 * or failed reply steps the index back so the same index is requested next time.
 */
package com.selrilix.shops.activity.fans.vipmanager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.activity.cashier.OrderIncomDetailActivity;
import com.selrilix.shops.adapter.PurchaseOrderAdapter;
import com.selrilix.shops.entity.PurchaseOrderInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能： 查看会员订单信息
 */
public class VipOrderInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "VipOrderInfoActivity";
    private TextView headtitle; //标题
    private LinearLayout line_backe_image;

    private PullToRefreshListView bulletin_list; // 下拉刷新的控件
    private PurchaseOrderAdapter mAdapter; // ListView对应的adapter

    /**
     * Holds the index of the last request sent. It rises before a pull-up request and is stepped
     * back when that request fails or returns nothing. For example, 1 becomes 2 on pull-up and
     * goes back to 1 if the list comes back empty.
     */
    private int pageIndex = 1; //请求服务器数据的起始索引
    private int pageSize = 5; // 每次获取数据的条数

    /**
     * The adapter holds this same list, so every change must be followed by notifyDataSetChanged
     * for the ListView to show it.
     */
    private List<PurchaseOrderInfo> mDataList = new ArrayList<>(); //服务端返回的数据
    /**
     * Stays 0 when the launching intent has no "vipId" extra, and 0 is then sent as userId.
     */
    private int mVipId  = 0 ;//会员id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin);
        // The order matters: initData sets mVipId, and initView finds bulletin_list, before
        // setData uses the list. mAdapter must also exist before loadData, because its callback
        // calls notifyDataSetChanged.
        initData();
        initView();
        setData();
        setListener();
        loadData(pageIndex);
    }

    private void initData() {
        mVipId = getIntent().getIntExtra("vipId" ,0);
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("交易记录");
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);

        bulletin_list = (PullToRefreshListView) findViewById(R.id.bulletin_list);
        // getLoadingLayoutProxy(false, true) selects only the end (pull-up) loading layout, so the
        // pull-down labels keep their defaults.
        bulletin_list.getLoadingLayoutProxy(false,true).setPullLabel("上拉刷新");
        bulletin_list.getLoadingLayoutProxy(false,true).setRefreshingLabel("正在加载...");
        bulletin_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");

    }

    private void setData() {
        // The adapter is given mDataList itself, not a copy made here, so items added later by
        // loadData appear after a notify.
        mAdapter = new PurchaseOrderAdapter(this, mDataList);

        bulletin_list.setAdapter(mAdapter);

        //设置ListView的item的点击监听器
        bulletin_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View view1, int i, long l) {
                // serializeNulls keeps null fields as explicit nulls in the JSON that is passed on
                // as the "dataJson" extra.
                Gson mGson = new GsonBuilder().serializeNulls().create();
                String dataJson = mGson.toJson(mDataList.get(i - 1));  //因为我们在添加头部后，i默认从1开始，所以这里要减去1
               Intent intent = new Intent(VipOrderInfoActivity.this, OrderIncomDetailActivity.class);
                intent.putExtra("dataJson",dataJson);
                startActivity(intent);
            }
        });
        //给ListView设置刷新监听器
        bulletin_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A full reload: the index resets and the old rows are dropped before the first
                // page is fetched again.
                pageIndex = 1;
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pre-increment sends the next index. The callbacks undo it if nothing new
                // arrives.
                loadData(++pageIndex);
            }
        });
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
        }
    }

    /**
     * 服务端根据下标来获取数据
     *
     * @param startIndex 开始的下标
     */
    private void loadData(int startIndex) {
        UserInfo uInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo(); //调用获取登录信息的方法
            // With no logged-in user no request is sent, and the list and pageIndex stay as they
            // are.
            if (uInfo != null) { //判断登录信息不为空
                Map<String, String> params = new HashMap<String, String>();
                params.put("merchantId", String.valueOf(uInfo.getMerchantId()));
                params.put("merchantUserId", String.valueOf(uInfo.getId()));
                params.put("sysToken", uInfo.getSysToken());
                params.put("userType", String.valueOf(uInfo.getIsService()));
                params.put("userId", String.valueOf(mVipId));
                // Sends pageIndex as given, together with pageSize 5.
                params.put("startIndex", String.valueOf(startIndex));
                params.put("pageSize", String.valueOf(pageSize));
                VolleyRequest.RequestPost(VipOrderInfoActivity.this, "https://www.shopserver.example/api/user/get-userOrderInfo", "vipOrderInfo", params, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String resultStr) {
                        try {
                            Log.d("+++", "url: " + "https://www.shopserver.example/api/user/get-userOrderInfo");
                            JSONObject jsonObject = new JSONObject(resultStr);
                            if (jsonObject.optBoolean("success")) {
                                Log.d(TAG, "onMySuccess: "+jsonObject.optString("data"));
                                Gson mGson = new GsonBuilder().serializeNulls().create();
                                // data.list is first read as an untyped list of maps. A missing
                                // "data" or "list" throws JSONException and skips to the catch.
                                List<Map<String, Object>> tempMapList = mGson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                                if (!tempMapList.isEmpty()) {
                                    for (Map<String, Object> dataEntry : tempMapList) {
                                        // Each map is written back to JSON and read as a
                                        // PurchaseOrderInfo, which turns the generic map into the
                                        // typed entity.
                                        PurchaseOrderInfo mData = mGson.fromJson(mGson.toJson(dataEntry), PurchaseOrderInfo.class);
                                        // Every parsed item gets state 5 before the duplicate
                                        // check, so contains compares items that already carry
                                        // that state.
                                        mData.setState(5);  //设置默认状态
                                        // contains uses PurchaseOrderInfo's equals, so an item
                                        // equal to one already listed is not added twice.
                                        if (!mDataList.contains(mData)) {
                                            mDataList.add(mData);
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(VipOrderInfoActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                                    // An empty page means no more data, so the index returns to
                                    // the last index that had data.
                                    --pageIndex;
                                }
                            } else {
                                // getString throws JSONException when "info" is absent, and the
                                // catch then skips the toast.
                                String info = jsonObject.getString("info");
                                Toast.makeText(VipOrderInfoActivity.this, info, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached after both success and a JSON parse failure; the error callback
                        // below stops the refresh spinner itself.
                        bulletin_list.onRefreshComplete();
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        Log.e(TAG, "onMyError: " + error);
                        Toast.makeText(VipOrderInfoActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        // A failed request undoes the pull-up increment. After a pull-down it
                        // lowers 1 to 0.
                        --pageIndex;
                        bulletin_list.onRefreshComplete();
                    }
                });
            }


    }
}
