/*
 * Binds the five view fields of a TeamViewHolder to views looked up by id in a root view, and
 * releases them in unbind. Each lookup checks both that the view exists and its class, and throws
 * with the quoted field name on failure. unbind may be called once: it takes the stored target,
 * clears that reference, then nulls each field it set.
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

public class TeamViewHolder_ViewBinding implements Unbinder {
  private TeamViewHolder target;

  @UiThread
  public TeamViewHolder_ViewBinding(TeamViewHolder target, View source) {
    // The holder whose fields are written here and reset in unbind.
    this.target = target;

    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The ids mix naming styles, so each one must match the layout's exact spelling.
    target.mTvPayPriceSum = Utils.findRequiredViewAsType(source, R.id.tv_payPriceSum, "field 'mTvPayPriceSum'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_userCount, "field 'mTvUserCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamViewHolder target = this.target;
    // Reached on any call after the first, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvPayPriceSum = null;
    target.mTvOrderNum = null;
    target.mTvUserCount = null;
  }
}
