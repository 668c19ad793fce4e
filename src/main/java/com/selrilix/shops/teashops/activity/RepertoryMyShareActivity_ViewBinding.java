/*
 * Connects a RepertoryMyShareActivity's fields to the views in its layout and sends clicks on five
 * of those views to the activity's onViewClicked handler. The two-argument constructor looks up
 * each required id under the given root, casts the view to the field's type and stores it on the
 * activity. It also keeps the clickable views here so their listeners can be detached later. The
 * one-argument constructor uses the activity's window decor view as the root. unbind may run only
 * once, after binding, and clears every field and listener set here.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class RepertoryMyShareActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value here as a second call
   * and rejects it.
   */
  private RepertoryMyShareActivity target;

  /**
   * This field and the four below exist only so unbind can remove click listeners; each holds the
   * same view that is also stored on the activity.
   */
  private View ivTobackClickedView;

  private View llytTabNotShareClickedView;

  private View llytTabShareClickedView;

  private View tvSelectAllClickedView;

  private View tvShareClickedView;

  @UiThread
  public RepertoryMyShareActivity_ViewBinding(RepertoryMyShareActivity target) {
    // Binds against the whole window, so the activity's content view must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepertoryMyShareActivity_ViewBinding(RepertoryMyShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // absent under source, so a layout missing this view fails at bind time rather than later with
    // a null field.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'ivToback' and method 'onViewClicked'");
    // castView throws if the view found at this id is not an ImageView, matching the field's
    // declared type.
    target.ivToback = Utils.castView(view, R.id.iv_toback, "field 'ivToback'", ImageView.class);
    ivTobackClickedView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap calls onViewClicked once; all five clickable views share
    // that handler, which must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Stored as a plain View with no cast, because the field is untyped.
    target.vTabNotShare = Utils.findRequiredView(source, R.id.v_tab_not_share, "field 'vTabNotShare'");
    view = Utils.findRequiredView(source, R.id.llyt_tab_not_share, "field 'llytTabNotShare' and method 'onViewClicked'");
    target.llytTabNotShare = Utils.castView(view, R.id.llyt_tab_not_share, "field 'llytTabNotShare'", LinearLayout.class);
    llytTabNotShareClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vTabShare = Utils.findRequiredView(source, R.id.v_tab_share, "field 'vTabShare'");
    view = Utils.findRequiredView(source, R.id.llyt_tab_share, "field 'llytTabShare' and method 'onViewClicked'");
    target.llytTabShare = Utils.castView(view, R.id.llyt_tab_share, "field 'llytTabShare'", LinearLayout.class);
    llytTabShareClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llytTab = Utils.findRequiredViewAsType(source, R.id.llyt_tab, "field 'llytTab'", LinearLayout.class);
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rvProductList'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here on get fields only and no listener, so unbind has nothing to detach for
    // them.
    target.llytFunction = Utils.findRequiredViewAsType(source, R.id.llyt_function, "field 'llytFunction'", LinearLayout.class);
    target.tvTabNotShareHint = Utils.findRequiredViewAsType(source, R.id.tv_tab_not_share_hint, "field 'tvTabNotShareHint'", TextView.class);
    target.tvTabShareHint = Utils.findRequiredViewAsType(source, R.id.tv_tab_share_hint, "field 'tvTabShareHint'", TextView.class);
    target.tlytFirstType = Utils.findRequiredViewAsType(source, R.id.tlyt_first_type, "field 'tlytFirstType'", TabLayout.class);
    target.tlytSecondType = Utils.findRequiredViewAsType(source, R.id.tlyt_second_type, "field 'tlytSecondType'", TabLayout.class);
    target.tlytThirdType = Utils.findRequiredViewAsType(source, R.id.tlyt_third_type, "field 'tlytThirdType'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepertoryMyShareActivity target = this.target;
    // A repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the check above catches any later call.
    this.target = null;

    target.ivToback = null;
    target.tvTitle = null;
    target.vTabNotShare = null;
    target.llytTabNotShare = null;
    target.vTabShare = null;
    target.llytTabShare = null;
    target.llytTab = null;
    target.rvProductList = null;
    target.tvSelectAll = null;
    target.tvShare = null;
    target.llytFunction = null;
    target.tvTabNotShareHint = null;
    target.tvTabShareHint = null;
    target.tlytFirstType = null;
    target.tlytSecondType = null;
    target.tlytThirdType = null;

    // Listeners are removed through the kept references because the activity fields were already
    // nulled above.
    ivTobackClickedView.setOnClickListener(null);
    ivTobackClickedView = null;
    llytTabNotShareClickedView.setOnClickListener(null);
    llytTabNotShareClickedView = null;
    llytTabShareClickedView.setOnClickListener(null);
    llytTabShareClickedView = null;
    tvSelectAllClickedView.setOnClickListener(null);
    tvSelectAllClickedView = null;
    tvShareClickedView.setOnClickListener(null);
    tvShareClickedView = null;
  }
}
