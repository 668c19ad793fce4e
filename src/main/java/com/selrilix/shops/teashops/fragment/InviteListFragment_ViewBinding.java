/*
 * Binds InviteListFragment's single list field to the rv_list view of the inflated layout, failing
 * if that view is missing, and clears the field on unbind. A second unbind throws because the
 * target is cleared by the first. Clearing the field is what makes the fragment's HTTP callbacks
 * return early once the view is destroyed.
 */
package com.selrilix.shops.teashops.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class InviteListFragment_ViewBinding implements Unbinder {
  private InviteListFragment target;

  @UiThread
  public InviteListFragment_ViewBinding(InviteListFragment target, View source) {
    this.target = target;

    target.rvFriendList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvFriendList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFriendList = null;
  }
}
