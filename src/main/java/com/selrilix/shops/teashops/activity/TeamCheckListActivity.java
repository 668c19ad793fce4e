/*
 * Lists team-join requests awaiting review and opens TeamCheckDetailActivity for the tapped one.
 * preInitData caches the user type, sets up the recycler and its adapter, then loads the list
 * once, and again on each swipe refresh. Each load picks an endpoint by user type: the boss
 * queries by merchant id, while the two distributor levels and plain users query by their own user
 * id. A successful load replaces mCheckList and the adapter contents together, so adapter
 * positions index straight into mCheckList.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.adapter.BottomItemDecoration;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.adapter.TeamCheckAdapter;
import com.selrilix.shops.teashops.entity.TeamCheckListBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.LinkedList;
import java.util.List;

public class TeamCheckListActivity extends BaseBusActivity {

    @BindView(R.id.iv_toback)
    ImageView ivToback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_ach_list)
    EasyRecyclerView rvAchList;

    private TeamCheckAdapter mAdpTeamCheck;
    /**
     * Mirror of the adapter's rows; item clicks read from this list, so it must be replaced
     * together with the adapter.
     */
    private List<TeamCheckListBean.ListBean> mCheckList = new LinkedList<>();

    private String mUserType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having already bound tvTitle, since tvTitle is used right after
        // it.
        tvTitle.setText("待审核");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_team_check_list;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        mUserType = mUserInfo.getLoginUserType();
    }

    private void initView() {
        rvAchList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvAchList.setRefreshingColorResources(R.color.text_color_primary_893E20);
        rvAchList.addItemDecoration(new BottomItemDecoration(1));

        mAdpTeamCheck = new TeamCheckAdapter(mActivity);
        // setNoMore and setError supply the footer layouts for the end of data and for a failed
        // load; both error callbacks call resumeMore to put the footer back into its loading
        // state.
        mAdpTeamCheck.setNoMore(R.layout.view_nomore);
        mAdpTeamCheck.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                mAdpTeamCheck.resumeMore();
            }

            @Override
            public void onErrorClick() {
                mAdpTeamCheck.resumeMore();
            }
        });

        rvAchList.setAdapterWithProgress(mAdpTeamCheck);
    }

    private void initListener() {
        // Loads once right away; the swipe listener below repeats the same load.
        onRefresh();
        rvAchList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The call is qualified because inside the anonymous listener a bare onRefresh
                // would call the listener's own method and recurse.
                TeamCheckListActivity.this.onRefresh();
            }
        });

        // item 点击
        mAdpTeamCheck.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores positions outside mCheckList, so an out-of-range index cannot throw.
                if (position < 0 || position >= mCheckList.size()) return;
                TeamCheckListBean.ListBean bean = mCheckList.get(position);

                Intent intent = new Intent();
                intent.setClass(TeamCheckListActivity.this, TeamCheckDetailActivity.class);
                // The bean goes as a Serializable extra under "CheckBean", the key the detail
                // screen reads.
                intent.putExtra("CheckBean", bean);
                startActivity(intent);
            }
        });
    }

    private void onRefresh() {
        // A refresh and a load fetch the same full list; there is no paging.
        onLoadMore();
    }

    private void onLoadMore() {
        // A user type that matches neither branch sends no request and leaves the list as it is.
        if (UserTypeConstant.isBoss(mUserType)) { // 老板审核
            HttpAgent.getJoinTeamList(TeamCheckListActivity.this, mUserInfo.getMerchantId(),
                    new HttpAgent.OnHttpAgentCallback<ResponseBean<TeamCheckListBean>>() {
                        @Override
                        public void onSuccess(ResponseBean<TeamCheckListBean> listBeanResponseBean) {
                            // A null response, null data or null list leaves the current rows
                            // untouched.
                            if (listBeanResponseBean != null && listBeanResponseBean.getData() != null &&
                                    listBeanResponseBean.getData().getList() != null) {
                                mCheckList.clear();
                                mCheckList.addAll(listBeanResponseBean.getData().getList());
                                mAdpTeamCheck.clear();
                                mAdpTeamCheck.addAll(mCheckList);
                                mAdpTeamCheck.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            // An error keeps the previous rows, stops the refresh indicator and
                            // shows the message.
                            rvAchList.setRefreshing(false);
                            showToast(errorMsg);
                        }
                    });
        } else if (UserTypeConstant.isDistributorOne(mUserType) ||
                UserTypeConstant.isUser(mUserType) ||
                UserTypeConstant.isDistributorTwo(mUserType)) {
            HttpAgent.getInvestJoinTeamList(TeamCheckListActivity.this, mUserInfo.getId(),
                    new HttpAgent.OnHttpAgentCallback<ResponseBean<TeamCheckListBean>>() {
                        @Override
                        public void onSuccess(ResponseBean<TeamCheckListBean> listBeanResponseBean) {
                            if (listBeanResponseBean != null && listBeanResponseBean.getData() != null &&
                                    listBeanResponseBean.getData().getList() != null) {
                                mCheckList.clear();
                                mCheckList.addAll(listBeanResponseBean.getData().getList());
                                mAdpTeamCheck.clear();
                                mAdpTeamCheck.addAll(mCheckList);
                                mAdpTeamCheck.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            rvAchList.setRefreshing(false);
                            showToast(errorMsg);
                        }
                    });
        }
    }

    @OnClick(R.id.iv_toback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
        }
    }
}
