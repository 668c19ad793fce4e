/*
 * Gives a ViewPager four titled tabs. Position 0 holds a StoreManagerFragment and positions 1 to 3
 * each get a blank Fragment, the same page layout as DiscoverAdapter under a different set of
 * titles.
 */
package com.selrilix.shops.teashops.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selrilix.shops.teashops.fragment.StoreManagerFragment;

public class HoldEventVpAdapter extends FragmentStatePagerAdapter {
    public HoldEventVpAdapter(FragmentManager fm) {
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
        // Four pages, one for each title in getPageTitle.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle;
        switch (position) {
            case 0:
                pageTitle = "茶博会";
                break;
            case 1:
                pageTitle = "斗茶赛";
                break;
            case 2:
                pageTitle = "评选";
                break;
            case 3:
                pageTitle = "茶文化节";
                break;
            default:
                // Empty title for any position outside 0 to 3.
                pageTitle = "";
        }

        return pageTitle;
    }
}
