/*
 * Shows a pull-to-refresh list of order comments, paged by pageIndex and pageSize and fetched with
 * credentials from the saved login user. Pulling down resets to page 1 and clears the list, while
 * pulling up asks for the next page. A failed, empty or unparsable reply steps pageIndex back, so
 * the next pull-up asks for the same page again. Results are appended to mDataList, which
 * CommentListAdapter displays, skipping entries already present, and tapping reply on a row sends
 * that comment as JSON to ReplyCommentActivity.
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
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.myshopingmall.ordermanager.ReplyCommentActivity;
import com.selrilix.shops.adapter.CommentListAdapter;
import com.selrilix.shops.constant.OrderType;
import com.selrilix.shops.entity.CommentInfo;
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

/**
 * 评价管理
 */
public class Comment_Manager_Fragment extends Fragment {

    private static final String PARAM_ORDER_TYPE = "OrderType";
    /**
     * Used when the fragment is created without arguments.
     */
    private OrderType mOrderType = OrderType.MEMBER;
    private PullToRefreshListView commentList;
    /**
     * pageIndex is the 1-based page number sent as startIndex; pageSize asks for 10 rows per page.
     */
    private int pageIndex = 1, pageSize = 10;
    private CommentListAdapter mAdapter;
    /**
     * The adapter holds this same list, so every change must be followed by notifyDataSetChanged.
     */
    private List<CommentInfo> mDataList = new ArrayList<>();
    private CusLoadingDialog mLoading;

    /**
     * Public no-argument constructor the framework needs to recreate the fragment; newInstance
     * supplies the arguments.
     */
    @SuppressLint("ValidFragment")
    public Comment_Manager_Fragment() {

    }

    public static Comment_Manager_Fragment newInstance(OrderType orderType) {

        Comment_Manager_Fragment fragment = new Comment_Manager_Fragment();
        Bundle bundle = new Bundle();
        // OrderType is stored as a Serializable and read back in onCreate.
        bundle.putSerializable(PARAM_ORDER_TYPE, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getSerializable returns null if the key is absent, which would replace the MEMBER
            // default with null.
            mOrderType = (OrderType) getArguments().getSerializable(PARAM_ORDER_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pending_send_and_receive, container, false);
        mLoading = new CusLoadingDialog(getActivity());
        // The callbacks use commentList and mAdapter, which initView assigns on the next line;
        // this relies on the reply arriving after onCreateView returns.
        loadData(pageIndex);
        initView(view);
        return view;

    }

    private void initView(View view) {
        commentList = (PullToRefreshListView) view.findViewById(R.id.send_receive_listView);
        // The proxy is requested with start false and end true, so these labels change only the
        // pull-up footer.
        commentList.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        commentList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        commentList.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        mAdapter = new CommentListAdapter(mDataList, getActivity(), R.layout.comment_manager_list_item);
        mAdapter.setmOnReplyListener(new CommentListAdapter.OnReplyListener() {
            @Override
            public void onReply(int position) {
                //回复评价
                Intent intent = new Intent(getActivity(), ReplyCommentActivity.class);
                // The position indexes mDataList directly, so it must match the adapter's row
                // order.
                CommentInfo info = mDataList.get(position);
                // serializeNulls keeps null fields as explicit nulls in the JSON passed under
                // "dataJson".
                Gson gson = new GsonBuilder().serializeNulls().create();
                String dataJson = gson.toJson(info);
                intent.putExtra("dataJson", dataJson);
                startActivity(intent);
            }
        });
        commentList.setAdapter(mAdapter);
        commentList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                pageIndex = 1;
                // The list is cleared and the adapter notified before loading, so old rows vanish
                // at once.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                loadData(++pageIndex);
            }
        });
    }

    /**
     * Receives the page number from pageIndex and sends it under startIndex.
     */
    protected void loadData(int startIndex) {
        // Requires a saved login user, whose fields supply the merchant ids, token and user type.
        UserInfo user = SessionUtils.getInstance(getActivity().getApplicationContext())
                .getLoginUserInfo();

        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(user.getMerchantId()));
        map.put("merchantUserId", String.valueOf(user.getId()));
        map.put("sysToken", user.getSysToken());
        map.put("userType", String.valueOf(user.getIsService()));
        map.put("startIndex", String.valueOf(startIndex));
        map.put("pageSize", String.valueOf(pageSize));

        String url = "https://www.shopserver.example/api/order/list-order-comments" + map;
        // Request tagged "commentList".
        VolleyRequest.RequestPost(getActivity(), "https://www.shopserver.example/api/order/list-order-comments", "commentList", map, new VolleyInterface() {

            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean isSuccess = jsonObject.optBoolean("success");
                    if (isSuccess) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        JSONObject object = jsonObject.getJSONObject("data");
                        // The array is first parsed into untyped maps; each map is then converted
                        // below into a CommentInfo by turning it back into JSON.
                        List<Map> list = gson.fromJson(object.getJSONArray("list").toString(),
                                List.class);
                        if (!list.isEmpty()) {
                            for (Map map : list) {
                                CommentInfo commentInfo = gson.fromJson(gson.toJson(map), CommentInfo.class);
                                // The duplicate check goes through CommentInfo.equals, so that
                                // method decides what counts as the same comment.
                                if (!mDataList.contains(commentInfo)) {
                                    mDataList.add(commentInfo);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                            }
                            // An empty page undoes the pull-up increment. For example, at page 3 a
                            // pull-up asks for 4; if it comes back empty, pageIndex returns to 3
                            // and the next pull-up asks for 4 again.
                            pageIndex--;
                        }
                    } else {
                        String msg = jsonObject.optString("info");
                        // The toast is skipped once the fragment is detached.
                        if (msg != null && getActivity() != null) {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                        pageIndex--;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    pageIndex--;
                }
                // Stops the refresh indicator after every success-callback outcome, including a
                // parse error.
                commentList.onRefreshComplete();
                mLoading.dismiss();
            }

            @Override
            public void onMyError(VolleyError mError) {
                // A network error rolls the page back like a failed reply, but shows no message.
                pageIndex--;
                commentList.onRefreshComplete();
                mLoading.dismiss();
            }
        });

    }


}
