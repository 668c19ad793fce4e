/*
 * Connects the views of TeamJoin2Activity's layout to its fields and sends clicks on the back icon
 * and the submit button to its onViewClicked method. The constructor finds each required view by
 * id under the given root, stores it in the activity, and keeps its own reference to each of the
 * two clickable views. unbind clears the activity's fields and detaches those listeners; it may
 * run once after a successful bind.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class TeamJoin2Activity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and that null is what the guard in unbind checks.
   */
  private TeamJoin2Activity target;

  /**
   * This is kept apart from the activity field so unbind can still reach the view after the
   * activity's reference is nulled.
   */
  private View ivTobackView;

  private View tvSubmitBtnView;

  @UiThread
  public TeamJoin2Activity_ViewBinding(TeamJoin2Activity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamJoin2Activity_ViewBinding(final TeamJoin2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string only names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    ivTobackView = view;
    // Both listeners debounce and call the same onViewClicked, which tells the back icon and the
    // submit button apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title and the three edit texts take no clicks, so each is found and cast in one call and
    // no binding field is kept.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_btn, "field 'mTvSubmitBtn' and method 'onViewClicked'");
    target.mTvSubmitBtn = Utils.castView(view, R.id.tv_submit_btn, "field 'mTvSubmitBtn'", TextView.class);
    tvSubmitBtnView = view;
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
    TeamJoin2Activity target = this.target;
    // A second unbind finds the target already null and fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToback = null;
    target.mTvTitle = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtRemark = null;
    target.mTvSubmitBtn = null;

    // Listeners are removed through the binding's own view references because the activity's
    // fields were just set to null.
    ivTobackView.setOnClickListener(null);
    ivTobackView = null;
    tvSubmitBtnView.setOnClickListener(null);
    tvSubmitBtnView = null;
  }
}
