/*
 * Connects TeamInviteSameDialog's etPhone and btnShare fields to views in its window. Share-button
 * clicks go to onViewClicked through a listener that ignores rapid repeat clicks. unbind undoes
 * this once. The one-argument constructor uses the dialog's decor view, so the content view must
 * be set first.
 */
package com.selrilix.shops.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class TeamInviteSameDialog_ViewBinding implements Unbinder {
  private TeamInviteSameDialog target;

  private View btnShareClickView;

  @UiThread
  public TeamInviteSameDialog_ViewBinding(TeamInviteSameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamInviteSameDialog_ViewBinding(TeamInviteSameDialog target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the layout lacks the view or the view has
    // the wrong type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareClickView = view;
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
    TeamInviteSameDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnShare = null;

    // The listener is removed so the view no longer holds a path back to the dialog.
    btnShareClickView.setOnClickListener(null);
    btnShareClickView = null;
  }
}
