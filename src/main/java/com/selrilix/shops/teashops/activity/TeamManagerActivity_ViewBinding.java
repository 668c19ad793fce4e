/*
 * Binds TeamManagerActivity's back icon, title and three management icons to the activity's
 * fields, and sends clicks on the four icons to its onViewClicked. Each clickable view is looked
 * up, cast, stored in the activity and also kept in its own binding field. That lets unbind detach
 * each listener after nulling the activity's references. unbind may run once per construction; a
 * second call throws IllegalStateException.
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

public class TeamManagerActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and that null is the signal its guard uses to reject a repeat
   * call.
   */
  private TeamManagerActivity target;

  private View ivTobackView;

  private View ivStaffManagerView;

  private View ivDistributorManagerView;

  private View ivSameManagerView;

  @UiThread
  public TeamManagerActivity_ViewBinding(TeamManagerActivity target) {
    // Searches from the window's decor view, so all five ids must be present in the activity's
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamManagerActivity_ViewBinding(final TeamManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the text passed in only names
    // the field and handler for that error message.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'ivToback' and method 'onViewClicked'");
    target.ivToback = Utils.castView(view, R.id.iv_toback, "field 'ivToback'", ImageView.class);
    ivTobackView = view;
    // All four listeners are debouncing and forward to the same onViewClicked, which picks the
    // action from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title is not clickable, so it is found and cast in one step and no binding field is kept
    // for it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_staff_manager, "field 'ivStaffManager' and method 'onViewClicked'");
    target.ivStaffManager = Utils.castView(view, R.id.iv_staff_manager, "field 'ivStaffManager'", ImageView.class);
    ivStaffManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_distributor_manager, "field 'ivDistributorManager' and method 'onViewClicked'");
    target.ivDistributorManager = Utils.castView(view, R.id.iv_distributor_manager, "field 'ivDistributorManager'", ImageView.class);
    ivDistributorManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_same_manager, "field 'ivSameManager' and method 'onViewClicked'");
    target.ivSameManager = Utils.castView(view, R.id.iv_same_manager, "field 'ivSameManager'", ImageView.class);
    ivSameManagerView = view;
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
    TeamManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToback = null;
    target.tvTitle = null;
    target.ivStaffManager = null;
    target.ivDistributorManager = null;
    target.ivSameManager = null;

    // The activity fields are already null here, so the binding's copies are the only way left to
    // reach the views and clear their listeners.
    ivTobackView.setOnClickListener(null);
    ivTobackView = null;
    ivStaffManagerView.setOnClickListener(null);
    ivStaffManagerView = null;
    ivDistributorManagerView.setOnClickListener(null);
    ivDistributorManagerView = null;
    ivSameManagerView.setOnClickListener(null);
    ivSameManagerView = null;
  }
}
