/*
 * Connects the eight view fields of TeaBookBottomAdapter.ViewHolder to one row view and later
 * disconnects them. The constructor looks each id up in source and casts it to the field's type,
 * failing when a view is missing or of another class; the quoted field names serve only in that
 * failure message. unbind clears the same fields and may be called once per binding.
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

public class TeaBookBottomAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder now bound; unbind sets it to null, which is how a repeat call is detected.
   */
  private TeaBookBottomAdapter.ViewHolder target;

  @UiThread
  public TeaBookBottomAdapter$ViewHolder_ViewBinding(TeaBookBottomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'mIvGoodsPic'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvPress = Utils.findRequiredViewAsType(source, R.id.tv_press, "field 'mTvPress'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
    target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeaBookBottomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these cleared, the holder no longer keeps the row's views reachable.
    target.mIvGoodsPic = null;
    target.mTvTitle = null;
    target.mTvAuthor = null;
    target.mTvPress = null;
    target.mTvDesc = null;
    target.mTvComment = null;
    target.mTvStar = null;
    target.mTvReadCount = null;
  }
}
