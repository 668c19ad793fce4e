/*
 * Connects a WebViewActivity to the views in its layout using ButterKnife, and releases that
 * connection later. The constructor looks up each required view by id, stores the result in the
 * activity's fields, and attaches a debounced click listener to six of the views. Those clicks are
 * sent to the activity's onViewClicked or onSharedClicked. unbind reverses all of this in one
 * pass. It sets the activity's view fields to null, then removes each listener.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs. A null value here means the bindings have
     * already been cleared.
     */
    private WebViewActivity target;

    /**
     * These six fields keep the views that received listeners, so unbind can detach the listeners
     * after the activity's own fields are nulled.
     */
    private View viewIvToback;
    private View viewIvSharedDt;
    private View viewIvShare;
    private View viewIvShareHint;
    private View viewTvIKnow;
    private View viewIvShareCircleHint;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Uses the window's decor view as the root for the search, so ids are matched anywhere in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in ButterKnife's error when the id is missing from the
        // layout, so binding fails at construction rather than at first use.
        view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
        target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
        viewIvToback = view;
        // Passes the clicked view through so onViewClicked can branch on its id. Five views share
        // this one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_shared_dt, "field 'mIvSharedDt' and method 'onSharedClicked'");
        target.mIvSharedDt = Utils.castView(view, R.id.iv_shared_dt, "field 'mIvSharedDt'", ImageView.class);
        viewIvSharedDt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other handlers, this one is called with no argument.
                target.onSharedClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShareHint = Utils.findRequiredViewAsType(source, R.id.tv_share_hint, "field 'tvShareHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share_hint, "field 'ivShareHint' and method 'onViewClicked'");
        target.ivShareHint = Utils.castView(view, R.id.iv_share_hint, "field 'ivShareHint'", ImageView.class);
        viewIvShareHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_i_know, "field 'tvIKnow' and method 'onViewClicked'");
        target.tvIKnow = Utils.castView(view, R.id.tv_i_know, "field 'tvIKnow'", TextView.class);
        viewTvIKnow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlytHint = Utils.findRequiredViewAsType(source, R.id.rlyt_hint, "field 'rlytHint'", RelativeLayout.class);
        // Only a listener is bound here; the activity has no field for this view, so
        // viewIvShareCircleHint is the sole reference to it.
        view = Utils.findRequiredView(source, R.id.iv_share_circle_hint, "method 'onViewClicked'");
        viewIvShareCircleHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // Clearing target before anything else makes a second call to unbind throw instead of
        // touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvToback = null;
        target.mTvTitle = null;
        target.mWebView = null;
        target.mIvSharedDt = null;
        target.ivShare = null;
        target.tvShareHint = null;
        target.ivShareHint = null;
        target.tvIKnow = null;
        target.rlytHint = null;

        // The constructor assigns all six view fields, so each is non-null the first time this
        // runs.
        viewIvToback.setOnClickListener(null);
        viewIvToback = null;
        viewIvSharedDt.setOnClickListener(null);
        viewIvSharedDt = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewIvShareHint.setOnClickListener(null);
        viewIvShareHint = null;
        viewTvIKnow.setOnClickListener(null);
        viewTvIKnow = null;
        viewIvShareCircleHint.setOnClickListener(null);
        viewIvShareCircleHint = null;
    }
}
