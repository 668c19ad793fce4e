/*
 * One list request runs per screen change (open, search, sort click), always for page 1 with up to
 * PAGE_SIZE items. Each successful response replaces the whole list. Tapping a row flips a
 * selected flag stored on the item itself, and apply gathers the flags into an id list for one
 * submit request. Sort state lives in two fields that sortBy updates together before reloading,
 * and the search text stays in mName so later sort clicks keep the filter.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.selrilix.shops.R;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.listener.OnRecommendCallback;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.adapter.RecommendProductAdapter;
import com.selrilix.shops.teashops.entity.RecommendProductBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品：分享文章前挑选随文章推荐的在售商品（可搜索、按上架时间/销量/价格排序），
 * 确定后把文章 "ArticleId"、分享编号 "Number" 和所选商品提交，成功以 RESULT_OK 返回，调用方随即分享。
 */
public class RecommendGoodActivity extends BaseBusActivity {
    /**
     * Only the first page is ever requested, so at most 100 products can be shown or picked.
     */
    private static final int PAGE_SIZE = 100;

    ImageView ivBack;
    TextView tvTitle;
    TextView tvApply;
    EditText etSearchKeyword;
    ImageView ivSearch;
    TextView tvSortTime;
    ImageView ivSortTimeHint;
    TextView tvSortSaleVolume;
    ImageView ivSortSaleVolumeHint;
    TextView tvSortSalePrice;
    ImageView ivSortSalePriceHint;
    EasyRecyclerView rvProductList;
    LinearLayout llytSortTime;
    LinearLayout llytSortSaleVolume;
    LinearLayout llytSortSalePrice;

    private RecommendProductAdapter mAdapter;
    private int mArticleId;
    private String mNumber;
    /** 0 上架时间，1 销量，2 价格 */
    private int mSortNumber = 0;
    /** 0 降序，1 升序 */
    private int mSortType = 0;
    /**
     * An empty keyword means no name filter is sent; it changes only when the search icon is
     * tapped.
     */
    private String mName = "";

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_recommend_good;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        // Without a logged-in user the screen closes before any request is made, so later calls
        // can read mUserInfo without a null check.
        if (mUserInfo == null) {
            finish();
            return;
        }
        // A missing ArticleId becomes -1 and a missing Number becomes null; both are passed to the
        // submit request as they are.
        mArticleId = getIntent().getIntExtra("ArticleId", -1);
        mNumber = getIntent().getStringExtra("Number");
        rvProductList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecommendProductAdapter(this);
        mAdapter.setOnRecommendCallback(new OnRecommendCallback() {
            @Override
            public void onSelected(int index) {
                // Selection is stored on the item, and only the changed row is redrawn.
                ProductsInfo info = mAdapter.getItem(index);
                info.setIsSelected(!info.isSelected());
                mAdapter.notifyItemChanged(index);
            }
        });
        rvProductList.setAdapterWithProgress(mAdapter);
        loadData();
    }

    /**
     * Dispatches taps by view id; ids not listed here are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_apply:
                apply();
                break;
            case R.id.iv_search:
                // The keyword is trimmed, so input of only spaces counts as no filter.
                mName = etSearchKeyword.getText().toString().trim();
                loadData();
                break;
            case R.id.llyt_sort_time:
                sortBy(0);
                break;
            case R.id.llyt_sort_sale_volume:
                sortBy(1);
                break;
            case R.id.llyt_sort_sale_price:
                sortBy(2);
                break;
        }
    }

    /** 再点同一列换升降序，换一列从降序开始 */
    private void sortBy(int sortNumber) {
        // Example: sorted by time descending (0, 0); tapping time again gives (0, 1) ascending;
        // then tapping sales gives (1, 0), sales descending.
        mSortType = sortNumber == mSortNumber ? 1 - mSortType : 0;
        mSortNumber = sortNumber;
        ImageView[] hints = {ivSortTimeHint, ivSortSaleVolumeHint, ivSortSalePriceHint};
        for (int i = 0; i < hints.length; i++) {
            // Only the active column can show the up arrow, and only when ascending; the other two
            // always reset to the down arrow.
            hints[i].setImageResource(i == mSortNumber && mSortType == 1 ? R.mipmap.ic_fan_up : R.mipmap.ic_fan_down);
        }
        loadData();
    }

    private void loadData() {
        HttpAgent.getRecommendProductList(this, mUserInfo.getMerchantId(), mUserInfo.getId(), mUserInfo.getSysToken(), mUserInfo.getIsService(),
                1, PAGE_SIZE, mSortNumber, mSortType, 0, mName, new HttpAgent.OnHttpAgentCallback<ResponseBean<RecommendProductBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<RecommendProductBean> response) {
                        if (!response.isSuccess()) {
                            showToast(response.getInfo());
                            return;
                        }
                        // On a failed response the current list stays unchanged; on success it is
                        // cleared first, and a null data or list leaves it empty.
                        mAdapter.clear();
                        if (response.getData() != null && response.getData().getList() != null) {
                            mAdapter.addAll(response.getData().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }
                });
    }

    private void apply() {
        // Ids are collected from every loaded item; because selection lives on the items, a reload
        // drops earlier picks unless the new items carry them.
        List<String> ids = new ArrayList<>();
        for (ProductsInfo info : mAdapter.getAllData()) {
            if (info.isSelected()) {
                ids.add(String.valueOf(info.getId()));
            }
        }
        // With nothing selected no request is sent and the screen stays open.
        if (ids.isEmpty()) {
            showToast("请选择商品");
            return;
        }
        HttpAgent.postArticleRecommend(this, mUserInfo.getSysToken(), mUserInfo.getMerchantId(), mUserInfo.getId(), mUserInfo.getIsService(),
                mArticleId, mNumber, ids, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(ResponseBean<String> response) {
                        // Only a successful submit closes the screen with RESULT_OK; a failure
                        // shows the server message and keeps the selection so the user can retry.
                        if (response.isSuccess()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(response.getInfo());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }
                });
    }
}
