/*
 * ButterKnife binder for StoreManagerFragment: the constructor finds the EasyRecyclerView by id
 * and assigns it to mRecyclerView, throwing if it is missing or of another type. unbind nulls that
 * field and clears target, so a second unbind throws IllegalStateException.
 */
package com.selrilix.shops.teashops.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class StoreManagerFragment_ViewBinding implements Unbinder {
  private StoreManagerFragment target;

  @UiThread
  public StoreManagerFragment_ViewBinding(StoreManagerFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
