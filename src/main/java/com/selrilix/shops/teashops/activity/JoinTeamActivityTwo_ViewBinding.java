/*
 * Wires a JoinTeamActivityTwo to its layout. The constructor finds each required view by id and
 * stores it in the activity's fields. It also gives the back image and the submit text a
 * debouncing click listener, and both listeners forward to the activity's single onViewClicked
 * handler. The binding keeps its own references to those two clickable views so unbind can detach
 * their listeners. Unbind may run only once, and afterwards the activity's view fields are null.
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

public class JoinTeamActivityTwo_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, which is how a second unbind call is detected.
   */
  private JoinTeamActivityTwo target;

  private View ivTobackView;
  private View submitBtnView;

  @UiThread
  public JoinTeamActivityTwo_ViewBinding(JoinTeamActivityTwo target) {
    // The window's decor view is the search root, so the views must already be in the activity's
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinTeamActivityTwo_ViewBinding(final JoinTeamActivityTwo target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this description names the field and method
    // in the error message.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    ivTobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views share this handler, so onViewClicked must tell them apart by the id
        // of the view passed in.
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_btn, "field 'mTvSubmitBtn' and method 'onViewClicked'");
    target.mTvSubmitBtn = Utils.castView(view, R.id.tv_submit_btn, "field 'mTvSubmitBtn'", TextView.class);
    submitBtnView = view;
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
    JoinTeamActivityTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToback = null;
    target.mTvTitle = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtRemark = null;
    target.mTvSubmitBtn = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    ivTobackView.setOnClickListener(null);
    ivTobackView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
