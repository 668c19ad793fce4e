/*
 * Shows the paged list of stock-in and stock-out records for one product. The product id, name and
 * item number arrive in the launching Intent. loadData posts them with the session user's merchant
 * credentials, the current filter and the page number, then appends the parsed records to
 * mDataList, which MyAdapter renders. Pull-down, onResume and a result from ScreeningActivity
 * start over by setting pageIndex to 1 and clearing mDataList before calling loadData, while
 * pull-up asks for the next page. Tapping a row's details view opens InventoryDetailsActivity for
 * that record.
 */
package com.selrilix.shops.activity.store.localinventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.OutInInventoryDetails;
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
 * 描述：商品库存出入库列表
 */
public class GoodsDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Product id from the Intent, 0 when the extra is absent; it is sent as productId with each
     * list request.
     */
    private int goodsId;
    private PullToRefreshListView goodslist;
    private OutInInventoryDetails mproductsInfo;
    private MyAdapter myAdapter;
    private RelativeLayout mNull;
    /**
     * Rows rendered by MyAdapter, in arrival order. loadData skips any record that contains()
     * reports as already held, so whether a repeated record is dropped depends on
     * OutInInventoryDetails.equals.
     */
    private List<OutInInventoryDetails> mDataList = new ArrayList<>();
    /**
     * Filter type chosen in ScreeningActivity. While it is empty or null, loadData sends neither
     * type nor the start and end times.
     */
    private String resultType = "";
    private String startTime = "";
    private String endTime = "";
    /**
     * Category last chosen, following the onActivityResult cases: 1 stock-in, 2 stock-out, 3 all.
     * onClick passes it both as the type extra and as the request code, so the result comes back
     * to the matching case.
     */
    private int mType = 3;
    /**
     * 1-based page number sent as startIndex. Pull-up raises it, and loadData steps it back when a
     * page fails or comes back empty.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private String goodsName = "";
    private String goodsNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        //获取商品id
        getData();
        //初始化UI控件
        initUI();
        //加载入库列表详情
        loadData(pageIndex, resultType, startTime, endTime);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared and pageIndex goes back to 1, so returning from another screen
        // reloads from the first page. onCreate's first load is followed by this one, and the
        // contains check in loadData keeps the two from doubling rows.
        pageIndex = 1;
        mDataList.clear();
        loadData(pageIndex, resultType, startTime, endTime);

    }


    /**
     * 获取商品id
     */

    public void getData() {
        Intent intent = getIntent();
        goodsId = intent.getIntExtra("goodsId", 0);
        goodsName = intent.getStringExtra("goodsName");
        goodsNum = intent.getStringExtra("goodsNum");

    }

    /**
     * 控件初始化
     */
    private void initUI() {
        TextView TopName = (TextView) findViewById(R.id.headtitle);
        TopName.setText("出入库明细");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        TextView tv_goodsName = (TextView) findViewById(R.id.tv_goods_details_goodsname);
        TextView tv_goodsNum = (TextView) findViewById(R.id.tv_goods_details_goodsnum);
        tv_goodsName.setText("商品:  " + goodsName);
        // TextUtils.isEmpty also covers a null extra, so a missing item number shows 无 rather than
        // nothing.
        if (!TextUtils.isEmpty(goodsNum)) {
            tv_goodsNum.setText("货号:  " + goodsNum);
        } else {
            tv_goodsNum.setText("货号:  " + "无");
        }
        goodslist = (PullToRefreshListView) findViewById(R.id.goodslist);
        findViewById(R.id.tv_put_library_menu_screen).setOnClickListener(this);
        TextView mType = (TextView) findViewById(R.id.tv_put_library_type);
        mNull = (RelativeLayout) findViewById(R.id.rll_local_invebtory_null);
        // OnRefreshListener2 gives one callback per pull direction. Both end in loadData, whose
        // response callbacks call onRefreshComplete to close the header.
        goodslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                mDataList.clear();
                // Notifying right away stops the ListView from drawing rows that mDataList no
                // longer holds while the new request is pending.
                if (myAdapter != null) myAdapter.notifyDataSetChanged();
                loadData(pageIndex, resultType, startTime, endTime);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request is sent. If page 3 comes back empty,
                // loadData returns pageIndex to 2, so the next pull asks for page 3 again.
                pageIndex += 1;
                loadData(pageIndex, resultType, startTime, endTime);
            }
        });

    }

    /**
     * 刷新列表
     */
    public void refreshAdapter() {
        // The adapter is created and attached on the first call only. Later calls just tell it
        // that mDataList changed.
        if (goodslist != null) {
            if (myAdapter == null) {
                myAdapter = new MyAdapter();
                goodslist.setAdapter(myAdapter);
            } else {
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 筛选数据返回结果处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the filter screen without a result keeps the current list, page and filter as
        // they are.
        if (data == null) {
            return;
        }
        // The list is cleared and pageIndex reset before the filter is checked, so a new filter
        // queries from page 1. When type is empty, no request follows and the list stays cleared
        // until the next refresh or onResume.
        mDataList.clear();
        pageIndex = 1;
        resultType = data.getStringExtra("type");
        startTime = data.getStringExtra("startTime");
        endTime = data.getStringExtra("endTime");
        // requestCode is the mType that onClick passed to startActivityForResult, so each branch
        // restores that category. A code other than 1, 2 or 3 leaves mType unchanged, but the list
        // has already been cleared and the filter fields replaced.
        switch (requestCode) {
            case 1://入库
                mType = 1;
                if (!TextUtils.isEmpty(resultType)) {
                    loadData(pageIndex, resultType, startTime, endTime);
                }
                break;
            case 2://出库
                mType = 2;
                if (!TextUtils.isEmpty(resultType)) {
                    loadData(pageIndex, resultType, startTime, endTime);
                }
                break;
            case 3://全部
                mType = 3;
                if (!TextUtils.isEmpty(resultType)) {
                    loadData(pageIndex, resultType, startTime, endTime);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载列表数据(根据类型筛选)
     */
    private void loadData(final int index, final String resultType, String startTime, String endTime) {
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        Map<String, String> map = new HashMap<>();
        if (loginUserInfo != null) {
            map.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
            map.put("sysToken", loginUserInfo.getSysToken());
            map.put("userType", String.valueOf(loginUserInfo.getIsService()));
            map.put("productId", String.valueOf(goodsId));
            // The times are sent only together with a type. The 全部类型 choice leaves out the type
            // key but still sends the time range.
            if (!TextUtils.isEmpty(resultType)) {
                if (!resultType.equals("全部类型")) {
                    map.put("type", resultType);
                }
                map.put("startTime", startTime);
                map.put("endTime", endTime);
            }
            // startIndex carries the page number, not an item offset: page 2 with pageSize 10
            // sends startIndex 2.
            map.put("startIndex", String.valueOf(index));
            map.put("pageSize", String.valueOf(pageSize));
            final String url = "https://www.shopserver.example/api/product/list-inventoryRecordByProductId";
            VolleyRequest.RequestPost(this, url, "LIBRARY_LIST", map, new VolleyInterface() {
                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(GoodsDetailsActivity.this, "NetWorkError", Toast.LENGTH_SHORT).show();
                    // Undoes the pull-up advance so a retry asks for the same page. Page 1 stays
                    // at 1.
                    if (index > 1) {
                        pageIndex = index - 1;
                    }
                    goodslist.onRefreshComplete();
                }
                @Override
                public void onMySuccess(String result) {
                    try {
                        Log.d("+++", "url: " + url);
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            // The list array is parsed into generic maps, and each map is written
                            // back to JSON and parsed as OutInInventoryDetails. serializeNulls
                            // keeps null fields in that round trip. A missing data object or list
                            // array throws JSONException, which leaves mDataList unchanged.
                            List<Map> list = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                            if (!list.isEmpty()) {
                                for (Map map : list) {
                                    String json = gson.toJson(map);
                                    OutInInventoryDetails data = gson.fromJson(json, OutInInventoryDetails.class);
                                    if (!mDataList.contains(data)) {
                                        mDataList.add(data);
                                    }
                                }
                            } else {
                                // An empty page ends paging by stepping the page back. On page 1
                                // this leaves pageIndex at 0, so the next pull-up asks for page 1
                                // again.
                                Toast.makeText(GoodsDetailsActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                                pageIndex -= 1;
                            }
                            refreshAdapter();
                            // The empty-state view appears whenever no rows are held, so a filter
                            // with no matches shows it as well.
                            mNull.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
                        } else {
                            // When success is false, the server's info text is shown. If info is
                            // missing, getString throws and the catch below handles it.
                            String msg = jsonObject.getString("info");
                            Toast.makeText(GoodsDetailsActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after success, a false success flag or a JSON parse error, so the
                    // pull-to-refresh header closes once a response arrives.
                    goodslist.onRefreshComplete();
                }
            });
        }

    }


    /**
     * 函数描述：网络请求商品出入库信息
     */
    private void goodsInfo() {
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (loginUserInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("userType", String.valueOf(loginUserInfo.getIsService()));
            map.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
            map.put("sysToken", loginUserInfo.getSysToken());
            map.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
            map.put("productId", String.valueOf(goodsId));
            final String url = "https://www.shopserver.example/api/product/list-inventoryRecordByProductId";
            VolleyRequest.RequestPost(this, url, "doodslsinfo", map, new VolleyInterface() {
                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(GoodsDetailsActivity.this, "NetWorkError", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onMySuccess(String result) {
                    Log.d("tag", "onResponse: " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            List<Map> list = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                            if (!list.isEmpty()) {
                                for (Map map : list) {
                                    String json = gson.toJson(map);
                                    OutInInventoryDetails data = gson.fromJson(json, OutInInventoryDetails.class);
                                    if (!mDataList.contains(data)) {
                                        mDataList.add(data);
                                    }
                                }
                            } else {
                                Toast.makeText(GoodsDetailsActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    //    点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image://返回
                finish();
                break;
            case R.id.tv_put_library_menu_screen://筛选
                // ScreeningActivity gets the current category both as the type extra and as the
                // request code, and onActivityResult switches on that code.
                Intent intent = new Intent(this, ScreeningActivity.class);
                intent.putExtra("type", mType);
                startActivityForResult(intent, mType);
                break;
            default:
                break;
        }
    }


    /**
     * Renders mDataList with one of two row layouts, chosen by each record's state. getItem and
     * getItemId return fixed values, so getView reads rows from mDataList by position.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep ListView recycling separate for the two row layouts inflated in
            // getView.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // State "0" maps to type 1, the outblue layout. Any other state, including null, maps
            // to type 0.
            return "0".equals(mDataList.get(position).getState()) ? 1 : 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final OutInInventoryDetails productsInfo = mDataList.get(position);
            MyHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(GoodsDetailsActivity.this, R.layout.item_put_library_menu, null);
                // getItemViewType only hands back recycled views inflated for the same state, so
                // each row keeps its matching colour variant.
                if (productsInfo.getState().equals("0")) {
                    convertView = View.inflate(GoodsDetailsActivity.this, R.layout.item_put_library_menu_outblue, null);
                }
                holder = new MyHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            holder.goodsOrder.setText(productsInfo.getNumber());
            holder.goodsTime.setText(productsInfo.getTime());
            holder.goodsType.setText(productsInfo.getType());
            holder.goodsPersion.setText(productsInfo.getMerchantUserName());
            // The listener is set again on every bind, so a recycled view opens the record now at
            // this position and not the one it was first built for.
            holder.goodsDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GoodsDetailsActivity.this, InventoryDetailsActivity.class);
                    // State 0 opens the record as stock-out (type 2), and any other state opens it
                    // as stock-in (type 1). InventoryDetailsActivity picks its title, header and
                    // row layouts from this value.
                    if (productsInfo.getState().equals("0")) {
                        intent.putExtra("id", productsInfo.getInventoryRecordId());
                        intent.putExtra("type", 2);
                    } else {
                        intent.putExtra("id", productsInfo.getInventoryRecordId());
                        intent.putExtra("type", 1);
                    }
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holds the row's TextViews, found once per inflated view, so rebinding a recycled row
         * skips findViewById.
         */
        public class MyHolder {
            TextView goodsOrder, goodsTime, goodsType, goodsPersion, goodsDetails;

            public MyHolder(View itemView) {
                goodsOrder = (TextView) itemView.findViewById(R.id.tv_put_library_menu_ordernum);
                goodsTime = (TextView) itemView.findViewById(R.id.tv_put_library_menu_time);
                goodsType = (TextView) itemView.findViewById(R.id.tv_put_library_menu_type);
                goodsPersion = (TextView) itemView.findViewById(R.id.tv_put_library_menu_persion);
                goodsDetails = (TextView) itemView.findViewById(R.id.tv_put_library_menu_details);
            }
        }
    }


}
