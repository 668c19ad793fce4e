/*
 * Shows a paged, pull-to-refresh list of stock-in or stock-out records fetched from a
 * list-inventoryRecord endpoint, chosen by the integer "type" extra (1 inbound, 2 outbound).
 * onCreate reads the extra, sets up the header and one of two adapters over the shared mDataList,
 * then loads page 1. onResume, pull-down, pull-up and filter results all lead into loadData, which
 * appends parsed records and steps pageIndex back when a page comes back empty or fails. The
 * filter screen is started with mType as its request code, and the type and date range it returns
 * are kept in resultType, startTime and endTime for every later request.
 */
package com.selrilix.shops.activity.store.localinventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.InventoryRecordList;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 入库单/出库单管理
 */

public class PutLibraryMenuActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Empty-state view; loadData shows it whenever mDataList is still empty after a successful
     * response.
     */
    private RelativeLayout mNull;
    /**
     * 1 for stock-in, 2 for stock-out; it picks the adapter and title, sets the "state" request
     * value, and is the request code given to the filter screen.
     */
    private int mType;
    private PullToRefreshListView goodslist;
    /**
     * Shared backing list for the adapter; it is cleared before each reload from page 1 and
     * appended to by loadData.
     */
    private List<InventoryRecordList> mDataList = new ArrayList<InventoryRecordList>();
    private PowerfulAdapter<InventoryRecordList> adapter;
    /**
     * Page number sent as "startIndex"; pull-up increments it before the call, and loadData steps
     * it back on an empty page or an error so the same page is requested next time.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private InventoryRecordList mproductsInfo;
    private PowerfulAdapter.PowerfulListener mPowerfulListener;
    /**
     * Filter values returned by ScreeningActivity; while resultType is empty, loadData sends no
     * type or date filter.
     */
    private String resultType = "";
    private String startTime = "";
    private String endTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_library_menu);
        // getData must run before initUI, because the switch on mType there chooses the adapter.
        getData();
        initUI();
        loadData(pageIndex, resultType, startTime, endTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restart from the first page and clear first, so rows are not appended twice.
        pageIndex = 1;
        mDataList.clear();
        loadData(pageIndex, resultType, startTime, endTime);
    }

    private void getData() {
        mType = getIntent().getIntExtra("type", 0);
    }

    private void initUI() {
        TextView mHeadtitle = (TextView) findViewById(R.id.headtitle);
        mHeadtitle.setText("入库单");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        goodslist = (PullToRefreshListView) findViewById(R.id.goodslist);
        //入库类型
        TextView tv_put_library_type = (TextView) findViewById(R.id.tv_put_library_type);
        findViewById(R.id.tv_put_library_menu_screen).setOnClickListener(this);
        mNull = (RelativeLayout) findViewById(R.id.rll_local_invebtory_null);
        RelativeLayout rll_put_libarary_add = (RelativeLayout) findViewById(R.id.rll_put_libarary_add);
        rll_put_libarary_add.setOnClickListener(this);
        // Type 2 changes the title and the add button's colour, and setOutData gives the rows a
        // different layout.
        switch (mType) {
            case 1:
                tv_put_library_type.setText("新增入库");
                setInData();
                break;
            case 2:
                tv_put_library_type.setText("新增出库");
                mHeadtitle.setText("出库单");
                rll_put_libarary_add.setBackgroundColor(getResources().getColor(R.color.bg_718FFF));
                setOutData();
                break;
        }
    }

    /**
     * Builds the stock-in adapter: rows use item_put_library_menu, and the details link opens
     * InventoryDetailsActivity with type 1. It also wires pull-to-refresh to paging.
     */
    private void setInData() {
        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(View v, int pos) {
                // pos indexes mDataList directly, so it matches the row only because the adapter
                // is built over the same list.
                mproductsInfo = mDataList.get(pos);
                if (mproductsInfo == null)
                    return;
                switch (v.getId()) {
                    case R.id.tv_put_library_menu_details:
                        Intent intent = new Intent(PutLibraryMenuActivity.this, InventoryDetailsActivity.class);
                        intent.putExtra("id", mproductsInfo.getId());
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        Toast.makeText(PutLibraryMenuActivity.this, "--", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        // Row views that setListener attaches the adapter's click listener to; adding an id here
        // also needs a matching case in onClick above.
        final int[] ids = {
                R.id.tv_put_library_menu_details,
        };
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        adapter = new PowerfulAdapter<InventoryRecordList>(PutLibraryMenuActivity.this, mDataList, R.layout.item_put_library_menu) {
            @Override
            public void convert(ViewHolder viewHolder, InventoryRecordList record) {
                // convert fills one row from a record: order number, time, type name and operator
                // name.
                viewHolder.setTextToTextView(R.id.tv_put_library_menu_ordernum, record.getNumber()); //订单编号
                viewHolder.setTextToTextView(R.id.tv_put_library_menu_time, record.getTime());//入库时间
                viewHolder.setTextToTextView(R.id.tv_put_library_menu_type, record.getType()); //入库类型
                viewHolder.setTextToTextView(R.id.tv_put_library_menu_persion, record.getMerchantUserName());//操作人
            }

            @Override
            public void setListener(ViewHolder viewHolder, int position, View.OnClickListener listener) {
                for (int i = 0; i < ids.length; i++) {
                    viewHolder.setListenerToView(ids[i], listener);
                }
            }
        };
        adapter.setPowerfulListener(mPowerfulListener);
        goodslist.setAdapter(adapter);
        goodslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Reset to page 1 and clear the list before notifying, so the old rows disappear
                // at once while the fresh page loads.
                pageIndex = 1;
                mDataList.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex, resultType, startTime, endTime);
                //刷新
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                //加载
                loadData(++pageIndex, resultType, startTime, endTime);
            }
        });
    }

    /**
     * Same as setInData but for stock-out: rows use item_put_library_menu_outblue, the details
     * screen gets type 2, and the refresh handlers are identical.
     */
    private void setOutData() {
        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(View v, int pos) {
                mproductsInfo = mDataList.get(pos);
                if (mproductsInfo == null)
                    return;
                switch (v.getId()) {
                    case R.id.tv_put_library_menu_details:
                        Intent intent = new Intent(PutLibraryMenuActivity.this, InventoryDetailsActivity.class);
                        intent.putExtra("id", mproductsInfo.getId());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        break;
                }
            }
        };
        final int[] ids = {
                R.id.tv_put_library_menu_details,
        };
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        adapter = new PowerfulAdapter<InventoryRecordList>(PutLibraryMenuActivity.this, mDataList, R.layout.item_put_library_menu_outblue) {
            @Override
            public void convert(ViewHolder viewHolder, InventoryRecordList record) {
                viewHolder.setTextToTextView(R.id.tv_put_library_menu_ordernum, record.getNumber()); //订单编号
                viewHolder.setTextToTextView(R.id.tv_put_library_menu_time, record.getTime());//出库时间
                viewHolder.setTextToTextView(R.id.tv_put_library_menu_type, record.getType()); //出库类型
                viewHolder.setTextToTextView(R.id.tv_put_library_menu_persion, record.getMerchantUserName());//操作人
            }

            @Override
            public void setListener(ViewHolder viewHolder, int position, View.OnClickListener listener) {
                for (int i = 0; i < ids.length; i++) {
                    viewHolder.setListenerToView(ids[i], listener);
                }
            }
        };
        adapter.setPowerfulListener(mPowerfulListener);
        goodslist.setAdapter(adapter);
        goodslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pageIndex = 1;
                mDataList.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex, resultType, startTime, endTime);
                //刷新
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                //加载
                loadData(++pageIndex, resultType, startTime, endTime);
            }
        });
    }


    /**
     * @desc 获取入库单/出库单list
     */
    private void loadData(int pageIndex, String type, String startTime, String endTime) {
        // Builds the POST form from the logged-in user and the current filters; when no user is
        // logged in, nothing is sent.
        SessionUtils session = SessionUtils.getInstance(getApplicationContext());
        final UserInfo userInfo = session.getLoginUserInfo();
        final Map<String, String> map = new HashMap<String, String>();
        if (userInfo != null) {
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("sysToken", userInfo.getSysToken());
            map.put("userType", String.valueOf(userInfo.getIsService()));
            // state 1 requests inbound records and state 0 requests outbound records.
            if (mType == 1) {
                map.put("state", String.valueOf(1));
            } else if (mType == 2) {
                map.put("state", String.valueOf(0));
            }
            // Dates are sent only with a non-empty type. The "all types" entry (全部类型) sends the
            // date range without a type.
            if (!TextUtils.isEmpty(type)) {
                if (!type.equals("全部类型")) {
                    map.put("type", type);
                }
                map.put("startTime", startTime);
                map.put("endTime", endTime);
            }
            // startIndex carries the 1-based page number from pageIndex, so page 2 with pageSize
            // 10 sends startIndex 2 and pageSize 10.
            map.put("startIndex", String.valueOf(pageIndex));
            map.put("pageSize", String.valueOf(pageSize));
            String urls = "https://www.shop-api.example/api/product/list-inventoryRecord";
            VolleyRequest.RequestPost(this, urls, "LIBRARY_LIST", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    // Response shape read here: a success flag, a data.list array of records, and
                    // an info text on failure.
                    try {
                        // the session token is left out of the log
                        Map<String, String> logParams = new HashMap<String, String>(map);
                        logParams.remove("sysToken");
                        Log.d("+++", "url: https://www.shop-api.example/api/product/list-inventoryRecord" + String.valueOf(logParams));
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optBoolean("success")) {
                            jsonObject.optString("data");
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            String list = jsonObject.getJSONObject("data").getJSONArray("list").toString();
                            // Parses the array into generic maps, then re-serializes each map and
                            // parses it again into InventoryRecordList.
                            List<Map<String, Object>> dataList = gson.fromJson(list, List.class);
                            if (!dataList.isEmpty()) {
                                for (Map<String, Object> temObj : dataList) {
                                    InventoryRecordList data = gson.fromJson(gson.toJson(temObj), InventoryRecordList.class);
                                    // contains compares with equals, so a record already in the
                                    // list is not added a second time when pages overlap.
                                    if (!mDataList.contains(data)) {
                                        mDataList.add(data);
                                    }
                                }
                            } else {
                                // An empty page means no more data. The field pageIndex, not the
                                // shadowing parameter, is stepped back so the next pull-up asks
                                // for the same page: 3 becomes 2, and the next pull requests 3
                                // again.
                                Toast.makeText(PutLibraryMenuActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                                //没有更多数据，回退页码
                                if (PutLibraryMenuActivity.this.pageIndex > 1) {
                                    PutLibraryMenuActivity.this.pageIndex--;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            mNull.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
                        } else {
                            // getString throws if "info" is absent; the catch below then only
                            // prints the stack trace.
                            String string = jsonObject.getString("info");
                            Toast.makeText(PutLibraryMenuActivity.this,string,Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Placed outside the try so the pull indicator stops after every response,
                    // whether parsing succeeded or not.
                    goodslist.onRefreshComplete();
                }


                @Override
                public void onMyError(VolleyError error) {
                    // Undoes the pull-up pre-increment so the failed page is requested again next
                    // time; page 1 stays 1.
                    if (PutLibraryMenuActivity.this.pageIndex > 1) {
                        PutLibraryMenuActivity.this.pageIndex--;
                    }
                    Toast.makeText(PutLibraryMenuActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    goodslist.onRefreshComplete();
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Receives the filter from ScreeningActivity. A null intent, as when that screen is left
        // without confirming, keeps the current list and filters.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The list and page are reset before the request code is checked. onResume runs after this
        // and also reloads page 1 with the new filters.
        mDataList.clear();
        pageIndex = 1;
        resultType = data.getStringExtra("type");
        startTime = data.getStringExtra("startTime");
        endTime = data.getStringExtra("endTime");
        // requestCode is the mType used when the filter screen was started, so this restores the
        // same mode.
        switch (requestCode) {
            case 1:
                mType = 1;
                if (!TextUtils.isEmpty(resultType)) {
                    loadData(pageIndex, resultType, startTime, endTime);
                }
                break;
            case 2:
                mType = 2;
                if (!TextUtils.isEmpty(resultType)) {
                    loadData(pageIndex, resultType, startTime, endTime);
                }
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            //筛选
            case R.id.tv_put_library_menu_screen:
                Intent intent = new Intent(PutLibraryMenuActivity.this, ScreeningActivity.class);
                intent.putExtra("type", mType);
                // Passing mType as the request code lets onActivityResult know which mode the
                // filter belongs to.
                startActivityForResult(intent, mType);
                break;
            // 新增入库/出库
            case R.id.rll_put_libarary_add:
                // When the user returns from the add screen, onResume reloads the list.
                Intent addintent = new Intent(PutLibraryMenuActivity.this, CheckInLibraryGoodsActivity.class);
                addintent.putExtra("type", mType);
                startActivity(addintent);
                break;
        }
    }
}
