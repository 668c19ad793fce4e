/*
 * Wires CommonDetailActivity's back row, title and WebView to its fields. The constructor looks up
 * each required id, stores it on the activity, and gives the back row a debouncing listener that
 * calls onViewClicked. unbind clears the fields and that listener, and it may run only once.
 */
package com.selrilix.shops.activity.myshopingmall.combomanager;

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

public class CommonDetailActivity_ViewBinding implements Unbinder {
  private CommonDetailActivity target;

  /**
   * Kept only so unbind can remove the back row's click listener.
   */
  private View view2131297401;

  /**
   * Uses the decor view as the root, so setContentView must have run before this binding is built.
   */
  @UiThread
  public CommonDetailActivity_ViewBinding(CommonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDetailActivity_ViewBinding(final CommonDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_backe_finish, "field 'mLlBackeFinish' and method 'onViewClicked'");
    target.mLlBackeFinish = Utils.castView(view, R.id.ll_backe_finish, "field 'mLlBackeFinish'", LinearLayout.class);
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, which finishes the activity.
        target.onViewClicked();
      }
    });
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDetailActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBackeFinish = null;
    target.mTvHeadTitle = null;
    target.mWebView = null;

    // Detaching the listener drops its reference to the activity.
    view2131297401.setOnClickListener(null);
    view2131297401 = null;
  }
}
