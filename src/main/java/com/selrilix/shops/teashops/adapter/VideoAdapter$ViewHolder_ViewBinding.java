/*
 * Binds each view field of a VideoAdapter.ViewHolder to a child of one item view and clears the
 * fields again. The constructor fills seven fields by resource id, each required and cast to its
 * declared type. unbind() drops the holder reference before it nulls the fields, so any later call
 * finds no target and throws IllegalStateException.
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

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings were already released.
   */
  private VideoAdapter.ViewHolder target;

  @UiThread
  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent from source or the view has
    // another type, and the quoted field name appears in that error.
    target.mIvTopPic = Utils.findRequiredViewAsType(source, R.id.iv_top_pic, "field 'mIvTopPic'", ImageView.class);
    target.mTvRedTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'mTvRedTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'mTvPlayCount'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvForward = Utils.findRequiredViewAsType(source, R.id.tv_forward, "field 'mTvForward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the null check above rejects a second unbind
    // even though the fields are nulled afterwards.
    this.target = null;

    target.mIvTopPic = null;
    target.mTvRedTitle = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvPlayCount = null;
    target.mTvComment = null;
    target.mTvForward = null;
  }
}
