/*
 * Shows one state's coupons as a paged, pull-to-refresh list and opens a coupon's detail screen on
 * tap. The state string comes from the fragment arguments. It is posted to the coupon list
 * endpoint together with the logged-in user's session fields and the page number. Each response
 * appends coupons not yet shown to mList, which backs the adapter. onStart and pull-down both
 * reset to page 1 and empty the lists before loading, while pull-up advances pageIndex first.
 * Every failed or empty load steps pageIndex back, so the next pull-up asks for the same page
 * again.
 */
package com.selrilix.shops.fragments.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.fans.coupons.CouponDetailAndAddActivity;
import com.selrilix.shops.adapter.CouponListAdapter;
import com.selrilix.shops.entity.CouponInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CouponFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CouponFragment extends Fragment {
    /**
     * Argument keys; the value under "state" is sent as the request's state filter and also forms
     * the request tag.
     */
    private static final String ARG_PARAM1 = "title";
    private static final String ARG_PARAM2 = "state";

    private String mParam1;
    private String mParam2;
    /**
     * Backs the adapter directly, so it is cleared and appended in place and the adapter is
     * notified after each change; mIdList holds the ids of the same coupons for duplicate checks.
     */
    private List<CouponInfo> mList=new ArrayList<CouponInfo>();
    private List<Integer> mIdList=new ArrayList<Integer>();
    private PullToRefreshListView recommend_list;
    /**
     * One-based number of the last requested page, written by the refresh handlers and stepped
     * back by the response callbacks.
     */
    private int pageIndex=1;
    private int pageSize=10;
    private CouponListAdapter adapter;
    /**
     * Empty-state layout, shown whenever mList has no coupons.
     */
    private RelativeLayout relay_null;

    public CouponFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param title Parameter 1.
     * @param state Parameter 2.
     * @return A new instance of fragment CouponFragment.
     */
    public static CouponFragment newInstance(String title, String state) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM2, state);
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
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        initView(view);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes visible, so coming back from the detail screen
        // reloads page 1 from scratch. adapter is set in initView, which onCreateView calls before
        // onStart.
        pageIndex=1;
        mList.clear();
        mIdList.clear();
        adapter.notifyDataSetChanged();
        loadData(pageIndex);
    }

    private void initView(View view) {
        recommend_list= (PullToRefreshListView) view.findViewById(R.id.recommend_list);
        relay_null= (RelativeLayout) view.findViewById(R.id.relay_null);
        if (mList.size()>0){
            relay_null.setVisibility(View.GONE);
        }else{
            relay_null.setVisibility(View.VISIBLE);
        }

        adapter=new CouponListAdapter(getActivity(), mList);
        recommend_list.setAdapter(adapter);
        recommend_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(getActivity(), CouponDetailAndAddActivity.class);
                Bundle bundle=new Bundle();
                // Positions count the pull-to-refresh header row as 0, so tapping the first coupon
                // gives position 1 and reads mList.get(0).
                bundle.putSerializable("coupon",(Serializable) mList.get(position-1));
                bundle.putString("title","edit");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recommend_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex=1;
                mIdList.clear();
                mList.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before the request; every failure path in loadData's callbacks
                // decrements it again.
                pageIndex++;
                loadData(pageIndex);
            }
        });
    }
    /**请求数据**/
    private void loadData(final int pageIndex) {
        // No request is sent without arguments, since the state filter is read from them.
        if (getArguments()!=null) {
            UserInfo userInfo= SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
            Map<String,String> map=new HashMap<String, String>();
            map.put("merchantUserId",String.valueOf(userInfo.getId()));
            map.put("sysToken",userInfo.getSysToken());
            map.put("merchantId",String.valueOf(userInfo.getMerchantId()));
            map.put("userType",String.valueOf(userInfo.getIsService()));
            map.put("state",getArguments().getString(ARG_PARAM2));
            // Carries the page number itself, not an item offset: the third page sends startIndex
            // 3 alongside pageSize 10.
            map.put("startIndex", String.valueOf(pageIndex));
            map.put("pageSize", String.valueOf(pageSize));
            String tag="coupon_"+getArguments().getString(ARG_PARAM2);

            VolleyRequest.RequestPost(getActivity(), "https://www.shopapi.example/api/coupon/list-state-coupon", tag, map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.optBoolean("success");
                        if (success){
                            Gson gson=new GsonBuilder().serializeNulls().create();
                            String re=jsonObject.getJSONObject("data").getJSONArray("list").toString();
                            // The list is first read as generic maps, then each map is written
                            // back to JSON and read as a CouponInfo.
                            List<Map> maps=gson.fromJson(re,List.class);
                            if (!maps.isEmpty()){
                                for (Map m : maps) {
                                    CouponInfo couponInfo=gson.fromJson(gson.toJson(m),CouponInfo.class);
                                    // A coupon is added only if no equal object and no coupon with
                                    // the same id is listed yet, so an entry returned on two pages
                                    // appears once.
                                    if (!mList.contains(couponInfo)&&!mIdList.contains(couponInfo.getId())){
                                        mList.add(couponInfo);
                                        mIdList.add(couponInfo.getId());
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }else{
                                // An empty page means nothing more to load, and stepping pageIndex
                                // back makes the next pull-up ask for that page again. Example:
                                // pull-up moves 3 to 4, page 4 is empty, pageIndex returns to 3,
                                // and the next pull-up requests 4 again.
                                Toast.makeText(getActivity(),"全部加载完毕",Toast.LENGTH_SHORT).show();
                                CouponFragment.this.pageIndex--;
                            }
                            // The empty-state layout is updated only when the server reports
                            // success.
                            if (mList.size()>0){
                                relay_null.setVisibility(View.GONE);
                            }else{
                                relay_null.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // Server-side failure: the page advance is undone and the server's
                            // info message is shown.
                            CouponFragment.this.pageIndex--;
                            Toast.makeText(getActivity(),jsonObject.optString("info"),Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A response without the expected data object or list, or text that is not
                        // JSON, also undoes the page advance.
                        CouponFragment.this.pageIndex--;
                        e.printStackTrace();
                    }
                    // Runs after both success and failure so the pull indicator always stops.
                    // onMyError calls it as well.
                    recommend_list.onRefreshComplete();
                }

                @Override
                public void onMyError(VolleyError error) {
                    // A network error undoes the page and stops the indicator, without showing a
                    // message.
                    CouponFragment.this.pageIndex--;
                    recommend_list.onRefreshComplete();
                }
            });
        }
    }
}
