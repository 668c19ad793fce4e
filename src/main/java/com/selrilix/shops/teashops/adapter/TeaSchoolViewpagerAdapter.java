/*
 * Gives a ViewPager four pages with fixed tab titles through FragmentStatePagerAdapter.
 */
package com.selrilix.shops.teashops.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selrilix.shops.teashops.fragment.StoreManagerFragment;

public class TeaSchoolViewpagerAdapter extends FragmentStatePagerAdapter {


    public TeaSchoolViewpagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 has real content, StoreManagerFragment; positions 1 to 3 get a new empty
        // Fragment each time they are asked for.
        switch (position) {
            case 0:
                return new StoreManagerFragment();

        }

        return new Fragment();
    }

    @Override
    public int getCount() {
        // Kept equal to the four title cases 0 to 3 in getPageTitle; a larger count would give
        // pages with empty titles.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "门店管理";
            case 1:
                return "案例分析";
            case 2:
                return "产品知识";
            case 3:
                return "专家";

        }
        return "";
    }


}
