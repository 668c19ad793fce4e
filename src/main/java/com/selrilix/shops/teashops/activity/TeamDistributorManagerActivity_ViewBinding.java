/*
 * Binds TeamDistributorManagerActivity's layout: the back arrow gets a field and a debounced click
 * listener that forwards to onViewClicked, while the title, search box and list are only looked up
 * and cast. Only the back arrow's view is remembered, because it is the only one with a listener
 * to remove in unbind. Unbind nulls all four fields and throws if called twice.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class TeamDistributorManagerActivity_ViewBinding implements Unbinder {
  private TeamDistributorManagerActivity target;

  private View view2131297251;

  /**
   * Resolves views from the activity window's decor view.
   */
  @UiThread
  public TeamDistributorManagerActivity_ViewBinding(TeamDistributorManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDistributorManagerActivity_ViewBinding(final TeamDistributorManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout has no iv_toback.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'ivToback' and method 'onViewClicked'");
    target.ivToback = Utils.castView(view, R.id.iv_toback, "field 'ivToback'", ImageView.class);
    view2131297251 = view;
    // Debounced, so quick repeated taps on back call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three views need no listener, so the typed lookup is enough and no view reference is
    // stored.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'rvUserList'", EasyRecyclerView.class);
  }

  /**
   * Nulls the target first; a repeated call finds it null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamDistributorManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToback = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.rvUserList = null;

    // Detaching the listener drops the view's reference to the activity.
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
  }
}
