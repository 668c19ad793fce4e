/*
 * Connects a TeamAddDistTwoActivity's views to its fields, including the percentage input, and
 * sends taps on the back arrow and the save button to its onViewClicked. The constructor finds
 * each view by id under the given root and fails at once if an id is missing or the view has the
 * wrong type. It keeps the two clickable views for unbind, which clears the fields and listeners
 * and may run only once.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class TeamAddDistTwoActivity_ViewBinding implements Unbinder {
  private TeamAddDistTwoActivity target;

  private View view2131297251;

  private View view2131296494;

  @UiThread
  public TeamAddDistTwoActivity_ViewBinding(TeamAddDistTwoActivity target) {
    // For an activity the root is its window's decor view, so every view in its content layout can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamAddDistTwoActivity_ViewBinding(final TeamAddDistTwoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'ivToback' and method 'onViewClicked'");
    target.ivToback = Utils.castView(view, R.id.iv_toback, "field 'ivToback'", ImageView.class);
    view2131297251 = view;
    // The debouncing listener ignores a tap that comes right after another, so a quick double tap
    // gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // The save handler reads mEtPercentage, so the percentage field has to be bound here with the
    // other inputs.
    target.mEtPercentage = Utils.findRequiredViewAsType(source, R.id.et_percentage, "field 'mEtPercentage'", EditText.class);
    // This screen uses the ids btn_staff_save, et_phone and et_name. They must match the ids in
    // the activity's @OnClick list and switch, or the save case is never reached.
    view = Utils.findRequiredView(source, R.id.btn_staff_save, "field 'mBtnStaffSave' and method 'onViewClicked'");
    target.mBtnStaffSave = Utils.castView(view, R.id.btn_staff_save, "field 'mBtnStaffSave'", Button.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamAddDistTwoActivity target = this.target;
    // Taking target into a local and setting the field to null first means a second unbind fails
    // at this check instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToback = null;
    target.tvTitle = null;
    target.mEtPhone = null;
    target.mEtName = null;
    target.mEtPercentage = null;
    target.mBtnStaffSave = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
  }
}
