/*
 * Base activity that each teashops screen extends. onCreate reads the logged-in user and registers
 * with RxBus before setting the layout, binding views and calling preInitData, so subclasses can
 * check mUserInfo there and finish early. onDestroy unregisters from RxBus, so each registration
 * lasts only as long as the activity. The showToast helpers let any thread show a message on the
 * UI thread.
 */
package com.selrilix.shops.teashops;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * teashops 页面基类：在 RxBus 上登记（@Subscribe 方法可收事件），读好登录用户，
 * 设好 getContentViewResId 的布局、绑好 ButterKnife 视图后调 preInitData。
 */
public abstract class BaseBusActivity extends AutoLayoutActivity {
    protected Activity mActivity;
    protected UserInfo mUserInfo;

    protected abstract int getContentViewResId();

    protected void preInitData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The session is read once here; if the login changes later, mUserInfo keeps the user that
        // was read at creation.
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        // Registering before preInitData means events posted during setup can already reach this
        // activity's subscriber methods.
        RxBus.get().register(this);
        setContentView(getContentViewResId());
        ButterKnife.bind(this);
        preInitData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /** 空消息不显示；可在任何线程调用 */
    protected void showToast(final String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /** duration 原样交给 Toast.makeText */
    protected void showToast(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // runOnUiThread runs the block at once when already on the UI thread and otherwise posts
        // it to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseBusActivity.this, msg, duration).show();
            }
        });
    }
}
