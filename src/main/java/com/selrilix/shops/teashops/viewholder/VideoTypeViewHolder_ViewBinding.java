/*
 * Links the seven view fields of a VideoTypeViewHolder to views found by id under a root view, and
 * clears them again in unbind. Each lookup throws if the id is missing or the view's class does
 * not match, so layout mismatches surface as soon as the binder is built. unbind works once: it
 * copies and nulls its target, then resets every field it assigned, and a repeat call throws.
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

public class VideoTypeViewHolder_ViewBinding implements Unbinder {
  private VideoTypeViewHolder target;

  @UiThread
  public VideoTypeViewHolder_ViewBinding(VideoTypeViewHolder target, View source) {
    // Kept so unbind can reach the holder.
    this.target = target;

    target.mIvTopPic = Utils.findRequiredViewAsType(source, R.id.iv_top_pic, "field 'mIvTopPic'", ImageView.class);
    target.mTvRedTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'mTvRedTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // tv_play_count and tv_forward are the ids this layout needs in place of the article row's
    // tv_read_count and tv_star.
    target.mTvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'mTvPlayCount'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvForward = Utils.findRequiredViewAsType(source, R.id.tv_forward, "field 'mTvForward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTypeViewHolder target = this.target;
    // Throws on any call after the first, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
