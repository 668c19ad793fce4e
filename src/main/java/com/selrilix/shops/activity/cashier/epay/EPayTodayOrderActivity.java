/*
 * Shows the current day's e-payment orders for the logged-in merchant in a pull-to-refresh list,
 * with the day's total amount and order count above it. onCreate starts the first page request,
 * then binds the views and attaches an adapter over mDataList. The Volley callback fills the
 * summary views and appends the parsed orders to that shared list. Pulling down resets to page 1
 * and clears the list, while pulling up asks for the next page; pageIndex is stepped back whenever
 * a page brings no data or fails.
 */
package com.selrilix.shops.activity.cashier.epay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.EPayOrderInfoAdapter;
import com.selrilix.shops.entity.EPayOrderInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.RoundedImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EPayTodayOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView headtitle;

    private TextView txtOrderSum, txtOrderCount;
    private RoundedImageView merchantLogo;
    private PullToRefreshListView epayOrderListView;
    private EPayOrderInfoAdapter mAdapter;
    private UserInfo userInfo;
    /**
     * Formats the current day as year-month-day for both ends of the date range, so each request
     * covers only today.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Page number of the last page requested; it is raised before a pull-up request and lowered
     * again when that page yields nothing, so it tracks the last page that returned data.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Shared between the adapter and the request callback: the callback appends to it, pull-down
     * clears it, and the adapter is only notified after those changes.
     */
    private List<EPayOrderInfo> mDataList = new ArrayList<EPayOrderInfo>();
    private static final String TAG = "gwj";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epay_todayorder);
        // The request only starts here; its callback uses the summary views and the adapter, which
        // initView and setData assign before this method returns.
        loadData(pageIndex);
        initView();
        setData();
    }

    private void loadData(final int startIndex) {
        // Re-read from the session on every load, so a later page uses the current login; with no
        // logged-in user no request is sent and pageIndex keeps whatever value the caller gave it.
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            params.put("userType", String.valueOf(userInfo.getIsService()));
            params.put("startDate", sdf.format(new Date()));
            params.put("endDate", sdf.format(new Date()));
            params.put("startIndex", String.valueOf(startIndex));
            params.put("pageSize", String.valueOf(pageSize));

            String url = "https://shop.example/api/unionepay/list";

            Log.d(TAG, "获取E支付订单: " + url);
            VolleyRequest.RequestPost(EPayTodayOrderActivity.this, url, "getEpayOrder", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optBoolean("success")) {
                            Log.d("+++", "onMySuccess: " + jsonObject.optString("data"));
                            // Shows the total with two decimals, e.g. 12.5 becomes "12.50".
                            txtOrderSum.setText(String.format("%.2f", jsonObject.getJSONObject("data").getDouble("totalMoney")));
                            txtOrderCount.setText(jsonObject.getJSONObject("data").getInt("total") + "");
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            // Gson parses the array into a list of generic maps first; each map is
                            // then written back to JSON and read as an EPayOrderInfo.
                            // serializeNulls keeps null fields in that round trip.
                            List<Map> dataLists = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);

                            if (!dataLists.isEmpty()) {
                                for (Map hashmap : dataLists) {
                                    EPayOrderInfo epayOrder = gson.fromJson(gson.toJson(hashmap), EPayOrderInfo.class);
                                    // Skips orders already listed, as judged by EPayOrderInfo's
                                    // equals, so an overlapping page adds no duplicates.
                                    if (!mDataList.contains(epayOrder)) {
                                        mDataList.add(epayOrder);
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(EPayTodayOrderActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                                // An empty page undoes the increment made by the pull-up. For
                                // example, pageIndex 2 becomes 3 for the request, and the empty
                                // reply sets it back to 2, so the next pull asks for page 3 again.
                                --pageIndex;
                            }

                        } else {
                            String info = jsonObject.optString("info");
                            Toast.makeText(EPayTodayOrderActivity.this, info, Toast.LENGTH_SHORT).show();
                            --pageIndex;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        --pageIndex;
                    }
                    // Must run on every outcome, or the list's refresh indicator stays shown; the
                    // error callback below does the same.
                    epayOrderListView.onRefreshComplete();
                }

                @Override
                public void onMyError(VolleyError error) {
                    // A network failure also undoes the page step, so the same page is requested
                    // on the next pull.
                    --pageIndex;
                    epayOrderListView.onRefreshComplete();
                }
            });

        }

    }


    private void setData() {
        //填充数据
        mAdapter = new EPayOrderInfoAdapter(this, mDataList);
        epayOrderListView.setAdapter(mAdapter);

        //下滑加载
        epayOrderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                // Clears the list and notifies the adapter right away, so the list shows empty
                // until page 1 arrives.
                mDataList.clear();
                loadData(pageIndex);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Increments before sending, so the request asks for the page after the last one
                // that loaded.
                loadData(++pageIndex);
            }

        });

    }


    private void initView() {

        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("收款明细");
        findViewById(R.id.line_backe_image).setOnClickListener(this);

        TextView text = (TextView) findViewById(R.id.tv_add_recommend);
        text.setText("更多");
        text.setVisibility(View.VISIBLE);
        text.setOnClickListener(this);

        txtOrderSum = (TextView) findViewById(R.id.txt_orderSum);
        txtOrderCount = (TextView) findViewById(R.id.txt_orderCount);
        merchantLogo = (RoundedImageView) findViewById(R.id.merchant_logo);
        epayOrderListView = (PullToRefreshListView) findViewById(R.id.epay_order_listView);


        // Only reloads the session if loadData found no logged-in user; the logo is set only when
        // a user exists.
        if (userInfo == null) {
            userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        }

        if (userInfo != null) {
            ImageUtil.setImage(merchantLogo, userInfo.getMerchantLogo());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            // The header's extra button opens the order details screen.
            case R.id.tv_add_recommend:
                startActivity(new Intent(this, EPayOrderDetailsActivity.class));
                break;
        }
    }
}
