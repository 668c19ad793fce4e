/*
 * Shows a merchant's orders as a paged, pull-to-refresh list, with a row of count boxes above it.
 * The logged-in user from the session supplies the merchant id, user id, token and user type that
 * are sent with both the count request and the list request. Two independent filters feed the list
 * request: mNew, picked by the newest and all-count boxes, which also reload the counts, and the
 * pair mOrderType and mState, picked by the four tabs. pageIndex is shared by the load-more,
 * refresh and response callbacks, and it is rolled back when a page yields nothing. Tapping an
 * order opens a detail screen chosen by its state text.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.myshopingmall.ordermanager.After_sale_order_solution_detailActivity;
import com.selrilix.shops.activity.myshopingmall.ordermanager.ArrearageOrderDetailActivity;
import com.selrilix.shops.activity.myshopingmall.ordermanager.SendGoodsActivity;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.adapter.OrderAdapter;
import com.selrilix.shops.teashops.entity.OrderCountBean;
import com.selrilix.shops.teashops.entity.TeasOrderBean;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its layout from getContentViewResId and does its setup in preInitData, both of which
 * override the base activity.
 */
public class OrderAllActivity extends BaseBusActivity
{

    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_newest_number)
    TextView mTvNewestNumber;
    @BindView(R.id.tv_newest_lab)
    TextView mTvNewestLab;
    @BindView(R.id.ll_newest_order)
    LinearLayout mLlNewestOrder;
    @BindView(R.id.tv_all_count_number)
    TextView mTvAllCountNumber;
    @BindView(R.id.tv_all_count_lab)
    TextView mTvAllCountLab;
    @BindView(R.id.ll_all_count)
    LinearLayout mLlAllCount;
    @BindView(R.id.tab_title_num1)
    TextView mTabTitleNum1;
    @BindView(R.id.tab_title1)
    TextView mTabTitle1;
    @BindView(R.id.ll_top_one)
    LinearLayout mLlTopOne;
    @BindView(R.id.tab_title_num2)
    TextView mTabTitleNum2;
    @BindView(R.id.tab_title2)
    TextView mTabTitle2;
    @BindView(R.id.ll_top_two)
    LinearLayout mLlTopTwo;
    @BindView(R.id.tab_title_num3)
    TextView mTabTitleNum3;
    @BindView(R.id.tab_title3)
    TextView mTabTitle3;
    @BindView(R.id.ll_top_three)
    LinearLayout mLlTopThree;
    @BindView(R.id.tab_title_num4)
    TextView mTabTitleNum4;
    @BindView(R.id.tab_title4)
    TextView mTabTitle4;
    @BindView(R.id.ll_top_four)
    LinearLayout mLlTopFour;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;

    /**
     * Kept so the anonymous listeners can pass this activity as a Context; it is set in
     * preInitData before any request starts.
     */
    private OrderAllActivity mActivity;

    private UserInfo mUserInfo;

    /**
     * One-based number of the page last requested, sent as startIndex; when a response arrives for
     * page 1, the adapter is cleared first.
     */
    private int pageIndex = 1;
    /**
     * Number of rows asked for per page; it never changes.
     */
    private int pageSize = 20;
    private OrderAdapter adapter;
    /**
     * Sent as orderType; the fourth tab sets it to 1 and the other tabs set it to 0.
     */
    private int mOrderType = 0;
    /**
     * Sent as state; tabs one to four set it to 0, 1, 99 and 0.
     */
    private int mState = 0;
    /**
     * Sent as new with both requests; it is 1 at start and after the newest box is picked, and 0
     * after the all-count box is picked.
     */
    private int mNew = 1;
    /**
     * Lets the first onResume skip the reload.
     */
    private boolean mIsFirstResume = true;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_order_all;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields and click handlers are bound after the base onCreate; initView and
        // the count callback write to these views.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState)
    {
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        // Without a logged-in user the screen closes at once, because every request needs the
        // merchant id, user id and token.
        if (mUserInfo == null) {
            finish();
            return;
        }

        // mActivity must be set before setRecycleview, which hands it to the layout manager and
        // the adapter. Both requests are then sent, and their responses can come back in either
        // order.
        mActivity = this;
        initView();
        setRecycleview();
        loadCount();
        loadData();
    }

    /**
     * Fetches the six counters for the current mNew value and writes them to the boxes and tab
     * badges; the list is left unchanged.
     */
    private void loadCount() {
        if (mUserInfo == null) {
            return;
        }
        String uri = "https://shop-api.example/api/neworder/orderCount";

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("new", String.valueOf(mNew));

        VolleyRequest.RequestPost(this, uri, "getCount", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                CommonUtils.printErrLog("getCount...:"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        String dataJson = jsonObject.optString("data");

                        Gson gson = new GsonBuilder().serializeNulls().create();
                        OrderCountBean bean = gson.fromJson(dataJson, OrderCountBean.class);
                        // A null bean leaves the previous numbers on screen.
                        if (bean != null) {
                            mTvNewestNumber.setText(String.valueOf(bean.getNewCount()));
                            mTvAllCountNumber.setText(String.valueOf(bean.getTotalCount()));
                            mTabTitleNum1.setText(String.valueOf(bean.getNoPayCount()));
                            mTabTitleNum2.setText(String.valueOf(bean.getNoSendCount()));
                            mTabTitleNum3.setText(String.valueOf(bean.getCreditCount()));
                            mTabTitleNum4.setText(String.valueOf(bean.getAfterCount()));
                        }
                    } else {
                        // getString throws if info is absent; that lands in the catch below, which
                        // shows the network-error toast instead.
                        Toast.makeText(mActivity, jsonObject.getString("info"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    /**
     * Sets the title and tab labels and highlights the newest box and the first tab, matching the
     * starting values mNew = 1, mOrderType = 0 and mState = 0.
     */
    private void initView() {
        mTvTitle.setText("订单");

        mTabTitle1.setText("待付款");
        mTabTitle2.setText("待发货");
        mTabTitle3.setText("欠款");
        mTabTitle4.setText("售后");

        mTvNewestNumber.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
        mTvNewestLab.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
        mTabTitleNum1.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
        mTabTitle1.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
    }

    @Override
    protected void onResume() {
        // The first resume does no reload; each later return to this screen, for example back from
        // a detail screen, refreshes the counts and restarts the list at page 1.
        if (!mIsFirstResume) {
            loadCount();
            onRefreshList();
        }
        mIsFirstResume = false;
        super.onResume();
    }

    // 加载订单列表数据
    protected void loadData() {
        // Requests page pageIndex with the current filters; the callbacks below decide whether
        // pageIndex keeps its value or is rolled back.
        String url = "https://shop-api.example/api/neworder/list-order";

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("startIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("orderType", String.valueOf(mOrderType));
        params.put("new", String.valueOf(mNew));
        params.put("state", String.valueOf(mState));

        VolleyRequest.RequestPost(mActivity, url, "orderlist", params, new VolleyInterface()
        {
            @Override
            public void onMySuccess(String result)
            {
                // For page 1 the clear happens on any response, before the body is checked, so a
                // refresh that returns no success also leaves the list empty.
                if (pageIndex == 1)
                {
                    adapter.clear();
                }
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {

                        JSONObject data = jsonObject.getJSONObject("data");
                        String listStr = data.getJSONArray("list").toString();
                        Gson gson = new GsonBuilder().serializeNulls().create();

                        // Each array element is first read as a Map, then turned back into JSON
                        // and read as a TeasOrderBean, adding one row per element.
                        List list = gson.fromJson(listStr, List.class);

                        if (!list.isEmpty()) {
                            for (Map map : (List<Map>) list) {
                                String listJson = gson.toJson(map);
                                TeasOrderBean bean = gson.fromJson(listJson,
                                        TeasOrderBean.class);
                                adapter.add(bean);
                            }
                        } else {
                            // An empty page ends paging: stopMore shows the no-more footer, and
                            // the decrement undoes the increment from onLoadMore, so an empty page
                            // 3 leaves pageIndex at 2.
                            adapter.stopMore();
                            pageIndex--;
                        }
                    } else {
                        CommonUtils.showToast(jsonObject.optString("info"));
                        // A refusal from the server also rolls pageIndex back, so the next
                        // load-more asks for the same page again.
                        pageIndex--;
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    // Any parse failure, including a missing data object or list array, rolls back
                    // the same way.
                    pageIndex--;
                }
                // Runs after every response, whether rows were added, cleared or neither.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onMyError(VolleyError error)
            {
                // A transport failure rolls pageIndex back and pauses loading, which shows the
                // error view set up in setRecycleview; that view resumes loading.
                showToast("网络错误");
                pageIndex--;
                adapter.pauseMore();
            }
        });
    }

    // 初始化recyclerview
    private void setRecycleview()
    {
        // Wires up the list: layout, adapter, action callback, load-more, refresh, end and error
        // footers, and item taps. It reads mActivity and mUserInfo, so it must run after both are
        // assigned in preInitData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // 设置刷新时动画的颜色
        mRecyclerView.setRefreshingColorResources(R.color.text_color_primary_893E20);

        // The adapter gets the login user type, and setAdapterWithProgress shows a progress view
        // until the first data arrives.
        adapter = new OrderAdapter(mActivity, mUserInfo.getLoginUserType());
        mRecyclerView.setAdapterWithProgress(adapter);
        adapter.setCallback(new OrderAdapter.Callback()
        {
            @Override
            public void onPayOrder(TeasOrderBean orderBean) {

            }

            @Override
            public void onChangePrice(TeasOrderBean orderBean) {

            }

            @Override
            public void onDeliverGoods(TeasOrderBean orderBean) {
                // The deliver action on a row opens the shipping screen with the whole order
                // serialized under datajson, the same key the item tap uses. serializeNulls writes
                // null fields into the JSON as explicit nulls.
                Intent intent = new Intent(mActivity, SendGoodsActivity.class);
                Gson gson = new GsonBuilder().serializeNulls().create();
                String dataJson = gson.toJson(orderBean);
                intent.putExtra("datajson", dataJson);
                startActivity(intent);
            }
        });
        // 设置加载更多的视图
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // The page number is advanced before loading; loadData's callbacks undo this when
                // the page brings nothing back.
                pageIndex++;
                loadData();
            }
        });
        // 设置下拉刷新的动作
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Pull-to-refresh reloads only the list from page 1, not the counters.
                onRefreshList();
            }
        });
        // 设置没有更多的视图
        adapter.setNoMore(R.layout.view_nomore);
        // 设置当加载出错的时候，显示的视图
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener()
        {
            @Override
            public void onErrorShow() {
                // 当显示错误视图的时候，继续加载更多
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                // 当点击错误视图的时候。继续加载更多
                adapter.resumeMore();
            }
        });
        //设置列表的点击事件
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                // 获取点击位置的数据
                TeasOrderBean orderBean = adapter.getAllData().get(position);
                // The route depends on substrings of the state text, tested in this order; a state
                // matching none of them does nothing on tap.
                String state = orderBean.getStateStr();

                if (state.contains("待发货")) {
                    Intent intent = new Intent(mActivity, SendGoodsActivity.class);
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    String dataJson = gson.toJson(orderBean);
                    intent.putExtra("datajson", dataJson);
                    startActivity(intent);
                } else if (state.contains("赊账")) {
                    Intent intent = new Intent(mActivity, ArrearageOrderDetailActivity.class);
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    String dataJson = gson.toJson(orderBean);
                    intent.putExtra("beanStr", dataJson);
                    // Only the arrears screen is started for a result, with request code 111.
                    startActivityForResult(intent, 111);
                } else if (state.contains("售后") || state.contains("退货")) {
                    Intent intent = new Intent(mActivity, After_sale_order_solution_detailActivity.class);
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    String dataJson = gson.toJson(orderBean);
                    // This screen takes the JSON under dataJson along with a title extra, unlike
                    // the datajson and beanStr keys used by the other two.
                    intent.putExtra("title", "售后订单详情");
                    intent.putExtra("dataJson", dataJson);
                    startActivity(intent);
                }

            }
        });
    }
    /**
     * Restarts paging from page 1, so the next response replaces the adapter's contents; used by
     * pull-to-refresh, onResume and every filter click.
     */
    public void onRefreshList()
    {
        pageIndex = 1;
        loadData();
    }

    @OnClick(R.id.iv_toback)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.ll_newest_order, R.id.ll_top_one, R.id.ll_top_two, R.id.ll_top_three, R.id.ll_top_four, R.id.ll_all_count})
    public void onViewClicked(View view) {
        // Each click resets the colors of its own group, highlights the chosen item and reloads.
        // The count boxes change mNew and also reload the counters, since the count request
        // depends on it. The tabs change only mOrderType and mState, and the counters stay as they
        // are. Clicking the item that is already chosen still reloads.
        switch (view.getId()) {
            case R.id.ll_newest_order:
                setOrderNumberNomal();
                mTvNewestNumber.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvNewestLab.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mNew = 1;
                loadCount();
                onRefreshList();
                break;
            case R.id.ll_top_one:
                setStateNomal();
                mTabTitleNum1.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTabTitle1.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mOrderType = 0;
                mState = 0;
                onRefreshList();
                break;
            case R.id.ll_top_two:
                setStateNomal();
                mTabTitleNum2.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTabTitle2.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mOrderType = 0;
                mState = 1;
                onRefreshList();
                break;
            case R.id.ll_top_three:
                setStateNomal();
                mTabTitleNum3.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTabTitle3.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mOrderType = 0;
                mState = 99;
                onRefreshList();
                break;
            case R.id.ll_top_four:
                setStateNomal();
                mTabTitleNum4.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTabTitle4.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mOrderType = 1;
                mState = 0;
                onRefreshList();
                break;
            case R.id.ll_all_count:
                setOrderNumberNomal();
                mTvAllCountNumber.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvAllCountLab.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mNew = 0;
                loadCount();
                onRefreshList();
                break;
        }
    }

    /**
     * Puts all four tabs back to the normal color before the chosen one is highlighted; the count
     * boxes are left alone.
     */
    private void setStateNomal() {
        mTabTitleNum1.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
        mTabTitle1.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
        mTabTitleNum2.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
        mTabTitle2.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
        mTabTitleNum3.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
        mTabTitle3.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
        mTabTitleNum4.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
        mTabTitle4.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
    }

    /**
     * Puts both count boxes back to the normal color, leaving the tab highlight untouched.
     */
    private void setOrderNumberNomal() {
        mTvNewestNumber.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
        mTvNewestLab.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
        mTvAllCountNumber.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
        mTvAllCountLab.setTextColor(getResources().getColor(R.color.text_color_fans_nomal));
    }
}
