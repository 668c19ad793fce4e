/*
 * Serves a fixed list of fragments to a ViewPager, one page per entry in list order.
 */
package com.selrilix.shops.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：第 i 页就是列表里的第 i 个 Fragment，标题是它 newInstance 时的 "title" 参数
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    protected List<Fragment> mFragments;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Stored by reference, so subclasses and the caller see the same list.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A fragment created without arguments, or without a "title" entry, gets no page title.
        Bundle args = mFragments.get(position).getArguments();
        return args == null ? null : args.getString("title");
    }
}
