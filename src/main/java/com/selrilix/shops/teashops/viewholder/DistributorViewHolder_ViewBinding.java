/*
 * Assigns the six view fields of DistributorViewHolder from the row's views by id and clears them
 * on unbind. Each lookup checks that the view exists and has the right type. unbind throws
 * IllegalStateException if called again, because target is already null.
 */
package com.selrilix.shops.teashops.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class DistributorViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private DistributorViewHolder target;

  @UiThread
  public DistributorViewHolder_ViewBinding(DistributorViewHolder target, View source) {
    this.target = target;

    // The view must be a LinearLayout to match the holder's field, or the lookup fails with the
    // field's name.
    target.llytContent = Utils.findRequiredViewAsType(source, R.id.llyt_content, "field 'llytContent'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytContent = null;
    target.ivAvatar = null;
    target.tvType = null;
    target.tvName = null;
    target.tvJoinTime = null;
    target.tvState = null;
  }
}
