/*
 * Shows a paged, pull-to-refresh list of recruitment entries for the logged-in merchant, filtered
 * by a state chosen from the fragment argument. onCreateView starts the first request and then
 * binds the list view and adapter. Each Volley response appends entries to mDataList, skipping ids
 * already recorded in mIds, and refreshes the adapter. pageNo is shared between the refresh
 * listener and the request callbacks: pull-down resets it to 1 and clears the lists, pull-up
 * increments it, and an error, empty or unsuccessful response steps it back. Tapping a row or its
 * action view opens BargaingingAcctionWeb with the tapped entry, with typeWeb 1 or 0 respectively.
 */
package com.selrilix.shops.activity.store.Recruitment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.selrilix.shops.activity.fans.vipmanager.bargainingacction.BargaingingAcctionWeb;
import com.selrilix.shops.adapter.KillPriceAllAdapter;
import com.selrilix.shops.entity.RecruitmentListInfo;
import com.selrilix.shops.entity.UserInfo;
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

public class RecruitmentFragment extends Fragment implements View.OnClickListener{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Value sent as the request's state parameter; 3 means "all" and the parameter is left out. It
     * stays 0 when the argument matches none of the switch cases.
     */
    private int listType;

    //userInfo
    private UserInfo userInfo;

    //PullToRefreshListView
    private PullToRefreshListView allList;

    /**
     * Entries shown by the adapter, in arrival order; mIds holds each entry's id so a later page
     * never adds the same entry twice.
     */
    private List<RecruitmentListInfo> mDataList = new ArrayList<>();
    private KillPriceAllAdapter<RecruitmentListInfo> myAdapter = null;
    private KillPriceAllAdapter.PowerfulListener mPowerfulListener;

    private List<Integer> mIds = new ArrayList<>();
    private List<String> mUrldetails = new ArrayList<>();// detailsUrl
    private List<String> mUrlActiondata = new ArrayList<String>();

    /**
     * Page last requested, starting at 1; it is sent as startIndex, so it counts pages, not rows.
     */
    private int pageNo =1;
    private int pageSize =10;

    /**
     * Only ARG_PARAM1 is stored; onCreate maps it to listType and expects "all", "nostart",
     * "starting" or "end".
     */
    public static RecruitmentFragment newInstance(String param1) {
        RecruitmentFragment fragment = new RecruitmentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);

            // A switch on a String throws NullPointerException on null, so a bundle created by
            // newInstance must carry a non-null param1.
            switch (mParam1) {
                case "all":
                    listType = 3;
                    break;
                case "nostart":
                    listType = 0;
                    break;
                case "starting":
                    listType = 1;
                    break;
                case "end":
                    listType = 2;
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recruitment, container, false);
        // The request starts before allList and myAdapter are assigned; its callbacks use both and
        // rely on Volley delivering the response on the main thread after this method has
        // returned.
        loadData(pageNo);
        initUI(view);
        setData();
        return view;
    }



    private void initUI(View view) {
        allList = (PullToRefreshListView) view. findViewById(R.id. alllist);
    }
    private void setData() {
        // The adapter holds mDataList itself, so appending to the list and calling
        // notifyDataSetChanged is all an update needs. convert reads userInfo, which loadData
        // assigns before any entry is added.
        myAdapter =new KillPriceAllAdapter<RecruitmentListInfo>(getActivity(), mDataList, R.layout.item_recruitment_list) {
            @Override
            public void convert(ViewHolder holder, RecruitmentListInfo item) {
                holder. setTextToTextView(R.id. tv_recruitment_item_name,item.getJobsName());
                holder. setTextToTextView(R.id. tv_recruitment_item_wage,item.getSalary());
                holder. setTextToTextView(R.id. tv_recruitment_item_company,userInfo.getMerchantName());
                holder. setTextToTextView(R.id. tv_recruitment_item_address,item.getAddress());
                holder. setTextToTextView(R.id. tv_recruitment_item_year,item.getWorkingYear());
                holder. setTextToTextView(R.id. tv_recruitment_item_degree,item.getEducationBackground());
                holder. setTextToTextView(R.id. tv_recruitment_item_hr,item.getContact());
            }

            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {
                holder. setListenerToView(R.id.tv_bargaining_action, listener);
            }
        };
        // Clicks on tv_bargaining_action inside a row open the web page for that entry with
        // typeWeb 0; here pos indexes mDataList directly.
        mPowerfulListener=new KillPriceAllAdapter.PowerfulListener() {
            @Override
            public void onClick(View view, int pos) {
                if (view.getId()==R.id.tv_bargaining_action){
                    Intent intent = new Intent(getActivity(), BargaingingAcctionWeb.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bargaining", (Serializable) mDataList.get(pos));
                    intent.putExtra("typeWeb", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        };
        myAdapter. setPowerfulListener(mPowerfulListener);
        allList.setAdapter(myAdapter);

        allList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over at page 1, and mIds is emptied along with the data so the
                // first page's entries are not rejected as duplicates.
                pageNo =1;
                mDataList.clear();
                mIds.clear();
                mUrlActiondata.clear();
                mUrldetails.clear();
                myAdapter.notifyDataSetChanged();
                loadData(pageNo);


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment requests the next page. If it comes back empty, the success
                // callback steps pageNo back: with pageNo 2 this asks for 3, an empty result
                // returns it to 2, and the next pull-up asks for 3 again.
                loadData(++pageNo);
            }
        });
        allList .setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), BargaingingAcctionWeb.class);
                Bundle bundle = new Bundle();
                // The click position is one higher than the entry's index in mDataList, so one is
                // subtracted; typeWeb 1 marks a whole-row tap.
                bundle.putSerializable("bargaining", (Serializable) mDataList.get(position - 1));
                i.putExtras(bundle);
                i.putExtra("typeWeb", 1);
                startActivity(i);
            }
        });
    }
    private void loadData(int pageno) {
        // The session user is read again on every call; with no logged-in user nothing is
        // requested.
        userInfo = SessionUtils.getInstance(getActivity().getApplicationContext()). getLoginUserInfo();
        if (userInfo!=null) {
            HashMap<String, String> para = new HashMap<>();
            para.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            para.put("merchantUserId", String.valueOf(userInfo.getId()));
            para.put("sysToken", userInfo.getSysToken());
            para.put("userType", String. valueOf(userInfo.getIsService()));
            para.put("startIndex", String.valueOf(pageno));
            para.put("pageSize", String.valueOf(pageSize));
            para.put("jobsName", "");
            // For "all" the state parameter is omitted entirely rather than sent as 3.
            if (listType != 3) {
                para.put("state", String.valueOf(listType));
            }
            VolleyRequest. RequestPost(getActivity(), "https://www.recruit-api.example/api/recruitment/list-recruitment", "bargaining", para, new VolleyInterface() {
                @Override
                public void onMyError(VolleyError error) {
                    // The refresh indicator is closed on every error so the list can be pulled
                    // again.
                    allList .onRefreshComplete();
                    // Roll back the page so the same page is requested on the next pull-up.
                    pageNo--;
                }

                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject response = new JSONObject(result);
                        if (response.optBoolean("success")) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            // Entries are first parsed as generic maps, then each map is
                            // re-serialized and parsed into RecruitmentListInfo; serializeNulls
                            // keeps null fields in that intermediate JSON.
                            List<Map> infos = gson.fromJson(response.getJSONObject("data").getJSONArray("list").toString(), List.class);
                            if (!infos .isEmpty()) {
                                for (Map info : infos) {
                                    RecruitmentListInfo entity = gson.fromJson(gson.toJson(info), RecruitmentListInfo. class);
                                    // Entries whose id is already in mIds are dropped. pageNo is
                                    // kept even if every entry on the page was a duplicate.
                                    if (!mIds .contains( entity.getId())) {
                                        mDataList .add(entity);
                                        mIds .add(entity.getId());
                                    }
                                }
                                allList .onRefreshComplete();
                                myAdapter .notifyDataSetChanged();
                            }else {
                                // An empty page means there is nothing more to load: the indicator
                                // closes, the end-of-list toast is shown and the increment is
                                // undone.
                                allList .onRefreshComplete();
                                Toast. makeText( allList.getContext().getApplicationContext(),"全部加载完毕",Toast.LENGTH_SHORT ).show();
                                pageNo--;
                            }
                        }else {
                            // When success is false or missing, the server's info text is shown as
                            // a toast and the page increment is undone.
                            allList .onRefreshComplete();
                            String info =response.optString( "info");
                            if (info !=null){
                                Toast. makeText( allList.getContext().getApplicationContext(),info,Toast.LENGTH_SHORT ).show();
                            }
                            pageNo--;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON is logged and the page number is rolled back like the
                        // other failure paths.
                        pageNo--;
                    }
                }

            });
        }
    }

    @Override
    public void onClick(View view) {
    }
}
