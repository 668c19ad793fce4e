/*
 * Shows a login screen with two tabs, password login and phone quick login, each backed by a
 * fragment page in a ViewPager. After ButterKnife binds the views, preInitData sets the title,
 * hides the back arrow, fills the tab strip and attaches the pager adapter. Two listeners keep the
 * tab strip and the pager in step. Picking a tab moves the pager, and swiping the pager selects
 * the matching tab.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selrilix.shops.R;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.FragmentUtils;
import com.selrilix.shops.teashops.entity.TabEntity;
import com.selrilix.shops.teashops.fragment.CaptchaLoginFragment;
import com.selrilix.shops.teashops.fragment.PwLoginFragment;

import java.util.ArrayList;

public class LoginActivity extends BaseBusActivity {
    @BindView(R.id.iv_toback) ImageView mIvToback;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tabl_top) CommonTabLayout mTablTop;
    @BindView(R.id.viewpager) ViewPager mViewpager;
    @BindView(R.id.activity_login) LinearLayout mActivityLogin;
    /**
     * These are the tab labels in display order, so index i must match the fragment that getItem
     * returns for page i.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override protected void preInitData(@Nullable Bundle savedInstanceState) {

        intView();

    }

    private void intView() {
        mTvTitle.setText("登录");
        // The back arrow is hidden on this screen, so its view is never used for navigation here.
        mIvToback.setVisibility(View.GONE);
        mTabEntities.add(new TabEntity("用户密码登录", 0, 0));
        mTabEntities.add(new TabEntity("手机快速登录", 0, 0));
        mViewpager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        mTablTop.setTabData(mTabEntities);

        mTablTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override public void onTabSelect(int position) {
                // Tab index equals page index, so the position passes straight through; the
                // reverse direction does the same in onPageSelected.
                mViewpager.setCurrentItem(position);
            }

            @Override public void onTabReselect(int position) {

            }
        });

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                mTablTop.setCurrentTab(position);

            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class SectionPagerAdapter extends FragmentPagerAdapter {
        SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Page 0 is the password form and page 1 is the captcha form. The blank Fragment branch is
         * never reached while getCount returns 2.
         */
        @Override public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new PwLoginFragment();
                case 1:
                    return new CaptchaLoginFragment();
                default:
                    return new Fragment();
            }
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            // This replaces the default FragmentPagerAdapter lookup. Each call builds a new
            // fragment through getItem and hands it, with the page title, to FragmentUtils along
            // with the support fragment manager.
            return new FragmentUtils().instantiateItem(getSupportFragmentManager(), container, getItem(position), getPageTitle(position).toString());
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            new FragmentUtils().destroyItem(getSupportFragmentManager(), object);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles stay empty because the tab strip takes its labels from mTabEntities through
            // setTabData, not from the pager.
            return "";
        }
    }

    @Override protected int getContentViewResId() {
        // Every id bound in LoginActivity_ViewBinding must exist in this layout, or the
        // required-view lookup throws.
        return R.layout.activity_login_teashop;
    }
}
