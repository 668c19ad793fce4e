/*
 * Subclasses supply a layout id and a setup hook. onCreate runs the parent activity's onCreate
 * first, so the parent's setup is done before the layout is set and initData runs.
 */
package com.selrilix.shops.fragments;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * 按布局建页面的 Activity：设好 getContentViewResId 的布局、绑好 ButterKnife 视图后调 initData。
 */
public abstract class BaseActivity extends com.selrilix.shops.activity.BaseActivity {

    protected abstract int getContentViewResId();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewResId());
        ButterKnife.bind(this);
        initData();
    }
}
