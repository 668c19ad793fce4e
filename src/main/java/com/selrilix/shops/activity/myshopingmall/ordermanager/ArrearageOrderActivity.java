/*
 * Pages through the merchant's credit orders and lets the user mark the selected ones as paid.
 * pageIndex starts at 1, and a pull-up raises it before loading. Every failing or empty response
 * lowers it again, so the next pull asks for the same page. A pull-down, or a return from any
 * started activity, clears the list and reloads page 1. The pay button joins the ids of the
 * selected rows with commas and posts them. On success the list is reloaded from page 1.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.ArrearageAdapter;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.ArrearageInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.fragments.BaseActivity;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欠款列表
 */

public class ArrearageOrderActivity extends BaseActivity {


    @BindView(R.id.ll_backe)
    LinearLayout mLlBacke;
    @BindView(R.id.tv_total_title)
    TextView mTvTotalTitle;
    @BindView(R.id.plv_common)
    PullToRefreshListView mPlvCommon;
    @BindView(R.id.tv_goto_pay_btn)
    TextView mTvGotoPayBtn;
    /**
     * Points at this activity. It is set in initView and used as the Context for the session,
     * adapter, requests and toasts.
     */
    private ArrearageOrderActivity mContext;
    private UserInfo mUserInfo;
    private ArrearageAdapter mAdapter;
    /**
     * Sent to the server as "startIndex" and counted in pages starting at 1, not in rows.
     */
    private int pageIndex = 1;//起始页
    private int pageSize = 20;//每页条数
    /**
     * Shared with the adapter. onPayClicked reads each row's selection flag from these beans.
     */
    private ArrayList<ArrearageInfo.ArrearageBean> mDataList = new ArrayList<ArrearageInfo.ArrearageBean>();
    private PowerfulAdapter.PowerfulListener mPowerfulListener;

    @Override
    protected void initData() {
        // initData uses the bound views, so it depends on ButterKnife.bind in onCreate having
        // already filled them.
        initView();
        initListView();
        loadData();
    }

    private void initView() {
        mContext = this;
        mUserInfo = SessionUtils.getInstance(mContext.getApplicationContext()).getLoginUserInfo();
        mTvTotalTitle.setText("欠款订单列表");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 after any started activity returns, whatever the request or result
        // code.
        refreshListview();
    }

    private void initListView() {
        // The arguments (false, true) select only the bottom loading layout, so these labels apply
        // to the pull-up gesture alone.
        mPlvCommon.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        mPlvCommon.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mPlvCommon.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        mAdapter = new ArrearageAdapter(mDataList,mContext);
        mPlvCommon.setAdapter(mAdapter);
        mPlvCommon.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshListview();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is raised before the request. The callbacks lower it again when
                // the page can't be loaded.
                pageIndex++;
                loadData();
            }
        });
    }


    private void refreshListview() {
        pageIndex = 1;
        // The list is cleared first so that page 1 replaces the old rows instead of being appended
        // to them.
        mDataList.clear();
        loadData();
    }

    // 分页获取欠款订单列表
    private void loadData() {
        String mUrl = "https://shop-api.example/api/order/list-creditOrder";
        HashMap<String, String> params = new HashMap<>();
        // mUserInfo is used without a null check, so this screen requires a logged-in user.
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("startIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        VolleyRequest.RequestPost(mContext, mUrl, "arrearageOrder", params, new VolleyInterface()  {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObjectresult = new JSONObject(result);
                    boolean success = jsonObjectresult.optBoolean("success");
                    if (success) {
                        String data = jsonObjectresult.optString("data");
                        Gson mGson = new GsonBuilder().serializeNulls().create();
                        ArrearageInfo mArrearageInfo = mGson.fromJson(data, ArrearageInfo.class);
                        // An empty or missing page means there is nothing more to load. For
                        // example, an empty page 3 takes pageIndex from 3 back to 2, so the next
                        // pull-up asks for page 3 again.
                        if (mArrearageInfo.getList()!=null&& mArrearageInfo.getList().size()>0) {
                            mDataList.addAll(mArrearageInfo.getList());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, "没有更多欠款订单", Toast.LENGTH_SHORT).show();
                            pageIndex--;
                        }
                    } else {
                        // The server reported a failure. The page number is lowered and the
                        // server's "info" message is shown.
                        pageIndex--;
                        String info = jsonObjectresult.optString("info");
                        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Unparseable JSON also undoes the page increment.
                    pageIndex--;
                    e.printStackTrace();
                }
                // Called on every parsed response so the pull-to-refresh spinner always stops; the
                // network error callback stops it as well.
                mAdapter.notifyDataSetChanged();
                mPlvCommon.onRefreshComplete();
            }

            @Override
            public void onMyError(VolleyError error) {
                // A network error undoes the page increment and stops the spinner, but shows no
                // message.
                pageIndex--;
                mPlvCommon.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields marked BindView stay null until this call fills them from the activity's
        // views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewResId() {
        // This layout must contain every id bound above, or binding fails.
        return R.layout.activity_arrearage_order;
    }


    @OnClick(R.id.ll_backe)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_goto_pay_btn)
    public void onPayClicked() {
        // Example: if rows 12 and 15 are selected, the loop builds "12,15,", and the substring
        // below drops the trailing comma to send "12,15".
        String orderIds = "";
        if (mDataList!=null) {
            for (ArrearageInfo.ArrearageBean bean : mDataList) {
                if (bean.isSelected()) {
                    orderIds = orderIds + bean.getId() + ",";
                }
            }
        }
        // With nothing selected, the string stays empty, so no request is sent and the user is
        // asked to choose orders.
        if (orderIds.length()>0)
            payOperation(orderIds.substring(0, orderIds.length() - 1));
        else
            Toast.makeText(mContext, "请先选择订单", Toast.LENGTH_SHORT).show();
    }

    // 将选中的订单（逗号分隔的id）标记为已付款
    private void payOperation(String orderIds) {
        String mUrl = "https://shop-api.example/api/orderInfo/updCreditState";
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("orderIds", orderIds);
        // Writes the endpoint and the chosen ids to the log through CommonUtils.printErrLog.
        CommonUtils.printErrLog("updCreditState::url::https://shop-api.example/api/orderInfo/updCreditState::orderIds::" + orderIds);
        VolleyRequest.RequestPost(mContext, mUrl, "updCreditState", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    boolean success = json.optBoolean("success");
                    if (success) {
                        Toast.makeText(mContext, "付款成功", Toast.LENGTH_SHORT).show();
                        // After a successful payment the list reloads from page 1, so it matches
                        // the server's updated state.
                        refreshListview();
                    } else {
                        Toast.makeText(mContext, json.optString("info"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

}
