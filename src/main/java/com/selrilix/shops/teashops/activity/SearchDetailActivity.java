/*
 * Shows search results for the keyword passed in the launching intent. preInitData sets up the
 * title, the back button and the list, then search posts one request and fills the adapter from
 * the reply's data.list, parsing each element into a CommonTypeBean. Tapping a row opens
 * WebViewActivity with that item's url and a title. The click handler and the network callback
 * both use the adapter field, so it must exist before search runs, and the order of steps in
 * preInitData ensures that.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.selrilix.shops.R;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.adapter.HomeSearchAdapter;
import com.selrilix.shops.teashops.entity.CommonTypeBean;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果：按搜索页传来的 "keyword" 查内容（文章、茶空间、视频等），点一条在 WebViewActivity 里打开。
 */
public class SearchDetailActivity extends BaseBusActivity {
    /**
     * Only one page is requested: startIndex is fixed at 1, so at most this many results are shown
     * and no later page is fetched.
     */
    private static final int PAGE_SIZE = 50;
    private HomeSearchAdapter mAdapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        // Null when the caller sent no keyword; the title is then empty and the null is passed
        // unchanged to search.
        String keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.tv_title)).setText(keyword);
        findViewById(R.id.iv_toback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EasyRecyclerView recyclerView = (EasyRecyclerView) findViewById(R.id.rv_search_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeSearchAdapter(this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CommonTypeBean bean = mAdapter.getItem(position);
                Intent intent = new Intent(SearchDetailActivity.this, WebViewActivity.class);
                intent.putExtra("detailurl", bean.getUrl());
                // A null or empty title falls back to the item's name for the web page header.
                intent.putExtra("detailtitle", TextUtils.isEmpty(bean.getTitle()) ? bean.getName() : bean.getTitle());
                startActivity(intent);
            }
        });
        recyclerView.setAdapterWithProgress(mAdapter);
        // Without a user object no request is sent, because search reads the merchant, id, token
        // and user type from mUserInfo.
        if (mUserInfo != null) {
            search(keyword);
        }
    }

    private void search(String keyword) {
        // Sends the same four user fields as SignInActivity.sessionParams, followed by the paging
        // and keyword keys.
        Map<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map.put("sysToken", mUserInfo.getSysToken());
        map.put("userType", String.valueOf(mUserInfo.getIsService()));
        map.put("startIndex", "1");
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        map.put("keyword", keyword);
        VolleyRequest.RequestPost(this, "https://www.shopapi.example/api/ctt/list", "searchDetail", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A reply where success is false or missing shows the server's info text and
                    // leaves the current list as it was.
                    if (!json.optBoolean("success")) {
                        showToast(json.optString("info"));
                        return;
                    }
                    // getJSONObject and getJSONArray throw if data or list is missing, which ends
                    // in the catch below; because clear has not run yet, the old rows stay.
                    JSONArray list = json.getJSONObject("data").getJSONArray("list");
                    // Clearing only after the reply is validated means a repeated search replaces
                    // the results instead of appending to them.
                    mAdapter.clear();
                    for (int i = 0; i < list.length(); i++) {
                        mAdapter.add(new Gson().fromJson(list.getJSONObject(i).toString(), CommonTypeBean.class));
                    }
                    mAdapter.notifyDataSetChanged();
                    // An empty list is still applied, so earlier results are cleared before the
                    // toast appears.
                    if (list.length() == 0) {
                        showToast("没有找到相关内容");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                showToast("网络错误");
            }
        });
    }
}
