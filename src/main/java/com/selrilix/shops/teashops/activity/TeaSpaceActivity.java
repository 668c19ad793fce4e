/*
 * Shows a paged, pull-to-refresh list of content items from the same list request as
 * TeaShoolActivity, with different filter values, and opens a tapped item in WebViewActivity.
 * preInitData loads the session user, sets up the list, then makes the first request. loadData's
 * callback appends rows to the adapter, or replaces them on page 1. pageIndex is shared by the
 * load-more, refresh and response handlers: it goes up before each load-more request, is reset to
 * 1 on refresh, and goes back down whenever a response adds no rows.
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

public class TeaSpaceActivity extends BaseBusActivity {
    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;

    /**
     * The 1-based page number sent as startIndex, not a row offset; pageSize fixes 20 rows per
     * page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Filled in preInitData; loadData reads four of its fields for each request, so it must be set
     * before any load.
     */
    private UserInfo mUserInfo;
    private CommonTypeAdapter adapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText("茶空间");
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
        // The page goes up before the request; the handlers in loadData undo this if the page
        // brings no rows.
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
        // Both the shown and the clicked error footer call resumeMore, so scrolling can trigger
        // onLoadMore again.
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
                // The position is an index into the adapter's full data list, which loadData
                // fills.
                CommonTypeBean commonTypeBean = adapter.getAllData().get(position);
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                // The URL is set for all content types; any type other than 1 to 5 opens with only
                // this extra, and case 1 repeats the same value.
                intent.putExtra("detailurl", commonTypeBean.getUrl());
                switch (commonTypeBean.getContentType()) {
                    case 1:
                        // Only type 1 adds the title (empty becomes ""), cover image, text, id and
                        // the share flag.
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
        // A page-1 response makes the success handler clear the old rows first.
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
        // orderFlag 0, superType 3, contentType 2 and typeId 0 are the fixed filters for this
        // list; TeaShoolActivity differs only in orderFlag 1 and contentType 4.
        params.put("orderFlag", "0");
        params.put("superType", "3");
        params.put("contentType", "2");
        params.put("typeId", "0");

        VolleyRequest.RequestPost(mActivity, "https://www.shop-api.example/api/ctt/list", "cttList", params,
                new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        // The clear runs before the reply is checked, so a failed page-1 reply
                        // also leaves the list empty.
                        if (pageIndex == 1) {
                            adapter.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optBoolean("success")) {
                                // Each raw map from the list is written back to JSON and parsed as
                                // a CommonTypeBean; serializeNulls keeps null fields in that JSON.
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                List<Map> loginList = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                                if (!loginList.isEmpty()) {
                                    for (Map m : loginList) {
                                        CommonTypeBean jsonA = gson.fromJson(gson.toJson(m), CommonTypeBean.class);
                                        adapter.add(jsonA);
                                    }
                                } else {
                                    // No rows means the end of the list: the no-more footer is
                                    // shown and the page steps back, for example from 4 to 3, so
                                    // page 4 is asked for again next time.
                                    adapter.stopMore();
                                    pageIndex -= 1;
                                }
                            } else {
                                // A reply with success false shows its info text and undoes the
                                // page step.
                                CommonUtils.showToast(jsonObject.optString("info"));
                                pageIndex -= 1;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing data object or list array throws here, and the page step
                            // is undone.
                            pageIndex -= 1;
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // On a network error the page increment is undone, and load-more is
                        // paused, which shows the error footer.
                        pageIndex -= 1;
                        // For example, a failed first page leaves pageIndex at 0, and the next
                        // load-more brings it back to 1 and reloads from the start.
                        adapter.notifyDataSetChanged();
                        adapter.pauseMore();
                    }
                });
    }
}
