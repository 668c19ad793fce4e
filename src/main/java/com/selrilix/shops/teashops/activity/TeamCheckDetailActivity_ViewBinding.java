/*
 * Connects TeamCheckDetailActivity's view fields and its click handler to the views of its layout,
 * and undoes that on unbind. The constructor finds each id under the source view and casts it to
 * the field's type. It routes clicks on the back icon and on the save button to onViewClicked
 * through a debouncing listener. unbind clears the fields and the listeners so the activity no
 * longer holds the views.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class TeamCheckDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private TeamCheckDetailActivity target;

  /**
   * Kept only so unbind can detach the click listeners attached in the constructor.
   */
  private View ivTobackClickView;
  private View btnSaveClickView;

  @UiThread
  public TeamCheckDetailActivity_ViewBinding(TeamCheckDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must lie inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamCheckDetailActivity_ViewBinding(final TeamCheckDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming the field and the method, when the id is
    // absent, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'ivToback' and method 'onViewClicked'");
    target.ivToback = Utils.castView(view, R.id.iv_toback, "field 'ivToback'", ImageView.class);
    ivTobackClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been reset,
    // so a quick double tap reaches onViewClicked once.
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
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.spinnerShare = Utils.findRequiredViewAsType(source, R.id.spinner_share, "field 'spinnerShare'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamCheckDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToback = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvRemark = null;
    target.spinnerCheck = null;
    target.etDesc = null;
    target.btnSave = null;
    target.spinnerShare = null;

    // Detaches the click listeners so the views no longer refer back to the activity.
    ivTobackClickView.setOnClickListener(null);
    ivTobackClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
  }
}
