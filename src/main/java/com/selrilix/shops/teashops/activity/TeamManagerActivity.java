/*
 * Shows a team-management menu with a back icon and three image entries, for staff,
 * distributor/agent and peer management, each of which opens its own activity. getContentViewResId
 * supplies the layout, and the preInitData hook sets the title text. Clicks reach onViewClicked
 * through the ButterKnife binding.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.store.salemanager.MySalesListActivity;
import com.selrilix.shops.teashops.BaseBusActivity;

public class TeamManagerActivity extends BaseBusActivity {

    /*控件ID声明*/
    @BindView(R.id.iv_toback)
    ImageView ivToback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_staff_manager)
    ImageView ivStaffManager;
    @BindView(R.id.iv_distributor_manager)
    ImageView ivDistributorManager;
    @BindView(R.id.iv_same_manager)
    ImageView ivSameManager;



    @Override
    protected int getContentViewResId() {
        return R.layout.activity_team_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs data setup, then view setup, then listeners; of the three, only initView does work
     * here, setting the title from a string resource.
     */
    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        initData();
        initView();
        initListener();
    }

    private void initView() {
        tvTitle.setText(R.string.team_manager);
    }

    private void initData() {

    }

    private void initListener() {

    }




    /**
     * Each management entry opens its activity only when mUserInfo is non-null, so with no user
     * info those taps do nothing. The back icon finishes the screen in every case.
     */
    @OnClick({R.id.iv_toback, R.id.iv_staff_manager, R.id.iv_distributor_manager, R.id.iv_same_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
            case R.id.iv_staff_manager:// 员工管理
                if (mUserInfo != null) {
                    startActivity(new Intent(this, MySalesListActivity.class));
                }
                break;
            case R.id.iv_distributor_manager:// 分销商/代理商管理
                if (mUserInfo != null) {
                    startActivity(new Intent(this, TeamDistributorManagerActivity.class));
                }
                break;
            case R.id.iv_same_manager:// 同行管理
                if (mUserInfo != null) {
                    startActivity(new Intent(this, TeamSameManagerActivity.class));
                }
                break;
        }
    }



}
