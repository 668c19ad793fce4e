/*
 * Wires PutawyaGroupDetailActivity's annotated fields to views in its layout and routes clicks on
 * the back bar to onViewClicked. The constructor looks up each view by id under the source view
 * and fails when one is missing or has the wrong type. unbind undoes all of it. An instance is
 * single-use: after unbind its target is null, and a second call throws.
 */
package com.selrilix.shops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class PutawyaGroupDetailActivity_ViewBinding implements Unbinder {
  private PutawyaGroupDetailActivity target;

  private View mLlBackeFinishView;

  @UiThread
  public PutawyaGroupDetailActivity_ViewBinding(PutawyaGroupDetailActivity target) {
    // Given only the activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PutawyaGroupDetailActivity_ViewBinding(final PutawyaGroupDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_backe_finish, "field 'mLlBackeFinish' and method 'onViewClicked'");
    target.mLlBackeFinish = Utils.castView(view, R.id.ll_backe_finish, "field 'mLlBackeFinish'", LinearLayout.class);
    // The back-bar view is kept so that unbind can remove its listener.
    mLlBackeFinishView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutawyaGroupDetailActivity target = this.target;
    // Clearing target right after this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBackeFinish = null;
    target.mTvHeadTitle = null;
    target.mWebView = null;

    // Removing the listener drops its reference to the activity.
    mLlBackeFinishView.setOnClickListener(null);
    mLlBackeFinishView = null;
  }
}
