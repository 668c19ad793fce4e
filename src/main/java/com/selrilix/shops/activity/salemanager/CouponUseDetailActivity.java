/*
 * Shows the claim and use records of one coupon passed in by the caller, as a paged
 * pull-to-refresh list with two tabs. onCreate reads the coupon, binds views, sends the first page
 * request and then builds the adapter over mList, which every response appends to. Both tabs and
 * pull-down clear mList, reset pageNo to 1 and reload with the state filter of the selected tab,
 * while pull-up asks for the next page. Each empty or failed response steps pageNo back by one, so
 * the same page is asked for again next time.
 */
package com.selrilix.shops.activity.salemanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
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
 * 这是 优惠券 记录列表界面
 */
public class CouponUseDetailActivity extends AppCompatActivity implements OnClickListener {
    /**
     * Values sent as the state request parameter: the receive tab sends ALL_COUPON and the use tab
     * sends USE_COUPON.
     */
    private final int ALL_COUPON = 0;
    private final int USE_COUPON = 1;
    private final int PAST_COUPON = 2;
    private int state = ALL_COUPON;
    /**
     * Number of the last requested page, starting at 1. It is sent unchanged as startIndex, so
     * page 3 sends 3, not a row count such as 20.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private ImageView add_action;
    private TextView tv_coupon_total;
    private TextView tv_use_devid;
    private TextView tv_receive_devid;
    private TextView tv_receive_detail;
    private TextView tv_use_detail;
    private TextView headtitle;
    private LinearLayout line_backe_image;
    private LinearLayout line_receive_detail;
    private LinearLayout line_use_detail;
    private TextView tv_out_count;
    private TextView tv_total;

    private PullToRefreshListView list_coupon;
    private PowerfulAdapter<CouponRecordInfo> mAdapter;

    /**
     * Coupon from the launching intent. When it is null, the total is not set and loadData sends
     * no request.
     */
    private CouponInfo mCouponInfo;

    /**
     * Backing list shared with mAdapter. Responses append to it, and tab switches or pull-down
     * clear it, each followed by notifyDataSetChanged.
     */
    private List<CouponRecordInfo> mList = new ArrayList<CouponRecordInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_use_detail);
        initData();
        initView();
        loadData(pageNo);
        setData();
        setListener();
    }


    private void initData() {
        // Expects the caller to put a serialized CouponInfo in the extras under the key coupon.
        // The cast throws if another type is stored there.
        mCouponInfo = (CouponInfo) getIntent().getExtras().getSerializable("coupon");
    }

    private void initView() {
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        add_action = (ImageView) findViewById(R.id.add_action);
        add_action.setVisibility(View.VISIBLE);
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
    }

    private void setData() {
        if (mCouponInfo != null) {
            // The empty-string prefix passes a String to setText, because a bare int would be read
            // as a string resource id.
            tv_coupon_total.setText("" + mCouponInfo.getTotalCirculation());
        }

        // Each row shows a record's count, date and user name from the row layout.
        mAdapter = new PowerfulAdapter<CouponRecordInfo>(this, mList, R.layout.coupon_use_list_item) {
            @Override
            public void convert(ViewHolder holder, CouponRecordInfo couponRecordInfo) {

                holder.setTextToTextView(R.id.tv_count, "" + couponRecordInfo.getCount());
                holder.setTextToTextView(R.id.tv_date, couponRecordInfo.getDate());
                holder.setTextToTextView(R.id.tv_user_name, couponRecordInfo.getUserName());
            }

            @Override
            public void setListener(ViewHolder holder, final int position, OnClickListener listener) {

            }
        };
        list_coupon.setAdapter(mAdapter);

        list_coupon.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-down reloads the current filter from page 1. The response handler stops the
            // spinner.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mList.clear();
                pageNo = 1;
                // Notifying before the request empties the visible list at once, while the first
                // page loads.
                mAdapter.notifyDataSetChanged();
                loadData(pageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increments to request the next page. If that page comes back empty or fails,
                // the response handler decrements pageNo again, so 2 becomes 3 and then goes back
                // to 2.
                loadData(++pageNo);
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
        // Both tab cases run the same reset. They highlight the tapped tab and its divider, set
        // state, clear mList, return to page 1 and reload.
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.add_action:
                Intent createCoupon = new Intent();
                createCoupon.setClass(this, CouponDetailAndAddActivity.class);
                Bundle extraData = new Bundle();
                extraData.putString("title", "add");
                createCoupon.putExtras(extraData);
                startActivity(createCoupon);
                break;
            case R.id.line_receive_detail:
                tv_receive_detail.setTextColor(getResources().getColor(R.color.colorRed));
                tv_receive_devid.setVisibility(View.VISIBLE);
                tv_use_detail.setTextColor(getResources().getColor(R.color.text_color_666666));
                tv_use_devid.setVisibility(View.GONE);
                state = ALL_COUPON;
                mList.clear();
                pageNo = 1;
                mAdapter.notifyDataSetChanged();
                loadData(pageNo);

                break;
            case R.id.line_use_detail:
                tv_receive_detail.setTextColor(getResources().getColor(R.color.text_color_666666));
                tv_receive_devid.setVisibility(View.GONE);
                tv_use_detail.setTextColor(getResources().getColor(R.color.colorRed));
                tv_use_devid.setVisibility(View.VISIBLE);
                state = USE_COUPON;
                mList.clear();
                pageNo = 1;
                mAdapter.notifyDataSetChanged();
                loadData(pageNo);
                break;
        }
    }

    /**
     * The parameter shadows the pageNo field, so the response handlers below use
     * CouponUseDetailActivity.this.pageNo to undo the page step. Session fields, the coupon id,
     * page, page size and the current state all go into one parameter map.
     */
    private void loadData(int pageNo) {
        SessionUtils instance = SessionUtils.getInstance(this);
        UserInfo loginUserInfo = instance.getLoginUserInfo();
        if (mCouponInfo != null) {
            HashMap<String, String> map = new HashMap<String, String>();

            map.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
            map.put("sysToken", loginUserInfo.getSysToken());
            map.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
            map.put("userType", String.valueOf(loginUserInfo.getIsService()));
            map.put("couponId", String.valueOf(mCouponInfo.getId()));
            map.put("startIndex", String.valueOf(pageNo));
            map.put("pageSize", String.valueOf(pageSize));
            // state is read when the request is built, so a tab tap that changes it only affects
            // later requests.
            map.put("state", String.valueOf(state));

            VolleyRequest.RequestPost(this, "https://www.shopapi.example/api/coupon/list-couponRecord-coupon", "couponRecord", map, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                // A false or missing success flag takes the else branch, which
                                // shows the server's info message.
                                boolean success = jsonObject.optBoolean("success");
                                if (success) {
                                    String data = jsonObject.optString("data");
                                    JSONObject object = new JSONObject(data);
                                    // total falls back to 0 when absent. getInt throws for a
                                    // missing outCount, which sends control to the catch block and
                                    // its network-problem toast.
                                    int total = object.optInt("total");
                                    int out_count = object.getInt("outCount");
                                    if (tv_out_count != null && tv_total != null) {
                                        tv_out_count.setText(String.valueOf(out_count));
                                        tv_total.setText(String.valueOf(total));

                                    }

                                    // serializeNulls keeps null fields when each map is written
                                    // back to JSON below.
                                    Gson gson = new GsonBuilder()
                                            .serializeNulls()
                                            .create();
                                    JSONObject obj = jsonObject.getJSONObject("data");
                                    // The raw List type makes Gson build a list of maps. Each map
                                    // is then written back to JSON and read again as a
                                    // CouponRecordInfo.
                                    List<Map> listrecord = gson.fromJson(obj.getJSONArray("list").toString(), List.class);
                                    if (listrecord.isEmpty() || listrecord == null) {
                                        // No rows means the requested page is past the end, so
                                        // pageNo steps back. After a pull-up from 3 to 4 returns
                                        // nothing, it is 3 again, and the next pull-up asks for 4
                                        // once more.
                                        CouponUseDetailActivity.this.pageNo--;
                                        Toast.makeText(CouponUseDetailActivity.this, "已经没有数据了", Toast.LENGTH_SHORT).show();
                                    } else {
                                        for (Map map : listrecord) {
                                            CouponRecordInfo couponRecordInfo = gson.fromJson(gson.toJson(map), CouponRecordInfo.class);
                                            // contains compares with CouponRecordInfo.equals, so a
                                            // record equal to one already listed is not added a
                                            // second time.
                                            if (!mList.contains(couponRecordInfo)) {
                                                mList.add(couponRecordInfo);
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // A false success flag is handled like an empty page: pageNo
                                    // is restored and the server's info text is shown.
                                    CouponUseDetailActivity.this.pageNo--;
                                    Toast.makeText(CouponUseDetailActivity.this, jsonObject.getString("info"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                CouponUseDetailActivity.this.pageNo--;
                                Toast.makeText(CouponUseDetailActivity.this, "网络问题", Toast.LENGTH_SHORT).show();
                            }
                            // Placed after the branches and the catch block, so the
                            // pull-to-refresh indicator stops for parsed, empty, rejected and
                            // unparsable responses alike.
                            list_coupon.onRefreshComplete();
                        }

                        @Override
                        public void onMyError(VolleyError error) {
                            // A transport failure undoes the page step the same way. After a reset
                            // to 1, a failure leaves 0, so the next pull-up requests page 1 again.
                            CouponUseDetailActivity.this.pageNo--;
                            Toast.makeText(CouponUseDetailActivity.this, "网络问题", Toast.LENGTH_SHORT).show();
                            list_coupon.onRefreshComplete();
                        }
                    }

            );
        }
    }
}
