/*
 * Binds the portrait, name and time views of FansListViewHolder from a row by id, with type
 * checks, and sets them back to null on unbind. A second unbind throws IllegalStateException
 * because target has already been cleared.
 */
package com.selrilix.shops.teashops.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class FansListViewHolder_ViewBinding implements Unbinder {
  private FansListViewHolder target;

  @UiThread
  public FansListViewHolder_ViewBinding(FansListViewHolder target, View source) {
    this.target = target;

    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be set to null after this.target has been cleared.
    FansListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvTime = null;
  }
}
