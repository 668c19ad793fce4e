/*
 * Base fragment that reads the logged-in user from the session once in onCreate and offers a toast
 * helper that can be called from any thread, plus a shared page size of 20.
 */
package com.selrilix.shops.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;

public abstract class AbstractFragment extends Fragment {
    protected static final int PAGE_SIZE = 20;
    protected UserInfo mUserInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserInfo = SessionUtils.getInstance().getLoginUserInfo();
    }

    /**
     * Returns quietly for a detached fragment or an empty message; getActivity() is checked again
     * inside the Runnable because the fragment can detach before the UI thread runs it.
     */
    protected void showToast(final String msg) {
        if (getActivity() == null || TextUtils.isEmpty(msg)) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
