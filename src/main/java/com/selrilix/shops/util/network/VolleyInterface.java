/*
 * Adapts Volley's two listener callbacks to onMySuccess and onMyError, closing an optional wait
 * dialog first. The dialog reference is the only shared state: showWaitDialog sets it, and
 * whichever listener fires clears it. Each call to successListener or errorListener builds a new
 * listener object, but every one of them closes the same dialog field.
 */
package com.selrilix.shops.util.network;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 网络请求回调：VolleyRequest 取它的两个 Volley 监听器；回复或错误到达时先关掉等待框，再交给
 * onMySuccess / onMyError（都在主线程）。
 */
public abstract class VolleyInterface {
    private ProgressDialog mWaitDialog;

    public abstract void onMySuccess(String result);

    public abstract void onMyError(VolleyError error);

    /** 请求期间显示的等待框，context 须是界面（Activity）。 */
    public void showWaitDialog(Context context) {
        // ProgressDialog.show creates and shows the dialog in one call; the reference is kept so
        // either listener can close it later.
        mWaitDialog = ProgressDialog.show(context, null, "加载中...");
    }

    private void dismissWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later callback finds null and skips
        // the dismiss.
        mWaitDialog = null;
    }

    public Response.Listener<String> successListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is already gone when onMySuccess runs, so the subclass can open a new
                // one for a follow-up request.
                dismissWaitDialog();
                onMySuccess(response);
            }
        };
    }

    public Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissWaitDialog();
                onMyError(error);
            }
        };
    }
}
