/*
 * Supplies four titled pages to a ViewPager. Only position 0 has content, a StoreManagerFragment;
 * positions 1 to 3 get a plain empty Fragment. FragmentStatePagerAdapter can destroy off-screen
 * pages and call getItem again, so each call builds a new instance.
 */
package com.selrilix.shops.teashops.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selrilix.shops.teashops.fragment.StoreManagerFragment;

public class DiscoverAdapter extends FragmentStatePagerAdapter {
    public DiscoverAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new StoreManagerFragment();
                break;
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Matches the four titles in getPageTitle, positions 0 to 3.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle;
        switch (position) {
            case 0:
                pageTitle = "茶之旅";
                break;
            case 1:
                pageTitle = "茶书院";
                break;
            case 2:
                pageTitle = "茶空间";
                break;
            case 3:
                pageTitle = "匠人";
                break;
            default:
                // Not reached while getCount returns 4.
                pageTitle = "";
        }

        return pageTitle;
    }
}
