/*
 * Lists the logged-in merchant's bargaining activities in a pull-to-refresh list. It fetches them
 * a page at a time by POST, filtered by the activity state chosen through the fragment's argument.
 * onCreate turns the argument into listType, and onCreateView starts loading page one and then
 * builds the list and its adapter. The refresh listener either resets every collected list to page
 * one or advances pageNo, and each response is appended to mDataList while ids already in mIds are
 * skipped. Clicking a row's action button, a row or the add button opens BargaingingAcctionWeb
 * with a typeWeb of 0, 1 or 2.
 */
package com.selrilix.shops.activity.fans.vipmanager.bargainingacction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.KillPriceAllAdapter;
import com.selrilix.shops.entity.BargainingInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.VerifyUtil;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AllFragment extends Fragment implements View.OnClickListener{
    private PullToRefreshListView allList;
    private View view;
    /**
     * Rows shown by myAdapter, in load order; both click handlers index into it by position, so it
     * must stay in step with the adapter.
     */
    private List<BargainingInfo> mDataList = new ArrayList<>();
    private KillPriceAllAdapter<BargainingInfo> myAdapter = null;
    /**
     * Ids of every row already in mDataList, used to drop repeats when a page returns an activity
     * already loaded; cleared together with mDataList on pull-down.
     */
    private List<Integer> mIds = new ArrayList<>();
    private KillPriceAllAdapter.PowerfulListener mPowerfulListener;
    private UserInfo userInfo;
    /**
     * Detail and activity-data URLs gathered alongside each added row, filled and cleared in step
     * with mDataList.
     */
    private List<String> mUrldetails = new ArrayList<>();
    private List<String> mUrlActiondata = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1; it steps back by one whenever a page fails
     * or comes back empty, so the next pull-up asks for that page again.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    public AllFragment() {
    }

    private String mParam1;
    private String mParam2;
    /**
     * State filter taken from the argument: 0 not started, 1 in progress, 2 ended, 3 all; for 3 no
     * state field is sent.
     */
    private int listType ;

    /**
     * Stores param1 in the arguments bundle so onCreate can read it back, also when the system
     * recreates the fragment.
     */
    public static AllFragment newInstance(String param1) {
        AllFragment fragment = new AllFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            // Maps the tab key to listType; for example "starting" gives 1, which loadData sends
            // as state=1. A key outside these four leaves listType at its default 0.
            switch (mParam1) {
                case "end":
                    listType = 2;
                    break;
                case "starting":
                    listType = 1;
                    break;
                case "nostart":
                    listType = 0;
                    break;
                case "all":
                    listType = 3;
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_all, container, false);
        // The request starts before the list and adapter exist; its reply arrives asynchronously
        // and is applied to allList and myAdapter, which initUI and setData create next.
        loadData(pageNo);
        initUI(view);
        setData();
        return view;
    }

    private void initUI(View view){
        allList = (PullToRefreshListView) view.findViewById(R.id.alllist);
        view.findViewById(R.id.rll_bargaining_addaction).setOnClickListener(this);
    }

    private void setData(){
        // Binds each BargainingInfo to its row: thumbnail, name, retail price, lowest price,
        // bargain quantity and a start-and-end date line.
        myAdapter = new KillPriceAllAdapter<BargainingInfo>(getActivity(), mDataList, R.layout.bargainingall_item) {
            @Override
            public void convert(ViewHolder holder, BargainingInfo item) {
                holder.setUrlToImageView(R.id.item_allIma, item.getProductThumbnail());
                holder.setTextToTextView(R.id.item_allName, item.getProductName());
                holder.setTextToTextView(R.id.item_allprice,"零售价:¥"+item.getPrice());
                holder.setTextToTextView(R.id.item_alllowprice,"最低价:¥"+item.getSaleProce());
                holder.setTextToTextView(R.id.item_allkillcount,"可砍数量:"+item.getProductCount());
                // Only the first element of each split date string is shown, the two joined by two
                // spaces.
                String[] starDates =VerifyUtil.splitString(item.getStartDate());
                String[] endDates =VerifyUtil.splitString(item.getEndDate());
                holder.setTextToTextView(R.id.item_allTime,starDates[0]+"  "+ endDates[0]);
            }

            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener onClickListener) {
                holder.setListenerToView(R.id.tv_bargaining_action,onClickListener);
            }
        };
        // Handles clicks on each row's action button wired in setListener; position is the adapter
        // position, so it indexes mDataList directly, and the web page opens with typeWeb 0
        // (activity data).
        mPowerfulListener = new KillPriceAllAdapter.PowerfulListener() {
            @Override
            public void onClick(View view, int position) {
                switch (view.getId()){
                    case R.id.tv_bargaining_action:
                        Intent intent = new Intent(getActivity(),BargaingingAcctionWeb.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bargaining",mDataList.get(position));
                        intent.putExtra("typeWeb",0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }
        };
        myAdapter.setPowerfulListener(mPowerfulListener);
        allList.setAdapter(myAdapter);
        allList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page one: every collected list is emptied and the
                // adapter refreshed before the request, so old rows vanish and mIds no longer
                // blocks them from coming back.
                pageNo = 1;
                mDataList.clear();
                mIds.clear();
                mUrlActiondata.clear();
                mUrldetails.clear();
                myAdapter.notifyDataSetChanged();
                loadData(pageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests the next page; if that page fails or is empty, loadData's
                // callback steps pageNo back.
                pageNo++;
                loadData(pageNo);
            }
        });
        allList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),BargaingingAcctionWeb.class);
                Bundle bundle = new Bundle();
                // One is subtracted from position to index mDataList, unlike the action-button
                // handler, which uses the adapter position as is; this opens the detail page with
                // typeWeb 1.
                bundle.putSerializable("bargaining",mDataList.get(position-1));
                intent.putExtras(bundle);
                intent.putExtra("typeWeb",1);
                startActivity(intent);
            }
        });

    }


    /**
     * Posts the logged-in merchant's ids, session token and user type, plus the state filter, and
     * merges the returned list into mDataList.
     */
    private void loadData(final int pageNO) {
        userInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
        // Without a logged-in user no request is made.
        if (userInfo != null) {
            HashMap<String, String> request = new HashMap<>();
            request.put("merchantId",String.valueOf(userInfo.getMerchantId()));
            request.put("merchantUserId", String.valueOf(userInfo.getId()));
            request.put("sysToken", userInfo.getSysToken());
            request.put("userType", String.valueOf(userInfo.getIsService()));
            // listType 3 (all) leaves out the state field; any other value is sent as its number.
            if (listType != 3)
            request.put("state", String.valueOf(listType));
            VolleyRequest.RequestPost(getActivity(), "https://www.shop-api.example/api/bargainingActivity/list-bargainingActivity",
                    "bargaining", request, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {

                                JSONObject jsonObject = new JSONObject(result);
                                Boolean success = jsonObject.optBoolean("success");
                                if (success) {
                                    Gson gson = new GsonBuilder().serializeNulls().create();
                                    Object data = jsonObject.getJSONObject("data").getJSONArray("list");
                                    // data.list is read as a list of maps, and each map is then
                                    // serialised back to JSON and parsed as BargainingInfo.
                                    List<Map> list = gson.fromJson(data.toString(), List.class);
                                    if (!list.isEmpty()) {
                                        for (Map map : list) {
                                            BargainingInfo order = gson.fromJson(gson.toJson(map), BargainingInfo.class);
                                            // Rows whose id is already in mIds are skipped; for
                                            // example, if page 2 repeats id 17 from page 1, only
                                            // the first copy stays and its URLs are not added
                                            // twice.
                                            if(!mIds.contains(order.getId())){
                                                mDataList.add(order);
                                                mIds.add(order.getId());
                                                mUrldetails.add(order.getDetailedUrl());
                                                mUrlActiondata.add(order.getActiveDataUrl());
                                            }
                                        }
                                        // The refresh indicator stops and the adapter is notified
                                        // only once the whole page has been merged.
                                        allList.onRefreshComplete();
                                        myAdapter.notifyDataSetChanged();
                                    } else {
                                        allList.onRefreshComplete();
                                        // Toasts check getActivity because the reply can arrive
                                        // after the fragment has left its activity.
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                                        }
                                        // An empty page shows an all-loaded message and undoes the
                                        // increment; for example, a pull-up from page 2 asks for
                                        // 3, gets nothing, and pageNo returns to 2, so a later
                                        // pull-up asks for 3 again.
                                        pageNo--;
                                    }
                                } else {
                                    // When success is false, the reply's info text is shown and
                                    // pageNo steps back as it does for an empty page.
                                    String info = jsonObject.optString("info");
                                    if (info != null) {
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity().getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    pageNo--;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that cannot be parsed as the expected JSON also steps
                                // pageNo back.
                                pageNo--;
                            }
                        }

                        @Override
                        public void onMyError(VolleyError error) {
                            // A network failure stops the refresh indicator, shows a
                            // request-failed message and steps pageNo back.
                            allList.onRefreshComplete();
                            if (getActivity() != null) {
                                Toast.makeText(getActivity().getApplicationContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
                            }
                            pageNo--;
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The add button opens the web page with typeWeb 2, which builds the add-activity URL
            // from the merchant id.
            case R.id.rll_bargaining_addaction:
                Intent intent = new Intent(getActivity(),BargaingingAcctionWeb.class);
                intent.putExtra("typeWeb",2);
                startActivity(intent);
                break;
        }
    }
}
