/*
 * Binds a CommonTypeFragment's single recycler view from its layout and nulls it on unbind. The
 * lookup throws if the layout lacks that id or type, and a second unbind throws too.
 */
package com.selrilix.shops.teashops.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CommonTypeFragment_ViewBinding implements Unbinder {
  private CommonTypeFragment target;

  @UiThread
  public CommonTypeFragment_ViewBinding(CommonTypeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
