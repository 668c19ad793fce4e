/*
 * Shows the pending-delivery orders as a paged pull-to-refresh list. loadData posts the session
 * user's identity, the page number, a fixed page size and this tab's state, then appends the
 * returned orders to a list shared with the adapter, skipping ids it already holds. Pull-down and
 * the refreshPendingSendList bus event both clear the list and reload from page 1. Pull-up asks
 * for the next page, and any empty, failed or unparsable reply moves the page counter back one.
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
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进货单---进行中---待发货
 */
public class PedningSendFragment extends Fragment {

    private static final String PARAM_ORDER_TYPE = "OrderType";

    private PullToRefreshListView send_receive_listView;

    private SaleOrderMemberListAdapter mAdapter;

    private OrderType mOrderType = OrderType.MEMBER;
    private UserInfo mUserInfo;
    /**
     * mDataList is the adapter's backing list and is always cleared or appended in place, never
     * reassigned; mIdsList keeps the ids already shown so repeats can be detected.
     */
    private List<SaleOrderInfo> mDataList = new ArrayList<>();
    private List<Integer> mIdsList = new ArrayList<>();

    /**
     * pageIndex is the page last requested and is sent as startIndex; each request asks for
     * pageSize rows, here 4.
     */
    private int pageIndex = 1;
    private int pageSize = 4;
    private CusLoadingDialog mLoading;

    private int mState = 1;//state:1 待发货

    @SuppressLint("ValidFragment")
    public PedningSendFragment() {
    }

    public static PedningSendFragment newInstance(OrderType type) {
        PedningSendFragment fragment = new PedningSendFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_ORDER_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderType = (OrderType) getArguments().getSerializable(PARAM_ORDER_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Registration lets onFileter receive events posted on its tag; onDestroy unregisters.
        RxBus.get().register(this);

        View view = inflater.inflate(R.layout.fragment_pending_send_and_receive, container, false);
        mLoading = new CusLoadingDialog(getActivity());
        // The request starts before initView, and its callback uses send_receive_listView and
        // mAdapter, which initView assigns.
        loadData(pageIndex);
        initView(view);

        return view;
    }

    private void initView(View view) {
        send_receive_listView = (PullToRefreshListView) view.findViewById(R.id.send_receive_listView);
        // getLoadingLayoutProxy(false, true) selects only the pull-up end, so these labels apply
        // only to the load-more gesture.
        send_receive_listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        send_receive_listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        send_receive_listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");

        mAdapter = new SaleOrderMemberListAdapter(mDataList, getActivity());
        send_receive_listView.setAdapter(mAdapter);
        send_receive_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both lists are emptied before reloading, so rows from page 1 are not rejected as
                // ids already seen.
                pageIndex = 1;
                mDataList.clear();
                mIdsList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // If this page comes back empty or fails, the callback moves pageIndex back. For
                // example, at page 2 a pull-up requests 3; if it is empty, pageIndex returns to 2
                // and the next pull-up requests 3 again.
                pageIndex += 1;
                loadData(pageIndex);
            }
        });

    }

    @Subscribe(tags = {@Tag("refreshPendingSendList")})
    public void onFileter(String args) {
        pageIndex = 1;
        mDataList.clear();
        mIdsList.clear();
        mAdapter.notifyDataSetChanged();
        loadData(pageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }


    /**
     * 加载数据(进货单)
     *
     * @param startIndex
     */
    protected void loadData(int startIndex) {
        if (mUserInfo == null) {
            mUserInfo = SessionUtils.getInstance(getContext()).getLoginUserInfo();
        }
        if (mUserInfo == null) {
            return;
        }
        String url;
        // Only the SAME type with a boss account uses the merchant-share list; all other cases use
        // the general list. The state parameter below (mState, 1) limits the reply to this tab's
        // orders.
        if (mOrderType == OrderType.SAME && UserTypeConstant.isBoss(mUserInfo.getLoginUserType())) {
            url = "https://www.shop.example/api/purchase/merchant-share-list-order";
        } else {
            url = "https://www.shop.example/api/neworder/list-order";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("orderType", String.valueOf(0));
        params.put("new", String.valueOf(0));
        params.put("state", String.valueOf(mState));
        VolleyRequest.RequestPost(getActivity(), url, "orderlist", params, new VolleyInterface() {

            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Boolean success = json.optBoolean("success");
                    if (success) {
                        Log.d("+++", "onMySuccess: "+json.optString("data"));
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        JSONArray array = json.getJSONObject("data").getJSONArray("list");
                        // The array is first read as generic maps, then each map is turned back
                        // into JSON and read as SaleOrderInfo.
                        List<Map<String, Object>> list = gson.fromJson(array.toString(), List.class);
                        if (!list.isEmpty()) {
                            SaleOrderInfo bill;
                            for (Map<String, Object> map : list) {
                                bill = gson.fromJson(gson.toJson(map), SaleOrderInfo.class);
                                // A row is added only if neither an equal object nor the same id
                                // is already held, so pages that overlap do not show duplicate
                                // rows.
                                if (!mDataList.contains(bill) && !mIdsList.contains(bill.getId())) {
                                    mDataList.add(bill);
                                    mIdsList.add(bill.getId());
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                            // An empty page means nothing more to load, so the page counter steps
                            // back to the last page that had rows.
                            pageIndex--;
                        }
                    } else {
                        String info = json.optString("info");
                        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                        pageIndex--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pageIndex--;
                }
                // Every path through the success callback stops the refresh animation and
                // dismisses the loading dialog; onMyError does the same after stepping the page
                // back.
                send_receive_listView.onRefreshComplete();
                mLoading.dismiss();
            }

            @Override
            public void onMyError(VolleyError error) {
                pageIndex--;
                send_receive_listView.onRefreshComplete();
                mLoading.dismiss();
            }
        });
    }

}
