/*
 * Shows the merchant's cashier records as a paged pull-to-refresh list and opens a detail screen
 * for a tapped record. loadData posts the logged-in user's merchant fields, token and a page
 * number to the server, turns each entry of data.list into a CashierRecord and appends it to
 * mRecordAList, which the PowerfulAdapter renders. Pull-down and onResume clear the list and
 * reload page 1, and pull-up asks for the next page. Each response path ends the refresh
 * animation. pageIndex is the shared paging state: callers move it before calling loadData, and
 * the error callback steps it back.
 */
package com.selrilix.shops.activity.cashier.cashierchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.CashierRecord;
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

import org.json.JSONException;
import org.json.JSONObject;

public class CashierRecordActivity extends AppCompatActivity implements View.OnClickListener {

    private UserInfo userInfo;
    //配置ListView
    private PullToRefreshListView bulletin_list;
    //收银记录列表
    private PowerfulAdapter<CashierRecord> mAdapter;

    /**
     * Backing list shared with the adapter; loadData appends to it and the refresh paths clear it,
     * each change followed by notifyDataSetChanged.
     */
    private ArrayList<CashierRecord> mRecordAList = new ArrayList<>();

    /**
     * Starts at 1; pull-up pre-increments it, so the first pull-up requests page 2.
     */
    private int pageIndex = 1; //当前页码角标

    /**
     * Sent as pageSize with every request.
     */
    private int pageSize = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_record);
        // The response callback uses mAdapter and bulletin_list, which initUI creates right after
        // this call.
        loadData(pageIndex);
        initUI();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1, so after paging up the list is rebuilt from the first page and
        // pull-up continues from there.
        pageIndex = 1;
        mRecordAList.clear();
        mAdapter.notifyDataSetChanged();
        loadData(pageIndex);
    }

    private void initUI() {
        ((TextView) findViewById(R.id.headtitle)).setText("收银记录");
        TextView mRecord = findViewById(R.id.tv_add_recommend);
        mRecord.setOnClickListener(this);
        mRecord.setText("统计");
        mRecord.setVisibility(View.VISIBLE);
        findViewById(R.id.line_backe_image).setOnClickListener(this);

        bulletin_list = findViewById(R.id.pull_cashierrecord);

        // Builds the adapter and listeners on bulletin_list, so it must run after the list view is
        // found.
        setData();
    }

    private void setData() {
        mAdapter = new PowerfulAdapter<CashierRecord>(getApplicationContext(), mRecordAList, R.layout
                .item_cashierrecord) {
            @Override
            public void setListener(ViewHolder viewHolder, final int position, View.OnClickListener listener) {
            }

            @Override
            public void convert(ViewHolder holder, CashierRecord item) {
                holder.setTextToTextView(R.id.tv_item_cashierrecord_data, DateUtils.formatTime(item
                        .getCreatetime()));
                // Takes the text after the first space of createtime, so a value in "date time"
                // form shows only its time here, while the line above shows the formatted date.
                holder.setTextToTextView(R.id.tv_item_cashierrecord_time, item.getCreatetime().split(" ")[1]);
                // Type "0" is labelled a custom order; any other value, null included, is labelled
                // goods checkout.
                if (TextUtils.equals("0", item.getTransactionType())) {
                    holder.setTextToTextView(R.id.tv_item_cashierrecord_ordercustom, "自定义订单");
                } else {
                    holder.setTextToTextView(R.id.tv_item_cashierrecord_ordercustom, "商品收银");
                }
                // Concatenating with an empty string turns the price into text whatever its type.
                holder.setTextToTextView(R.id.tv_item_cashierrecord_price, item.getPayPrice() + "");
            }
        };
        bulletin_list.setAdapter(mAdapter);
        bulletin_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新监听
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新的具体代码
                pageIndex = 1;
                mRecordAList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageIndex);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉刷新的具体代码
                loadData(++pageIndex);

            }
        });
        bulletin_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CashierRecordActivity.this, CashierDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The list position counts the pull-to-refresh header row above the data, so
                // position 1 is record 0. The record goes to CashierDetailsActivity as a
                // Serializable under the key "poster".
                bundle.putSerializable("poster", mRecordAList.get(position - 1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    /**
     * 加载数据
     */
    private void loadData(int pageIndex) {
        // The user is read from the session on every call; with no logged-in user nothing is
        // requested and the list keeps its current content.
        userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            // 请求参数
            HashMap<String, String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            params.put("userType", String.valueOf(userInfo.getIsService()));
            // The parameter carries the page number from the caller (1, 2, 3...) and shadows the
            // field of the same name.
            params.put("startIndex", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(pageSize));
            VolleyRequest.RequestPost(getApplicationContext(),
                    "https://www.shopserver.example/api/unlineOrder/list-unlineOrderInfo", "recordOrder", params,
                    new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean success = jsonObject.optBoolean("success");
                                if (success) {
                                    String data = jsonObject.optString("data");

                                        Gson gson = new GsonBuilder().serializeNulls().create();
                                        // Parses data.list first into generic maps, then writes
                                        // each map back to JSON and reads it as a CashierRecord;
                                        // serializeNulls keeps null fields in that intermediate
                                        // JSON. A missing data object or list throws
                                        // JSONException, which is caught below.
                                        List<Map<String, String>> productsList = gson.fromJson(jsonObject
                                                .getJSONObject("data").getJSONArray("list").toString(), List.class);
                                        if (!productsList.isEmpty()) {
                                            for (Map<String, String> map : productsList) {
                                                CashierRecord entity = gson.fromJson(gson.toJson(map), CashierRecord
                                                        .class);
                                                // contains compares with CashierRecord.equals; a
                                                // record equal to one already listed is not added
                                                // again.
                                                if (!mRecordAList.contains(entity)) {
                                                    mRecordAList.add(entity);
                                                }
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            // An empty page shows a no-more-data toast; pageIndex
                                            // is not rolled back on this path.
                                            Toast.makeText(CashierRecordActivity.this, "无更多数据", Toast.LENGTH_SHORT)
                                                    .show();
                                        }

                                } else {
                                    // When success is false, the server's info text is shown as
                                    // is.
                                    String info = jsonObject.optString("info");
                                    Toast.makeText(CashierRecordActivity.this, info, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Stops the refresh spinner on success, server failure or bad JSON;
                            // the error callback calls it too.
                            bulletin_list.onRefreshComplete();
                        }

                        @Override
                        public void onMyError(VolleyError error) {
                            Toast.makeText(CashierRecordActivity.this, "networkError", Toast.LENGTH_SHORT).show();
                            // Uses the field, not the parameter, to undo the pre-increment of the
                            // request that failed.
                            CashierRecordActivity.this.pageIndex--;
                            bulletin_list.onRefreshComplete();
                        }
                    });
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.line_backe_image) {
            finish();
        }else if (id == R.id.tv_add_recommend){
            // The statistics header button only shows a coming-soon toast.
            Toast.makeText(this, "敬请期待", Toast.LENGTH_LONG).show();
        }
    }
}
