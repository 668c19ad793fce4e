/*
 * Wires the seven view fields of a TeaTourViewHolder to views found by id inside a root view, and
 * later detaches them. The constructor looks up each id and checks the view's type, so a missing
 * or mistyped view fails when the binder is built rather than later in setData. unbind clears the
 * holder's fields and its own reference, and may run only once per instance.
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

public class TeaTourViewHolder_ViewBinding implements Unbinder {
  private TeaTourViewHolder target;

  @UiThread
  public TeaTourViewHolder_ViewBinding(TeaTourViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception thrown when the id is missing or the
    // view has another class.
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
    TeaTourViewHolder target = this.target;
    // A second call finds target already null and throws, which enforces the one-unbind rule.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later call is caught by the check above.
    this.target = null;

    target.mIvTopPic = null;
    target.mTvRedTitle = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvReadCount = null;
    target.mTvComment = null;
    target.mTvStar = null;
  }
}
