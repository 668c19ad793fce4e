/*
 * Binds the back arrow, title, search box and user list of TeamSameManagerActivity into its fields
 * with Butter Knife, and sends back-arrow clicks to onViewClicked. unbind clears those fields and
 * the listener, and may be called only once.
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

public class TeamSameManagerActivity_ViewBinding implements Unbinder {
  private TeamSameManagerActivity target;

  /**
   * Kept here so unbind can detach the click listener after the target's fields are cleared.
   */
  private View viewIvToback;

  @UiThread
  public TeamSameManagerActivity_ViewBinding(TeamSameManagerActivity target) {
    // Uses the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamSameManagerActivity_ViewBinding(final TeamSameManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'ivToback' and method 'onViewClicked'");
    target.ivToback = Utils.castView(view, R.id.iv_toback, "field 'ivToback'", ImageView.class);
    viewIvToback = view;
    // Repeat taps that arrive before the current click is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // rv_user_list must be an EasyRecyclerView in the layout, or the type check throws.
    target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'rvUserList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamSameManagerActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToback = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.rvUserList = null;

    viewIvToback.setOnClickListener(null);
    viewIvToback = null;
  }
}
