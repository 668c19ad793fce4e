/*
 * Fragment that inflates fragment_recommend_group and loads nothing in initData.
 */
package com.selrilix.shops.fragments;

import com.selrilix.shops.R;

public class RecommendGrouponFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recommend_group;
    }

    @Override
    protected void initData() {

    }
}
