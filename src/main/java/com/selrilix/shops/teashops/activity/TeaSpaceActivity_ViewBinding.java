/*
 * Connects TeaSpaceActivity's back button, title and list view from a view tree to its fields, and
 * sends back-button clicks to onViewClicked; unbind clears these links and throws if called twice.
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

public class TeaSpaceActivity_ViewBinding implements Unbinder {
  private TeaSpaceActivity target;

  private View view2131297251;

  @UiThread
  public TeaSpaceActivity_ViewBinding(TeaSpaceActivity target) {
    // This constructor uses the window's decor view as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeaSpaceActivity_ViewBinding(final TeaSpaceActivity target, View source) {
    this.target = target;

    View view;
    // This throws when R.id.iv_toback is absent, and the same holds for the other two required
    // views.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    // This reference is kept only so unbind can remove the click listener.
    view2131297251 = view;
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
    TeaSpaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mIvToback = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;

    view2131297251.setOnClickListener(null);
    view2131297251 = null;
  }
}
