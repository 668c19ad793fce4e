/*
 * Links TeamSameInviteDialog's tvMessage, tvInvite and tvCancel fields to views in its window.
 * Clicks on the invite and cancel views go to onViewClicked, which tells them apart by view id,
 * and each listener ignores rapid repeat clicks. unbind reverses every step once. The one-argument
 * constructor uses the dialog's decor view, so the content view must be set first.
 */
package com.selrilix.shops.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class TeamSameInviteDialog_ViewBinding implements Unbinder {
  private TeamSameInviteDialog target;

  private View inviteClickView;
  private View cancelClickView;

  @UiThread
  public TeamSameInviteDialog_ViewBinding(TeamSameInviteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamSameInviteDialog_ViewBinding(TeamSameInviteDialog target, View source) {
    this.target = target;

    // The message view has no click handler; it is only assigned to its field.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    View view;
    // Each lookup fails with the quoted description if the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    inviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The local view variable is reused, so the invite view is kept in inviteClickView before it
    // is overwritten.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamSameInviteDialog target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvInvite = null;
    target.tvCancel = null;

    // Both listeners are removed so the views no longer reach back to the dialog.
    inviteClickView.setOnClickListener(null);
    inviteClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
