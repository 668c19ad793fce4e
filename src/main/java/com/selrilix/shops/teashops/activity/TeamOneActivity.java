/*
 * Shows team performance figures and a paged member list. Users whose team status or join status
 * is non-empty and not 1 are first sent to a status page instead. Setup runs in a fixed order: the
 * list and adapter are built, tab one is highlighted, the performance totals are requested, and
 * the first page of members is posted for. Totals fill the four performance labels, while the list
 * response fills the new-fans and new-orders counters and adds rows to the adapter. mPageIndex is
 * shared by loadData, pull-to-refresh and the tab clicks, and a bus event tagged createSuccess
 * closes the screen.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.adapter.TeamAdapter;
import com.selrilix.shops.teashops.entity.TeamBean;
import com.selrilix.shops.teashops.entity.TeamPerformanceBean;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团队页面
 */
public class TeamOneActivity extends BaseBusActivity {
    /*控件ID声明*/
    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_total_performance)
    TextView mTvTotalPerformance;
    @BindView(R.id.ll_tab_one)
    LinearLayout mLlTabOne;
    @BindView(R.id.tv_tab_one_num)
    TextView mTvTabStaffPerformance;
    @BindView(R.id.tv_tab_one_name)
    TextView mTvTabOneName;
    @BindView(R.id.ll_tab_two)
    LinearLayout mLlTabTwo;
    @BindView(R.id.tv_tab_two_num)
    TextView mTvTabFriendsPerformance;
    @BindView(R.id.tv_tab_two_name)
    TextView mTvTabTwoName;
    @BindView(R.id.ll_tab_three)
    LinearLayout mLlTabThree;
    @BindView(R.id.tv_tab_three_num)
    TextView mTvTabFraternityPerformance;
    @BindView(R.id.tv_tab_three_name)
    TextView mTvTabThreeName;
    @BindView(R.id.tv_new_add_fans_count)
    TextView mTvNewAddFansCount;
    @BindView(R.id.tv_new_add_order_count)
    TextView mTvNewAddOrderCount;
    @BindView(R.id.tv_add_btn)
    TextView mTvAddBtn;
    @BindView(R.id.rlyt_no_team_hint)
    RelativeLayout mRlytNoTeamHint;
    @BindView(R.id.btn_create_team)
    Button mBtnCreateTeam;
    @BindView(R.id.btn_join_team)
    Button mBtnJoinTeam;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    /*其他变量声明*/
    private int mPageIndex = PAGE_SIZE;
    /**
     * This adapter is created in setRecycleview, so that method must run before loadData or any
     * callback that touches the adapter.
     */
    private TeamAdapter mAdpTeam;
    //标记
    private int mTabIndex = TYPE_TAB_STAFF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        // An empty status string skips its check, but a non-empty one must parse as an integer or
        // parseInt throws NumberFormatException. Any value other than 1 opens the status page and
        // finishes, and the return stops the rest of setup on a closing activity.
        if (!TextUtils.isEmpty(mUserInfo.getCTeamStatus())) {
            if (Integer.parseInt(mUserInfo.getCTeamStatus()) != 1) {
                startActivity(new Intent(mActivity, CreateSuccessActivity.class));
                finish();
                return;
            }
        }
        // This is checked only after the team status passed, so a user failing both checks lands
        // on CreateSuccessActivity, not SubmitSuccessActivity.
        if (!TextUtils.isEmpty(mUserInfo.getJoinStatus())) {
            if (Integer.parseInt(mUserInfo.getJoinStatus()) != 1) {
                startActivity(new Intent(mActivity, SubmitSuccessActivity.class));
                finish();
                return;
            }
        }


        // The adapter has to exist before loadData, because its callback clears and fills it.
        setRecycleview();
        initView();
        initData();
        loadData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Requests the team totals separately from the member list. The two responses update
        // different labels, so they may arrive in either order.
        HttpAgent.getTeamAchievement(this, mUserInfo.getSysToken(), mUserInfo.getMerchantId(), mUserInfo.getId(), mUserInfo.getType(), new HttpAgent.OnHttpAgentCallback<TeamPerformanceBean>() {
            @Override
            public void onSuccess(TeamPerformanceBean teamPerformanceBean) {
                // A null result leaves the labels unchanged. Otherwise the team total and the
                // three monthly figures are written through String.valueOf.
                if (teamPerformanceBean != null) {
                    mTvTotalPerformance.setText(String.valueOf(teamPerformanceBean.getTeamAchievementTotal()));
                    mTvTabStaffPerformance.setText(String.valueOf(teamPerformanceBean.getMysalesmanAchMonth()));
                    mTvTabFriendsPerformance.setText(String.valueOf(teamPerformanceBean.getMyOtherMerchantAchMonth()));
                    mTvTabFraternityPerformance.setText(String.valueOf(teamPerformanceBean.getFraternityAchMonth()));
                }
            }

            @Override
            public void onError(String error) {
                // A failure only toasts the message, and the figures keep whatever the layout
                // shows.
                Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Highlights tab one's name and figure to match mTabIndex starting at TYPE_TAB_STAFF.
        mTvTabOneName.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
        mTvTabStaffPerformance.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
    }


    /*初始化列表*/
    private void setRecycleview() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setRefreshingColorResources(R.color.text_color_primary_893E20);
        // The adapter is created and stored in mAdpTeam in the same expression that hands it to
        // the list, so later setMore, setNoMore and setError calls configure this instance.
        mRecyclerView.setAdapterWithProgress(mAdpTeam = new TeamAdapter(mActivity));
        // Pull-to-refresh restarts from the first page before calling loadData.
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshList();
                loadData();
            }
        });

        mAdpTeam.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
            }

            @Override
            public void onMoreClick() {

            }
        });
        // This layout is shown once stopMore is called, which loadData does when a page comes back
        // with no rows.
        mAdpTeam.setNoMore(R.layout.view_nomore);
        // Both showing and tapping the error view resume loading more, undoing the pauseMore that
        // loadData's network-error path calls.
        mAdpTeam.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                mAdpTeam.resumeMore();
            }

            @Override
            public void onErrorClick() {
                mAdpTeam.resumeMore();
            }
        });
    }

    /**
     * Sets the start index back to PAGE_SIZE (1), so the next loadData response counts as a first
     * page and replaces the list instead of appending.
     */
    public void onRefreshList() {
        mPageIndex = PAGE_SIZE;
    }


    /**
     * 获取列表
     */
    private void loadData() {
        // Builds a form post with all values as strings. startIndex comes from mPageIndex and
        // pageSize from PAGE_SIZE, so a first call sends startIndex=1 and pageSize=1.
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map.put("sysToken", mUserInfo.getSysToken());
        map.put("userType", String.valueOf(mUserInfo.getIsService()));
        map.put("startIndex", String.valueOf(mPageIndex));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        // The logged copy drops sysToken, so the token stays out of the log while the posted map
        // keeps it.
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("sysToken");
        CommonUtils.printErrLog("teamlist::url::https://www.shopserver.example/api/merchant/list-merchantTerm-memberInfo::map::" + logMap);

        VolleyRequest.RequestPost(mActivity, "https://www.shopserver.example/api/merchant/list-merchantTerm-memberInfo", "teamlist", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                // The raw response goes to checkoutMerchant before any parsing, even when it is
                // not valid JSON.
                CommonUtils.checkoutMerchant(mActivity, result);
                // For example, after a refresh mPageIndex is 1, so the old rows are cleared. The
                // clear happens before the success flag is read, so a failed first page leaves the
                // list empty.
                if (mPageIndex == PAGE_SIZE) {
                    mAdpTeam.clear();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        CommonUtils.printErrLog("teamlist::" + result);
                        // Maps the whole response text into TeamBean and reads its data part for
                        // both the counters and the rows.
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        TeamBean itemData = gson.fromJson(result, TeamBean.class);
                        TeamBean.DataBean mTeamData = itemData.getData();

                        // The fans and orders counters are rewritten on every successful response,
                        // not only on the first page.
                        mTvNewAddFansCount.setText("" + mTeamData.getMerchantUserCount());
                        mTvNewAddOrderCount.setText("" + mTeamData.getMerchantOrderCount());

                        // A null or empty list stops the load-more footer and steps mPageIndex
                        // back. Starting from 1 it becomes 0, so later responses are not treated
                        // as a first page until onRefreshList sets it to 1 again.
                        if (mTeamData.getList() != null && mTeamData.getList().size() > 0) {
                            CommonUtils.printErrLog("size::" + mTeamData.getList().size());
                            mAdpTeam.addAll(mTeamData.getList());
                        } else {
                            mAdpTeam.stopMore();
                            mPageIndex--;
                        }
                    } else {
                        // When success is false, the server's info text is shown and the index is
                        // stepped back as in the empty case.
                        CommonUtils.showToast(jsonObject.optString("info"));
                        mPageIndex--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPageIndex--;
                }
                // Runs after every outcome, including a parse failure, so the list redraws
                // whatever the adapter now holds.
                mAdpTeam.notifyDataSetChanged();
            }

            @Override
            public void onMyError(VolleyError error) {
                // A network error pauses the load-more footer; the error view's listeners resume
                // it.
                mAdpTeam.pauseMore();
            }
        });
    }

    @OnClick({R.id.iv_toback, R.id.ll_tab_one, R.id.ll_tab_three, R.id.ll_tab_two, R.id.btn_join_team, R.id.btn_create_team})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_create_team:// 创建团队
                Intent intent = new Intent();
                intent.setClass(this, TeamCreate1Activity.class);
                startActivity(intent);
                break;
            case R.id.iv_toback:
                finish();
                break;
            case R.id.ll_tab_one:// 员工业绩
                // Each tab case resets all six tab labels, colours only the chosen name and
                // figure, changes the add button text and resets the page index. None of these
                // cases requests the list again; the next loadData, for example from
                // pull-to-refresh, starts from the first page.
                setNormalColor();
                mTvTabOneName.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvTabStaffPerformance.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvAddBtn.setText("增加员工");
                onRefreshList();
                break;
            case R.id.ll_tab_three:// 同行业绩
                setNormalColor();
                mTvTabThreeName.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvTabFraternityPerformance.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvAddBtn.setText("邀请同行");
                onRefreshList();
                break;
            case R.id.ll_tab_two:// 好友业绩
                setNormalColor();
                mTvTabTwoName.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvTabFriendsPerformance.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvAddBtn.setText("邀请好友");
                onRefreshList();
                break;
        }

    }

    /**
     * 恢复默认颜色
     */
    private void setNormalColor() {
        // Returns every tab name and figure to the default text colour, so only one tab looks
        // selected after a click.
        mTvTabOneName.setTextColor(getResources().getColor(R.color.text_color_333333));
        mTvTabStaffPerformance.setTextColor(getResources().getColor(R.color.text_color_333333));
        mTvTabTwoName.setTextColor(getResources().getColor(R.color.text_color_333333));
        mTvTabFriendsPerformance.setTextColor(getResources().getColor(R.color.text_color_333333));
        mTvTabThreeName.setTextColor(getResources().getColor(R.color.text_color_333333));
        mTvTabFraternityPerformance.setTextColor(getResources().getColor(R.color.text_color_333333));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_team2;
    }

    /**
     * This is used both as the first start index and as the page size, and loadData compares
     * mPageIndex against it to detect a first page.
     */
    private static final byte PAGE_SIZE = 1;

    /*标识*/
    private static final byte TYPE_TAB_STAFF = 1;
    private static final byte TYPE_TAB_FRIENDS = 2;
    private static final byte TYPE_TAB_SAME = 3;

    /*控件数据*/
    private Map<Integer, Integer> mTabMap = new HashMap<>();
    private Map<Integer, List<TeamBean>> mTeamMap = new HashMap<>();


    private void onRefresh() {
        mTabMap.put(mTabIndex, 1);
        if (mTeamMap.containsKey(mTabIndex)) {
            mTeamMap.put(mTabIndex, new LinkedList<TeamBean>());
        }

        if (mTabIndex == TYPE_TAB_STAFF) {

            HttpAgent.getTeamStaffOrFriendPerformance(this, mUserInfo.getSysToken(), mUserInfo.getMerchantId(),
                    mUserInfo.getId(), mUserInfo.getType(), PAGE_SIZE, 1, new HttpAgent.OnHttpAgentCallback<TeamBean>() {
                        @Override
                        public void onSuccess(TeamBean teamBean) {
                            mTvNewAddFansCount.setText(String.valueOf(teamBean.getData().getMerchantUserCount()));
                            mTvNewAddOrderCount.setText(String.valueOf(teamBean.getData().getMerchantOrderCount()));
                        }

                        @Override
                        public void onError(String error) {
                            Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
                        }
                    });

            Toast.makeText(this, "员工业绩", Toast.LENGTH_SHORT).show();
        } else if (mTabIndex == TYPE_TAB_FRIENDS) {
            Toast.makeText(this, "好友业绩", Toast.LENGTH_SHORT).show();
        } else if (mTabIndex == TYPE_TAB_SAME) {
            Toast.makeText(this, "同行业绩", Toast.LENGTH_SHORT).show();
        }
    }

    private void onLoadMore() {
        if (mTabIndex == TYPE_TAB_STAFF) {
            Toast.makeText(this, "员工业绩", Toast.LENGTH_SHORT).show();
        } else if (mTabIndex == TYPE_TAB_FRIENDS) {
            Toast.makeText(this, "好友业绩", Toast.LENGTH_SHORT).show();
        } else if (mTabIndex == TYPE_TAB_SAME) {
            Toast.makeText(this, "同行业绩", Toast.LENGTH_SHORT).show();
        }
    }

    // 关闭页面
    @Subscribe(tags = {@Tag("createSuccess")})
    public void onFileter(String messages) {
        // Finishes this screen whenever a String event tagged createSuccess is posted on the bus;
        // the message text is not used.
        finish();
    }
}
