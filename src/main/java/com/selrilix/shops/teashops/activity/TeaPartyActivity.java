/*
 * Shows a paged list of content items fetched from a server and opens a web page for the tapped
 * item. preInitData reads the logged-in user, sets up the recycler view and adapter, and then
 * fetches page 1. Scrolling to the end raises pageIndex and fetches the next page, while
 * pull-to-refresh resets it to 1. Every request carries the user's merchant ids and token plus the
 * page number, and each response either appends items, marks the end of the list, or rolls
 * pageIndex back so the same page is asked for again.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.adapter.CommonTypeAdapter;
import com.selrilix.shops.teashops.entity.CommonTypeBean;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 茶博会
 */
public class TeaPartyActivity extends BaseBusActivity {
    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    /**
     * Read once in preInitData; loadData dereferences it on every request, so a logged-in user is
     * assumed.
     */
    private UserInfo mUserInfo;
    /**
     * pageIndex is the 1-based page last requested and is sent as startIndex; it moves up before a
     * request and back down when that request yields nothing.
     */
    private int pageIndex = 1, pageSize = 20;
    private CommonTypeAdapter adapter;


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText("茶博会");
        mUserInfo = SessionUtils.getInstance(Myapplication.getApp()).getLoginUserInfo();
        setRecycleview();
        loadData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void setRecycleview() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setRefreshingColorResources(R.color.text_color_primary_893E20);
        adapter = new CommonTypeAdapter(mActivity);
        mRecyclerView.setAdapterWithProgress(adapter);
        // Reaching the end shows view_more and asks for the next page; for example, with page 2
        // loaded, pageIndex becomes 3 before loadData sends it.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                loadData();
            }
        });
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshList();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        // resumeMore is called both when the error footer appears and when it is tapped, putting
        // the adapter back into load-more mode.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CommonTypeBean data = adapter.getAllData().get(position);
                Intent intent = new Intent(TeaPartyActivity.this.mActivity, WebViewActivity.class);
                // Every item passes its url, and contentType picks the page title. Type 1 also
                // passes its own title (empty if blank), cover image, description, id and a share
                // flag. Types 2 to 5 get fixed titles, and any other value leaves the title unset.
                intent.putExtra("detailurl", data.getUrl());
                switch (data.getContentType()) {
                    case 1:
                        String title_ = TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle();
                        intent.putExtra("detailtitle", title_);
                        intent.putExtra("detailurl", data.getUrl());
                        intent.putExtra("DetailImageUrl", data.getCoverImg());
                        intent.putExtra("DetailText", data.getDesc());
                        intent.putExtra("DetailArticleId", data.getId());
                        intent.putExtra("DetailIsSupportShare", true);
                        break;
                    case 2:
                        intent.putExtra("detailtitle", "茶空间详情");
                        break;
                    case 3:
                        intent.putExtra("detailtitle", "茶之旅详情");
                        break;

                    case 4:
                        intent.putExtra("detailtitle", "兑换详情");
                        break;
                    case 5:
                        intent.putExtra("detailtitle", "视频详情");
                        break;
                }

                TeaPartyActivity.this.startActivity(intent);
            }
        });
    }

    public void onRefreshList() {
        // Starting over from page 1 makes onMySuccess clear the adapter before adding the fresh
        // first page.
        pageIndex = 1;
        loadData();
    }

    /**
     * 加载数据
     */
    protected void loadData() {
        String url = "http://shop-api.example/api/ctt/list";
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        mHashMap.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        mHashMap.put("sysToken", mUserInfo.getSysToken());
        mHashMap.put("userType", String.valueOf(mUserInfo.getIsService()));
        mHashMap.put("startIndex", String.valueOf(pageIndex));
        mHashMap.put("pageSize", String.valueOf(pageSize));
        mHashMap.put("orderFlag", "0");
        mHashMap.put("superType", "2");
        mHashMap.put("contentType", "1");
        // The request is sent with the tag cttList, and its outcome comes back through the
        // VolleyInterface callbacks below.
        VolleyRequest.RequestPost(mActivity, url, "cttList", mHashMap, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                // Clearing only on page 1 makes a refresh replace the list, while later pages
                // append to it.
                if (pageIndex == 1) {
                    adapter.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // The list array is first read as generic maps; each map is then turned
                        // back into JSON and parsed as a CommonTypeBean. serializeNulls keeps null
                        // fields in that intermediate JSON.
                        List<Map> list = gson.fromJson(data.getJSONArray("list").toString(), List.class);
                        if (!list.isEmpty()) {
                            for (Map map : list) {
                                String json = gson.toJson(map);
                                CommonTypeBean typeInfo = gson.fromJson(json, CommonTypeBean.class);
                                adapter.add(typeInfo);
                            }
                        } else {
                            // An empty page means the end: stopMore shows view_nomore and
                            // pageIndex drops back, for example from 4 to 3, so it again names the
                            // last page that had items.
                            adapter.stopMore();
                            pageIndex--;
                        }
                    } else {
                        CommonUtils.showToast(jsonObject.optString("info"));
                        // A rejected request shows the server's info message and rolls pageIndex
                        // back so the same page can be requested again.
                        pageIndex--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pageIndex--;
                }
                // Runs after every outcome of a response, including a parse failure, so the list
                // redraws whatever was added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onMyError(VolleyError error) {
                // A network failure undoes the page increment, and pauseMore switches the footer
                // to the error view set in setRecycleview.
                pageIndex--;
                adapter.notifyDataSetChanged();
                adapter.pauseMore();

            }
        });
    }


    @OnClick(R.id.iv_toback)
    public void onViewClicked() {
        finish();
    }
}
