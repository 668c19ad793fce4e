/*
 * Assigns the four text fields of InviteFriendViewHolder from the row view and clears them again.
 * The constructor looks up each id in source, and unbind empties the fields and drops the target
 * so the binding cannot be reused.
 */
package com.selrilix.shops.teashops.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class InviteFriendViewHolder_ViewBinding implements Unbinder {
  private InviteFriendViewHolder target;

  @UiThread
  public InviteFriendViewHolder_ViewBinding(InviteFriendViewHolder target, View source) {
    this.target = target;

    target.tvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'tvPrincipal'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrincipal = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvPhone = null;
  }
}
