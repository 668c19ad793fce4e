/*
 * Shows one stock-in or stock-out record. The record id and a direction flag come from the Intent,
 * and inventoryRecordInfo posts the id with the session user's credentials. The response fills a
 * header view and the product rows that MyAdapter shows. The flag picks the title, header layout,
 * list background, order prefix and row layout: 2 means outbound, and anything else means inbound.
 * initUI must run before the request, because setHeadViewData writes into the header views that
 * initUI looks up.
 */
package com.selrilix.shops.activity.store.localinventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.InventoryDetails;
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

/**
 * 出入库详单页面
 */
public class InventoryDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private int id;
    /**
     * 2 means outbound and any other value inbound. When the extra is missing it is 0, which shows
     * the inbound layout.
     */
    private int mType;
    private TextView tv_Order, tv_Time, tv_orderPersion;
    private EditText mContent, mPerson;
    private TextView mLibraryType;
    private ListView mListView;
    private MyAdapter myAdapter;
    /**
     * Header values copied from the response's data object. optString turns a missing key into an
     * empty string.
     */
    private String number, mTime, mTypeLibary, merchantUserName, remark, agent;
    private View headView = null;
    /**
     * Product rows filled by the response. contains() skips a row equal to one already held.
     */
    private List<InventoryDetails.ProductListBean> mDataList = new ArrayList<>();


    private StringBuffer strCheck = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_details);
        getData();
        // Order matters: initUI looks up the header views that the response handler later writes
        // into.
        initUI();
        inventoryRecordInfo();
    }

    // 获取页面传递的值
    private void getData() {
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        id = intent.getIntExtra("id", 0);
    }

    /**
     * 控件初始化
     */
    private void initUI() {
        TextView TopName = (TextView) findViewById(R.id.headtitle);
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.lv_new_put_library);
        //根据类型判断显示哪种头布局
        if (mType == 2){
            TopName.setText("出库详单");
            headView = getLayoutInflater().inflate(R.layout.item_head_inventorydetails_blue, null);
            mListView.setBackgroundResource(R.drawable.btn_bg_circular_bule);
        }else {
            TopName.setText("入库详单");
            headView = getLayoutInflater().inflate(R.layout.item_head_inventorydetails, null);
        }
        tv_Order = (TextView) headView.findViewById(R.id.tv_head_new_library_ordernum);
        tv_Time = (TextView) headView.findViewById(R.id.tv_head_new_library_time);
        mLibraryType = (TextView) headView.findViewById(R.id.edt_head_new_library_type);
        mContent = (EditText) headView.findViewById(R.id.edt_head_new_library_content);
        mPerson = (EditText) headView.findViewById(R.id.edt_head_new_library_person);
        tv_orderPersion = (TextView) headView.findViewById(R.id.tv_head_new_library_orderpersion);
        mContent.setFocusable(false);//描述信息都不可编辑
        mPerson.setFocusable(false);
        // The header is added before any adapter is set. It stays as the list's first row and
        // scrolls with the products.
        mListView.addHeaderView(headView);
    }

    /**
     * 刷新出入库列表数据
     */
    public void refreshAdapter() {
        if (mListView != null) {
            if (myAdapter == null) {
                myAdapter = new MyAdapter();
                mListView.setAdapter(myAdapter);
            } else {
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置头布局数据
     * 入库时间，编号，操作人等
     */
    private void setHeadViewData(int type) {
        // The IN prefix is written first and replaced by OUT when type is 2. For example, number
        // 105 with type 2 shows "OUT - 105".
        tv_Order.setText("IN - " + number);
        if (type == 2) {
            tv_Order.setText("OUT - " + number);
        }
        tv_Time.setText(mTime);
        mLibraryType.setText(mTypeLibary);
        mContent.setText(remark);
        mPerson.setText(merchantUserName);
        tv_orderPersion.setText(agent);
    }

    /**
     * 函数描述：网络请求商品出入库信息
     */
    private void inventoryRecordInfo() {
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (loginUserInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("userType", String.valueOf(loginUserInfo.getIsService()));
            map.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
            map.put("sysToken", loginUserInfo.getSysToken());
            map.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
            map.put("id", String.valueOf(id));

            final String url = "https://www.shopserver.example/api/product/getInventoryRecordInfo";
            VolleyRequest.RequestPost(this, url, "detailsinfo", map, new VolleyInterface() {
                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(InventoryDetailsActivity.this, "NetWorkError", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onMySuccess(String result) {
                    Log.d("tag", "onResponse: " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            // The header values are read and shown before productList is parsed,
                            // so the header is filled even when getJSONArray later throws for a
                            // missing product list.
                            number = jsonObject.optJSONObject("data").optString("number");
                            mTime = jsonObject.optJSONObject("data").optString("time");
                            mTypeLibary = jsonObject.optJSONObject("data").optString("type");
                            merchantUserName = jsonObject.optJSONObject("data").optString("merchantUserName");
                            remark = jsonObject.optJSONObject("data").optString("remark");
                            agent = jsonObject.optJSONObject("data").optString("agent");
                            setHeadViewData(mType);
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            // Each element is parsed into a generic map, then written back to JSON
                            // and parsed as ProductListBean. This is the same two-step parse that
                            // GoodsDetailsActivity uses for its records.
                            List<Map> list = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("productList").toString(), List.class);
                            if (!list.isEmpty()) {
                                for (Map map : list) {
                                    String json = gson.toJson(map);
                                    InventoryDetails.ProductListBean data = gson.fromJson(json, InventoryDetails.ProductListBean.class);
                                    if (!mDataList.contains(data)) {
                                        mDataList.add(data);
                                    }
                                }
                                // The adapter is set or refreshed only when at least one product
                                // arrives. With an empty list, no adapter is set and only the
                                // toast appears.
                                refreshAdapter();
                            } else {
                                Toast.makeText(InventoryDetailsActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image://返回
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * One row per product, numbered by position. ListView offsets header positions itself, so
     * position 0 here is the first product. getItem and getItemId return fixed values, so rows are
     * read from mDataList directly.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            final InventoryDetails.ProductListBean data = mDataList.get(position);
            MyHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(InventoryDetailsActivity.this, R.layout.item_inventory_details, null);
                // mType does not change during the activity's life, so every recycled view already
                // has the matching layout and one view type is enough.
                if (mType == 2) {
                    convertView = View.inflate(InventoryDetailsActivity.this, R.layout.item_inventory_details_blue, null);
                }
                holder = new MyHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }

            // Numbers below 10 get a leading zero: position 0 shows 01, position 8 shows 09,
            // position 9 shows 10, and larger numbers show as they are.
            if ((position + 1) < 10) {
                holder.goodsNum.setText("0" + (position + 1));
            } else {
                holder.goodsNum.setText("" + (position + 1));
            }
            holder.goodsNam.setText(data.getName());
            holder.goodsNumber.setText(data.getArtNum());
            holder.goodsCount.setText(data.getQuantity());
            // Focus is removed on every bind, so the reused quantity box stays read-only and
            // cannot take focus from the list.
            holder.goodsCount.setFocusable(false);//不可编辑
            holder.goodsCount.clearFocus();
            return convertView;
        }

        /**
         * Holds the row's views, found once per inflated view, so rebinding a recycled row skips
         * findViewById.
         */
        public class MyHolder {
            TextView goodsNum, goodsNam, goodsNumber;
            EditText goodsCount;
            ImageView goodsImg;

            public MyHolder(View itemView) {
                goodsNum = (TextView) itemView.findViewById(R.id.tv_new_putlibrary_num);
                goodsNam = (TextView) itemView.findViewById(R.id.tv_new_putlibrary_goodsnum);
                goodsNumber = (TextView) itemView.findViewById(R.id.tv_new_putlibrary_gooosnums);
                goodsCount = (EditText) itemView.findViewById(R.id.edt_new_putlibrary_goooscount);
                goodsImg = (ImageView) itemView.findViewById(R.id.img_new_putlibrary_num);

            }
        }
    }
}
