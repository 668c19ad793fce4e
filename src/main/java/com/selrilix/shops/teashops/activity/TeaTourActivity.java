/*
 * Shows a paged, pull-to-refresh list of content items for the logged-in merchant user and opens a
 * tapped item in WebViewActivity. preInitData sets the title, reads the session user once, builds
 * the list and requests page 1. loadData posts the user's credentials and a page counter to the
 * content-list endpoint, then appends the parsed CommonTypeBean items to the adapter. Load-more
 * increments the counter and refresh resets it to 1. Failed or empty pages roll the counter back
 * by one, so a retry asks for the same page again.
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
 * 茶之旅
 */

public class TeaTourActivity extends BaseBusActivity  {


    /**
     * ButterKnife.bind in onCreate assigns these views through TeaTourActivity_ViewBinding, which
     * throws if any id is missing from the layout.
     */
    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;

    /**
     * Captured in preInitData. Every request reads its merchant id, user id, token and service
     * flag, so it must be set before loadData runs.
     */
    private UserInfo mUserInfo;
    private CommonTypeAdapter adapter;
    /**
     * Page counter sent as startIndex. It is 1 on first load and refresh, goes up by 1 per
     * load-more and down by 1 after a failed or empty page; the third page sends startIndex=3,
     * pageSize=20.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {

        mTvTitle.setText("茶之旅");

        mUserInfo = SessionUtils.getInstance(Myapplication.getApp()).getLoginUserInfo();

        // The adapter must exist before loadData, because the response callback clears and fills
        // it.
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
        mRecyclerView.setAdapterWithProgress(adapter = new CommonTypeAdapter(mActivity));

        // The adapter calls onLoadMore when the view_more footer appears at the list end. The
        // counter is bumped first, so loadData sends the next page number.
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
        // pauseMore after a network error shows this footer. resumeMore switches back to the more
        // footer, which fires onLoadMore again and so retries the page.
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

                CommonTypeBean bean = adapter.getAllData().get(position);
                Intent mIntent = new Intent(mActivity, WebViewActivity.class);
                // The url is set for every content type. A type outside 1–5 gets no detailtitle
                // extra.
                mIntent.putExtra("detailurl",bean.getUrl());
                switch (bean.getContentType()){
                    case 1:
                        // Only type 1 passes a title (an empty string when missing), cover image,
                        // description, id and the share flag. Types 2–5 get a fixed title only.
                        mIntent.putExtra("detailtitle", TextUtils.isEmpty(bean.getTitle())?"":bean.getTitle());
                        mIntent.putExtra("detailurl",bean.getUrl());
                        mIntent.putExtra("DetailImageUrl", bean.getCoverImg());
                        mIntent.putExtra("DetailText",bean.getDesc());
                        mIntent.putExtra("DetailArticleId",bean.getId());
                        mIntent.putExtra("DetailIsSupportShare",true);

                        break;
                    case 2://茶空间
                        mIntent.putExtra("detailtitle", "茶空间详情");

                        break;
                    case 3://茶之旅
                        mIntent.putExtra("detailtitle", "茶之旅详情");

                        break;
                    case 4://兑换
                        mIntent.putExtra("detailtitle", "兑换详情");

                        break;
                    case 5://视频
                        mIntent.putExtra("detailtitle", "视频详情");

                        break;

                }

                startActivity(mIntent);
            }
        });

    }

    /**
     * Starting again at page 1 makes the success callback clear the adapter before adding the
     * fresh items.
     */
    public void onRefreshList() {
        pageIndex = 1;
        loadData();
    }

    protected void loadData() {

        HashMap<String, String> map = new HashMap<String, String>();


        map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map.put("sysToken", mUserInfo.getSysToken());
        map.put("userType", String.valueOf(mUserInfo.getIsService()));
        map.put("startIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));

        // These filters are fixed for every page; only startIndex changes between calls.
        map.put("orderFlag", "0");
        map.put("typeId", "0");
        map.put("contentType", "3");
        map.put("superType", "3");

        VolleyRequest.RequestPost(mActivity, "https://www.teashop.example/api/ctt/list", "cttList", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                // The list is cleared before the body is checked, so a failed refresh still
                // empties it.
                if (pageIndex == 1) {
                    adapter.clear();
                }
                try {

                    JSONObject mJsonObject = new JSONObject(result);
                    boolean success = mJsonObject.optBoolean("success");
                    if (success) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // A missing data object or list array throws JSONException and goes to the
                        // catch path. Each element is parsed into a plain Map, then serialized and
                        // parsed again as a CommonTypeBean.
                        List<?> data = gson.fromJson(mJsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                        if (!data.isEmpty()) {
                            for (Map<?, ?> logsMap : (List<Map<?, ?>>) data) {
                                CommonTypeBean bean = gson.fromJson(gson.toJson(logsMap), CommonTypeBean.class);

                                adapter.add(bean);
                            }
                        } else {
                            // An empty page ends paging: stopMore shows the no-more footer, and
                            // the counter steps back, so an empty page 4 sets it to 3.
                            adapter.stopMore();
                            pageIndex--;
                        }
                    } else {
                        // On a server-side failure the info text is toasted and the page counts as
                        // not loaded.
                        CommonUtils.showToast(mJsonObject.optString("info"));
                        pageIndex--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pageIndex--;
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onMyError(VolleyError error) {

                adapter.notifyDataSetChanged();
                // On a network error the page index is rolled back, so the next load-more asks
                // for the failed page again.
                pageIndex--;
                // pauseMore swaps in the error footer, whose listener calls resumeMore to retry.
                adapter.pauseMore();
            }
        });
    }

    @OnClick(R.id.iv_toback)
    public void onViewClicked() {
        finish();
    }
}
