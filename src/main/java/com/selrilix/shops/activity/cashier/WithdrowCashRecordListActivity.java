/*
 * Shows the logged-in merchant's withdrawal records in a pull-to-refresh list, paged ten at a time
 * from a POST endpoint. onCreate requests page 1 and then builds the views. loadData appends
 * parsed records to mDataList, and the adapter renders them with a status colour chosen by state.
 * Pulling down resets pageIndex to 1 and clears the list before reloading, pulling up asks for the
 * next page, and a failed load steps pageIndex back. Tapping a row sends that record as Gson JSON
 * to WithdrowCashDetalActivity.
 */
package com.selrilix.shops.activity.cashier;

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
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.entity.WithDrawlCashInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrowCashRecordListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * State codes matched against WithDrawlCashInfo.getState() in convert to pick the status text
     * colour.
     */
    private static final int WIHTDRAWCASH_PROCESS = 0;//正在处理
    private static final int WITHDROWCASH_SUCCESS = 1;//提现成功
    private static final int WITHDRAWCASH_REFUSED = 2;//被拒绝


    /**
     * 界面显示的数据源
     */
    private List<WithDrawlCashInfo> mDataList = new ArrayList<>();

    /**
     * 列表适配器对象
     */
    private PowerfulAdapter<WithDrawlCashInfo> adapter;

    /**
     * 提现记录列表
     */
    private PullToRefreshListView withdraw_cash_recorder_list;

    /**
     * Page number of the last requested page, starting at 1; the pull listeners move it and failed
     * loads move it back by one.
     */
    private int pageIndex = 1;


    /**
     * 头布局标题
     */
    private TextView headtitle;
    /**
     * 返回
     */
    private LinearLayout line_backe_image;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin);
        loadData(pageIndex);//加载数据
        initView();
    }


    /**
     * Records per page, sent as pageSize with every request.
     */
    private int pageSize = 10;


    /**
     * 初始化提现记录列表界面
     */
    private void initView() {

        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("提现记录");

        findViewById(R.id.rll_search_bull).setVisibility(View.GONE);
        withdraw_cash_recorder_list = (PullToRefreshListView) findViewById(R.id.bulletin_list);

        //设置中文
        withdraw_cash_recorder_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");

        // getLoadingLayoutProxy(false, true) addresses only the bottom, pull-up loading layout, so
        // these labels apply to loading more pages, not to pull-down refresh.
        withdraw_cash_recorder_list.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");

        withdraw_cash_recorder_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");


        // Binds each record to a row: bank, creation time, status text and the amount prefixed
        // with a yuan sign.
        adapter = new PowerfulAdapter<WithDrawlCashInfo>(this, mDataList, R.layout.withdraw_cash_recorder_list_item) {
            @Override
            public void convert(ViewHolder holder, WithDrawlCashInfo ListItemObject) {

                holder.setTextToTextView(R.id.withdraw_cash_bank_text, ListItemObject.getBankStr());
                holder.setTextToTextView(R.id.withdraw_cash_time_text, ListItemObject.getCreatetime());
                holder.setTextToTextView(R.id.withdraw_cash_state_text, ListItemObject.getStateStr());
                holder.setTextToTextView(R.id.withdraw_cash_money_text, "￥" + ListItemObject.getPresentMoney());
                Log.d("+++", "state =" + ListItemObject.getState());
                Log.d("+++", "convert: " + ListItemObject.getStateStr());
                // Processing (0) keeps the layout's default colour, success (1) turns the status
                // green and refused (2) red; any other code also leaves the colour untouched.
                switch (ListItemObject.getState()) {
                    case WIHTDRAWCASH_PROCESS:  //处理中

                        break;
                    case WITHDROWCASH_SUCCESS:  //提现成功
                        holder.setTextColor(R.id.withdraw_cash_state_text, R.color.colorGreen);

                        break;
                    case WITHDRAWCASH_REFUSED:  //提现失败
                        holder.setTextColor(R.id.withdraw_cash_state_text, R.color.colorRed);
                        break;

                }


            }

            // No per-row listeners are attached; taps go through the item click listener set
            // below.
            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener onClickListener) {

            }
        };


        withdraw_cash_recorder_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and empties the list first, so the reload does
                // not merge into old rows; notifying the adapter right away clears the visible
                // rows before the response arrives.
                pageIndex = 1;
                mDataList.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment asks for the next page, e.g. pageIndex 2 requests page 3; if that
                // request fails, the error path brings pageIndex back to 2 so the next pull asks
                // for page 3 again.
                loadData(++pageIndex);
            }
        });
        //加载适配器
        withdraw_cash_recorder_list.setAdapter(adapter);
        withdraw_cash_recorder_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position counts the pull-to-refresh header row, so position 1 is
                // mDataList index 0.
                WithDrawlCashInfo dawlCashInfo = mDataList.get(position - 1);
                // The record is sent as JSON with nulls written out, under the "withdraw" extra,
                // with "title" also set to "withdraw".
                String json = new GsonBuilder().serializeNulls().create().toJson(dawlCashInfo);
                //点击详情
                Intent intent = new Intent(WithdrowCashRecordListActivity.this, WithdrowCashDetalActivity.class);
                intent.putExtra("withdraw", json);
                intent.putExtra("title", "withdraw");
                startActivity(intent);


            }
        });
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:  //返回键
                finish();
                break;
        }
    }


    /**
     * 加载数据
     */
    private void loadData(final int startIndex) {
        // Posts the merchant's session fields plus the page number (sent as startIndex) and
        // pageSize; without a logged-in user nothing is sent.
        String url = "https://www.shop-api.example/api/merchant-bank/list-withdrawal";
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (loginUserInfo == null)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
        map.put("sysToken", loginUserInfo.getSysToken());
        map.put("userType", String.valueOf(loginUserInfo.getIsService()));
        map.put("startIndex", String.valueOf(startIndex));
        map.put("pageSize", String.valueOf(pageSize));

        Log.d("+++", "loadData: +" + url);
        VolleyRequest.RequestPost(this, url, "withDrawCash", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.d("+++", "onMySuccess: " + jsonObject.optString("data"));
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {

                        List<Map> list;
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // The data.list array is first parsed into generic maps, then each map is
                        // written back to JSON and parsed into a WithDrawlCashInfo.
                        list = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);

                        // An empty page means there is nothing more to show; the user gets a
                        // notice and the list is left as it is.
                        if (!list.isEmpty()) {

                            for (Map map : list) {
                                WithDrawlCashInfo dawlCashInfo = gson.fromJson(gson.toJson(map), WithDrawlCashInfo.class);

                                // A record already in mDataList, as judged by WithDrawlCashInfo's
                                // equals, is not added again, so overlapping pages do not
                                // duplicate rows.
                                int id = mDataList.indexOf(dawlCashInfo);
                                if (id == -1) {
                                    mDataList.add(dawlCashInfo);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(WithdrowCashRecordListActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        // When success is false, the server's info message is shown and the list
                        // is unchanged.
                        String errorInfo = jsonObject.optString("info");
                        Toast.makeText(WithdrowCashRecordListActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A reply that cannot be parsed, including one without data.list, counts as a
                    // failed load, so the page number is stepped back as in onMyError.
                    pageIndex--;
                    e.printStackTrace();
                }

                // This call stops the refresh spinner on every success path. onMyError calls it
                // as well.
                withdraw_cash_recorder_list.onRefreshComplete();
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(WithdrowCashRecordListActivity.this, "internetError", Toast.LENGTH_SHORT).show();
                pageIndex--;
                withdraw_cash_recorder_list.onRefreshComplete();
            }
        });
    }
}
