/*
 * Binds TeaTourActivity's three annotated views by looking each one up by id under a root view. A
 * missing view fails with an IllegalStateException that names the field. Back-button clicks go to
 * onViewClicked through a debouncing listener. unbind clears the activity fields and the click
 * listener, and calling it twice throws.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class TeaTourActivity_ViewBinding implements Unbinder {
  private TeaTourActivity target;

  private View viewIvToback;

  @UiThread
  public TeaTourActivity_ViewBinding(TeaTourActivity target) {
    // Binds against the window's decor view, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeaTourActivity_ViewBinding(final TeaTourActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    viewIvToback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeaTourActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToback = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;

    viewIvToback.setOnClickListener(null);
    viewIvToback = null;
  }
}
