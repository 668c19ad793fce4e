/*
 * showToast reaches the UI thread through runOnUiThread, so it can be called from a background
 * thread such as a network callback; both helpers depend on getActivity() at the moment they run.
 */
package com.selrilix.shops.teashops.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.selrilix.shops.fragments.AbstractFragment;

/**
 * teashops 页里的 Fragment 基类：即 AbstractFragment（onCreate 时读好 mUserInfo，showToast），
 * 另可把工作投到界面线程、指定 Toast 时长。已脱离 Activity 时都丢弃。
 */
public abstract class BaseFragment extends AbstractFragment {

    protected void runOnUiThread(Runnable action) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(action);
        }
    }

    /** duration 原样交给 Toast.makeText；空消息不显示 */
    protected void showToast(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This is checked again inside the Runnable because the fragment can detach
                // between posting and running, and getActivity() then returns null.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, duration).show();
                }
            }
        });
    }
}
