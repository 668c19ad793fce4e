/*
 * Shows the signed-in user's team screen: a header of team totals, up to three achievement tabs
 * that depend on the user's role, and actions that add members or send invites through share
 * dialogs. preInitData first decides whether the user is in a team. Only for a joined user do
 * initData, initView and initListener run, in that order, because the last one selects tab 0 and
 * loads its list, which needs the per-tab maps and the adapter made by the first two. Each list
 * load sends an HttpAgent request, and when the reply arrives it replaces the adapter rows only if
 * the same tab is still selected. mTabIndex, mUserType, the adapter and the two per-tab maps are
 * the state these calls share.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.adapter.BottomItemDecoration;
import com.selrilix.shops.config.AppConfig;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.dialog.ShareDialog;
import com.selrilix.shops.dialog.TeamSameInviteDialog;
import com.selrilix.shops.dialog.TeamSearchSameDialog;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.share.OnShareCallback;
import com.selrilix.shops.share.ShareConfig;
import com.selrilix.shops.share.WechatFavoriteShare;
import com.selrilix.shops.share.WechatMomentsShare;
import com.selrilix.shops.share.WechatShare;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.adapter.TeamAchAdapter;
import com.selrilix.shops.teashops.entity.SamePhoneBean;
import com.selrilix.shops.teashops.entity.TeamAchBean;
import com.selrilix.shops.teashops.entity.TeamPerformanceBean;
import com.selrilix.shops.util.NumberUtils;
import com.selrilix.shops.util.QRCodeUtils;
import com.selrilix.shops.util.ShareUtils;
import com.selrilix.shops.util.ThreadPoolUtils;
import com.selrilix.shops.util.ZXingUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 我的-团队
 */
public class TeamActivity extends BaseBusActivity {
    /**
     * Number of rows asked for in each list request, sent together with the tab's page number from
     * mPageNoMap.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * ButterKnife binds these fields from the ids in activity_team, and the code below drives
     * them: header totals, three tab containers with their amount and label texts, the fans and
     * order counters, the list, the add and invite actions, and the no-team panel.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_apply)
    ImageView ivApply;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.tv_total_achievement)
    TextView tvTotalAch;
    /**
     * tvTab1 to tvTab3 hold each tab's monthly amount and tvTab1Hint to tvTab3Hint hold their
     * labels; setTabSelected gives the chosen pair the accent color and the other pairs grey.
     */
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.tv_tab1_hint)
    TextView tvTab1Hint;
    @BindView(R.id.tv_tab2_hint)
    TextView tvTab2Hint;
    @BindView(R.id.tv_tab3_hint)
    TextView tvTab3Hint;
    /**
     * The summary request fills these first, then each accepted list reply overwrites them, so
     * they show whichever reply came last.
     */
    @BindView(R.id.tv_new_fans_count)
    TextView tvNewFansCount;
    @BindView(R.id.tv_new_order_count)
    TextView tvNewOrderCount;
    @BindView(R.id.rv_ach_list)
    EasyRecyclerView rvAchList;
    @BindView(R.id.tv_add_staff)
    TextView tvAddStaff;
    @BindView(R.id.tv_add_dist_one)
    TextView tvAddDistOne;
    @BindView(R.id.tv_add_dist_two)
    TextView tvAddDistTwo;
    @BindView(R.id.tv_invite_dist_one)
    TextView tvInviteDistOne;
    @BindView(R.id.tv_invite_dist_two)
    TextView tvInviteDistTwo;
    @BindView(R.id.tv_invite_same)
    TextView tvInviteSame;
    /**
     * Made visible, with an empty list, only on preInitData's not-in-a-team paths.
     */
    @BindView(R.id.rlyt_no_team_hint)
    RelativeLayout rlytNoTeamHint;
    @BindView(R.id.btn_create_team)
    Button btnCreateTeam;
    @BindView(R.id.btn_join_team)
    Button btnJoinTeam;
    /**
     * Clickable tab containers; onViewClicked maps them to tab indexes 0, 1 and 2, and initView
     * hides the ones a role does not have.
     */
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R.id.v_tab1_divider)
    View vTab1Divider;
    @BindView(R.id.v_tab2_divider)
    View vTab2Divider;

    /**
     * One adapter serves every tab; each accepted list reply clears it and refills it with that
     * reply's rows.
     */
    private TeamAchAdapter adpAch;

    /**
     * Selected tab, 0 to 2. The pull-to-refresh listener reads it to know what to reload, and list
     * callbacks compare against it to drop replies for a tab the user has left.
     */
    private int mTabIndex = 0;
    /**
     * Login user type copied from mUserInfo in initData; the UserTypeConstant checks on it choose
     * labels, visible tabs, action buttons and the flag sent with list requests.
     */
    private String mUserType;
    /**
     * onDestroy dismisses this dialog if it is showing and then drops the reference.
     */
    private TeamSearchSameDialog mSameDialog;
    /**
     * Page number per tab index 0, 1 and 2; initData seeds each with 1 and onRefresh resets the
     * tab's entry to 1 before loading.
     */
    private Map<Integer, Integer> mPageNoMap = new HashMap<>();
    /**
     * Row list per tab index, seeded empty by initData; onRefresh calls get(index).clear(), so an
     * entry must exist for every index passed there, or get returns null and clear throws.
     */
    private Map<Integer, List<TeamAchBean.ListBean>> mAchievementListMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed before super.onDestroy.
        if (mSameDialog != null && mSameDialog.isShowing()) {
            mSameDialog.dismiss();
        }
        mSameDialog = null;
        super.onDestroy();
    }

    /**
     * Decides the user's team state from mUserInfo. A user counts as joined only with a merchant
     * id above zero and "1" in either the created-team or the join status; for example id 5 with
     * CTeamStatus "1" is joined, while id 0 with the same status is not. A joined user gets the
     * full setup. Otherwise the user is either sent to another screen while this one finishes, or
     * shown the no-team panel.
     */
    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        boolean isJoinTeam = mUserInfo.getMerchantId() > 0 && (TextUtils.equals("1", mUserInfo.getCTeamStatus()) || TextUtils.equals("1", mUserInfo.getJoinStatus()));

        // Returning from this branch skips initData, initView and initListener, so for a user
        // outside a team the adapter, the maps and the list listeners stay unset.
        if (!isJoinTeam) {
            // The created-team check runs before the join check, so a user with both statuses "0"
            // goes to TeamCreateSubmitActivity, not SubmitSuccessActivity.
            if (TextUtils.equals("0", mUserInfo.getCTeamStatus())) {
                startActivity(new Intent(mActivity, TeamCreateSubmitActivity.class));
                finish();
            } else if (TextUtils.equals("0", mUserInfo.getJoinStatus())) {
                startActivity(new Intent(mActivity, SubmitSuccessActivity.class));
                finish();
            } else if (TextUtils.equals("2", mUserInfo.getCTeamStatus())
                    || TextUtils.equals("2", mUserInfo.getJoinStatus())) {
                // The status "2" branch and the final else make the same three calls, so every
                // non-joined case other than the two "0" redirects ends on the hint panel over an
                // empty list with the refresh spinner stopped.
                rlytNoTeamHint.setVisibility(View.VISIBLE);
                rvAchList.showEmpty();
                rvAchList.setRefreshing(false);
            } else {
                rlytNoTeamHint.setVisibility(View.VISIBLE);
                rvAchList.showEmpty();
                rvAchList.setRefreshing(false);
            }
            return;
        }
        initData();
        initView();
        initListener();
    }

    /**
     * Seeds page 1 and an empty row list for each tab index, reads the login user type, then
     * requests the team summary. On success with non-null data it fills the people total, the
     * formatted achievement total, the three monthly tab amounts and the month's new fans and
     * orders. Null data leaves the views as laid out, and an error shows the message as a short
     * toast.
     */
    private void initData() {
        mPageNoMap.put(0, 1);
        mPageNoMap.put(1, 1);
        mPageNoMap.put(2, 1);
        mAchievementListMap.put(0, new LinkedList<TeamAchBean.ListBean>());
        mAchievementListMap.put(1, new LinkedList<TeamAchBean.ListBean>());
        mAchievementListMap.put(2, new LinkedList<TeamAchBean.ListBean>());

        // Has to be set here, before initView and setTabSelected, because both branch on it.
        mUserType = mUserInfo.getLoginUserType();
        //合计
        HttpAgent.getTeamAchievement(this, mUserInfo.getSysToken(), mUserInfo.getMerchantId(), mUserInfo.getId(), mUserInfo.getType(), new HttpAgent.OnHttpAgentCallback<TeamPerformanceBean>() {
            @Override
            public void onSuccess(TeamPerformanceBean data) {
                if (data != null) {
                    tvTotalNumber.setText(String.valueOf(data.getTeamPeopleTotalCnt()));
                    // Money figures go through NumberUtils.format, while the people total and the
                    // counts use plain String.valueOf.
                    tvTotalAch.setText(NumberUtils.format(data.getTeamAchievementTotal()));

                    tvTab1.setText(NumberUtils.format(data.getMysalesmanAchMonth()));
                    tvTab2.setText(NumberUtils.format(data.getMyOtherMerchantAchMonth()));
                    tvTab3.setText(NumberUtils.format(data.getFraternityAchMonth()));

                    tvNewFansCount.setText(String.valueOf(data.getNewFansCntMonth()));
                    tvNewOrderCount.setText(String.valueOf(data.getNewOrderCntMonth()));
                }
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets labels and tab visibility by role and then sets up the list. isBoss and isStaff get
     * three labelled tabs with both dividers. isDistributorOne gets two tabs and loses the second
     * divider. isDistributorTwo keeps only tab 1. A type matching none of these checks keeps the
     * layout's own labels and visibility. Only isBoss shows the apply icon, which opens
     * TeamCheckListActivity.
     */
    private void initView() {
        //老板
        if (UserTypeConstant.isBoss(mUserType)) {
            ivApply.setVisibility(View.VISIBLE);
            tvTab1Hint.setText(R.string.team_staff_achievement);
            tvTab2Hint.setText(R.string.team_distributor_achievement);
            tvTab3Hint.setText(R.string.team_same_achievement);
            llTab1.setVisibility(View.VISIBLE);
            llTab2.setVisibility(View.VISIBLE);
            llTab3.setVisibility(View.VISIBLE);
            vTab1Divider.setVisibility(View.VISIBLE);
            vTab2Divider.setVisibility(View.VISIBLE);
        }
        // 一级分销
        else if (UserTypeConstant.isDistributorOne(mUserType)) {
            // Only the first two labels are set for this role, since tab 3 is hidden below.
            tvTab1Hint.setText(R.string.team_distributor_one_achievement);
            tvTab2Hint.setText(R.string.team_distributor_one_staff_achievement);
            llTab1.setVisibility(View.VISIBLE);
            llTab2.setVisibility(View.VISIBLE);
            llTab3.setVisibility(View.GONE);
            vTab1Divider.setVisibility(View.VISIBLE);
            vTab2Divider.setVisibility(View.GONE);
        }
        // 二级分销
        else if (UserTypeConstant.isDistributorTwo(mUserType)) {
            tvTab1Hint.setText(R.string.team_distributor_two_achievement);
            llTab1.setVisibility(View.VISIBLE);
            llTab2.setVisibility(View.GONE);
            llTab3.setVisibility(View.GONE);
            vTab1Divider.setVisibility(View.GONE);
            vTab2Divider.setVisibility(View.GONE);
        }
        // 店员
        else if (UserTypeConstant.isStaff(mUserType)) {
            tvTab1Hint.setText(R.string.team_staff_achievement);
            tvTab2Hint.setText(R.string.team_distributor_achievement);
            tvTab3Hint.setText(R.string.team_same_achievement);
            llTab1.setVisibility(View.VISIBLE);
            llTab2.setVisibility(View.VISIBLE);
            llTab3.setVisibility(View.VISIBLE);
            vTab1Divider.setVisibility(View.VISIBLE);
            vTab2Divider.setVisibility(View.VISIBLE);
        }

        // The list gets a vertical LinearLayoutManager, the accent color for its refresh spinner
        // and a BottomItemDecoration of 30. setAdapterWithProgress attaches the adapter so the
        // list shows its progress view before data arrives, and setNoMore sets view_nomore as the
        // end-of-list footer.
        rvAchList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvAchList.setRefreshingColorResources(R.color.text_color_primary_893E20);
        rvAchList.addItemDecoration(new BottomItemDecoration(30));
        adpAch = new TeamAchAdapter(mActivity);
        adpAch.setNoMore(R.layout.view_nomore);
        rvAchList.setAdapterWithProgress(adpAch);
    }

    /**
     * Wires pull-to-refresh and the adapter's error view, then calls setTabSelected(0), which
     * selects the first tab and starts its first load. That last call must come after initData and
     * initView, because it uses their maps and adapter.
     */
    private void initListener() {
        rvAchList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads mTabIndex at the moment of the pull, so a refresh reloads whichever tab is
                // selected then.
                TeamActivity.this.onRefresh(mTabIndex);
            }
        });
        // Both showing the error view and tapping it call resumeMore on the adapter.
        adpAch.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adpAch.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adpAch.resumeMore();
            }
        });
        setTabSelected(0);
    }

    /**
     * Records the index, colors the chosen tab's amount and label with the accent color and the
     * others grey, adjusts the add and invite actions, then reloads that tab. For isBoss, tab 0
     * shows tvAddStaff, tab 1 shows tvAddDistOne and tvInviteDistOne, and tab 2 shows
     * tvInviteSame, each hiding the other three of those four. For isDistributorOne, tabs 0 and 1
     * show tvAddDistTwo and tvInviteDistTwo. Other roles get no action visibility changes here.
     */
    private void setTabSelected(int index) {
        mTabIndex = index;
        if (index == 0) {
            tvTab1Hint.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
            tvTab1.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
            tvTab2Hint.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvTab2.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvTab3Hint.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvTab3.setTextColor(getResources().getColor(R.color.text_color_333333));
            // 老板
            if (UserTypeConstant.isBoss(mUserType)) {
                tvAddStaff.setVisibility(View.VISIBLE);
                tvAddDistOne.setVisibility(View.GONE);
                tvInviteDistOne.setVisibility(View.GONE);
                tvInviteSame.setVisibility(View.GONE);
            }
            // 一级分销
            else if (UserTypeConstant.isDistributorOne(mUserType)) {
                // Nothing in this class hides these two views for this role, so once shown they
                // stay visible on every tab.
                tvAddDistTwo.setVisibility(View.VISIBLE);
                tvInviteDistTwo.setVisibility(View.VISIBLE);
            }

        } else if (index == 1) {
            tvTab1Hint.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvTab1.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvTab2Hint.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
            tvTab2.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
            tvTab3Hint.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvTab3.setTextColor(getResources().getColor(R.color.text_color_333333));
            // 老板
            if (UserTypeConstant.isBoss(mUserType)) {
                tvAddStaff.setVisibility(View.GONE);
                tvAddDistOne.setVisibility(View.VISIBLE);
                tvInviteDistOne.setVisibility(View.VISIBLE);
                tvInviteSame.setVisibility(View.GONE);
            }
            // 一级分销
            else if (UserTypeConstant.isDistributorOne(mUserType)) {
                tvAddDistTwo.setVisibility(View.VISIBLE);
                tvInviteDistTwo.setVisibility(View.VISIBLE);
            }
        } else if (index == 2) {
            tvTab1Hint.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvTab1.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvTab2Hint.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvTab2.setTextColor(getResources().getColor(R.color.text_color_333333));
            tvTab3Hint.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
            tvTab3.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
            // 老板
            if (UserTypeConstant.isBoss(mUserType)) {
                tvAddStaff.setVisibility(View.GONE);
                tvAddDistOne.setVisibility(View.GONE);
                tvInviteDistOne.setVisibility(View.GONE);
                tvInviteSame.setVisibility(View.VISIBLE);
            }
        }
        // The reload runs on every call, even when the already-selected tab is tapped again, so
        // each tap sends that tab back to page 1.
        onRefresh(mTabIndex);
    }

    /**
     * Resets the tab to page 1 and empties its stored rows before requesting, so the next reply
     * starts the tab afresh. It depends on initData having seeded both maps.
     */
    private void onRefresh(final int index) {
        mPageNoMap.put(index, 1);
        mAchievementListMap.get(index).clear();
        onLoadMore(index);
    }


    /**
     * Requests one page of achievement rows for the given tab, using the tab's page number and
     * PAGE_SIZE. Tab 1 is requested only for isBoss or isDistributorOne, and tab 2 only for
     * isBoss; for any other role those indexes send nothing and leave the list as it was. Each
     * success callback handles a null payload first, and otherwise applies the reply only while
     * the tab still matches.
     */
    private void onLoadMore(final int index) {
        // 我的店员
        if (index == 0) {
            // Integer.parseInt throws NumberFormatException when the login type is null or not a
            // number, and that exception leaves onLoadMore before any request is sent.
            int loginUserType = Integer.parseInt(mUserInfo.getLoginUserType());
            boolean isDistributorOne = UserTypeConstant.isDistributorOne(mUserType);
            // The fifth argument is 1 for an isDistributorOne user and 0 for everyone else; for
            // example a boss on tab 0 sends 0.
            HttpAgent.getTeamAchievementList(mUserInfo.getSysToken(), mUserInfo.getMerchantId(), mUserInfo.getId(), loginUserType, isDistributorOne ? 1 : 0, mPageNoMap.get(index), PAGE_SIZE, new HttpAgent.OnHttpAgentCallback<ResponseBean<TeamAchBean>>() {
                @Override
                public void onSuccess(ResponseBean<TeamAchBean> bean) {
                    TeamAchBean map = bean.getData();
                    // Null data clears the shown rows whatever tab is selected now; this path does
                    // not compare against mTabIndex.
                    if (map == null) {
                        adpAch.clear();
                        adpAch.notifyDataSetChanged();
                        return;
                    }
                    // index is the tab captured when the request was made. If the user switched
                    // tabs meanwhile, mTabIndex differs and the reply is dropped so it cannot
                    // overwrite the new tab's rows. Example: a tab 0 request is sent, the user
                    // taps tab 1, and the tab 0 reply then arrives with mTabIndex 1 and is
                    // ignored.
                    int currentFragment = mTabIndex;
                    if (currentFragment == index) {
                        // These counters overwrite the monthly figures the summary request wrote
                        // into the same views.
                        tvNewFansCount.setText(String.valueOf(map.getFans()));
                        tvNewOrderCount.setText(String.valueOf(map.getCount()));
                        adpAch.clear();
                        // Rows are added only for a non-null, non-empty list; an empty list leaves
                        // the adapter cleared.
                        if (bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                            adpAch.addAll(bean.getData().getList());
                        }
                        adpAch.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(String msg) {
                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // 我的经销商
        else if (index == 1) {
            // 老板或一级分销有经销商
            if (UserTypeConstant.isBoss(mUserType) || UserTypeConstant.isDistributorOne(mUserType)) {
                int loginUserType = Integer.parseInt(mUserInfo.getLoginUserType());
                // Within this branch isBoss is just the negation of isDistributorOne, so a boss
                // sends 1 and an isDistributorOne user sends 0, the reverse of the values tab 0
                // sends for the same two roles.
                boolean isBoss = !UserTypeConstant.isDistributorOne(mUserType);
                HttpAgent.getTeamAchievementList(mUserInfo.getSysToken(), mUserInfo.getMerchantId(), mUserInfo.getId(), loginUserType, isBoss ? 1 : 0, mPageNoMap.get(index), PAGE_SIZE, new HttpAgent.OnHttpAgentCallback<ResponseBean<TeamAchBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<TeamAchBean> bean) {
                        TeamAchBean map = bean.getData();

                        if (map == null) {
                            adpAch.clear();
                            adpAch.notifyDataSetChanged();
                            return;
                        }
                        int currentFragment = mTabIndex;
                        if (currentFragment == index) {
                            tvNewFansCount.setText(String.valueOf(map.getFans()));
                            tvNewOrderCount.setText(String.valueOf(map.getCount()));
                            adpAch.clear();
                            if (bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                                adpAch.addAll(bean.getData().getList());
                            }
                            adpAch.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        // 同行
        else if (index == 2) {
            // 老板有同行
            if (UserTypeConstant.isBoss(mUserType)) {
                int loginUserType = Integer.parseInt(mUserInfo.getLoginUserType());
                // Tab 2 always sends 2 as the fifth argument, distinct from the 0 or 1 used by
                // tabs 0 and 1.
                HttpAgent.getTeamAchievementList(mUserInfo.getSysToken(), mUserInfo.getMerchantId(), mUserInfo.getId(), loginUserType, 2, mPageNoMap.get(index), PAGE_SIZE, new HttpAgent.OnHttpAgentCallback<ResponseBean<TeamAchBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<TeamAchBean> bean) {
                        TeamAchBean map = bean.getData();
                        if (map == null) {
                            adpAch.clear();
                            adpAch.notifyDataSetChanged();
                            return;
                        }
                        int currentFragment = mTabIndex;
                        if (currentFragment == index) {
                            tvNewFansCount.setText(String.valueOf(map.getFans()));
                            tvNewOrderCount.setText(String.valueOf(map.getCount()));
                            adpAch.clear();
                            if (bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                                adpAch.addAll(bean.getData().getList());
                            }
                            adpAch.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Finishes this screen whenever an RxBus event tagged createSuccess is delivered; the string
     * payload is not read.
     */
    @Subscribe(tags = {@Tag("createSuccess")})
    public void onFileter(String msg) {
        finish();
    }

    /**
     * One ButterKnife click handler for all listed ids, dispatched on the view id. Navigation ids
     * start the matching activity with an empty Intent. Tab ids select a tab, and the three invite
     * ids open share dialogs or the phone search flow.
     */
    @OnClick({R.id.iv_back, R.id.iv_apply, R.id.tv_add_staff, R.id.tv_add_dist_one, R.id.tv_add_dist_two, R.id.tv_invite_dist_one, R.id.tv_invite_dist_two, R.id.tv_invite_same, R.id.btn_create_team, R.id.btn_join_team, R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_apply:
                Intent intent = new Intent();
                intent.setClass(this, TeamCheckListActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_create_team:
                intent = new Intent();
                intent.setClass(this, TeamCreate1Activity.class);
                startActivity(intent);
                break;
            case R.id.btn_join_team:
                intent = new Intent();
                intent.setClass(this, TeamJoin1Activity.class);
                startActivity(intent);
                break;
            case R.id.ll_tab1:
                // setTabSelected also assigns mTabIndex, so the tab ends up set either way.
                mTabIndex = 0;
                setTabSelected(mTabIndex);
                break;
            case R.id.ll_tab2:
                // Staff see three tabs, but only the first responds to taps: taps on the second
                // and third containers break out before any change, so no request is sent.
                if (UserTypeConstant.isStaff(mUserType)) {
                    break;
                }
                mTabIndex = 1;
                setTabSelected(mTabIndex);
                break;
            case R.id.ll_tab3:
                if (UserTypeConstant.isStaff(mUserType)) {
                    break;
                }
                mTabIndex = 2;
                setTabSelected(mTabIndex);
                break;
            case R.id.tv_add_staff:
                intent = new Intent();
                intent.setClass(this, TeamAddStaffActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_add_dist_one:
                intent = new Intent();
                intent.setClass(this, TeamAddDistOneActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_add_dist_two:
                intent = new Intent();
                intent.setClass(this, TeamAddDistTwoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_invite_dist_one:
                // Opens a ShareDialog whose three channels share the same web invite. The title is
                // the merchant name followed by the share_invite_distribute_hint text, and the
                // link comes from getInviteDistributorOne with the getSaasOperatorId value. The
                // host comes from HttpAgent and the logo from ShareConfig.
                ShareDialog dialogDist1 = new ShareDialog(this);
                dialogDist1.setOnShareCallback(new ShareDialog.OnShareCallback() {
                    @Override
                    public void onWechatFriends() {
                        // Each channel's work is handed to ThreadPoolUtils.execute as a Runnable.
                        // Inside it, the sharing hint toast is shown with 5000 passed to
                        // showToast, and then shareWeb starts.
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                String title = mUserInfo.getMerchantName() + getString(R.string.share_invite_distribute_hint);
                                String url = HttpAgent.getInviteDistributorOne(mUserInfo.getSaasOperatorId());
                                String host = HttpAgent.getHost();
                                String logo = ShareConfig.getLogo(TeamActivity.this);
                                showToast(getString(R.string.share_sharing_hint), 5000);
                                // WechatShare gets null as the fifth argument, WechatMomentsShare
                                // gets app_name and WechatFavoriteShare an empty string; success
                                // and cancel show fixed texts and errors show the callback's
                                // message.
                                WechatShare.getInstance().shareWeb(title, host, url, logo,
                                        null, new OnShareCallback() {
                                            @Override
                                            public void onSuccess() {
                                                showToast(getString(R.string.share_success));
                                            }

                                            @Override
                                            public void onCancel() {
                                                showToast(getString(R.string.share_cancel));
                                            }

                                            @Override
                                            public void onError(String message) {
                                                showToast(message);
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void onWechatMoments() {
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                String title = mUserInfo.getMerchantName() + getString(R.string.share_invite_distribute_hint);
                                String url = HttpAgent.getInviteDistributorOne(mUserInfo.getSaasOperatorId());
                                String host = HttpAgent.getHost();
                                String logo = ShareConfig.getLogo(TeamActivity.this);
                                showToast(getString(R.string.share_sharing_hint), 5000);
                                WechatMomentsShare.getInstance().shareWeb(title, host, url, logo,
                                        getString(R.string.app_name), new OnShareCallback() {
                                            @Override
                                            public void onSuccess() {
                                                showToast(getString(R.string.share_success));
                                            }

                                            @Override
                                            public void onCancel() {
                                                showToast(getString(R.string.share_cancel));
                                            }

                                            @Override
                                            public void onError(String message) {
                                                // A moments failure shows the fixed share_fail text
                                                // rather than the message passed to the callback.
                                                showToast(getString(R.string.share_fail));
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void onWechatFavorite() {
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                String title = mUserInfo.getMerchantName() + getString(R.string.share_invite_distribute_hint);
                                String url = HttpAgent.getInviteDistributorOne(mUserInfo.getSaasOperatorId());
                                String host = HttpAgent.getHost();
                                String logo = ShareConfig.getLogo(TeamActivity.this);
                                showToast(getString(R.string.share_sharing_hint), 5000);
                                WechatFavoriteShare.getInstance().shareWeb(title, host, url, logo,
                                        "", new OnShareCallback() {
                                            @Override
                                            public void onSuccess() {
                                                showToast(getString(R.string.share_success));
                                            }

                                            @Override
                                            public void onCancel() {
                                                showToast(getString(R.string.share_cancel));
                                            }

                                            @Override
                                            public void onError(String message) {
                                                showToast(message);
                                            }
                                        });
                            }
                        });
                    }
                });
                dialogDist1.show();
                break;
            case R.id.tv_invite_dist_two:
                // Builds the same title and link as tv_invite_dist_one, reading the host before
                // the link. Two things differ from that dialog: WechatShare gets an empty string
                // instead of null, and moments errors show the callback's own message.
                ShareDialog dialogDist2 = new ShareDialog(this);
                dialogDist2.setOnShareCallback(new ShareDialog.OnShareCallback() {
                    @Override
                    public void onWechatFriends() {
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                String title = mUserInfo.getMerchantName() + getString(R.string.share_invite_distribute_hint);
                                String host = HttpAgent.getHost();
                                String url = HttpAgent.getInviteDistributorOne(mUserInfo.getSaasOperatorId());
                                String logo = ShareConfig.getLogo(TeamActivity.this);
                                showToast(getString(R.string.share_sharing_hint), 5000);
                                WechatShare.getInstance().shareWeb(title, host, url, logo,
                                        "", new OnShareCallback() {
                                            @Override
                                            public void onSuccess() {
                                                showToast(getString(R.string.share_success));
                                            }

                                            @Override
                                            public void onCancel() {
                                                showToast(getString(R.string.share_cancel));
                                            }

                                            @Override
                                            public void onError(String message) {
                                                showToast(message);
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void onWechatMoments() {
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                String title = mUserInfo.getMerchantName() + getString(R.string.share_invite_distribute_hint);
                                String host = HttpAgent.getHost();
                                String url = HttpAgent.getInviteDistributorOne(mUserInfo.getSaasOperatorId());
                                String logo = ShareConfig.getLogo(TeamActivity.this);
                                showToast(getString(R.string.share_sharing_hint), 5000);
                                WechatMomentsShare.getInstance().shareWeb(title, host, url, logo,
                                        getString(R.string.app_name), new OnShareCallback() {
                                            @Override
                                            public void onSuccess() {
                                                showToast(getString(R.string.share_success));
                                            }

                                            @Override
                                            public void onCancel() {
                                                showToast(getString(R.string.share_cancel));
                                            }

                                            @Override
                                            public void onError(String message) {
                                                showToast(message);
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void onWechatFavorite() {
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                String title = mUserInfo.getMerchantName() + getString(R.string.share_invite_distribute_hint);
                                String host = HttpAgent.getHost();
                                String url = HttpAgent.getInviteDistributorOne(mUserInfo.getSaasOperatorId());
                                String logo = ShareConfig.getLogo(TeamActivity.this);
                                showToast(getString(R.string.share_sharing_hint), 5000);
                                WechatFavoriteShare.getInstance().shareWeb(title, host, url, logo,
                                        "", new OnShareCallback() {
                                            @Override
                                            public void onSuccess() {
                                                showToast(getString(R.string.share_success));
                                            }

                                            @Override
                                            public void onCancel() {
                                                showToast(getString(R.string.share_cancel));
                                            }

                                            @Override
                                            public void onError(String message) {
                                                showToast(message);
                                            }
                                        });
                            }
                        });
                    }
                });
                dialogDist2.show();
                break;
            case R.id.tv_invite_same:
                // Opens a phone search dialog. A searched phone is passed to sendCheckPhone. A
                // reply marked unsuccessful shows its info text and stops; otherwise a
                // TeamSameInviteDialog is built from the reply's flag and message plus the
                // searched phone, and then shown.
                final TeamSearchSameDialog dialog = new TeamSearchSameDialog(this);
                dialog.setCallback(new TeamSearchSameDialog.Callback() {
                    @Override
                    public void onSearch(final String phone) {
                        HttpAgent.sendCheckPhone(TeamActivity.this, phone, new HttpAgent.OnHttpAgentCallback<ResponseBean<SamePhoneBean>>() {
                            @Override
                            public void onSuccess(ResponseBean<SamePhoneBean> data) {
                                if (!data.isSuccess()) {
                                    showToast(data.getInfo());
                                    return;
                                }

                                // This local dialog is a separate variable that shadows the outer
                                // search dialog's name only inside this callback.
                                TeamSameInviteDialog dialog = new TeamSameInviteDialog(TeamActivity.this);
                                dialog.setFlag(data.getData().getFlag()).setMessage(data.getData().getMessage()).setPhone(phone).setCallback(new TeamSameInviteDialog.Callback() {
                                    @Override
                                    public void onShare(String send, final String flag) {
                                        // postInviteShare gets the flag and the send value from
                                        // the invite dialog. Its reply shows a fixed confirmation
                                        // toast on success, or the server's info text otherwise.
                                        HttpAgent.postInviteShare(TeamActivity.this, flag, send, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                                            @Override
                                            public void onSuccess(ResponseBean<String> data) {
                                                if (data.isSuccess()) {
                                                    showToast("邀请信息已发送");
                                                } else {
                                                    showToast(data.getInfo());
                                                }
                                            }

                                            @Override
                                            public void onError(String msg) {
                                                showToast(msg);
                                            }
                                        });

                                        // For flag "0" or "2" a share dialog also opens at once,
                                        // without waiting for postInviteShare's reply; any other
                                        // flag only sends the invite request.
                                        if (TextUtils.equals("0", flag) || TextUtils.equals("2", flag)) {
                                            ShareDialog shareDialog = new ShareDialog(TeamActivity.this);
                                            shareDialog.setOnShareCallback(new ShareDialog.OnShareCallback() {
                                                @Override
                                                public void onWechatFriends() {
                                                    ThreadPoolUtils.execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The link is built from the current user's
                                                            // isService value, phone and merchant id, and
                                                            // ShareConfig.getQRCodeImage turns it into a QR
                                                            // image. Every channel shares that image with the
                                                            // same fixed title and empty text.
                                                            String url = HttpAgent.getRegisterShareUrl(mUserInfo.getIsService(), mUserInfo.getPhone(), mUserInfo.getMerchantId());
                                                            String image = ShareConfig.getQRCodeImage(TeamActivity.this, url);
                                                            showToast(getString(R.string.share_sharing_hint), 5000);
                                                            WechatShare.getInstance().shareImage("同行邀请", image, "",
                                                                    new OnShareCallback() {
                                                                        @Override
                                                                        public void onSuccess() {
                                                                            showToast(getString(R.string.share_success));
                                                                        }

                                                                        @Override
                                                                        public void onCancel() {
                                                                            showToast(getString(R.string.share_cancel));
                                                                        }

                                                                        @Override
                                                                        public void onError(String message) {
                                                                            showToast(message);
                                                                        }
                                                                    });
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onWechatMoments() {
                                                    ThreadPoolUtils.execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            String url = HttpAgent.getRegisterShareUrl(mUserInfo.getIsService(), mUserInfo.getPhone(), mUserInfo.getMerchantId());
                                                            String image = ShareConfig.getQRCodeImage(TeamActivity.this, url);
                                                            showToast(getString(R.string.share_sharing_hint), 5000);
                                                            WechatMomentsShare.getInstance().shareImage("同行邀请", image, "",
                                                                    new OnShareCallback() {
                                                                        @Override
                                                                        public void onSuccess() {
                                                                            showToast(getString(R.string.share_success));
                                                                        }

                                                                        @Override
                                                                        public void onCancel() {
                                                                            showToast(getString(R.string.share_cancel));
                                                                        }

                                                                        @Override
                                                                        public void onError(String message) {
                                                                            showToast(message);
                                                                        }
                                                                    });
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onWechatFavorite() {
                                                    ThreadPoolUtils.execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            String url = HttpAgent.getRegisterShareUrl(mUserInfo.getIsService(), mUserInfo.getPhone(), mUserInfo.getMerchantId());
                                                            String image = ShareConfig.getQRCodeImage(TeamActivity.this, url);
                                                            showToast(getString(R.string.share_sharing_hint), 5000);
                                                            WechatFavoriteShare.getInstance().shareImage("同行邀请", image, "",
                                                                    new OnShareCallback() {
                                                                        @Override
                                                                        public void onSuccess() {
                                                                            showToast(getString(R.string.share_success));
                                                                        }

                                                                        @Override
                                                                        public void onCancel() {
                                                                            showToast(getString(R.string.share_cancel));
                                                                        }

                                                                        @Override
                                                                        public void onError(String message) {
                                                                            showToast(message);
                                                                        }
                                                                    });
                                                        }
                                                    });
                                                }
                                            });
                                            shareDialog.show();
                                        }
                                    }
                                }).show();

                            }

                            @Override
                            public void onError(String msg) {
                                showToast(msg);
                            }
                        });
                    }
                });
                dialog.show();
                break;
        }
    }


    /**
     * Builds a share picture and opens the share through ShareUtils. A QR code for key is drawn
     * onto the raw yizan_share_img picture, saved as a JPEG in the cache, and then passed with
     * title, content and key to ShareUtils.share. The QR side is a third of the background width,
     * so a 900-pixel-wide picture gives a 300 by 300 code. The bitmap and file work runs on the
     * calling thread, and only the ShareUtils call and its toasts are posted to the UI thread.
     */
    private void share(final String title, final String content, final String key) {
        Bitmap bitmap = null;
        Bitmap qrCode = null;
        Bitmap resultBitmap = null;
        ByteArrayOutputStream baos = null;
        FileOutputStream os = null;
        // Fixed cache file name, so each call overwrites the image from the previous call.
        final String path = AppConfig.getCacheFilePath("share_same.jpg");
        try {
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.raw.yizan_share_img);

            int size = bitmap.getWidth() / 3;
            qrCode = ZXingUtils.createQRCode(key, size, size);

            // Without a QR code nothing is written, and this return also skips the share below;
            // the finally block still recycles the background.
            if (qrCode == null) {
                return;
            }

            resultBitmap = QRCodeUtils.createQRCode(bitmap, qrCode);

            baos = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting; the bytes are gathered in a memory buffer
            // and then written to the file in one call.
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            os = new FileOutputStream(new File(path));
            os.write(baos.toByteArray());
            os.flush();

            os.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // The bitmaps are recycled once the file is written or the attempt fails. The
            // isRecycled checks skip a second recycle if resultBitmap turns out to be the same
            // object as one of the inputs.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            if (qrCode != null && !qrCode.isRecycled()) {
                qrCode.recycle();
            }

            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }

        }

        TeamActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes key as the third argument and the saved file path as the fourth. The
                // result toasts use the application context rather than the activity.
                ShareUtils.share(TeamActivity.this, title, content, key,
                        path, null, new ShareUtils.OnShareCallback() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(TeamActivity.this.getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(TeamActivity.this.getApplicationContext(), "取消分享", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(String msg) {
                                Toast.makeText(TeamActivity.this.getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_team;
    }
}
