/*
 * Shows the receipt and usage records of one coupon passed in the launching intent, as a paged
 * pull-to-refresh list with two tabs. onCreate reads the coupon, binds views, requests page 1,
 * then builds the adapter and listeners. loadData posts the coupon id, the logged-in merchant's
 * session fields, the page number and the tab's state; its callback fills two totals and appends
 * records to mList. The field pageNo is shared by refresh gestures, tab switches and the
 * callbacks: gestures and tabs set or advance it before a request, and every failed or empty
 * response steps it back by one.
 */
package com.selrilix.shops.activity.fans.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.CouponInfo;
import com.selrilix.shops.entity.CouponRecordInfo;
import com.selrilix.shops.entity.UserInfo;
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

/**
 * 优惠券--使用详情
 */

public class CouponUseDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Coupon from the "coupon" extra; when it is null, setData leaves the total blank and loadData
     * sends no request.
     */
    private CouponInfo mCouponInfo;
    private LinearLayout line_backe_image;
    private TextView headtitle;
    private ImageView add_action;
    private TextView tv_coupon_total;
    private TextView tv_receive_detail;
    private TextView tv_receive_devid;
    private LinearLayout line_receive_detail;
    private TextView tv_use_detail;
    private TextView tv_use_devid;
    private LinearLayout line_use_detail;
    private TextView tv_out_count;
    private TextView tv_total;
    private PullToRefreshListView list_coupon;
    private PowerfulAdapter<CouponRecordInfo> mAdapter;
    /**
     * Backing list shared with mAdapter; it is cleared before any reload from page 1 and otherwise
     * only grows by appending parsed records.
     */
    private List<CouponRecordInfo> mList = new ArrayList<>();
    private final int ALL_COUPON = 0;
    private final int USE_COUPON = 1;
    private final int PAST_COUPON = 2;
    private int state = ALL_COUPON;//优惠券状态，1 为已使用，2 为已过期,0为全部
    /**
     * Page number of the latest request, starting at 1; the callbacks decrement it when a page
     * yields nothing, so the next pull-up asks for that page again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private TextView tv_total_uses;
    private TextView tv_total_members;
    private TextView tv_members;
    private TextView tv_uses;
    private TextView tv_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_use_detail);
        initData();
        initView();
        // Page 1 is requested before setData creates mAdapter, and the response handler calls
        // mAdapter.notifyDataSetChanged, so this relies on the callback running after onCreate has
        // finished.
        loadData(pageNo);
        setData();
        setListener();
    }

    private void initData() {
        mCouponInfo = (CouponInfo) getIntent().getExtras().getSerializable("coupon");
    }

    private void initView() {
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        add_action = (ImageView) findViewById(R.id.add_action);
        // Hidden with INVISIBLE rather than GONE, so it keeps its space in the header; setListener
        // still attaches the click handler.
        add_action.setVisibility(View.INVISIBLE);
        tv_coupon_total = (TextView) findViewById(R.id.tv_coupon_total);
        tv_receive_detail = (TextView) findViewById(R.id.tv_receive_detail);
        tv_receive_devid = (TextView) findViewById(R.id.tv_receive_devid);
        line_receive_detail = (LinearLayout) findViewById(R.id.line_receive_detail);
        tv_use_detail = (TextView) findViewById(R.id.tv_use_detail);
        tv_use_devid = (TextView) findViewById(R.id.tv_use_devid);
        line_use_detail = (LinearLayout) findViewById(R.id.line_use_detail);
        tv_out_count = (TextView) findViewById(R.id.tv_out_count);
        tv_total = (TextView) findViewById(R.id.tv_total);
        list_coupon = (PullToRefreshListView) findViewById(R.id.list_coupon);
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("优惠券--使用详情");
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_uses = (TextView) findViewById(R.id.tv_uses);
        tv_members = (TextView) findViewById(R.id.tv_members);
        tv_total_uses = (TextView) findViewById(R.id.tv_total_uses);
        tv_total_members = (TextView) findViewById(R.id.tv_total_members);

    }

    private void setData() {
        if (mCouponInfo != null) {
            // Shows the coupon's total circulation; the per-tab figures arrive later from the
            // server into tv_total and tv_out_count.
            tv_coupon_total.setText(mCouponInfo.getTotalCirculation() + "");
        }
        // Each row shows a record's date, count and user name; the per-row listener hook is left
        // empty.
        mAdapter = new PowerfulAdapter<CouponRecordInfo>(this, mList, R.layout.coupon_use_list_item) {
            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {

            }

            @Override
            public void convert(ViewHolder holder, CouponRecordInfo entity) {
                holder.setTextToTextView(R.id.tv_date, entity.getDate());
                holder.setTextToTextView(R.id.tv_count, entity.getCount() + "");
                holder.setTextToTextView(R.id.tv_user_name, entity.getUserName());
            }
        };
        list_coupon.setAdapter(mAdapter);
        list_coupon.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 and empties the list first, so the reloaded page
                // replaces the rows instead of being appended after the old ones.
                pageNo = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up advances the page before requesting: after pages 1 and 2 are shown it
                // asks for page 3, and an empty reply moves pageNo back to 2.
                pageNo++;
                loadData(pageNo);
            }
        });
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        add_action.setOnClickListener(this);
        line_receive_detail.setOnClickListener(this);
        line_use_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            // Starts CouponDetailAndAddActivity with the title extra "add"; initView leaves this
            // button invisible.
            case R.id.add_action:
                Intent intent = new Intent();
                intent.setClass(this, CouponDetailAndAddActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "add");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Receipt tab: highlights its label and underline, relabels the column headers for
            // receipts, switches state to 0 and reloads from page 1.
            case R.id.line_receive_detail:
                tv_receive_detail.setTextColor(getResources().getColor(R.color.colorRed));
                tv_receive_devid.setVisibility(View.VISIBLE);
                tv_use_detail.setTextColor(getResources().getColor(R.color.text_color_666666));
                tv_use_devid.setVisibility(View.GONE);
                tv_total_uses.setText("总领取张数");
                tv_total_members.setText("总领取人数");
                tv_time.setText("领取时间");
                tv_uses.setText("领取张数");
                tv_members.setText("领取客户");
                state = 0;
                // The list is cleared and the adapter notified before the request, so the other
                // tab's rows vanish at once and the new page is not appended to them.
                mList.clear();
                pageNo = 1;
                mAdapter.notifyDataSetChanged();
                loadData(pageNo);
                break;
            // Usage tab: the same steps as the receipt tab, with usage labels and state 1.
            case R.id.line_use_detail:
                tv_receive_detail.setTextColor(getResources().getColor(R.color.text_color_666666));
                tv_receive_devid.setVisibility(View.GONE);
                tv_use_detail.setTextColor(getResources().getColor(R.color.colorRed));
                tv_use_devid.setVisibility(View.VISIBLE);
                tv_total_uses.setText("总使用张数");
                tv_total_members.setText("总使用人数");
                tv_time.setText("使用时间");
                tv_uses.setText("使用张数");
                tv_members.setText("使用客户");
                state = 1;
                mList.clear();
                pageNo = 1;
                mAdapter.notifyDataSetChanged();
                loadData(pageNo);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter pageNo shadows the field and is sent as startIndex, while the callbacks use
     * CouponUseDetailActivity.this.pageNo to reach the field and roll it back.
     */
    private void loadData(int pageNo) {
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        String url = "https://www.shopserver.example/api/coupon/list-couponRecord-coupon";
        if (mCouponInfo != null) {
            HashMap<String, String> params = new HashMap<>();
            // The logged-in user's id, token, merchant id and service flag go with every page
            // request, the flag as userType.
            params.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
            params.put("sysToken", loginUserInfo.getSysToken());
            params.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
            params.put("userType", String.valueOf(loginUserInfo.getIsService()));
            params.put("couponId", String.valueOf(mCouponInfo.getId()));
            params.put("startIndex", String.valueOf(pageNo));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("state", String.valueOf(state));//优惠券状态，1 为已使用，2 为已过期,0为全部
            VolleyRequest.RequestPost(this, url, "couponRecord", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only a true "success" field counts; otherwise the page is rolled back
                        // and the server's "info" message is shown.
                        if (jsonObject.optBoolean("success")) {
                            String data = jsonObject.optString("data");
                            JSONObject dataJsonObj = new JSONObject(data);
                            // total falls back to 0 when absent, but getInt makes a missing
                            // outCount throw; that lands in the catch block, which rolls the page
                            // back and shows the network toast.
                            int total = dataJsonObj.optInt("total");
                            int outCount = dataJsonObj.getInt("outCount");
                            if (null != tv_out_count && null != tv_total) {
                                tv_out_count.setText(String.valueOf(outCount));
                                tv_total.setText(String.valueOf(total));
                            }
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            JSONObject data1 = jsonObject.getJSONObject("data");
                            // Rows are read as generic maps, and each map is re-serialized and
                            // parsed into CouponRecordInfo; serializeNulls keeps null fields as
                            // explicit nulls in that intermediate JSON.
                            List<Map> list = gson.fromJson(data1.getJSONArray("list").toString(), List.class);
                            if (list != null && !list.isEmpty()) {
                                for (Map map : list) {
                                    CouponRecordInfo couponRecordInfo = gson.fromJson(gson.toJson(map), CouponRecordInfo.class);
                                    // Appends a record only when mList.contains, which judges by
                                    // CouponRecordInfo.equals, does not already report it.
                                    if (!mList.contains(couponRecordInfo))
                                        mList.add(couponRecordInfo);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // 没有更多数据，回退页码
                                CouponUseDetailActivity.this.pageNo--;
                            }
                        } else {
                            CouponUseDetailActivity.this.pageNo--;
                            Toast.makeText(CouponUseDetailActivity.this, jsonObject.getString("info"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        CouponUseDetailActivity.this.pageNo--;
                        Toast.makeText(CouponUseDetailActivity.this, "网络问题", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after the success, empty, rejected and JSON-error paths alike, stopping
                    // the pull-to-refresh indicator.
                    list_coupon.onRefreshComplete();
                }

                @Override
                public void onMyError(VolleyError error) {
                    // Transport failure: rolls the page back like the other failed paths and stops
                    // the refresh indicator.
                    CouponUseDetailActivity.this.pageNo--;
                    Toast.makeText(CouponUseDetailActivity.this, "网络问题", Toast.LENGTH_SHORT).show();
                    list_coupon.onRefreshComplete();
                }
            });
        }
    }
}
