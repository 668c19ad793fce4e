/*
 * Shows one page at a time of sale orders from the server in a pull-to-refresh list, filtered by
 * an order state chosen from the fragment's string argument. newInstance stores that argument and
 * an OrderType in the Bundle, onCreate turns them into mState and mOrderType, and onCreateView
 * wires the list and loads page 1. Pulling down clears mDataList and mIds and reloads page 1,
 * while pulling up asks for the next page. Each response appends only orders not already shown. An
 * empty page, a failure response, a JSON error or a network error decrements pageIndex, so the
 * next pull-up asks for the same page again.
 */
package com.selrilix.shops.fragments.orders;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.SaleOrderMemberListAdapter;
import com.selrilix.shops.constant.OrderType;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.entity.SaleOrderInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.CusLoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionDealFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    /**
     * Holds the tab key from the arguments. onCreate maps it to mState.
     */
    private String mParam1;//交易处理
    private String mParam2;
    private CusLoadingDialog mLoading;
    private PullToRefreshListView transactionDealList;
    private SaleOrderMemberListAdapter mAdapter;
    /**
     * Cached on the first loadData call from the session and reused for every later page request.
     */
    private UserInfo mUserInfo;
    /**
     * Used when the fragment has no arguments; otherwise onCreate replaces it with the Bundle
     * value.
     */
    private OrderType mOrderType = OrderType.MEMBER;

    // 交易处理存放的集合
    private List<SaleOrderInfo> mDataList = new ArrayList<>();
    /**
     * Parallel to mDataList, holding the id of each order already shown, so repeats across pages
     * are skipped. Both lists are cleared together on pull-down.
     */
    private List<Integer> mIds = new ArrayList<>();
    /**
     * A 1-based page number. It is raised before a pull-up request and lowered again when that
     * request yields nothing, so it tracks the last page that loaded.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * onCreate sets it to 5 for "transactionDeal" and 6 for "closed". Any other key leaves it at
     * 0, and loadData sends it as the state filter.
     */
    private int mState = 0;// 订单处理所要传的参数
    private static final String PARAM_ORDER_TYPE = "OrderType";

    /**
     * Callers use newInstance; the public no-arg constructor lets the system re-create the
     * fragment through reflection.
     */
    @SuppressLint("ValidFragment")
    public TransactionDealFragment() {
    }

    public static TransactionDealFragment newInstance(String param1, OrderType orderType) {
        TransactionDealFragment fragment = new TransactionDealFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putSerializable(PARAM_ORDER_TYPE, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            // The order type travels as a Serializable, so it is cast back here. It decides which
            // list endpoint loadData uses.
            mOrderType = (OrderType) getArguments().getSerializable(PARAM_ORDER_TYPE);
            switch (mParam1) {
                case "transactionDeal":// 待收发货
                    mState=5;
                    break;
                case "closed":// 交易完成
                    this.mState = 6;
                    break;
            }


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pending_send_and_receive, container, false);
        // Created before the first loadData, because both request callbacks dismiss it.
        mLoading = new CusLoadingDialog(getActivity());
        initView(view);
        loadData(pageIndex);
        return view;
    }

    private void initView(View view) {
        transactionDealList = (PullToRefreshListView) view.findViewById(R.id.send_receive_listView);

        // getLoadingLayoutProxy(false, true) addresses only the pull-up footer, so only its labels
        // change and the pull-down header keeps the library defaults.
        transactionDealList.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        transactionDealList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        transactionDealList.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");

        // The adapter holds this same mDataList instance. Changing the list and calling
        // notifyDataSetChanged updates the rows, and assigning a new list to the field would leave
        // the adapter on the old one.
        mAdapter = new SaleOrderMemberListAdapter(mDataList, getActivity());

        transactionDealList.setAdapter(mAdapter);
        transactionDealList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                // Both lists are cleared before the reload, so a refreshed order is not rejected
                // as a duplicate of a stale row. The notify empties the screen at once.
                mDataList.clear();
                mIds.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment, so after page 1 this requests page 2. The callbacks undo the step
                // if that page fails or comes back empty.
                loadData(++pageIndex);
                Log.d("+++", "onPullUpToRefres:" + mDataList.size());
            }
        });
    }

    //**********************************网络加载数据*********************************************

    protected void loadData(int startIndex) {
        if (mUserInfo == null) {
            mUserInfo = SessionUtils.getInstance(getContext()).getLoginUserInfo();
        }
        // With no logged-in user, no request is sent.
        if (mUserInfo == null) {
            return;
        }

        String url = "https://www.shop-api.example/api/neworder/list-order";
        // 同款界面且为商家时使用共享订单列表
        if (mOrderType == OrderType.SAME && UserTypeConstant.isBoss(mUserInfo.getLoginUserType())) {
            url = "https://www.shop-api.example/api/purchase/merchant-share-list-order";
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        // Carries the pageIndex value, not a row offset: the first pull-up sends startIndex=2 with
        // pageSize=20.
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // orderType and new are always 0 here, so only state and the endpoint differ between tabs.
        params.put("orderType", String.valueOf(0));
        params.put("new", String.valueOf(0));
        params.put("state", String.valueOf(mState));

        VolleyRequest.RequestPost(getActivity(), url, "orderlist", params,
                new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            boolean isSuccess = object.optBoolean("success");
                            if (isSuccess) {
                                Log.d("+++", "onMySuccess: " + object.optString("data"));
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                String str = object.getJSONObject("data").getJSONArray("list").toString();
                                // The list is first read as raw maps, then each map is written
                                // back to JSON and parsed as SaleOrderInfo. Each element is
                                // converted through a separate Gson round trip.
                                List<Map> lists = gson.fromJson(str, List.class);
                                if (!lists.isEmpty()) {
                                    for (Map map : lists) {
                                        SaleOrderInfo orderInfo = gson.fromJson(gson.toJson(map), SaleOrderInfo.class);
                                        // An order is added only if it neither equals a listed
                                        // order nor has an already-seen id. If page 2 repeats an
                                        // order from page 1 because the server list shifted, it is
                                        // skipped.
                                        if (!mDataList.contains(orderInfo) && !mIds.contains(orderInfo.getId())) {
                                            mDataList.add(orderInfo);
                                            mIds.add(orderInfo.getId());
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(getActivity(), "全部加载完毕", Toast.LENGTH_SHORT)
                                            .show();
                                    // An empty page means nothing new arrived, so the counter is
                                    // rolled back. For example, a pull-up asking for page 3 gets
                                    // nothing, pageIndex returns to 2, and the next pull-up asks
                                    // for page 3 again.
                                    pageIndex--;
                                }
                            } else {
                                String info = object.optString("info");
                                Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                                // The server said no, so it shows the server's info text and rolls
                                // back the page just as for an empty page.
                                pageIndex--;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pageIndex--;
                        }
                        // The refresh spinner is stopped on every success path, including failure
                        // responses and JSON errors. onMyError also stops it and rolls back pageIndex.
                        transactionDealList.onRefreshComplete();
                        mLoading.dismiss();
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Same rollback for a transport failure, plus stopping the spinner,
                        // because onMySuccess is not reached here.
                        pageIndex--;
                        transactionDealList.onRefreshComplete();
                        mLoading.dismiss();

                    }

                });
    }

}
