/*
 * Connects ForgetPwdActivity's annotated view fields to the views under a given root and routes
 * clicks on the back icon, the SMS-code card and the submit card to onViewClicked. The constructor
 * fills every field once; unbind reverses it by nulling the fields and detaching the three click
 * listeners, whose views are kept in fields for that purpose. After unbind the activity's view
 * fields are null, which its timer callbacks check for.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View view2131296653;

  private View view2131296656;

  private View view2131297251;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole layout set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is not found,
    // so a layout missing any of these views stops binding here.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    // The clickable view is stored so unbind can remove its listener later.
    view2131297251 = view;
    // The debouncing listener forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
    target.mEtPicCapReg = Utils.findRequiredViewAsType(source, R.id.et_pic_cap_reg, "field 'mEtPicCapReg'", EditText.class);
    target.mIvPicCapReg = Utils.findRequiredViewAsType(source, R.id.iv_pic_cap_reg, "field 'mIvPicCapReg'", ImageView.class);
    target.mEtCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mEtCaptcha'", EditText.class);
    target.mTvCaptchaBtn = Utils.findRequiredViewAsType(source, R.id.tv_captcha_btn, "field 'mTvCaptchaBtn'", TextView.class);
    // The SMS-code card is bound the same way, and its clickability is later toggled by the
    // activity's timer.
    view = Utils.findRequiredView(source, R.id.cv_captcha_btn, "field 'mCvCaptchaBtn' and method 'onViewClicked'");
    target.mCvCaptchaBtn = Utils.castView(view, R.id.cv_captcha_btn, "field 'mCvCaptchaBtn'", CardView.class);
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPasswordFist = Utils.findRequiredViewAsType(source, R.id.et_password_fist, "field 'mEtPasswordFist'", EditText.class);
    target.mEtPasswordAffirm = Utils.findRequiredViewAsType(source, R.id.et_password_affirm, "field 'mEtPasswordAffirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cv_register_btn, "field 'mCvRegisterBtn' and method 'onViewClicked'");
    target.mCvRegisterBtn = Utils.castView(view, R.id.cv_register_btn, "field 'mCvRegisterBtn'", CardView.class);
    view2131296656 = view;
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
    ForgetPwdActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToback = null;
    target.mTvTitle = null;
    target.mEtUserPhone = null;
    target.mEtPicCapReg = null;
    target.mIvPicCapReg = null;
    target.mEtCaptcha = null;
    target.mTvCaptchaBtn = null;
    target.mCvCaptchaBtn = null;
    target.mEtPasswordFist = null;
    target.mEtPasswordAffirm = null;
    target.mCvRegisterBtn = null;

    // Detaching the listeners stops the views from holding references back to the activity.
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
  }
}
