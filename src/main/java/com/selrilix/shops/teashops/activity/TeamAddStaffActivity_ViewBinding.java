/*
 * Connects a TeamAddStaffActivity's views to its fields and sends taps on the back arrow and the
 * save button to its onViewClicked. The constructor finds each input, spinner and container layout
 * by id under the given root and fails at once if one is missing or has the wrong type. It keeps
 * the two clickable views so that unbind can remove their listeners. unbind may run only once; it
 * clears every bound field and both listeners.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class TeamAddStaffActivity_ViewBinding implements Unbinder {
  private TeamAddStaffActivity target;

  private View view2131297251;

  private View view2131297528;

  @UiThread
  public TeamAddStaffActivity_ViewBinding(TeamAddStaffActivity target) {
    // For an activity the root is its window's decor view, so every view in its content layout can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamAddStaffActivity_ViewBinding(final TeamAddStaffActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    view2131297251 = view;
    // The debouncing listener ignores a tap that comes right after another, so a quick double tap
    // on back gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every field here is required. A missing id or a mismatched view type throws
    // IllegalStateException with the field's description, so the layout and these fields must
    // change together.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtStaffName = Utils.findRequiredViewAsType(source, R.id.m_et_staff_name, "field 'mEtStaffName'", EditText.class);
    target.mLlytStaffName = Utils.findRequiredViewAsType(source, R.id.m_llyt_staff_name, "field 'mLlytStaffName'", LinearLayout.class);
    // The save handler reads mEtStaffAccount, so the account input must be bound along with its
    // container.
    target.mEtStaffAccount = Utils.findRequiredViewAsType(source, R.id.m_et_staff_account, "field 'mEtStaffAccount'", EditText.class);
    target.llytStaffAccount = Utils.findRequiredViewAsType(source, R.id.llyt_staff_account, "field 'llytStaffAccount'", LinearLayout.class);
    target.mEtStaffPhone = Utils.findRequiredViewAsType(source, R.id.m_et_staff_phone, "field 'mEtStaffPhone'", EditText.class);
    target.mLlytStaffPhone = Utils.findRequiredViewAsType(source, R.id.m_llyt_staff_phone, "field 'mLlytStaffPhone'", LinearLayout.class);
    // The spinners bound here get their adapters and selection listeners later in the activity's
    // onCreate, which relies on them being set by then.
    target.mSpinnerStaffSex = Utils.findRequiredViewAsType(source, R.id.m_spinner_staff_sex, "field 'mSpinnerStaffSex'", Spinner.class);
    target.mLlytStaffSex = Utils.findRequiredViewAsType(source, R.id.m_llyt_staff_sex, "field 'mLlytStaffSex'", LinearLayout.class);
    target.mSpinnerStaffRole = Utils.findRequiredViewAsType(source, R.id.m_spinner_staff_role, "field 'mSpinnerStaffRole'", Spinner.class);
    target.mLlytStaffRole = Utils.findRequiredViewAsType(source, R.id.m_llyt_staff_role, "field 'mLlytStaffRole'", LinearLayout.class);
    target.mEtStaffRate = Utils.findRequiredViewAsType(source, R.id.m_et_staff_rate, "field 'mEtStaffRate'", EditText.class);
    target.mLlytStaffRate = Utils.findRequiredViewAsType(source, R.id.m_llyt_staff_rate, "field 'mLlytStaffRate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_btn_staff_save, "field 'mBtnStaffSave' and method 'onViewClicked'");
    target.mBtnStaffSave = Utils.castView(view, R.id.m_btn_staff_save, "field 'mBtnStaffSave'", Button.class);
    view2131297528 = view;
    // Only the back arrow and save button get click listeners here; the spinners' selection
    // listeners belong to the activity.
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
    TeamAddStaffActivity target = this.target;
    // Taking target into a local and setting the field to null first means a second unbind fails
    // at this check instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set back to null, including the container layouts,
    // so the activity holds no views after unbinding.
    target.mIvToback = null;
    target.mTvTitle = null;
    target.mEtStaffName = null;
    target.mLlytStaffName = null;
    target.mEtStaffAccount = null;
    target.llytStaffAccount = null;
    target.mEtStaffPhone = null;
    target.mLlytStaffPhone = null;
    target.mSpinnerStaffSex = null;
    target.mLlytStaffSex = null;
    target.mSpinnerStaffRole = null;
    target.mLlytStaffRole = null;
    target.mEtStaffRate = null;
    target.mLlytStaffRate = null;
    target.mBtnStaffSave = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity,
    // and setting the fields to null releases the views.
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131297528.setOnClickListener(null);
    view2131297528 = null;
  }
}
