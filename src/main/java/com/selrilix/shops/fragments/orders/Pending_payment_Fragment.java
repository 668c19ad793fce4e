/*
 * Shows a paged, pull-to-refresh list of sale orders, sending a fixed state filter of 0, and lets
 * the user open the price change screen for an order. newInstance stores the order type in the
 * arguments and onCreate reads it back, while the logged-in user is fetched lazily inside
 * loadData. onCreateView starts loading page 1 and then builds the list in initView. onResume
 * resets the page counter and both lists and loads page 1 again, so the list is refetched each
 * time the fragment resumes, for example after the price screen closes. Pull-down and pull-up
 * share one page counter, which loadData's callbacks roll back on failure or on an empty page.
 */
package com.selrilix.shops.fragments.orders;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.myshopingmall.ordermanager.ChangePriceActivity;
import com.selrilix.shops.adapter.SaleOrderMemberListAdapter;
import com.selrilix.shops.constant.OrderType;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.entity.SaleOrderInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.CommonUtils;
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

import org.json.JSONObject;

public class Pending_payment_Fragment extends Fragment {

    private static final String PARAM_ORDER_TYPE = "OrderType";
    /**
     * Only SAME together with a boss user selects the first list endpoint in loadData.
     */
    private OrderType mOrderType = OrderType.MEMBER; // 类型：同级或会员
    private PullToRefreshListView pending_payment_Fragment_listView;
    private SaleOrderMemberListAdapter mAdapter;
    private CusLoadingDialog mLoading;
    /**
     * Not set in onCreate; loadData fills it from the session on first use.
     */
    private UserInfo mUserInfo;
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Fixed state filter sent with every list request.
     */
    private int mState = 0;
    private List<SaleOrderInfo> mDataList = new ArrayList<>();
    /**
     * Ids already shown, cleared together with mDataList, so duplicates across pages or
     * overlapping requests are skipped.
     */
    private List<Integer> mIdsList = new ArrayList<>();

    /**
     * The framework recreates fragments through a public no-arg constructor, and the order type
     * survives because newInstance puts it in the arguments.
     */
    @SuppressLint("ValidFragment")
    public Pending_payment_Fragment() {
    }

    public static Pending_payment_Fragment newInstance(OrderType orderType) {
        Pending_payment_Fragment fragment = new Pending_payment_Fragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_ORDER_TYPE, orderType);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pending_send_and_receive, container, false);
        mLoading = new CusLoadingDialog(getActivity());
        // loadData runs before initView, so its callback depends on the list view and adapter
        // being assigned by the time the response is delivered.
        loadData(pageIndex);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display both onCreateView and onResume request page 1, and the id check in
        // loadData keeps the second response from adding the same orders again; the cleared list
        // is not redrawn until a response calls notifyDataSetChanged.
        mIdsList.clear();
        mDataList.clear();
        pageIndex = 1;
        loadData(pageIndex);
    }

    private void initView(View view) {
        pending_payment_Fragment_listView = (PullToRefreshListView) view.findViewById(R.id.send_receive_listView);
        pending_payment_Fragment_listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        pending_payment_Fragment_listView
                .getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        pending_payment_Fragment_listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");// 下来达到一定距离时，显示的提示
        mAdapter = new SaleOrderMemberListAdapter(mDataList, getActivity());
        mAdapter.setOnOrderListener(new SaleOrderMemberListAdapter.OnOrderListener() {
            @Override
            public void OnChangePrice(int position) {
                // The order is sent to ChangePriceActivity as JSON with nulls kept; when that
                // screen closes, onResume reloads page 1.
                SaleOrderInfo saleOrderInfo = mDataList.get(position);
                Intent intent = new Intent(getActivity(), ChangePriceActivity.class);
                intent.putExtra("dataJson", new GsonBuilder().serializeNulls().create().toJson(saleOrderInfo));
                startActivity(intent);
            }

            // The delay and logistics actions are empty in this list, so those adapter callbacks
            // do nothing here.
            @Override
            public void OnDelayReceive(View view, int position) {
            }

            @Override
            public void OnCheckLogistics(String com, String nu) {

            }

        });
        pending_payment_Fragment_listView.setAdapter(mAdapter);
        pending_payment_Fragment_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Same reset as onResume, but notifying first clears the rows on screen before the
                // request starts.
                pageIndex = 1;
                mDataList.clear();
                mIdsList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increments the counter; if the new page fails or is empty the callback
                // decrements it, so a failed request for page 2 leaves the counter at 1 and the
                // next pull asks for 2 again.
                loadData(++pageIndex);
            }
        });
    }

    /**
     * The parameter shadows the field, and the callbacks change the field through
     * Pending_payment_Fragment.this.
     */
    protected void loadData(final int pageIndex) {
        if (null == mUserInfo) {
            mUserInfo = SessionUtils.getInstance(getContext())
                    .getLoginUserInfo();
        }
        if (null == mUserInfo) {
            return;
        }
        String url;
        // Only a boss user viewing SAME orders takes the first URL; all others take the second.
        if (mOrderType == OrderType.SAME && UserTypeConstant.isBoss(mUserInfo.getLoginUserType())) {
            url = "https://www.shop-api.example/api/purchase/merchant-share-list-order";
        } else {
            url = "https://www.shop-api.example/api/neworder/list-order";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId())); // 商家id
        params.put("merchantUserId", String.valueOf(mUserInfo.getId())); // 用户
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService())); // 是否是导购
        // Page number, not an item offset: page 2 sends 2, not 20.
        params.put("startIndex", String.valueOf(pageIndex)); // 第几页
        params.put("pageSize", String.valueOf(pageSize)); // 每页数量
        params.put("orderType", String.valueOf(0));
        params.put("new", String.valueOf(0));
        params.put("state", String.valueOf(mState)); // 订单状态
        VolleyRequest.RequestPost(getActivity(), url, "orderlist", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                // There is no detach check here, so the callback uses the list view and the dialog
                // directly.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Parsed into generic maps first; each map is then re-serialized and read
                        // as SaleOrderInfo, with null fields kept.
                        List<Map> list = gson.fromJson(dataObj.getJSONArray("list")
                                .toString(), List.class);
                        if (list.isEmpty()) {
                            CommonUtils.showToast("全部加载完毕");
                            Pending_payment_Fragment.this.pageIndex--;
                        } else {
                            for (Map m : list) {
                                SaleOrderInfo saleOrderInfo = gson.fromJson(gson.toJson(m), SaleOrderInfo.class);
                                if (!mDataList.contains(saleOrderInfo) && !mIdsList.contains(saleOrderInfo.getId())) {
                                    mDataList.add(saleOrderInfo);
                                    mIdsList.add(saleOrderInfo.getId());
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        String info = jsonObject.optString("info");
                        CommonUtils.showToast(info);
                        Pending_payment_Fragment.this.pageIndex--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Pending_payment_Fragment.this.pageIndex--;
                }
                // Reached after every outcome of the success path, so the pull indicator stops.
                pending_payment_Fragment_listView.onRefreshComplete();
                mLoading.dismiss();
            }

            @Override
            public void onMyError(VolleyError arg0) {
                // A network failure undoes the page increment, so the next pull requests the same
                // page.
                Pending_payment_Fragment.this.pageIndex--;
                pending_payment_Fragment_listView.onRefreshComplete();
                mLoading.dismiss();
            }
        });
    }
}
