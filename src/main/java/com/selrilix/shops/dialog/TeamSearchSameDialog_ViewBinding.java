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

/**
 * Connects TeamSearchSameDialog's etPhone and btnSearch fields to views in its window.
 * Search-button clicks go to onViewClicked through a listener that ignores rapid repeat clicks.
 * unbind undoes this once. The one-argument constructor uses the dialog's decor view, so the
 * content view must be set first.
 */
public class TeamSearchSameDialog_ViewBinding implements Unbinder {
  private TeamSearchSameDialog target;

  private View btnSearchClickView;

  @UiThread
  public TeamSearchSameDialog_ViewBinding(TeamSearchSameDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamSearchSameDialog_ViewBinding(TeamSearchSameDialog target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the layout lacks the view or the view has
    // the wrong type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchClickView = view;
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
    TeamSearchSameDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnSearch = null;

    // The listener is removed so the button no longer holds a path back to the dialog.
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
  }
}
