/*
 * Shows the logged-in merchant user's sale orders for today in a pull-to-refresh list, loading
 * them from a server ten at a time. onCreateView builds the list and requests page 1. Pulling down
 * resets pageIndex to 1 and reloads. Pulling up advances pageIndex and appends the next page. Each
 * successful response is merged into mDataList, which the adapter displays, and idList keeps
 * repeated orders out of it. After a parsed response, placeholder views are shown if the list is
 * empty.
 */
package com.selrilix.shops.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.OrderListAdapter;
import com.selrilix.shops.entity.SaleOrderInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.CommonUtils;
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

public class TodayOrderFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private TextView tv_non_order;
    private ImageView image_non_order;
    private OrderListAdapter mAdapter;
    private PullToRefreshListView list_today_order;
    /**
     * Backing list owned by mAdapter; it is changed in place rather than replaced, so the adapter
     * keeps seeing the same object.
     */
    private List<SaleOrderInfo> mDataList = new ArrayList<>();
    /**
     * Ids of the orders already in mDataList. It is cleared and filled together with mDataList, so
     * an order whose id repeats across pages is added only once.
     */
    private List<Integer> idList = new ArrayList<>();
    private int pageSize = 10;
    /**
     * One-based number of the last page requested. Callbacks step it back when a request fails or
     * returns no rows.
     */
    private int pageIndex = 1;

    public static TodayOrderFragment newInstance(String param1, String param2) {
        TodayOrderFragment fragment = new TodayOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_today_order, container, false);
        initView(view);
        // Requests the first page as soon as the views exist; until the reply arrives, the list is
        // empty.
        loadData(pageIndex);
        return view;
    }

    private void initView(View view) {
        mAdapter = new OrderListAdapter(mDataList, getActivity());
        list_today_order = (PullToRefreshListView) view.findViewById(R.id.list_today_order);
        list_today_order.setAdapter(mAdapter);
        list_today_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts from page 1. The success handler then clears the old
                // rows before adding the new ones.
                pageIndex = 1;
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request. If the request fails or finds nothing,
                // the callbacks undo this step.
                pageIndex++;
                loadData(pageIndex);
            }
        });
        tv_non_order = (TextView) view.findViewById(R.id.tv_non_order);
        image_non_order = (ImageView) view.findViewById(R.id.image_non_order);
    }

    /**
     * startIndex is sent to the server as the page number and decides whether old rows are
     * discarded. It is captured as final for the callbacks, which may run after pageIndex has
     * changed again.
     */
    private void loadData(final int startIndex) {
        HashMap<String, String> map = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(getActivity()).getLoginUserInfo();
        // Without a logged-in user, no request is sent and the list stays as it is.
        if (userInfo != null) {
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("sysToken", userInfo.getSysToken());
            map.put("userType", String.valueOf(userInfo.getIsService()));
            map.put("pageSize", String.valueOf(pageSize));
            map.put("startIndex", String.valueOf(startIndex));
            VolleyRequest.RequestPost(getActivity(), "https://www.shop-service.example/api/order/list-toDayOrder", "todayOrder",
                    map, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            // The refresh indicator is stopped before parsing, so it also stops
                            // when the JSON turns out to be invalid.
                            list_today_order.onRefreshComplete();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.optBoolean("success")) {
                                    Log.d("+++", "onMySuccess: " + jsonObject.optString("data"));
                                    // A page-1 reply replaces everything. Later pages append to
                                    // the rows already shown.
                                    if (startIndex == 1) {
                                        mDataList.clear();
                                        idList.clear();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    Gson gson = new GsonBuilder().serializeNulls().create();

                                    // The list is first read as generic maps, and each map is then
                                    // converted again into SaleOrderInfo.
                                    List<Map> data0 = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                                    if (!data0.isEmpty()) {
                                        for (Map data1 : data0) {
                                            SaleOrderInfo so = gson.fromJson(gson.toJson(data1), SaleOrderInfo.class);
                                            // An order is skipped if mDataList already holds an
                                            // equal object or its id is already in idList.
                                            if (!mDataList.contains(so) && !idList.contains(so.getId())) {
                                                mDataList.add(so);
                                                idList.add(so.getId());
                                                Log.d("+++", "onMySuccess: " + so.getOrderNumber());
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        CommonUtils.showToast("暂无数据");
                                        // No rows came back, so the advance is undone. For
                                        // example, a pull-up from page 1 sets pageIndex to 2; an
                                        // empty reply sets it back to 1, and the next pull-up asks
                                        // for page 2 again.
                                        pageIndex--;
                                    }
                                } else if (jsonObject.has("info")) {
                                    CommonUtils.showToast(jsonObject.getString("info"));
                                }
                                // This runs after every parsed reply, whether it succeeded or not.
                                // The placeholders therefore track the final row count.
                                if (mDataList.size() == 0) {
                                    tv_non_order.setVisibility(View.VISIBLE);
                                    image_non_order.setVisibility(View.VISIBLE);
                                } else {
                                    tv_non_order.setVisibility(View.GONE);
                                    image_non_order.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMyError(VolleyError error) {
                            list_today_order.onRefreshComplete();
                            // Only a pull-up moves pageIndex past 1, so only a failed page above 1
                            // needs its advance undone. A failed page-1 load leaves the existing
                            // rows and pageIndex as they were.
                            if (startIndex > 1) {
                                pageIndex--;
                            }
                        }
                    });
        }
    }
}
