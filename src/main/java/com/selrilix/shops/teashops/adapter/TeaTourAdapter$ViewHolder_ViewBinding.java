/*
 * Connects the seven view fields of TeaTourAdapter.ViewHolder to one row view and later
 * disconnects them. Each id is looked up in source and cast to the field's type, failing when the
 * view is missing or of another class, with the quoted field name used only in that message.
 * unbind clears the fields and may be called once.
 */
package com.selrilix.shops.teashops.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class TeaTourAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder now bound; unbind sets it to null, which is how a second call is caught.
   */
  private TeaTourAdapter.ViewHolder target;

  @UiThread
  public TeaTourAdapter$ViewHolder_ViewBinding(TeaTourAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvTopPic = Utils.findRequiredViewAsType(source, R.id.iv_top_pic, "field 'mIvTopPic'", ImageView.class);
    target.mTvRedTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'mTvRedTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeaTourAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these cleared, the holder no longer keeps the row's views reachable.
    target.mIvTopPic = null;
    target.mTvRedTitle = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvReadCount = null;
    target.mTvComment = null;
    target.mTvStar = null;
  }
}
