/*
 * Tab pages are keyed by the tab button's position in the RadioGroup and tagged "tab" plus that
 * position. Each switch runs one transaction that hides the other pages and shows or adds the
 * chosen one. Because pages are found by tag, ones the FragmentManager brings back after
 * recreation are reused instead of added twice. A result for the account-info request refreshes
 * the "mine" page if it exists.
 */
package com.selrilix.shops.teashops;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.fragment.HomePageFragment;
import com.selrilix.shops.teashops.fragment.InteractionFragment;
import com.selrilix.shops.teashops.fragment.MarketingFragment;
import com.selrilix.shops.teashops.fragment.MineFragment;
import com.selrilix.shops.teashops.fragment.ShopFragment;
import com.selrilix.shops.util.AtyContainer;

/**
 * 首页：底部五个标签（首页、门店、推广、互动、我的）切换五个页面。
 * 页面第一次选中时才建，之后只显示/隐藏；登记在 AtyContainer 里，退出登录时一并关掉。
 */
public class MainActivity extends BaseBusActivity implements RadioGroup.OnCheckedChangeListener {

    /** MineFragment 打开账户信息时用的请求码；回来后刷新"我的"页的头像 */
    private static final int REQUEST_IDENTITY = 101;
    /**
     * Tags are "tab0" to "tab4"; onActivityResult relies on the "mine" page being "tab4".
     */
    private static final String TAG_TAB = "tab";
    private RadioGroup mRgTab;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_teashop_main;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        mRgTab = (RadioGroup) findViewById(R.id.rg_main_tab);
        mRgTab.setOnCheckedChangeListener(this);
        // Checking the home button goes through onCheckedChanged when the checked button changes,
        // so the first page is built by the same path as a tap.
        mRgTab.check(R.id.rb_tab_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tab index is the checked view's position among the group's children; for example, a
        // checked third button gives index 2, the marketing page.
        showTab(group.indexOfChild(group.findViewById(checkedId)));
    }

    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The loop covers every child position, so pages already created for other tabs are hidden
        // and only the chosen page stays visible.
        for (int i = 0; i < mRgTab.getChildCount(); i++) {
            Fragment f = fm.findFragmentByTag(TAG_TAB + i);
            if (f != null && i != index) {
                ft.hide(f);
            }
        }
        Fragment current = fm.findFragmentByTag(TAG_TAB + index);
        if (current == null) {
            ft.add(R.id.fl_main_container, newTab(index), TAG_TAB + index);
        } else {
            ft.show(current);
        }
        // Committing synchronously makes the new tag visible to findFragmentByTag at once, so a
        // fast second tap finds the page instead of adding another.
        ft.commitNowAllowingStateLoss();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new ShopFragment();
            case 2:
                return new MarketingFragment();
            case 3:
                return new InteractionFragment();
            case 4:
                return new MineFragment();
            // Index 0, and any index outside 1 to 4, gets the home page.
            default:
                return new HomePageFragment();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super 把各页面自己发起的请求结果交回给它们
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IDENTITY) {
            // The page is null if the "mine" tab was never opened; then there is nothing to
            // refresh.
            MineFragment mine = (MineFragment) getSupportFragmentManager().findFragmentByTag(TAG_TAB + 4);
            if (mine != null) {
                mine.refresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing this activity from the container before super.onDestroy keeps the container
        // from holding a finishing activity.
        AtyContainer.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
