/*
 * Base for themed dialogs: onCreate runs initData, then initView, then initListener, so a subclass
 * can load data before building views and wire listeners only once the views exist.
 */
package com.selrilix.shops.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 对话框基类：创建时依次调用 initData、initView、initListener
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        initListener();
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();
}
