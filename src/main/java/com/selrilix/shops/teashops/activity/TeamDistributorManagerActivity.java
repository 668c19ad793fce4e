/*
 * Lists the user's distributors in a pull-to-refresh list. preInitData prepares state, sets up the
 * list and its adapter, attaches listeners and then loads data once. onRefresh asks HttpAgent for
 * page mPage with PAGE_SIZE rows and, on success, replaces the adapter's contents with the
 * returned list. Swipe-to-refresh calls the same method, so the initial load and later refreshes
 * share one path.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.adapter.BottomItemDecoration;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.SalesInfo;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.adapter.DistributorManagerAdapter;
import com.selrilix.shops.teashops.entity.TeamDistributorBean;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.LinkedList;
import java.util.List;

/**
 * 经销商管理
 */
public class TeamDistributorManagerActivity extends BaseBusActivity {

    /**
     * Rows requested per call; with mPage never changed in this class, every request asks for the
     * first 100 distributors.
     */
    private static final int PAGE_SIZE = 100;
    @BindView(R.id.iv_toback)
    ImageView ivToback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_user_list)
    EasyRecyclerView rvUserList;
    private int mPage = 1;
    /**
     * Trimmed search text, updated on every edit of etSearch.
     */
    private String mKeyword;
    /**
     * Created in initData but not read anywhere in this class.
     */
    private List<SalesInfo> mSaleList;
    DistributorManagerAdapter mAdapterDistributor;

    /**
     * Order matters: initListener calls setCallback on the adapter that initView creates, so
     * swapping them would throw a NullPointerException, and onRefresh needs the list view already
     * configured.
     */
    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        initData();
        initView();
        initListener();
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initData() {
        // Without a logged-in user the screen is closed.
        if (mUserInfo == null) {
            finish();
            return;
        }
        mSaleList = new LinkedList<>();
    }

    private void initView() {
        tvTitle.setText(R.string.team_my_distributor);
        rvUserList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvUserList.setRefreshingColorResources(R.color.text_color_primary_893E20);

        // Adds a bottom spacing decoration between rows.
        rvUserList.addItemDecoration(new BottomItemDecoration(2));
        mAdapterDistributor=new DistributorManagerAdapter(mActivity);
        // After the last item the adapter shows the view_nomore layout.
        mAdapterDistributor.setNoMore(R.layout.view_nomore);
        // EasyRecyclerView shows its progress view until the adapter receives data.
        rvUserList.setAdapterWithProgress(mAdapterDistributor);
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace around the input is dropped, so "  abc " is stored as "abc".
                mKeyword=editable.toString().trim();
            }
        });
        // Ties the pull gesture to the same loader used on startup.
        rvUserList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The qualified call is needed because an unqualified onRefresh() here would call
                // this listener's own method and recurse.
                TeamDistributorManagerActivity.this.onRefresh();
            }
        });
        mAdapterDistributor.setCallback(new DistributorManagerAdapter.Callback() {
            @Override
            public void onSelect(TeamDistributorBean.DistributorBean sale) {
            }
        });
    }


    /**
     * Fetches one page of distributors and, on a successful response, refills the adapter.
     */
    private void onRefresh() {
        HttpAgent.getMyDistributorList(this, mPage, PAGE_SIZE, new HttpAgent.OnHttpAgentCallback<ResponseBean<TeamDistributorBean>>() {
            @Override
            public void onSuccess(ResponseBean<TeamDistributorBean> teamDistributorBeanResponseBean) {
                // On a failed response the current list stays as it is, the server's info is
                // shown and loading stops.
                if (!teamDistributorBeanResponseBean.isSuccess()) {
                    showToast(teamDistributorBeanResponseBean.getInfo());
                    rvUserList.setRefreshing(false);
                    return;
                }
                // Clearing before addAll makes each refresh replace the list instead of appending
                // duplicates.
                mAdapterDistributor.clear();
                mAdapterDistributor.addAll(teamDistributorBeanResponseBean.getData().getList());
                mAdapterDistributor.notifyDataSetChanged();
            }
            @Override
            public void onError(String error) {
                // On a network error the list keeps its current rows and the refresh spinner is
                // stopped.
                showToast(error);
                rvUserList.setRefreshing(false);
            }
        });
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_distributor_manager;
    }


    /**
     * Only the back arrow is routed here, and it closes the screen.
     */
    @OnClick(R.id.iv_toback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
        }
    }
}
