/*
 * Shows a paged, pull-to-refresh list of sale orders, sending a fixed state filter of 2, and lets
 * the user extend an order's receipt deadline or open its logistics screen. newInstance stores the
 * order type in the arguments, and onCreate reads it back along with the logged-in user.
 * onCreateView builds the list in initView and then fetches page 1 with loadData. Pull-down resets
 * the page counter and both lists before reloading, pull-up asks for the next page, and loadData's
 * callbacks roll the counter back when a page brings nothing. The adapter's delay action opens a
 * popup, and the chosen number of days is sent through delayReceive.
 */
package com.selrilix.shops.fragments.orders;

import android.content.Intent;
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
import com.selrilix.shops.activity.logistics.CheckLogisticsActivity;
import com.selrilix.shops.adapter.SaleOrderMemberListAdapter;
import com.selrilix.shops.constant.OrderType;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.entity.SaleOrderInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.DelayPopupWindow;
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

public class PendingReciveFragment extends Fragment {
    private static final String PARAM_ORDER_TYPE = "OrderType";
    /**
     * Defaults to MEMBER when no arguments are set; only SAME together with a boss user switches
     * loadData to the first list endpoint.
     */
    private OrderType mOrderType = OrderType.MEMBER; // 类型：同级或会员
    private PullToRefreshListView send_receive_listView;
    private SaleOrderMemberListAdapter mAdapter;
    /**
     * The adapter is built on this same list object, so it is changed in place rather than
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<SaleOrderInfo> mDataList = new ArrayList<>();
    /**
     * Last page requested, starting at 1; pull-up pre-increments it, and loadData's callbacks
     * decrement it again when that page fails or comes back empty.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private UserInfo mUserInfo;
    private CusLoadingDialog mLoading;
    /**
     * Sent as the state filter on every list request and never changed here.
     */
    private int mState = 2;
    /**
     * Ids of the orders already in mDataList, kept in step with it so that a repeated page or an
     * overlapping response does not add an order twice.
     */
    private List<Integer> idList = new ArrayList<>();
    /**
     * Labels offered in the delay popup; onBtnSelected maps each one back to its plain number, so
     * a new label here needs a matching case there.
     */
    private String[] mDays = {"3天", "5天", "7天"};

    /**
     * The order type goes into the argument bundle rather than a field, so onCreate can restore it
     * when the framework recreates the fragment.
     */
    public static PendingReciveFragment newInstance(OrderType orderType) {
        PendingReciveFragment fragment = new PendingReciveFragment();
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
        // Read once here, but loadData retries the session lookup if this is still null.
        mUserInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pending_send_and_receive, container, false);
        // The dialog must exist before loadData runs, because both response callbacks dismiss it.
        this.mLoading = new CusLoadingDialog(getActivity());
        initView(view);
        loadData(pageIndex);
        return view;
    }

    private void initView(View view) {
        send_receive_listView = (PullToRefreshListView) view.findViewById(R.id.send_receive_listView);
        // The proxy for (false, true) targets only the bottom loading layout, so these labels
        // apply to pull-up paging.
        send_receive_listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        send_receive_listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        send_receive_listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");// 下来达到一定距离时，显示的提示
        mAdapter = new SaleOrderMemberListAdapter(mDataList, getActivity());
        mAdapter.setOnOrderListener(new SaleOrderMemberListAdapter.OnOrderListener() {
            @Override
            public void OnChangePrice(int position) {

            }

            @Override
            public void OnDelayReceive(View view, int position) {
                // position indexes mDataList directly, which holds because the adapter renders
                // that same list.
                SaleOrderInfo item = mDataList.get(position);
                final int orderID = item.getId();
                DelayPopupWindow window = new DelayPopupWindow(getActivity(), view, mDays, new DelayPopupWindow.ResultListener() {
                    @Override
                    public void onBtnSelected(String str, Boolean select) {
                        // When select is false the popup closed without a choice, and no request
                        // is sent.
                        if (select) {
                            String Dey = "";
                            // Maps the label to a day count, for example "5天" becomes "5"; a label
                            // that matches no case leaves Dey empty, and the request still goes
                            // out with an empty extendDay.
                            switch (str) {
                                case "3天":
                                    Dey = "3";
                                    break;
                                case "5天":
                                    Dey = "5";
                                    break;
                                case "7天":
                                    Dey = "7";
                                    break;
                            }
                            delayReceive(Dey, String.valueOf(orderID));
                        }

                    }
                }, "延长本次交易的“确认收货”时间");
            }

            @Override
            public void OnCheckLogistics(String com, String nu) {
                // Passes the two strings from the adapter unchanged to the logistics screen under
                // the keys "com" and "nu".
                Intent intent = new Intent(getActivity(), CheckLogisticsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("com", com);
                bundle.putString("nu", nu);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }

        });
        send_receive_listView.setAdapter(mAdapter);
        send_receive_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both lists are cleared together to stay in step, and notifying before the reload
                // empties the screen while the request runs.
                pageIndex = 1;
                mDataList.clear();
                idList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increments the field to request the next page; for example, after pages 1
                // and 2 this requests 3, and if page 3 is empty the callback drops the counter
                // back to 2, so the next pull asks for 3 again.
                loadData(++pageIndex);
            }
        });
    }

    /**
     * The parameter shadows the field: the request uses this value, while the callbacks adjust the
     * field through PendingReciveFragment.this.
     */
    protected void loadData(final int pageIndex) {
        if (null == mUserInfo) {
            mUserInfo = SessionUtils.getInstance(getContext())
                    .getLoginUserInfo();
        }
        // Without a logged-in user no request is made, and the refresh indicator is left as it is.
        if (null == mUserInfo) {
            return;
        }
        String url;
        // Only a boss user viewing SAME orders gets the first URL; every other combination gets
        // the second.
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
        // startIndex carries the page number, not an item offset, so page 3 with pageSize 20 sends
        // 3, not 40.
        params.put("startIndex", String.valueOf(pageIndex)); // 第几页
        params.put("pageSize", String.valueOf(pageSize)); // 每页数量
        params.put("orderType", String.valueOf(0));
        params.put("new", String.valueOf(0));
        params.put("state", String.valueOf(mState)); // 订单状态

        VolleyRequest.RequestPost(getActivity(), url, "orderlist", params, new VolleyInterface() {

            @Override
            public void onMySuccess(String result) {
                // The response can arrive after the fragment is detached; returning here skips the
                // Toast, and also leaves the refresh indicator and the dialog untouched.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        Log.d("+++", "onMySuccess: " + jsonObject.optString("data"));
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // The list is first parsed into generic maps, then each map is
                        // re-serialized and read as SaleOrderInfo; serializeNulls keeps null
                        // fields in that intermediate JSON.
                        List<Map> list = gson.fromJson(dataObj.getJSONArray("list")
                                .toString(), List.class);
                        // An empty page means the end was reached, so the counter is rolled back
                        // and the same page is requested on the next pull.
                        if (list.isEmpty()) {
                            Toast.makeText(getActivity(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                            PendingReciveFragment.this.pageIndex--;
                        } else {
                            for (Map m : list) {
                                SaleOrderInfo saleOrderInfo = gson.fromJson(gson.toJson(m), SaleOrderInfo.class);
                                // An order is added only if the list holds no equal object and its
                                // id has not been seen, so overlapping pages do not create
                                // duplicate rows.
                                if (!mDataList.contains(saleOrderInfo) && !idList.contains(saleOrderInfo.getId())) {
                                    mDataList.add(saleOrderInfo);
                                    idList.add(saleOrderInfo.getId());
                                    Log.d("+++", "onMySuccess: " + saleOrderInfo.getOrderNumber());
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A response without success=true shows the server's info text and also
                        // undoes the page increment.
                        String info = jsonObject.optString("info");
                        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                        PendingReciveFragment.this.pageIndex--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    PendingReciveFragment.this.pageIndex--;
                }
                // Runs after each outcome that passes the detach check, including JSON errors, so
                // the pull indicator stops.
                PendingReciveFragment.this.send_receive_listView.onRefreshComplete();
                mLoading.dismiss();
            }

            @Override
            public void onMyError(VolleyError arg0) {
                // A network failure rolls back the page counter like an empty page does, so a
                // retry requests the same page.
                PendingReciveFragment.this.pageIndex--;
                PendingReciveFragment.this.send_receive_listView.onRefreshComplete();
                mLoading.dismiss();
            }
        });
    }

    /**
     * Sends the chosen extension for one order; with no logged-in user it does nothing, and the
     * order list is not reloaded afterwards in either case.
     */
    private void delayReceive(String extendDay, String orderID) {
        HashMap<String, String> params = new HashMap<>();
        if (null != mUserInfo) {
            params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            params.put("sysToken", mUserInfo.getSysToken());
            params.put("userType", String.valueOf(mUserInfo.getIsService()));
            params.put("extendDay", extendDay);
            params.put("orderId", orderID);
            VolleyRequest.RequestPost(getActivity(), "https://www.shop-api.example/api/order/extend-day", "extendDay", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optBoolean("success")) {
                            Toast.makeText(getActivity(), "延迟收货成功", Toast.LENGTH_SHORT).show();
                        } else {
                            String info = jsonObject.optString("info");
                            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Network errors are ignored here, and no message is shown.
                @Override
                public void onMyError(VolleyError arg0) {

                }
            });
        }
    }
}
