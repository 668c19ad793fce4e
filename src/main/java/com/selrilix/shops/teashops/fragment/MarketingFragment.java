/*
 * Builds the marketing screen: a banner carousel loaded from the server, a grid of marketing tools
 * and a grid of shop-management entries. onCreateView reads the logged-in user from SessionUtils,
 * binds the views, installs the refresh listener, fills both grids and calls autoRefresh.
 * autoRefresh runs that listener, so banners load on first show. The listener re-reads the user
 * and calls setViewPager only when one exists, and every path ends the refresh. The first
 * marketing entry and all three shop entries share one gate on mUserInfo before opening their
 * screen, and the carousel pauses and resumes with the fragment.
 */
package com.selrilix.shops.teashops.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.ContentMarketing.ModelTabAddActivity;
import com.selrilix.shops.activity.ContentMarketing.article.ModelTabAriticleActivity;
import com.selrilix.shops.activity.fans.vipmanager.invitationletter.InvitationLetterActivity;
import com.selrilix.shops.activity.myshopingmall.goods.GoodsActivity;
import com.selrilix.shops.activity.myshopingmall.ordermanager.OrderListActivity;
import com.selrilix.shops.activity.myshopingmall.shopmanager.ShopManagerActivity;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.dialog.DevelopingDialog;
import com.selrilix.shops.dialog.NoTeamHintDialog;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.MyGridView;
import com.selrilix.shops.teashops.activity.LoginActivity;
import com.selrilix.shops.teashops.activity.TeamActivity;
import com.selrilix.shops.teashops.adapter.HomeLayoutCommonAdapter;
import com.selrilix.shops.teashops.entity.BannerBean;
import com.selrilix.shops.teashops.util.LoopImageUtil;
import com.selrilix.shops.util.SessionUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 营销活动
 */
public class MarketingFragment extends BaseFragment {
    @BindView(R.id.rpv_viewpager)
    RollPagerView mRpvViewpager;
    @BindView(R.id.gridv_market)
    MyGridView mGridvMarket;
    @BindView(R.id.gridv_teacity)
    MyGridView mGridvTeacity;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_marketing_title)
    TextView tvMarketingTitle;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    Unbinder unbinder;

    /**
     * Null when nobody is logged in, in which case the gated click handlers open the login screen;
     * re-read from the session on every refresh.
     */
    private UserInfo mUserInfo;//用户信息
    /**
     * Cached from getActivity and passed to LoopImageUtil in the banner callback.
     */
    private FragmentActivity mActivity;
    /**
     * Request code used by both the article and the poster entries.
     */
    private final int ARTICLE_REQUEST = 1;
    private final int TASK_RESULT = 2;
    private final int POSTER_RESULT = 3;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marketing, container, false);
        // Uses the application context for the session lookup; getActivity is expected to be
        // attached here, as it is during onCreateView.
        mUserInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();

        tvMarketingTitle.setText("营销活动");

        // With no user nothing is requested, so the refresh is finished right here; otherwise
        // setViewPager finishes it in both of its callbacks.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //刷新数据
                mUserInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
                if (mUserInfo != null) {
                    setViewPager();
                } else {
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        });

        setMarketGridview();
        setShopCityGridview();
        // Triggers the listener above, so the banner request runs once on creation without a
        // manual pull.
        mSmartRefreshLayout.autoRefresh();


        return view;
    }

    private void setMarketGridview() {
        // Labels and icon ids are paired by index, and those indexes are the positions the switch
        // below handles, so reordering one array means changing the other array and the cases too.
        String[] strings = {"发布茶会", "砍价活动", "抽奖", "文章", "海报"};
        HomeLayoutCommonAdapter commonAdapter = new HomeLayoutCommonAdapter(getActivity(), strings, new int[]{R.mipmap.ic_shared_t, R.mipmap.ic_bargain, R.mipmap.ic_lottery, R.mipmap.ic_article_t, R.mipmap.ic_poster_t});
        mGridvMarket.setAdapter(commonAdapter);
        mGridvMarket.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 4 follow the label order above.
                switch (position) {
                    case 0://发布茶会
                        // Gate shared with the shop grid: with no user the login screen opens; a
                        // committed team opens TeamActivity; otherwise isUser on the login type
                        // shows NoTeamHintDialog, and any other type reaches this entry's screen.
                        if (mUserInfo != null && getActivity() != null) {
                            if (mUserInfo.isTeamCommit()) {
                                Intent intent = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent);
                            } else {
                                if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                    new NoTeamHintDialog(getActivity()).show();
                                } else {
                                    startActivity(new Intent(getActivity(), InvitationLetterActivity.class));
                                }
                            }
                        } else {
                            //跳转登录
                            Intent intent = new Intent(getActivity(), com.selrilix.shops.teashops.activity.LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    // Bargain and lottery entries only show DevelopingDialog, and skip even that
                    // when the fragment is detached.
                    case 1://砍价活动
                        if (getActivity() == null) {
                            return;
                        }
                        new DevelopingDialog(getActivity()).show();
                        break;
                    case 2://抽奖
                        if (getActivity() == null) {
                            return;
                        }
                        new DevelopingDialog(getActivity()).show();
                        break;
                    // Article and poster entries pass the same extras, type 100001 and todayTask
                    // true, and the same request code ARTICLE_REQUEST; only the target activity
                    // differs.
                    case 3://文章
                        Intent intent = new Intent(getActivity(), ModelTabAriticleActivity.class);
                        intent.putExtra("type", 100001);
                        intent.putExtra("todayTask", true);
                        startActivityForResult(intent, ARTICLE_REQUEST);
                        break;
                    case 4://海报
                        Intent intent1 = new Intent(getActivity(), ModelTabAddActivity.class);
                        intent1.putExtra("type", 100001);
                        intent1.putExtra("todayTask", true);
                        startActivityForResult(intent1, ARTICLE_REQUEST);
                        break;
                }
            }
        });
    }

    /**
     * Three entries, positions 0 to 2 in the switch below, each behind the same user gate as the
     * first marketing entry.
     */
    private void setShopCityGridview() {
        String[] strings = {"商城管理", "商品上下架", "订单管理"};
        HomeLayoutCommonAdapter commonAdapter = new HomeLayoutCommonAdapter(getActivity(), strings, new int[]{R.mipmap.ic_shopcity_t, R.mipmap.ic_goods_putaway, R.mipmap.ic_order_manager});
        mGridvTeacity.setAdapter(commonAdapter);
        mGridvTeacity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cases differ only in the screen reached once the gate passes:
                // ShopManagerActivity, GoodsActivity or OrderListActivity.
                switch (position) {
                    case 0://商城管理
                        if (mUserInfo != null && getActivity() != null) {
                            if (mUserInfo.isTeamCommit()) {
                                Intent intent = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent);
                            } else {
                                if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                    new NoTeamHintDialog(getActivity()).show();
                                } else {
                                    Intent intent = new Intent(getActivity(), ShopManagerActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            //跳转登录
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 1://商品上下架
                        if (mUserInfo != null && getActivity() != null) {
                            if (mUserInfo.isTeamCommit()) {
                                Intent intent = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent);
                            } else {
                                if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                    new NoTeamHintDialog(getActivity()).show();
                                } else {
                                    Intent intent = new Intent(getActivity(), GoodsActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            //跳转登录
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 2://订单管理
                        if (mUserInfo != null && getActivity() != null) {
                            if (mUserInfo.isTeamCommit()) {
                                Intent intent = new Intent(getActivity(), TeamActivity.class);
                                startActivity(intent);
                            } else {
                                if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                                    new NoTeamHintDialog(getActivity()).show();
                                } else {
                                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            //跳转登录
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }


                        break;
                }
            }
        });
    }

    /**
     * 设置轮播图数据
     */
    private void setViewPager() {
        // Requires a non-null mUserInfo, which the refresh listener checks before calling; the
        // user's token, merchant id, id and service flag are sent with the fixed key "tuiguang".
        HttpAgent.getBannerList(getActivity(), mUserInfo.getSysToken(), mUserInfo.getMerchantId(), mUserInfo.getId(), mUserInfo.getIsService(), "tuiguang", new HttpAgent.OnHttpAgentCallback<ResponseBean<BannerBean>>() {
            @Override
            public void onSuccess(ResponseBean<BannerBean> responseBean) {
                // The reply may come after onDestroyView has unbound the views, so a null layout
                // means nothing is updated.
                if (mSmartRefreshLayout == null) {
                    return;
                }
                // The refresh is ended before the success check, so the spinner also stops for
                // failed replies.
                mSmartRefreshLayout.finishRefresh();
                if (!responseBean.isSuccess()) {
                    showToast(responseBean.getInfo());
                    return;
                }
                // The returned banner list is handed to LoopImageUtil with the cached activity to
                // fill the carousel.
                LoopImageUtil.initLoopImage(mActivity, mRpvViewpager, responseBean.getData().getList());
            }

            @Override
            public void onError(String errorInfo) {
                if (mSmartRefreshLayout == null) {
                    return;
                }
                // Errors also end the refresh before their message is shown.
                mSmartRefreshLayout.finishRefresh();
                showToast(errorInfo);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the fragment is not in the foreground; onResume restarts it.
        mRpvViewpager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mRpvViewpager.resume();
    }

    /**
     * Carousel adapter over three bundled banner images; getView indexes imgs by position, so
     * positions must stay below the count getRealCount reports, here 3.
     */
    private class ImageLoopAdapter extends LoopPagerAdapter {

        int[] imgs = {
                R.mipmap.banner1,
                R.mipmap.banner2,
                R.mipmap.banner3
        };

        public ImageLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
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
