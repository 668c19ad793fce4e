/*
 * Extends the list-backed fragment adapter so that a data-set change replaces every page with a
 * fresh fragment instead of reusing the ones already attached.
 */
package com.selrilix.shops.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * 栏目页的 Fragment 适配器。栏目变化时调用方先 cleanData，再重建同一个 Fragment 列表并 notifyDataSetChanged，
 * 各页就换成新的 Fragment。
 */
public class NewsFragmentPagerAdapter extends FragmentAdapter {
    private final FragmentManager mFragmentManager;

    public NewsFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
        mFragmentManager = fm;
    }

    /**
     * 每次刷新都重新取页，不沿用旧的 Fragment
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    /**
     * 把当前各页的 Fragment 从 FragmentManager 移除，之后同一位置会取列表里的新 Fragment
     */
    public void cleanData() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            // Needed because FragmentPagerAdapter reattaches a fragment it finds in the manager
            // under the page's tag instead of asking getItem.
            transaction.remove(fragment);
        }
        // Commits at once so the removals are done before the following notifyDataSetChanged, even
        // after state has been saved.
        transaction.commitNowAllowingStateLoss();
    }
}
