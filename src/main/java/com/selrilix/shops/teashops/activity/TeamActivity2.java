/*
 * Team screen for the session user. If the team-creation or join status is set and is not 1, it
 * opens a result screen and closes; otherwise setup continues. Three tab headers share one list,
 * and a tap highlights the chosen header, relabels the add button and resets the page counter.
 * loadData posts the user's credentials and the page counter to the team member endpoint, shows
 * the fan and order counts from the response and appends the member list. It rolls the counter
 * back on empty or failed pages. A createSuccess bus event closes the screen.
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

public class TeamActivity2 extends BaseBusActivity {

    /**
     * Tab ids compared against mTabIndex in onRefresh and onLoadMore; the bytes widen to int for
     * the comparison.
     */
    private static final byte TYPE_TAB_STAFF = 1;
    private static final byte TYPE_TAB_FRIENDS = 2;
    private static final byte TYPE_TAB_SAME = 3;
    /**
     * Sent as pageSize, so each request asks for one entry; page 3 sends startIndex=3, pageSize=1.
     */
    private static final byte PAGE_SIZE = 1;

    /**
     * Page counter sent as startIndex. onRefreshList resets it to 1, and failed or empty pages in
     * loadData lower it by one.
     */
    private int mPageIndex = 1;
    /**
     * Current tab, starting at 1, the TYPE_TAB_STAFF value.
     */
    private int mTabIndex = 1;
    /**
     * Page number for each tab, keyed by tab id. onRefresh sets the current tab's entry to 1.
     */
    private Map<Integer, Integer> mTabMap = new HashMap<>();

    @BindView(R.id.iv_toback)
    ImageView mIvToback;

    @BindView(R.id.btn_create_team)
    Button mBtnCreateTeam;
    @BindView(R.id.btn_join_team)
    Button mBtnJoinTeam;

    @BindView(R.id.tv_tab_one_name)
    TextView mTvTabOneName;
    @BindView(R.id.tv_tab_one_num)
    TextView mTvTabStaffPerformance;
    @BindView(R.id.tv_tab_two_name)
    TextView mTvTabTwoName;
    @BindView(R.id.tv_tab_two_num)
    TextView mTvTabFriendsPerformance;
    @BindView(R.id.tv_tab_three_name)
    TextView mTvTabThreeName;
    @BindView(R.id.tv_tab_three_num)
    TextView mTvTabFraternityPerformance;
    @BindView(R.id.tv_add_btn)
    TextView mTvAddBtn;
    @BindView(R.id.ll_tab_one)
    LinearLayout mLlTabOne;
    @BindView(R.id.ll_tab_two)
    LinearLayout mLlTabTwo;
    @BindView(R.id.ll_tab_three)
    LinearLayout mLlTabThree;
    @BindView(R.id.tv_total_performance)
    TextView mTvTotalPerformance;
    @BindView(R.id.tv_new_add_fans_count)
    TextView mTvNewAddFansCount;
    @BindView(R.id.tv_new_add_order_count)
    TextView mTvNewAddOrderCount;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.rlyt_no_team_hint)
    RelativeLayout mRlytNoTeamHint;

    /**
     * List of team entries for each tab, keyed by tab id. onRefresh replaces an existing entry
     * with an empty LinkedList but adds none for a tab that has no entry.
     */
    private Map<Integer, List<TeamBean>> mTeamMap = new HashMap<>();

    private TeamAdapter mAdpTeam;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_team2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        // A null or empty status skips the check. Otherwise Integer.parseInt must succeed or it
        // throws NumberFormatException. Any value other than 1, such as 0 or 2, opens
        // CreateSuccessActivity and finishes, and the return stops the rest of setup on a closing
        // screen.
        if (!TextUtils.isEmpty(mUserInfo.getCTeamStatus())) {
            if (Integer.parseInt(mUserInfo.getCTeamStatus()) != 1) {
                Intent mIntent = new Intent(mActivity, CreateSuccessActivity.class);
                startActivity(mIntent);
                finish();
                return;
            }
        }
        // Checked only when the creation check passed. A join status other than 1 sends the user
        // to SubmitSuccessActivity in the same way.
        if (!TextUtils.isEmpty(mUserInfo.getJoinStatus())) {
            if (Integer.parseInt(mUserInfo.getJoinStatus()) != 1) {
                Intent mIntent = new Intent(mActivity, SubmitSuccessActivity.class);
                startActivity(mIntent);
                finish();
                return;
            }

        }

        initData();
        initView();
        initListener();
    }

    private void setRecycleview() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setRefreshingColorResources(R.color.text_color_primary_893E20);
        mAdpTeam = new TeamAdapter(mActivity);
        mRecyclerView.setAdapterWithProgress(mAdpTeam);

        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
        mAdpTeam.setNoMore(R.layout.view_nomore);
        // pauseMore shows this footer after a network error. resumeMore restores the load-more
        // footer so loading can continue.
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
     * Only resets the counter. The next loadData then requests page 1, and its success callback
     * clears the adapter before adding the new rows.
     */
    public void onRefreshList() {

        mPageIndex = 1;
    }

    private void loadData() {

        HashMap<String, String> map = new HashMap<String, String>();

        map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map.put("sysToken", mUserInfo.getSysToken());
        map.put("userType", String.valueOf(mUserInfo.getIsService()));
        map.put("startIndex", String.valueOf(mPageIndex));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        // 日志中不输出令牌
        HashMap<String, String> logMap = new HashMap<String, String>(map);
        logMap.remove("sysToken");
        CommonUtils.printErrLog("teamlist::url::"+ "https://www.teashop.example/api/merchant/list-merchantTerm-memberInfo"+"::map::"+logMap);
        VolleyRequest.RequestPost(mActivity, "https://www.teashop.example/api/merchant/list-merchantTerm-memberInfo", "teamlist", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                // The raw response goes to CommonUtils.checkoutMerchant before any parsing, on
                // every success callback whatever its content.
                CommonUtils.checkoutMerchant(mActivity, result);
                // The list is cleared before the body is inspected, so an unsuccessful first page
                // leaves it empty.
                if (mPageIndex == 1) {
                    mAdpTeam.clear();
                }
                try {

                    JSONObject mJsonObject = new JSONObject(result);
                    boolean success = mJsonObject.optBoolean("success");
                    if (success) {

                        CommonUtils.printErrLog("teamlist::"+result);
                        Gson gson = new GsonBuilder().serializeNulls().create();

                        // The whole response is mapped onto TeamBean. The fan and order counts are
                        // written on every successful page, not only the first.
                        TeamBean mTeamBean = gson.fromJson(result, TeamBean.class);
                        TeamBean.DataBean mDataBean = mTeamBean.getData();
                        mTvNewAddFansCount.setText("" + mDataBean.getMerchantUserCount());
                        mTvNewAddOrderCount.setText("" + mDataBean.getMerchantOrderCount());
                        // A null or empty list ends paging: stopMore shows the no-more footer and
                        // the counter drops by one, so an empty page 5 sets it back to 4.
                        if (mDataBean.getList() != null && mDataBean.getList().size() > 0) {

                            CommonUtils.printErrLog("size::"+mDataBean.getList().size());
                            mAdpTeam.addAll(mDataBean.getList());
                        } else {
                            mAdpTeam.stopMore();
                            mPageIndex--;
                        }
                    } else {
                        // On a server-side failure the info text is toasted and the page counts as
                        // not loaded.
                        CommonUtils.showToast(mJsonObject.optString("info"));
                        mPageIndex--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mPageIndex--;
                }
                mAdpTeam.notifyDataSetChanged();

            }

            @Override
            public void onMyError(VolleyError error) {

                // Unlike the failure paths above, a network error leaves mPageIndex as it is;
                // pauseMore shows the error footer.
                mAdpTeam.pauseMore();
            }
        });
    }

    private void initData() {

    }

    /**
     * RxBus subscriber for the createSuccess tag. Any such event closes this screen, and the
     * string payload is not read.
     */
    @Subscribe(tags = {@Tag("createSuccess")})
    public void onFileter(final String isRefresh) {
        finish();
    }


    private void initListener() {

    }

    private void initView() {

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_toback, R.id.btn_create_team, R.id.btn_join_team,
            R.id.ll_tab_one, R.id.ll_tab_two, R.id.ll_tab_three})
    public void onViewClicked(View view) {
        // Each tab case resets all six header texts, colours the tapped tab's name and number,
        // relabels the shared add button and resets paging. The create and join buttons open their
        // first step screens.
        Intent it;
        switch (view.getId()) {
            case R.id.btn_create_team:
                it = new Intent();
                it.setClass(this, TeamCreate1Activity.class);
                startActivity(it);
                break;
            case R.id.btn_join_team:
                it = new Intent();
                it.setClass(this, TeamJoin1Activity.class);
                startActivity(it);
                break;
            case R.id.ll_tab_one:
                setNormalColor();
                mTvTabOneName.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvTabStaffPerformance.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvAddBtn.setText("增加员工");
                onRefreshList();
                break;
            case R.id.ll_tab_two:
                setNormalColor();
                mTvTabTwoName.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvTabFriendsPerformance.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvAddBtn.setText("邀请好友");
                onRefreshList();
                break;
            case R.id.ll_tab_three:
                setNormalColor();
                mTvTabThreeName.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvTabFraternityPerformance.setTextColor(getResources().getColor(R.color.text_color_primary_893E20));
                mTvAddBtn.setText("邀请同行");
                onRefreshList();
                break;
            case R.id.iv_toback:
                finish();
                break;
        }
    }

    /**
     * Returns the name and number texts of all three tabs to the normal colour, so after a tap
     * only the chosen tab stays highlighted.
     */
    private void setNormalColor() {
        mTvTabOneName.setTextColor(getResources().getColor(R.color.text_color_333333));
        mTvTabStaffPerformance.setTextColor(getResources().getColor(R.color.text_color_333333));
        mTvTabTwoName.setTextColor(getResources().getColor(R.color.text_color_333333));
        mTvTabFriendsPerformance.setTextColor(getResources().getColor(R.color.text_color_333333));
        mTvTabThreeName.setTextColor(getResources().getColor(R.color.text_color_333333));
        mTvTabFraternityPerformance.setTextColor(getResources().getColor(R.color.text_color_333333));
    }

    /**
     * 重置当前标签页的数据
     */
    private void onRefresh() {
        // Puts the current tab back on page 1 and empties its cached list if one exists.
        mTabMap.put(mTabIndex, 1);
        if (mTeamMap.containsKey(mTabIndex)) {
            mTeamMap.put(mTabIndex, new LinkedList<TeamBean>());
        }
        // For the staff tab the performance request goes out with fixed page arguments 1 and 1. On
        // success it writes to the same fan and order count views that loadData fills, and on
        // error it toasts the message. Each tab then shows a toast with its own label.
        if (mTabIndex == TYPE_TAB_STAFF) {
            //更新团队业绩
            HttpAgent.getTeamStaffOrFriendPerformance(this,
                    mUserInfo.getSysToken(), mUserInfo.getMerchantId(),
                    mUserInfo.getId(), mUserInfo.getType(), 1,
                    1, new HttpAgent.OnHttpAgentCallback<TeamBean>() {
                        @Override
                        public void onSuccess(TeamBean response) {
                            mTvNewAddFansCount.setText(String.valueOf(response.getData().getMerchantUserCount()));
                            mTvNewAddOrderCount.setText(String.valueOf(response.getData().getMerchantOrderCount()));
                        }

                        @Override
                        public void onError(String errMsg) {
                            Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
                        }
                    });

            Toast.makeText(TeamActivity2.this, "员工业绩", Toast.LENGTH_SHORT).show();
        } else if (mTabIndex == TYPE_TAB_FRIENDS) {
            Toast.makeText(TeamActivity2.this, "好友业绩", Toast.LENGTH_SHORT).show();
        } else if (mTabIndex == TYPE_TAB_SAME) {
            Toast.makeText(TeamActivity2.this, "同行业绩", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the current tab's toast only; it sends no request and changes no page counter.
     */
    private void onLoadMore() {
        if (mTabIndex == TYPE_TAB_STAFF) {
            Toast.makeText(TeamActivity2.this, "员工业绩", Toast.LENGTH_SHORT).show();

        } else if (mTabIndex == TYPE_TAB_FRIENDS) {
            Toast.makeText(TeamActivity2.this, "好友业绩", Toast.LENGTH_SHORT).show();

        } else if (mTabIndex == TYPE_TAB_SAME) {
            Toast.makeText(TeamActivity2.this, "同行业绩", Toast.LENGTH_SHORT).show();

        }
    }
}
