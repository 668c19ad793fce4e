/*
 * Binds the three views of an ArrearageAdapter.ViewHolder from a row view by id, and clears them
 * again on unbind, under ButterKnife's Unbinder contract.
 */
package com.selrilix.shops.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class ArrearageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArrearageAdapter.ViewHolder target;

  @UiThread
  public ArrearageAdapter$ViewHolder_ViewBinding(ArrearageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.mCbArrearage = Utils.findRequiredViewAsType(source, R.id.cb_arrearage, "field 'mCbArrearage'", CheckBox.class);
    target.mTvArrearage = Utils.findRequiredViewAsType(source, R.id.tv_arrearage, "field 'mTvArrearage'", TextView.class);
    target.mLvUnitGoods = Utils.findRequiredViewAsType(source, R.id.lv_unit_goods, "field 'mLvUnitGoods'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearageAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbArrearage = null;
    target.mTvArrearage = null;
    target.mLvUnitGoods = null;
  }
}
