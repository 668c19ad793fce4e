/*
 * Shows a paged, pull-to-refresh list of content items fetched with a POST request, and opens a
 * tapped item in WebViewActivity. preInitData reads the session user and sets up the list before
 * the first loadData call. loadData builds each request from that user and the page state, and its
 * callback fills the adapter. pageIndex is shared by the load-more, refresh and response handlers:
 * load-more raises it before a request, refresh resets it to 1, and an empty, failed or unparsable
 * response lowers it again. Page 1 replaces the list; later pages append to it.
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

public class TeaShoolActivity extends BaseBusActivity {

    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;

    /**
     * 1-based page number sent as startIndex; it is a page count, not a row offset, paired with
     * the fixed pageSize of 20 rows.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Set in preInitData; every loadData call reads the merchant id, user id, token and service
     * flag from it, so it must be loaded before the first request.
     */
    private UserInfo mUserInfo;
    private CommonTypeAdapter adapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText("茶书院");
        mUserInfo = SessionUtils.getInstance(Myapplication.getApp()).getLoginUserInfo();

        setRecycleview();
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_toback)
    public void onViewClicked() {
        finish();
    }

    private void setRecycleview() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setRefreshingColorResources(R.color.text_color_primary_893E20);
        adapter = new CommonTypeAdapter(mActivity);
        mRecyclerView.setAdapterWithProgress(adapter);
        // Load-more advances the page before requesting it; the response handlers step it back
        // when nothing is added.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex += 1;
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
        // Both error-footer callbacks call resumeMore, so load-more can fire again after the
        // footer is shown or tapped.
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
                // The position indexes the adapter's full data list, which holds the beans added
                // by loadData.
                CommonTypeBean commonTypeBean = adapter.getAllData().get(position);
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                // Every content type gets the URL; types outside 1 to 5 get only this extra, and
                // case 1 writes the same value again.
                intent.putExtra("detailurl", commonTypeBean.getUrl());
                switch (commonTypeBean.getContentType()) {
                    case 1:
                        // Only type 1 passes title, cover image, text, id and the share flag; an
                        // empty title is sent as "".
                        intent.putExtra("detailtitle", !TextUtils.isEmpty(commonTypeBean.getTitle()) ? commonTypeBean.getTitle() : "");
                        intent.putExtra("detailurl", commonTypeBean.getUrl());
                        intent.putExtra("DetailImageUrl", commonTypeBean.getCoverImg());
                        intent.putExtra("DetailText", commonTypeBean.getDesc());
                        intent.putExtra("DetailArticleId", commonTypeBean.getId());
                        intent.putExtra("DetailIsSupportShare",true);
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
                startActivity(intent);
            }
        });
    }

    /**
     * 下拉刷新
     */
    public void onRefreshList() {
        // Resetting to page 1 makes the success handler clear the list before adding the new rows.
        pageIndex = 1;
        loadData();
    }

    protected void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        params.put("startIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // The fixed filters (orderFlag 1, superType 3, contentType 4, typeId 0) select this
        // screen's list; TeaSpaceActivity sends the same request with orderFlag 0 and contentType
        // 2.
        params.put("orderFlag", "1");
        params.put("superType", "3");
        params.put("contentType", "4");
        params.put("typeId", "0");

        VolleyRequest.RequestPost(mActivity, "https://www.shop-api.example/api/ctt/list", "cttList", params,
                new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        // The list is cleared before the body is checked, so a page-1 reply that
                        // reports failure still leaves the list empty.
                        if (pageIndex == 1) {
                            adapter.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optBoolean("success")) {
                                // Two-step parse: the list is read as raw maps, then each map is
                                // written back to JSON and read as a CommonTypeBean;
                                // serializeNulls keeps null fields in that intermediate JSON.
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                List<Map> loginList = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                                if (!loginList.isEmpty()) {
                                    for (Map m : loginList) {
                                        CommonTypeBean jsonA = gson.fromJson(gson.toJson(m), CommonTypeBean.class);
                                        adapter.add(jsonA);
                                    }
                                } else {
                                    // An empty page shows the no-more footer and steps the page
                                    // back; for example, if page 3 is empty, pageIndex returns to
                                    // 2, so a later load-more asks for page 3 again.
                                    adapter.stopMore();
                                    pageIndex -= 1;
                                }
                            } else {
                                // When success is false, the server's info text is shown as a
                                // toast and the page is rolled back.
                                CommonUtils.showToast(jsonObject.optString("info"));
                                pageIndex -= 1;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // getJSONObject and getJSONArray throw when data or list is missing;
                            // the page is rolled back in the same way.
                            pageIndex -= 1;
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // A network error undoes the increment and pauses load-more, which
                        // shows the error footer.
                        pageIndex -= 1;
                        // If page 1 fails, pageIndex drops to 0, and the next load-more raises it
                        // back to 1, which clears and reloads the list.
                        adapter.notifyDataSetChanged();
                        adapter.pauseMore();
                    }
                });
    }
}
