/*
 * Connects a TeamAddDistOneActivity's views to its fields and sends taps on the back arrow and the
 * save button to its onViewClicked. The constructor finds each view by id under the given root and
 * fails at once if an id is missing or the view has the wrong type. It keeps the two clickable
 * views so that unbind can remove their listeners later. unbind may run only once: it clears the
 * activity's view fields and both listeners, and a second call throws.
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

public class TeamAddDistOneActivity_ViewBinding implements Unbinder {
  private TeamAddDistOneActivity target;

  private View view2131297251;

  private View view2131297528;

  @UiThread
  public TeamAddDistOneActivity_ViewBinding(TeamAddDistOneActivity target) {
    // For an activity the root is its window's decor view, so every view in its content layout can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamAddDistOneActivity_ViewBinding(final TeamAddDistOneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'ivToback' and method 'onViewClicked'");
    target.ivToback = Utils.castView(view, R.id.iv_toback, "field 'ivToback'", ImageView.class);
    view2131297251 = view;
    // The debouncing listener ignores a tap that comes right after another, so a quick double tap
    // on the back arrow leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.m_et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.m_et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_btn_staff_save, "field 'mBtnStaffSave' and method 'onViewClicked'");
    target.mBtnStaffSave = Utils.castView(view, R.id.m_btn_staff_save, "field 'mBtnStaffSave'", Button.class);
    view2131297528 = view;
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
    TeamAddDistOneActivity target = this.target;
    // Taking target into a local and setting the field to null first means a second unbind stops
    // at this check instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToback = null;
    target.tvTitle = null;
    target.mEtPhone = null;
    target.mEtName = null;
    target.mBtnStaffSave = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131297528.setOnClickListener(null);
    view2131297528 = null;
  }
}
