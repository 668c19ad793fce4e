/*
 * Attaches PwLoginFragment's views: the constructor finds two edit texts and three clickable views
 * in the source view and assigns them to the target's fields. Each clickable view gets a
 * DebouncingOnClickListener that forwards to the single target.onViewClicked, which has to tell
 * the three apart by the view it receives. The clickable views are also kept in this object's
 * fields so unbind can detach their listeners after clearing the target.
 */
package com.selrilix.shops.teashops.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class PwLoginFragment_ViewBinding implements Unbinder {
  private PwLoginFragment target;

  /**
   * References kept only so unbind can remove the click listeners set in the constructor.
   */
  private View cvLoginBtnView;
  private View tvRegisterBtnView;
  private View tvForgotPwdBtnView;

  @UiThread
  public PwLoginFragment_ViewBinding(final PwLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'mEtUserName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // Throws if the id is absent; the description names both the field and the handler method that
    // depend on this view.
    view = Utils.findRequiredView(source, R.id.cv_login_btn, "field 'mCvLoginBtn' and method 'onViewClicked'");
    target.mCvLoginBtn = Utils.castView(view, R.id.cv_login_btn, "field 'mCvLoginBtn'", CardView.class);
    cvLoginBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on the login button
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_btn, "field 'mTvRegisterBtn' and method 'onViewClicked'");
    target.mTvRegisterBtn = Utils.castView(view, R.id.tv_register_btn, "field 'mTvRegisterBtn'", TextView.class);
    tvRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd_btn, "field 'mTvForgotPwdBtn' and method 'onViewClicked'");
    target.mTvForgotPwdBtn = Utils.castView(view, R.id.tv_forgot_pwd_btn, "field 'mTvForgotPwdBtn'", TextView.class);
    tvForgotPwdBtnView = view;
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
    PwLoginFragment target = this.target;
    // A cleared target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtPassword = null;
    target.mCvLoginBtn = null;
    target.mTvRegisterBtn = null;
    target.mTvForgotPwdBtn = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // into the unbound fragment.
    cvLoginBtnView.setOnClickListener(null);
    cvLoginBtnView = null;
    tvRegisterBtnView.setOnClickListener(null);
    tvRegisterBtnView = null;
    tvForgotPwdBtnView.setOnClickListener(null);
    tvForgotPwdBtnView = null;
  }
}
