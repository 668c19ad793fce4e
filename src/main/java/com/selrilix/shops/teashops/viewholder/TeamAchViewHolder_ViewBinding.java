/*
 * Connects the five view fields of a TeamAchViewHolder to views looked up by id under a root view,
 * and undoes that on unbind. Each lookup throws an exception naming the field when the id is
 * absent or the view has another class. unbind nulls this binder's target first, so a second call
 * throws instead of silently repeating.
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

public class TeamAchViewHolder_ViewBinding implements Unbinder {
  private TeamAchViewHolder target;

  @UiThread
  public TeamAchViewHolder_ViewBinding(TeamAchViewHolder target, View source) {
    // Held only so unbind can reach the same holder.
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAchCount = Utils.findRequiredViewAsType(source, R.id.tv_ach_count, "field 'tvAchCount'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamAchViewHolder target = this.target;
    // Guard against the second and any later unbind calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference means the holder no longer keeps those views reachable.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvAchCount = null;
    target.tvOrderCount = null;
    target.tvFansCount = null;
  }
}
