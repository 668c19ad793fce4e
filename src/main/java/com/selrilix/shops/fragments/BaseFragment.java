/*
 * The Unbinder from onCreateView is kept until onDestroyView, tying view binding to the view's
 * lifetime rather than the fragment's lifetime.
 */
package com.selrilix.shops.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 按布局建视图的 Fragment：加载 getLayoutResId 的布局、绑好 ButterKnife 视图后调 initData，
 * 视图销毁时解绑。
 */
public abstract class BaseFragment extends AbstractFragment {
    private Unbinder mUnbinder;

    protected abstract int getLayoutResId();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // The binding handle is stored so onDestroyView can release the bound fields when the view
        // goes away.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs after onCreateView has returned and bound the views, so it can use the
        // bound fields.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
