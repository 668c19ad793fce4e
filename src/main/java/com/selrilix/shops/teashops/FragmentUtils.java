/*
 * Adds or removes a page Fragment in one synchronous transaction. The page is attached inside the
 * container view before the call returns, and the transaction is allowed even after the activity
 * has saved its state.
 */
package com.selrilix.shops.teashops;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

/**
 * 给自管 Fragment 的 PagerAdapter 用：instantiateItem 立即把页面 Fragment 加进 ViewPager（container），
 * destroyItem 立即移除。
 */
public class FragmentUtils {

    public Object instantiateItem(FragmentManager fm, ViewGroup container, Fragment fragment, String tag) {
        // The fragment is added into the container's view id, so the container needs a real id;
        // the same fragment is returned as the page key.
        fm.beginTransaction().add(container.getId(), fragment, tag).commitNowAllowingStateLoss();
        return fragment;
    }

    public void destroyItem(FragmentManager fm, Object object) {
        // The page key must be the Fragment that instantiateItem returned; any other object makes
        // the cast fail.
        fm.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
    }
}
