/*
 * Builds the interaction tab: a pull-to-refresh layout holding a banner pager and two grids whose
 * taps send the user to feature screens or to login, permission or team hint dialogs. onCreateView
 * reads the logged-in user from the session, binds views, wires the refresh listener and both
 * grids, then starts an automatic refresh. Each refresh re-reads the user and, only when one is
 * logged in, fetches the banner list from the server; the callbacks end the refresh animation and
 * fill the pager. Grid click handlers read mUserInfo at tap time, so they use the user from the
 * latest refresh, while the interaction adapter's boss flag is fixed when the view is created.
 */
package com.selrilix.shops.teashops.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.fans.coupons.CouponActivity;
import com.selrilix.shops.activity.fans.vipmanager.VipManagerActivity;
import com.selrilix.shops.activity.messagemanager.MessageActivity;
import com.selrilix.shops.activity.store.purchase.StockUpActivity;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.dialog.NoPermissionDialog;
import com.selrilix.shops.dialog.NoTeamHintDialog;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.MyGridView;
import com.selrilix.shops.teashops.activity.InviteFriendActivity;
import com.selrilix.shops.teashops.activity.LoginActivity;
import com.selrilix.shops.teashops.activity.RepertoryShareActivity;
import com.selrilix.shops.teashops.activity.SignInActivity;
import com.selrilix.shops.teashops.activity.TeamActivity;
import com.selrilix.shops.teashops.adapter.FansAdapter;
import com.selrilix.shops.teashops.adapter.InteractionAdapter;
import com.selrilix.shops.teashops.entity.BannerBean;
import com.selrilix.shops.teashops.util.LoopImageUtil;
import com.selrilix.shops.util.SessionUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Desc: Fragment互动tab
 */
public class InteractionFragment extends BaseFragment {
    /**
     * Passed as the "choice" extra when the interaction grid opens SignInActivity.
     */
    private final int TODAY_TASK = 1;
    @BindView(R.id.rpv_viewpager)
    RollPagerView mRpvViewpager;
    @BindView(R.id.gv_interaction)
    MyGridView mGvInteraction;
    @BindView(R.id.gv_fans)
    MyGridView mGvFans;
    private FansAdapter fansAdapter;
    private InteractionAdapter interactionAdapter;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Logged-in user, or null when there is none; set in onCreateView, replaced on every refresh,
     * and checked by each click path that needs a login.
     */
    private UserInfo mUserInfo;
    /**
     * Host activity captured at view creation, used later by the banner callback to build the loop
     * images.
     */
    private Activity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interaction, container, false);
        // Read before setGridview so the interaction adapter can be told whether this user is a
        // boss.
        mUserInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
        // Binding must come before any use of the @BindView fields below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Re-read on each pull so that a login or logout since the last refresh changes
                // both the banner request and the grid click decisions.
                mUserInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
                if(mUserInfo != null){
                    setViewPager();
                }else {
                    // With no user there is no banner request whose callback would end the
                    // refresh, so it is ended here; otherwise the spinner would keep running.
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        });
        setGridview();
        setFansGridview();
        // Fires the refresh listener above, which performs the first banner load.
        mSmartRefreshLayout.autoRefresh();
        return view;
    }

    /**
     * Desc: 设置粉丝底部gridview
     */
    private void setFansGridview() {
        fansAdapter = new FansAdapter(getActivity());
        mGvFans.setAdapter(fansAdapter);
        mGvFans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 follow the same order of checks: a missing user or host
                // activity opens login, a committed team opens TeamActivity, a plain user gets the
                // no-team hint, and any other user type reaches the item's own screen; other
                // positions do nothing.
                switch (position) {
                    case 0://管理好友
                        if (mUserInfo != null && getActivity() != null) {
                            if (mUserInfo.isTeamCommit()) {
                                Intent intent = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent);
                            } else if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                new NoTeamHintDialog(getActivity()).show();
                            } else {
                                Intent intent = new Intent(getActivity(), VipManagerActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        break;
                    case 1://优惠券
                        if (mUserInfo != null && getActivity() != null) {
                            if (mUserInfo.isTeamCommit()) {
                                Intent intent = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent);
                            } else if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                new NoTeamHintDialog(getActivity()).show();
                            } else {
                                Intent intent = new Intent(getActivity(), CouponActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }

                        break;
                    case 2://店长消息
                        if (mUserInfo != null && getActivity() != null) {
                            if (mUserInfo.isTeamCommit()) {
                                Intent intent = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent);
                            } else if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                new NoTeamHintDialog(getActivity()).show();
                            } else {
                                Intent intent = new Intent(getActivity(), MessageActivity.class);
                                // The message screen receives its title through the "title" extra.
                                intent.putExtra("title", "店长消息");
                                startActivity(intent);
                            }

                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }

                        break;
                }
            }
        });
    }

    /**
     * Desc: 设置互动底部gridview
     */
    private void setGridview() {
        // The boss flag is evaluated once here and is false when no one is logged in; later
        // refreshes do not rebuild this adapter.
        interactionAdapter = new InteractionAdapter(getActivity(), mUserInfo != null && UserTypeConstant.isBoss(mUserInfo.getLoginUserType()));
        mGvInteraction.setAdapter(interactionAdapter);
        mGvInteraction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch is by the label the adapter returns for the tapped cell, not by
                // position, so the cases must match the adapter's names exactly; a label matching
                // no case does nothing.
                String name = interactionAdapter.getName(position);
                switch (name) {
                    case "茶豆":
                        // This label opens SignInActivity without checking for a logged-in user.
                        Intent intent = new Intent(getActivity(), SignInActivity.class);
                        intent.putExtra("choice", TODAY_TASK);
                        startActivity(intent);
                        break;
                    case "共享库存":
                        if (mUserInfo != null && getActivity() != null) {
                            // Order matters: a boss opens the shared stock screen even with a
                            // committed team, level-one and level-two distributors and staff are
                            // refused before the team check, and a user type matching none of the
                            // branches gets no response.
                            if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType())) {
                                Intent intent2 = new Intent(getActivity(), RepertoryShareActivity.class);
                                startActivity(intent2);
                            } else if (UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType()) || UserTypeConstant.isDistributorTwo(mUserInfo.getLoginUserType()) || UserTypeConstant.isStaff(mUserInfo.getLoginUserType())) {
                                new NoPermissionDialog(getActivity()).show();
                            } else if (mUserInfo.isTeamCommit()) {
                                Intent intent1 = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent1);
                            } else if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                new NoTeamHintDialog(getActivity()).show();
                            }
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }

                        break;
                    case "邀请好友":
                        if (mUserInfo != null && getActivity() != null) {
                            // Only a first-level tea store account may open the invite screen; any
                            // other logged-in user sees the no-permission dialog.
                            if (mUserInfo.isTeaStoreLevelOne()) {
                                Intent intent1 = new Intent(getActivity(), InviteFriendActivity.class);
                                startActivity(intent1);
                            } else {
                                new NoPermissionDialog(getActivity()).show();
                            }
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }

                        break;
                    // Both labels fall through to the same stock-up flow, checked in the same
                    // order as the fans grid: team first, then the plain-user hint, then
                    // StockUpActivity.
                    case "艺博城":
                    case "货源":
                        if (mUserInfo != null && getActivity() != null) {
                            if (mUserInfo.isTeamCommit()) {
                                Intent intent2 = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent2);
                            } else if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                new NoTeamHintDialog(getActivity()).show();
                            } else {
                                Intent intent1 = new Intent(getActivity(), StockUpActivity.class);
                                startActivity(intent1);
                            }
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }

                        break;
                }
            }
        });
    }

    /**
     * Desc: 设置轮播图
     */
    private void setViewPager() {
        // Called only from the refresh listener after a non-null user check, since every argument
        // is read from mUserInfo; the fixed "hudong" string is sent along with the user's token
        // and ids.
        HttpAgent.getBannerList(getActivity(), mUserInfo.getSysToken(), mUserInfo.getMerchantId(),
                mUserInfo.getId(), mUserInfo.getIsService(), "hudong", new HttpAgent.OnHttpAgentCallback<ResponseBean<BannerBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<BannerBean> response) {
                        // After onDestroyView the unbinder sets the bound views to null, so a
                        // response that arrives late returns here instead of touching a detached
                        // layout.
                        if (mSmartRefreshLayout == null) {
                            return;
                        }
                        // The refresh is finished whether or not the server reports success.
                        mSmartRefreshLayout.finishRefresh();
                        if(response.isSuccess()){
                            // The returned banner list is handed to LoopImageUtil to fill the
                            // pager, using the activity saved at view creation.
                            LoopImageUtil.initLoopImage(mActivity, mRpvViewpager, response.getData().getList());
                        }else{
                            // Server-side failure: show the message carried in the response.
                            showToast(response.getInfo());
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        if (mSmartRefreshLayout == null) {
                            return;
                        }
                        // A request failure also ends the refresh and shows the error text.
                        mSmartRefreshLayout.finishRefresh();
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the null checks in the HTTP callbacks depend on this.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the pager's cycling while the fragment is not in the foreground; onResume starts
        // it again.
        mRpvViewpager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mRpvViewpager.resume();
    }


    /**
     * Desc: 本地图片轮播适配器
     */
    private class ImageLoopAdapter extends LoopPagerAdapter {
        /**
         * Three local banner images; getView indexes this array directly, so the position it
         * receives must stay within 0 to 2.
         */
        int[] imgs = {R.mipmap.banner1, R.mipmap.banner2, R.mipmap.banner3};

        public ImageLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setImageResource(imgs[position]);
            return view;
        }

        @Override
        public int getRealCount() {
            // The loop adapter works from this count of real pages, 3 here, which must match the
            // length of the array getView indexes.
            return imgs.length;
        }
    }
}
