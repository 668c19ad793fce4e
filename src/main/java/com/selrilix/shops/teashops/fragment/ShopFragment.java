/*
 * Builds the shop home screen: a banner carousel inside a pull-to-refresh layout, plus three icon
 * grids whose taps open other screens. onCreateView binds the views, reads the logged-in user from
 * SessionUtils, wires the refresh listener and grid adapters, then calls autoRefresh, which drives
 * the first banner load through setViewPager. The user held in mUserInfo is shared by the refresh
 * callback and every grid click handler, so taps act on the user read at the last refresh or at
 * view creation. The banner's auto-play follows the fragment's pause and resume, and the bound
 * view fields are cleared when the view is destroyed.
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
import com.selrilix.shops.activity.cashier.MyWalletActivity;
import com.selrilix.shops.activity.cashier.cashierchange.CashierStandActivity;
import com.selrilix.shops.activity.statistic.StatisticsHomeActivity;
import com.selrilix.shops.activity.store.Recruitment.RecruitmentActivity;
import com.selrilix.shops.activity.store.localinventory.LocalInventoryActivity;
import com.selrilix.shops.teashops.activity.TeamDistributorManagerActivity;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.dialog.NoTeamHintDialog;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.MyGridView;
import com.selrilix.shops.teashops.activity.LoginActivity;
import com.selrilix.shops.teashops.activity.PendingBuildActivity;
import com.selrilix.shops.teashops.activity.TeamActivity;
import com.selrilix.shops.teashops.activity.TeamManagerActivity;
import com.selrilix.shops.teashops.adapter.HomeLayoutCommonAdapter;
import com.selrilix.shops.teashops.entity.BannerBean;
import com.selrilix.shops.teashops.util.LoopImageUtil;
import com.selrilix.shops.util.SessionUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ShopFragment extends BaseFragment {

    @BindView(R.id.rpv_viewpager)
    RollPagerView mRpvViewpager;
    @BindView(R.id.gridv_cashier)
    MyGridView mGridvCashier;
    @BindView(R.id.gv_shop)
    MyGridView mGvShop;
    @BindView(R.id.gv_statistics)
    MyGridView mGvStatistics;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound
     * view fields; the banner callbacks rely on that nulling to detect a destroyed view.
     */
    Unbinder unbinder;
    /**
     * Kept separately from getActivity() so the banner callback can hand a context to
     * LoopImageUtil; assigned right after binding in onCreateView.
     */
    private Activity mActivity;
    /**
     * Logged-in user, or null when no one is logged in; every guarded grid click checks it first
     * and opens LoginActivity when it is null.
     */
    private UserInfo mUserInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_shop_home, container, false);
        // Read here as well as in onRefresh so grid taps made before the first refresh completes
        // still see the current login state.
        mUserInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
        unbinder = ButterKnife.bind(this, rootView);
        mActivity = getActivity();

        // Each pull or autoRefresh re-reads the session, so a login or logout since the last
        // refresh changes both the banner request and the grid routing.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mUserInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
                // setViewPager reads request fields from mUserInfo, so it is called only when a
                // user exists; its callbacks then finish the refresh.
                if (mUserInfo != null) {
                    setViewPager();
                } else {
                    // With no user no request is made, so the refresh must be ended here or the
                    // spinner would keep running.
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        });

        // Set once per view; the grids need no network data because their labels and icons are
        // fixed arrays.
        setCashierGridview();
        setShopGridview();
        setStatisticsGridview();

        // Comes after the listener is set so this programmatic refresh reaches onRefresh and loads
        // the banner on first display.
        mSmartRefreshLayout.autoRefresh();

        return rootView;
    }

    /**
     * Fills the statistics grid with three fixed entries; the label and icon arrays are matched by
     * index and must keep the same length and order as the switch cases.
     */
    private void setStatisticsGridview() {
        String[] texts = {"客户统计", "营销统计", "订单统计"};

        HomeLayoutCommonAdapter adapter = new HomeLayoutCommonAdapter(getActivity(), texts,
                new int[]{R.mipmap.ic_fans_statistics, R.mipmap.ic_marketing_statistics, R.mipmap.ic_order_statistics});
        mGvStatistics.setAdapter(adapter);

        mGvStatistics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 all open PendingBuildActivity without checking login state; any
                // other position does nothing.
                switch (position) {
                    case 0: //客户统计
                        startActivity(new Intent(getActivity(), PendingBuildActivity.class));
                        break;
                    case 1: //营销统计
                        startActivity(new Intent(getActivity(), PendingBuildActivity.class));
                        break;
                    case 2: //订单统计
                        startActivity(new Intent(getActivity(), PendingBuildActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Fills the shop grid with five entries whose label order, icon order and switch case numbers
     * must all agree.
     */
    private void setShopGridview() {
        String[] texts = {"团队管理", "财务管理", "商品管理", "数据分析", "员工招聘"};

        HomeLayoutCommonAdapter adapter = new HomeLayoutCommonAdapter(getActivity(), texts,
                new int[]{R.mipmap.ic_staff_manager, R.mipmap.ic_finance_manager, R.mipmap.ic_goods_manager, R.mipmap.ic_data_analyze, R.mipmap.ic_recruit});
        mGvShop.setAdapter(adapter);

        mGvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap arriving after the fragment is detached has no activity to build an Intent
                // from, so the handler stops here.
                if (getActivity() == null) return;
                // Every case uses the same gate: a null user opens LoginActivity, a user whose
                // isTeamCommit is true goes to TeamActivity whatever was tapped, a type for which
                // UserTypeConstant.isUser is true gets NoTeamHintDialog, and only the remaining
                // types reach the entry's own screen.
                switch (position) {
                    case 0: //团队管理
                        if (mUserInfo != null && getActivity() != null) {
                            if (mUserInfo.isTeamCommit()) {
                                Intent intent = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent);
                            } else {
                                if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                    NoTeamHintDialog dialog = new NoTeamHintDialog(getActivity());
                                    dialog.show();
                                } else if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType())) {
                                    startActivity(new Intent(getActivity(), TeamManagerActivity.class));
                                } else if (UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType())) {
                                    startActivity(new Intent(getActivity(), TeamDistributorManagerActivity.class));
                                }
                            }
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        break;
                    case 1: //财务管理
                        if (mUserInfo != null && getActivity() != null) {
                            if (mUserInfo.isTeamCommit()) {
                                Intent intent = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent);
                            } else {
                                if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                    NoTeamHintDialog dialog = new NoTeamHintDialog(getActivity());
                                    dialog.show();
                                } else {
                                    Intent intent = new Intent(getActivity(), MyWalletActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        break;
                    case 2: //商品管理
                        if (mUserInfo != null && getActivity() != null) {
                            if (mUserInfo.isTeamCommit()) {
                                Intent intent = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent);
                            } else {
                                if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                    NoTeamHintDialog dialog = new NoTeamHintDialog(getActivity());
                                    dialog.show();
                                } else {
                                    Intent intent = new Intent(getActivity(), LocalInventoryActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        break;
                    case 3: //数据分析
                        if (mUserInfo != null && getActivity() != null) {
                            if (mUserInfo.isTeamCommit()) {
                                Intent intent = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent);
                            } else {
                                if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                    NoTeamHintDialog dialog = new NoTeamHintDialog(getActivity());
                                    dialog.show();
                                } else {
                                    startActivity(new Intent(getActivity(), StatisticsHomeActivity.class));
                                }
                            }
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }

                        break;
                    case 4: //员工招聘
                        if (mUserInfo != null && getActivity() != null) {
                            if (mUserInfo.isTeamCommit()) {
                                Intent intent = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent);
                            } else {
                                if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                    NoTeamHintDialog dialog = new NoTeamHintDialog(getActivity());
                                    dialog.show();
                                } else {
                                    startActivity(new Intent(getActivity(), RecruitmentActivity.class));
                                }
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
     * Single-entry grid; position 0 goes through the same login, team and user-type gate as the
     * shop grid before opening CashierStandActivity.
     */
    private void setCashierGridview() {
        String[] texts = {"收银台"};
        int[] resIds = {R.mipmap.ic_cashier};
        HomeLayoutCommonAdapter adapter = new HomeLayoutCommonAdapter(getActivity(), texts, resIds);
        mGridvCashier.setAdapter(adapter);

        mGridvCashier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        if (mUserInfo != null && getActivity() != null) {
                            if (mUserInfo.isTeamCommit()) {
                                Intent intent = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent);
                            } else {
                                if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                    NoTeamHintDialog dialog = new NoTeamHintDialog(getActivity());
                                    dialog.show();
                                } else {
                                    Intent intent = new Intent(getActivity(), CashierStandActivity.class);
                                    startActivity(intent);
                                }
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
     * Requests the banner list with the user's token, merchant id, id and service flag plus a
     * fixed string key; it assumes mUserInfo is non-null, which onRefresh guarantees.
     */
    private void setViewPager() {
        HttpAgent.getBannerList(getActivity(), mUserInfo.getSysToken(), mUserInfo.getMerchantId(),
                mUserInfo.getId(), mUserInfo.getIsService(), "mendian", new HttpAgent.OnHttpAgentCallback<ResponseBean<BannerBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<BannerBean> bean) {
                        // The response can arrive after onDestroyView, when unbind has set the
                        // bound fields to null; returning here keeps the callback off a destroyed
                        // view.
                        if (mSmartRefreshLayout == null) return;
                        // Finished before the result is inspected so the spinner stops on both a
                        // successful and a failed result.
                        mSmartRefreshLayout.finishRefresh();
                        if (bean.isSuccess()) {
                            // On success the returned list and the carousel view are passed to
                            // LoopImageUtil, once per refresh.
                            LoopImageUtil.initLoopImage(mActivity, mRpvViewpager, bean.getData().getList());
                        } else {
                            // On a failed result only the server's info message is shown; the
                            // carousel is not touched and keeps its previous pages.
                            showToast(bean.getInfo());
                        }
                    }

                    @Override
                    public void onError(String err) {
                        // Same destroyed-view guard as onSuccess, so the error text is shown only
                        // while the view still exists.
                        if (mSmartRefreshLayout == null) return;
                        mSmartRefreshLayout.finishRefresh();
                        showToast(err);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field through ShopFragment_ViewBinding; callbacks that arrive
        // later find mSmartRefreshLayout null.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel's auto-play while the fragment is not in the foreground; onResume
        // restarts it.
        mRpvViewpager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mRpvViewpager.resume();
    }

    /**
     * Looping pager adapter over three bundled banner images; getRealCount reports imgs.length,
     * here 3, and getView indexes imgs directly, so its position must stay below 3.
     */
    private class ImageLoopAdapter extends LoopPagerAdapter {
        int[] imgs = {R.mipmap.banner1, R.mipmap.banner2, R.mipmap.banner3};

        public ImageLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Each page is a new ImageView stretched to fill the pager both ways, ignoring the
            // image's aspect ratio.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setImageResource(imgs[position]);
            return view;
        }

        @Override
        public int getRealCount() {
            return imgs.length;
        }
    }
}
