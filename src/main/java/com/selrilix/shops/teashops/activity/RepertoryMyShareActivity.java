/*
 * One list request loads the current tab (not shared or shared) for the partner id, up to
 * PAGE_SIZE items on page 1, and each successful response replaces the list and resets select-all.
 * The bottom button uses the same selection for both tabs: on the not-shared tab it saves a share,
 * on the shared tab it deletes one, and either success reloads the tab. mTab is the only state
 * that decides which tab loads and which request share sends.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.selrilix.shops.R;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.adapter.ShareProductAdapter;
import com.selrilix.shops.teashops.entity.ShareProductBean;

/**
 * 我的共享：对合作商户（"MerchantId"）共享自己的商品。"未共享"页选中商品后共享给它，
 * "已共享"页选中商品后取消共享；每次操作成功后重新加载当前页。
 */
public class RepertoryMyShareActivity extends BaseBusActivity {
    /**
     * Only page 1 is requested, so select-all and share act on at most the first 200 loaded items.
     */
    private static final int PAGE_SIZE = 200;
    /** 列表页：0 未共享，1 已共享（拼在请求地址末尾） */
    private static final int TAB_NOT_SHARE = 0;
    private static final int TAB_SHARE = 1;

    ImageView ivToback;
    TextView tvTitle;
    View vTabNotShare;
    LinearLayout llytTabNotShare;
    View vTabShare;
    LinearLayout llytTabShare;
    LinearLayout llytTab;
    EasyRecyclerView rvProductList;
    TextView tvSelectAll;
    TextView tvShare;
    LinearLayout llytFunction;
    TextView tvTabNotShareHint;
    TextView tvTabShareHint;
    TabLayout tlytFirstType;
    TabLayout tlytSecondType;
    TabLayout tlytThirdType;

    /**
     * mIsSelectAll tracks only the last select-all tap; picks made on single rows do not change
     * it.
     */
    private ShareProductAdapter mAdapter;
    private int mShareMerchantId;
    private int mTab = TAB_NOT_SHARE;
    private boolean mIsSelectAll;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_repertory_my_share;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        // Closing without a user also skips showTab, so no request runs without login data.
        if (mUserInfo == null) {
            finish();
            return;
        }
        // 同行页传 int，审核详情页传字符串形式的用户 id
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("MerchantId");
        // Both forms pass through String.valueOf, so an int 42 and a string "42" each give 42; a
        // missing extra gives -1, and the string must be numeric or parseInt throws.
        mShareMerchantId = id == null ? -1 : Integer.parseInt(String.valueOf(id));
        tvTitle.setText("我的共享");
        rvProductList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShareProductAdapter(this);
        rvProductList.setAdapterWithProgress(mAdapter);
        showTab(TAB_NOT_SHARE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
            case R.id.llyt_tab_not_share:
                showTab(TAB_NOT_SHARE);
                break;
            case R.id.llyt_tab_share:
                showTab(TAB_SHARE);
                break;
            case R.id.tv_select_all:
                // Each tap flips the flag and applies it to every loaded item, overwriting any
                // single picks; the label then offers the opposite action.
                mIsSelectAll = !mIsSelectAll;
                for (ProductsInfo info : mAdapter.getAllData()) {
                    info.setIsSelected(mIsSelectAll);
                }
                tvSelectAll.setText(mIsSelectAll ? "取消全选" : "全选");
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_share:
                share();
                break;
        }
    }

    private void showTab(int tab) {
        mTab = tab;
        // The tab indicators use INVISIBLE rather than GONE, so the tab bar keeps its layout when
        // switching.
        vTabNotShare.setVisibility(tab == TAB_NOT_SHARE ? View.VISIBLE : View.INVISIBLE);
        vTabShare.setVisibility(tab == TAB_SHARE ? View.VISIBLE : View.INVISIBLE);
        tvShare.setText(tab == TAB_NOT_SHARE ? "共享" : "取消共享");
        loadData();
    }

    private void loadData() {
        // The tab is captured at request time, so the count lands on the label of the tab that was
        // asked for even if mTab changes before the reply.
        final int tab = mTab;
        HttpAgent.getShareMerchantProductList(this, tab, mShareMerchantId, null, null, null, 1, PAGE_SIZE,
                new HttpAgent.OnHttpAgentCallback<ResponseBean<ShareProductBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<ShareProductBean> response) {
                        if (!response.isSuccess()) {
                            showToast(response.getInfo());
                            return;
                        }
                        mAdapter.clear();
                        if (response.getData() != null && response.getData().getList() != null) {
                            mAdapter.addAll(response.getData().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                        // New items arrive with their own flags, so the select-all state and label
                        // restart at not-all.
                        mIsSelectAll = false;
                        tvSelectAll.setText("全选");
                        (tab == TAB_NOT_SHARE ? tvTabNotShareHint : tvTabShareHint).setText("(" + mAdapter.getCount() + ")");
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }
                });
    }

    private void share() {
        // Selected ids are joined with commas and no trailing separator; for example, selected ids
        // 3 and 7 give "3,7".
        StringBuilder ids = new StringBuilder();
        for (ProductsInfo info : mAdapter.getAllData()) {
            if (info.isSelected()) {
                ids.append(ids.length() == 0 ? "" : ",").append(info.getId());
            }
        }
        // With nothing selected no request is sent.
        if (ids.length() == 0) {
            showToast("请先选择商品");
            return;
        }
        HttpAgent.OnHttpAgentCallback<ResponseBean<String>> callback = new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(ResponseBean<String> response) {
                if (response.isSuccess()) {
                    loadData();
                } else {
                    showToast(response.getInfo());
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        };
        // The tab at the time of the tap chooses the request: saving a share from the not-shared
        // tab, deleting one from the shared tab.
        if (mTab == TAB_NOT_SHARE) {
            HttpAgent.saveShareMerchantProduct(this, mShareMerchantId, ids.toString(), callback);
        } else {
            HttpAgent.deleteShareMerchantProduct(this, mShareMerchantId, ids.toString(), callback);
        }
    }
}
