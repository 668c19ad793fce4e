/*
 * Connects InteractionFragment's four annotated view fields to the inflated layout and clears them
 * again. The constructor looks up each view by id and casts it to the field's type, failing if a
 * required view is missing. unbind nulls the same fields and the stored target, so a second call
 * throws.
 */
package com.selrilix.shops.teashops.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.MyGridView;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InteractionFragment_ViewBinding implements Unbinder {
  private InteractionFragment target;

  @UiThread
  public InteractionFragment_ViewBinding(InteractionFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the error message if the view is absent or has the wrong
    // type.
    target.mRpvViewpager = Utils.findRequiredViewAsType(source, R.id.rpv_viewpager, "field 'mRpvViewpager'", RollPagerView.class);
    target.mGvInteraction = Utils.findRequiredViewAsType(source, R.id.gv_interaction, "field 'mGvInteraction'", MyGridView.class);
    target.mGvFans = Utils.findRequiredViewAsType(source, R.id.gv_fans, "field 'mGvFans'", MyGridView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionFragment target = this.target;
    // Guards against a second unbind, since the target reference is cleared right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment's HTTP callbacks detect that the view has been destroyed.
    target.mRpvViewpager = null;
    target.mGvInteraction = null;
    target.mGvFans = null;
    target.mSmartRefreshLayout = null;
  }
}
