/*
 * Shows a paged grid of posters for one channel, fetched from the server and filtered by the host
 * activity's search field. onCreate reads the search name, channel id and today-task flag from the
 * arguments and requests the first page. onAttach hooks into the host's search field; the host
 * must be a ModelTabAddActivity that implements MyListener. loadData appends unseen posters to
 * mDataList and their ids to mIds in the same order. Search changes and pull-down restart at page
 * 1, while pull-up asks for the next page. A tapped poster opens its detail screen, and a
 * successful share there is passed up to the host as POSTER_RESULT before the host finishes.
 */
package com.selrilix.shops.activity.ContentMarketing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.PosterInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EndFragment extends Fragment  {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static final int SET_NEWSLIST = 0;

    private String mParam1;
    private String mParam2;
    private EditText mSearch;
    private View view;
    private PowerfulAdapter<PosterInfo> mAdapter;
    /**
     * Posters shown in the grid. mIds holds their ids at the same positions and is used both to
     * skip repeats across pages and to find the id for a tapped item.
     */
    private List<PosterInfo> mDataList = new ArrayList<>();
    private List<Integer> mIds = new ArrayList<>();
    int type;

    /**
     * Sent as startIndex. Pull-up increments it before loading, and onMyError may step it back.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private MyListener myListener;
    private final int ARTICLE_REQUEST = 1;
    private final int POSTER_RESULT = 3;
    private PullToRefreshGridView bulletin_list;
    /**
     * Last search text seen, so clearing a non-empty search triggers an unfiltered reload.
     */
    private String preKeyWord = "";

    private String text = "";
    private Activity activity;

    /**
     * Sent as the poster type, unless text is 热点, in which case loadData sends postersId 1
     * instead.
     */
    private int channel_id = 0;
    /**
     * Set from setUserVisibleHint. Each attached instance adds its own watcher to the same host
     * search field, so this flag limits reloads to the fragment the user can see.
     */
    private boolean isFragmentVisible;
    private boolean isTodayTask;
    int countJson = 0;

    /**
     * Stores only ARG_PARAM1 and ARG_PARAM2. The searchName, id and isTodayTask keys read in
     * onCreate have to be added to the arguments separately.
     */
    public static EndFragment newInstance(String param1, String param2) {
        EndFragment fragment = new EndFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public EndFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, text stays empty and channel_id stays 0, so the first page of type 0
        // is requested. With text 热点 the channel passed is 1, but loadData then sends postersId in
        // place of type.
        super.onCreate(savedInstanceState);
        mDataList.clear();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

            Bundle bundle = getArguments();
            text = bundle != null ? bundle.getString("searchName", "") : "";
            channel_id = bundle != null ? bundle.getInt("id", 0) : 0;

            isTodayTask =  bundle != null ? bundle.getBoolean("isTodayTask") : false;
            isTodayTask = getArguments().getBoolean("isTodayTask");
            Log.e("isTodayTask",""+isTodayTask);
        }
        if (text.equals("热点")) {
            loadData(pageNo, "", 1);
        } else {
            loadData(pageNo, "", channel_id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts throw ClassCastException if the host activity is not a ModelTabAddActivity
        // implementing MyListener.
        myListener = (MyListener) activity;
        mSearch = ((ModelTabAddActivity) activity).getSearchView();
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isFragmentVisible) return;
                String keyWord = s + "";
                // Reloads when the new text is non-empty, or when the field has just been cleared
                // from non-empty text. For example, going from "ab" to "" reloads the unfiltered
                // list, while an empty field that stays empty does nothing.
                if ((!preKeyWord.equals("") && keyWord.equals("")) || (!keyWord.equals(""))) {
                    // 刷新数据
                    mIds.clear();
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    // Every branch passes the current channel_id as the type.
                    switch (channel_id) {
                        case 0:
                            loadData(pageNo, keyWord, 0);
                            break;
                        case 1:
                            loadData(pageNo, keyWord, 1);
                            break;
                        default:
                            loadData(pageNo, keyWord, channel_id);
                    }
                }
                // Updated even when no reload happens, so the next change is compared with the
                // latest text.
                preKeyWord = keyWord;
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read by the search watcher to decide whether this fragment reacts.
        isFragmentVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("onDestroyView","channel_id = "+ channel_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("","channel_id = "+ channel_id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_end, container, false);
        // initView must run first, because setData attaches the adapter to bulletin_list.
        initView();
        setData();

        return view;
    }



    private void initView() {
        bulletin_list = (PullToRefreshGridView) view.findViewById(R.id.bulletin_list);
    }

    private void setData() {
        // Built over mDataList; each place that changes the list afterwards calls
        // notifyDataSetChanged.
        mAdapter = new PowerfulAdapter<PosterInfo>(getActivity().getApplicationContext(), mDataList, R.layout.list_poster_item) {

            @Override
            public void convert(ViewHolder helper, PosterInfo item) {
                helper.setUrlToImageView(R.id.image_poster, item.getPicUrl());
                // A null or empty name is shown as an empty string.
                helper.setTextToTextView(R.id.tv_poster_name, !TextUtils.isEmpty(item.getName()) ? item.getName() : "");
            }

            @Override
            public void setListener(ViewHolder viewHolder, int i, View.OnClickListener onClickListener) {

            }
        };
        bulletin_list.setAdapter(mAdapter);
        bulletin_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            // Starts over at page 1 with the trimmed search text, clearing both lists so positions
            // and ids stay aligned.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // 清空 ids 与data，重新加载
                pageNo = 1;
                mDataList.clear();
                mIds.clear();
                mAdapter.notifyDataSetChanged();
                String keyWord = mSearch.getText().toString().trim();
                loadData(pageNo, keyWord, channel_id);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                String keyWord = mSearch.getText().toString().trim();
                // Pre-increments pageNo so the next page is requested; onMyError steps it back if
                // that request fails.
                loadData(++pageNo, keyWord, channel_id);
            }
        });
        bulletin_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the poster, its id from mIds at the same position, the today-task flag
                // and the name. The detail screen is started under ARTICLE_REQUEST so its share
                // result reaches onActivityResult.
                Intent detailIntent = new Intent(getActivity(), PosterDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("poster", (Serializable) mDataList.get(position));
                detailIntent.putExtras(bundle);
                detailIntent.putExtra("posterId", (Serializable) mIds.get(position));
                detailIntent.putExtra("todayTask", isTodayTask);
                detailIntent.putExtra("posterTitle", mDataList.get(position).getName());
                startActivityForResult(detailIntent, ARTICLE_REQUEST);
            }
        });
    }


    /**
     * Loads a page with no search name.
     */
    private void loadData(int pageNo, int channel_id) {
        loadData(pageNo, "", channel_id);
    }

    /**
     * Builds the request from the session user, the page and pageSize, which is 10. It sends
     * postersId 1 when text is 热点 and otherwise the given channel as type. A name is added only
     * when it is non-empty.
     */
    private void loadData(final int pageNo, String name, int channel_id) {
        Map<String, String> params = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(
                getActivity().getApplicationContext().getApplicationContext()).getLoginUserInfo();
        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("sysToken", userInfo.getSysToken());
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("userType", String.valueOf(userInfo.getIsService()));
        params.put("startIndex", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        if (text.equals("热点")) {
            params.put("postersId", String.valueOf(1));
        } else {
            params.put("type", String.valueOf(channel_id));
        }
        if (!name.equals("")) {
            params.put("name", name);
        }

        VolleyRequest.RequestPost(getActivity().getApplicationContext(),
                "http://www.shop-platform.example/api/posters/list-merchant-posters", "poster" + pageNo, params, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String jsonObject) {
                        try {
                            JSONObject json = new JSONObject(jsonObject);
                            if (json.optBoolean("success")) {
                                CommonUtils.printErrLog("poster...:" + jsonObject);
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                List<Map<String, String>> toBeStoredObjectsArray = gson
                                        .fromJson(json.getJSONObject("data").getJSONArray("list").toString(), List.class);
                                // Appends only ids not already in mIds, so posters repeated
                                // between pages are dropped. An empty page leaves the list as it
                                // was but still ends the refresh below.
                                if (!toBeStoredObjectsArray.isEmpty()) {
                                    for (Map itemMap : toBeStoredObjectsArray) {
                                        PosterInfo entity = gson.fromJson(gson.toJson(itemMap), PosterInfo.class);
                                        if (!mIds.contains(entity.getId())) {
                                            mDataList.add(entity);
                                            mIds.add(entity.getId());
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                                bulletin_list.onRefreshComplete();
                            } else {
                                // A failed response toasts its info text and still ends the
                                // refresh indicator.
                                String info = json.optString("info");
                                if (info != null) {
                                    Toast.makeText(getActivity().getApplicationContext().getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                                }
                                bulletin_list.onRefreshComplete();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Undoes the pull-up increment only for a page after the first, and only
                        // if no newer page has been requested since. For example, a failed request
                        // for page 3 while pageNo is 3 drops pageNo back to 2, so the next pull-up
                        // asks for page 3 again.
                        if (pageNo > 1 && EndFragment.this.pageNo == pageNo) {
                            EndFragment.this.pageNo--;
                        }
                        bulletin_list.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ARTICLE_REQUEST) {
            return;
        }
        // Only a POSTER_RESULT with shareSuccess true is forwarded. The fragment sets the same
        // result code on the host with shareSuccess in the extras and finishes the host, so the
        // result reaches whatever started the host.
        if (resultCode == POSTER_RESULT) {
            Bundle bundle = data.getExtras();
            boolean shareSuccess = bundle.getBoolean("shareSuccess");
            if (shareSuccess) {
                Intent intent = new Intent();
                bundle.putBoolean("shareSuccess", true);
                intent.putExtras(bundle);
                getActivity().setResult(POSTER_RESULT, intent);
                getActivity().finish();
            }
        }
    }



    //监听回调事件
    public interface MyListener {
        /**
         * Implemented by the host activity, which onAttach casts and stores in myListener.
         */
        public void showMessage(int str);
    }

    /*
     * 请求筛选数据
     */
    public void requestFiterData(String keyWord) {

    }

    /*****************
     * 内部监听事件
     ********************************************/
    // 内部button监听事件
    class MyButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }
}
