/*
 * Shows a paged, pull-to-refresh list of recommended merchants filtered by the "state" argument,
 * and opens a detail screen for a tapped entry. loadData posts the logged-in user's merchant data,
 * plus page number and size, to the list endpoint. It appends the parsed BusinessInfo entries to
 * the list that backs the adapter. pageIndex tracks the page last requested: pull-down resets it
 * to 1 and clears the list, pull-up increments it, and each failed or empty response decrements
 * it. When the list is empty, an empty-state layout replaces the list, and tapping it opens the
 * screen for recommending a new merchant.
 */
package com.selrilix.shops.fragments.recommendbusiness;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.store.recommend.RecommendDetailActivity;
import com.selrilix.shops.activity.store.recommend.RecommendNewBussinessActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.BusinessInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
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

public class RecommendFragment extends Fragment{
    private static final String ARG_PARAM1 = "title";
    /**
     * Holds the filter value that loadData sends as "state" and also appends to the request tag.
     */
    private static final String ARG_PARAM2 = "state";

    private PullToRefreshListView recommend_list;
    private LinearLayout line_non_recommend;

    /**
     * Page of the most recent request, starting at 1; the response callbacks roll it back when
     * nothing new arrives.
     */
    private int pageIndex=1;
    private int pageSize=10;
    private PowerfulAdapter<BusinessInfo> adapter=null;
    /**
     * The adapter and the response handler share this list, so each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<BusinessInfo> list=new ArrayList<>();

    public RecommendFragment() {
        // Required empty public constructor
    }


    /**
     * An instance method that builds a separate fragment carrying the title and state in its
     * arguments.
     */
    public RecommendFragment newInstance(String param1, String param2) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recommend_list = (PullToRefreshListView) view.findViewById(R.id.recommend_list);
        line_non_recommend = (LinearLayout) view.findViewById(R.id.line_non_recommend);
        // getLoadingLayoutProxy(false, true) targets only the bottom loading layout, so these
        // labels appear on pull-up.
        recommend_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        recommend_list.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        recommend_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        adapter=new PowerfulAdapter<BusinessInfo>(getActivity(),list,R.layout.recommend_item) {
            @Override
            public void convert(ViewHolder helper, BusinessInfo item) {
                helper.setTextToTextView(R.id.tv_business_name, item.getName());
                helper.setTextToTextView(R.id.tv_recommend_time, item.getCreatetime());
            }

            @Override
            public void setListener(ViewHolder helper, int position, View.OnClickListener onClickListener) {

            }
        };
        recommend_list.setAdapter(adapter);
        recommend_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), RecommendDetailActivity.class);
                Bundle bundle=new Bundle();
                // The code treats position 1 as the first entry, so it reads list index position -
                // 1. The entry is passed as a Serializable extra.
                bundle.putSerializable("businessInfo",(Serializable) list.get(position-1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        recommend_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starts over from page 1 and empties the list before loading, so a refresh does
                // not keep old rows.
                pageIndex=1;
                list.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment: after page 2 has loaded, a pull-up requests page 3.
                loadData(++pageIndex);
            }
        });

        // The request is asynchronous, so the check below sees the list as it was before this
        // response. The callback later hides the empty state once entries arrive.
        loadData(pageIndex);
        if(list==null||list.size()==0) {
            line_non_recommend.setVisibility(View.VISIBLE);
            recommend_list.setVisibility(View.GONE);
            line_non_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getActivity(), RecommendNewBussinessActivity.class);
                    startActivity(intent);
                }
            });
        }

    }

    public void loadData(int pageNo){
        Map<String,String> map=new HashMap<>();
        String tag="recommend_";
        // Without arguments, the map stays empty and the tag stays "recommend_".
        if(getArguments()!=null) {
            UserInfo loginUserInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
            map.put("merchantUserId",String.valueOf(loginUserInfo.getId()));
            map.put("sysToken",loginUserInfo.getSysToken());
            map.put("merchantId",String.valueOf(loginUserInfo.getMerchantId()));
            map.put("userType",String.valueOf(loginUserInfo.getIsService()));
            map.put("state",getArguments().getString(ARG_PARAM2));
            map.put("pageNo",String.valueOf(pageNo));
            map.put("pageSize",String.valueOf(pageSize));
            // The tag combines the prefix and the state, so requests for different states get
            // different tags.
            tag+=getArguments().getString(ARG_PARAM2);
        }


        VolleyRequest.RequestPost(getContext(), "https://www.shop-service.example/api/merchant/list-recommend-merchant", tag, map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                Log.d("tag", "onResponse: "+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        Gson gson=new Gson();
                        String data = jsonObject.getJSONObject("data").getJSONArray("list").toString();
                        // The array is parsed into raw maps first. Each map is then turned back
                        // into JSON and parsed into a BusinessInfo.
                        List<Map> dayList = gson.fromJson(data, List.class);
                        if (!dayList.isEmpty()) {
                            for (Map map : dayList) {
                                String mapStr = gson.toJson(map);
                                BusinessInfo businessInfo = gson.fromJson(mapStr, BusinessInfo.class);
                                // contains uses BusinessInfo.equals, so entries already in the
                                // list are not added again.
                                if(!list.contains(businessInfo))
                                    list.add(businessInfo);
                            }
                            if(list!=null&&list.size()>0) {
                                line_non_recommend.setVisibility(View.GONE);
                                recommend_list.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            CommonUtils.showToast("全部加载完毕");
                            // Example: a pull-up from page 2 requests page 3. An empty reply sets
                            // pageIndex back to 2, so the next pull-up asks for page 3 again.
                            pageIndex--;
                        }
                    } else {
                        // Same rollback as an empty page, so the page is retried on the next
                        // pull-up.
                        pageIndex--;
                        Toast.makeText(getActivity(), jsonObject.optString("info"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    pageIndex--;
                    e.printStackTrace();
                }
                // Stops the refresh indicator after every parsed or failed reply; the error path
                // does the same below.
                recommend_list.onRefreshComplete();

            }

            @Override
            public void onMyError(VolleyError error) {
                // A network error also undoes the increment. After a failed pull-down, pageIndex
                // becomes 0, so the next pull-up requests page 1.
                pageIndex--;
                recommend_list.onRefreshComplete();
            }
        });
    }
}
