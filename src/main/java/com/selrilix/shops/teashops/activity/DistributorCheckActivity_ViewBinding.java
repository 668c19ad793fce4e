/*
 * Binds DistributorCheckActivity's back button, title, avatar, name, phone, remark, spinner and
 * save button from a root view. The back and save buttons each get a debounced listener that calls
 * the same onViewClicked(View) with the clicked view, and the activity tells them apart by id.
 * unbind nulls every field and detaches both listeners, and throws if called a second time.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class DistributorCheckActivity_ViewBinding implements Unbinder {
  private DistributorCheckActivity target;

  private View viewIvToback;

  private View viewBtnSave;

  @UiThread
  public DistributorCheckActivity_ViewBinding(DistributorCheckActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributorCheckActivity_ViewBinding(final DistributorCheckActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'ivToback' and method 'onViewClicked'");
    target.ivToback = Utils.castView(view, R.id.iv_toback, "field 'ivToback'", ImageView.class);
    // Kept so unbind can remove this listener.
    viewIvToback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.spinnerCheck = Utils.findRequiredViewAsType(source, R.id.spinner_check, "field 'spinnerCheck'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    // Held separately from viewIvToback because each clickable view needs its own listener removed
    // in unbind.
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributorCheckActivity target = this.target;
    // The binding is single use: target is cleared here, so a repeat unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToback = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvRemark = null;
    target.spinnerCheck = null;
    target.btnSave = null;

    viewIvToback.setOnClickListener(null);
    viewIvToback = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
