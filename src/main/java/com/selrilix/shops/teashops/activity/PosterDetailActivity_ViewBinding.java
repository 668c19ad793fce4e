/*
 * Binds PosterDetailActivity's five layout views under a root view, forwarding the back arrow's
 * clicks to onViewClicked and the share icon's clicks to onShareClicked. unbind clears all of this
 * once.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class PosterDetailActivity_ViewBinding implements Unbinder {
  private PosterDetailActivity target;

  private View viewIvToback;

  /**
   * Kept only so unbind can detach the share icon's listener.
   */
  private View viewIvSharedDt;

  @UiThread
  public PosterDetailActivity_ViewBinding(PosterDetailActivity target) {
    // Looks up views from the window's decor view, so the content layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterDetailActivity_ViewBinding(final PosterDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    viewIvToback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'mIvPoster'", ImageView.class);
    // A missing id makes findRequiredView throw, naming the field and handler from the quoted
    // text.
    view = Utils.findRequiredView(source, R.id.iv_shared_dt, "field 'mIvSharedDt' and method 'onShareClicked'");
    target.mIvSharedDt = Utils.castView(view, R.id.iv_shared_dt, "field 'mIvSharedDt'", ImageView.class);
    viewIvSharedDt = view;
    // Debouncing keeps a fast double tap from starting two downloads and two share dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
    target.mRelativeLayout25 = Utils.findRequiredViewAsType(source, R.id.relativeLayout25, "field 'mRelativeLayout25'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToback = null;
    target.mTvTitle = null;
    target.mIvPoster = null;
    target.mIvSharedDt = null;
    target.mRelativeLayout25 = null;

    // Removing the listeners stops clicks from reaching the activity after its fields are cleared.
    viewIvToback.setOnClickListener(null);
    viewIvToback = null;
    viewIvSharedDt.setOnClickListener(null);
    viewIvSharedDt = null;
  }
}
