/*
 * Shows one salesperson's orders and commissions as a paged, pull-to-refresh list filtered by a
 * date range. onCreate reads the salesperson id and name from the launching intent, binds the
 * views, requests the first page, then builds the adapter over the shared list and wires the
 * listeners. loadData posts the session credentials, the page counter and the two date fields, and
 * its callback appends new entries to list and rolls pageIndex back when a page brings nothing.
 * Search and pull-down reset pageIndex to 1 and clear list before reloading, while pull-up asks
 * for the next page.
 */
package com.selrilix.shops.activity.store.salemanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.SalesPerformance;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.DateUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业绩明细Activity
 */

public class SalerPerformanceDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView headtitle;
    private PullToRefreshListView performanceList;
    private ImageView image_search;
    private EditText selectDate1, selectDate2;
    private LinearLayout timeset;
    private LinearLayout line_backe_image;
    /**
     * Page counter last requested. It starts at 1, is raised before a pull-up request and lowered
     * again whenever that request fails or returns an empty page, so the next pull-up asks for the
     * same number.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private PowerfulAdapter<SalesPerformance> adapter = null;
    /**
     * Backing list shared with the adapter. Only loadData's callback appends to it, and only
     * search and pull-down clear it.
     */
    private List<SalesPerformance> list = new ArrayList<>();
    private String salerId = "";
    private String msaleName = "";
    /**
     * Values compared against SalesPerformance.getIsStatement in convert to choose the status text
     * and background.
     */
    private static final int GATHERING = 1;
    private static final int NOT_GATHERING = 0;
    private TextView tv_devide_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin);
        initdata();
        initView();
        loadData(pageIndex);
        setData();
        setListener();

    }



    /**
     * The salesperson id is required. When it is missing a toast is shown, finish() is called and
     * the name is not read.
     */
    private void initdata() {
        salerId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(salerId)) {
            Toast.makeText(this, "业务员ID空，不能访问",Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        msaleName = getIntent().getStringExtra("name");
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        selectDate1 = (EditText) findViewById(R.id.selectDate1);
        selectDate2 = (EditText) findViewById(R.id.selectDate2);
        image_search = (ImageView) findViewById(R.id.image_search);
        performanceList = (PullToRefreshListView) findViewById(R.id.bulletin_list);
        // The (false, true) proxy selects only the loading layout at the end of the list, so these
        // three labels apply to pull-up paging.
        performanceList.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");// 上拉时显示的提示
        performanceList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        performanceList.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");// 上拉达到一定距离时显示的提示
        timeset = (LinearLayout) findViewById(R.id.timeset);
        timeset.setVisibility(View.VISIBLE);
        tv_devide_line = (TextView) findViewById(R.id.tv_devide_line);
        tv_devide_line.setVisibility(View.VISIBLE);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
    }


    private void setData() {
        if (msaleName != null && !msaleName.equals("")) {
            headtitle.setText(msaleName + "的业绩明细");
        }
        // The end date defaults to today as yyyy-MM-dd, and both fields become date pickers;
        // loadData reads the filter values from these fields each time it runs.
        selectDate2.setText(DateUtils.getNowTime("yyyy-MM-dd"));
        DateUtils.initDatePick(this, selectDate1, false, null);
        DateUtils.initDatePick(this, selectDate2, false, null);

        adapter = new PowerfulAdapter<SalesPerformance>(this, list, R.layout.performance_item) {
            @Override
            public void convert(ViewHolder helper, SalesPerformance item) {

                // strings and resIds are parallel arrays: strings[i] is written into view
                // resIds[i], so both must keep the same length and order. For example, index 4
                // holds the collection-status text that goes into R.id.shopstate.
                String[] strings = {"交易成功时间：" + item.getEndtime(), "客户昵称:" + item.getUserNickName(),
                         "订单编号：" + item.getOrderNumber(), "订单金额：" + item.getPayPrice(),
                        item.getIsStatement() == 1 ? "店铺已收款" : "店铺未收款", item.getPercentageMoney() + ""};
                int[] resIds = {R.id.transactionTime, R.id.memberId,  R.id.ordercode, R.id.orderAmount,
                        R.id.shopstate, R.id.tv_margin};

                for (int i = 0; i < resIds.length; i++) {
                    helper.setTextToTextView(resIds[i], strings[i]);
                }

                TextView textView = (TextView) helper.getView(R.id.shopstate);

                // The same isStatement value picks the background: 0 uses tintOrange and 1 uses
                // colorOrange. Any other value sets no background here.
                switch (item.getIsStatement()) {
                    case NOT_GATHERING:
                        textView.setBackgroundColor(getResources().getColor(R.color.tintOrange));

                        break;
                    case GATHERING:
                        textView.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                        break;

                }

            }

            // Rows need no click handling, so this hook is left empty.
            @Override
            public void setListener(ViewHolder helper, int position, View.OnClickListener listener) {
            }
        };

        performanceList.setAdapter(adapter);

    }

    private void setListener() {
        image_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search restarts at page 1 and empties the list first, so rows for a new date
                // range are not mixed with rows already shown.
                pageIndex = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                loadData(1);
            }
        });
        performanceList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment: pageIndex goes up before the request, e.g. from 2 to 3, and the
                // callback lowers it back to 2 if page 3 fails or is empty.
                loadData(++pageIndex);

            }
        });

    }


    /**
     * Callers pass the page counter as startIndex. The filter dates are read from the two fields
     * at call time, so they reflect whatever the pickers hold at that moment.
     */
    public void loadData(int startIndex) {
        Map<String, String> params = new HashMap<String, String>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("sysToken", userInfo.getSysToken());
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("userType", String.valueOf(userInfo.getIsService()));
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("salesmanId", salerId);
        params.put("beginTime", selectDate1.getText().toString());
        params.put("endTime", selectDate2.getText().toString());
        VolleyRequest.RequestPost(this,
                "https://www.shop-api.example/api/salesman/list-salesman-order",
                "mysalesmanlist",
                params,
                new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {

                        Log.d("tag", "onResponse: " + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optBoolean("success")) {
                                Gson gson = new Gson();
                                // The response must contain data.list as an array. A missing key
                                // throws JSONException, which is handled below by rolling back
                                // pageIndex.
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");

                                // The array is first parsed into generic maps, then each map is
                                // serialized again and parsed as SalesPerformance.
                                List<Map> mList = gson.fromJson(jsonArray.toString(), List.class);
                                if (!mList.isEmpty()) {
                                    for (Map obj : mList) {
                                        SalesPerformance entity = gson.fromJson(gson.toJson(obj),
                                                SalesPerformance.class);
                                        // Entries that equal one already in list are skipped, so a
                                        // page fetched twice does not duplicate rows.
                                        if (!list.contains(entity)) {
                                            list.add(entity);
                                        }
                                    }

                                    adapter.notifyDataSetChanged();

                                } else {
                                    // An empty page means no more data: a toast reports it and the
                                    // counter is lowered so the page can be requested again later.
                                    Toast.makeText(SalerPerformanceDetailActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                                    pageIndex--;
                                }
                            } else {
                                pageIndex--;

                                Toast.makeText(SalerPerformanceDetailActivity.this, jsonObject.optString("info"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            pageIndex--;
                            e.printStackTrace();
                        }
                        // Runs after every success-callback outcome, including the rollback and
                        // JSONException cases, so the refresh indicator always stops.
                        performanceList.onRefreshComplete();
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // A network failure also rolls back the counter and stops the indicator.
                        pageIndex--;
                        performanceList.onRefreshComplete();
                        Toast.makeText(SalerPerformanceDetailActivity.this, "NetWorkError", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;

        }
    }

    private void submit() {
        // validate
        String selectDate1String = selectDate1.getText().toString().trim();
        if (TextUtils.isEmpty(selectDate1String)) {
            Toast.makeText(this, "selectDate1String不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String selectDate2String = selectDate2.getText().toString().trim();
        if (TextUtils.isEmpty(selectDate2String)) {
            Toast.makeText(this, "selectDate2String不能为空", Toast.LENGTH_SHORT).show();
            return;
        }


    }


}
