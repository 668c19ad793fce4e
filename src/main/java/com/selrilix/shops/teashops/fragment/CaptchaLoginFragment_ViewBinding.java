/*
 * Wires a CaptchaLoginFragment's views from its inflated layout. The constructor looks up seven
 * views into the fragment's fields and hooks two card buttons to the fragment's onViewClicked.
 * unbind undoes all of that and may run only once per binding.
 */
package com.selrilix.shops.teashops.fragment;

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

public class CaptchaLoginFragment_ViewBinding implements Unbinder {
  private CaptchaLoginFragment target;

  /**
   * Held apart from the fragment's field so unbind can still reach this view to detach its
   * listener after the field has been nulled.
   */
  private View cvCaptchaBtnView;

  private View cvLoginBtnView;

  @UiThread
  public CaptchaLoginFragment_ViewBinding(final CaptchaLoginFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, and the quoted
    // text names the field in that error.
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
    target.mEtCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mEtCaptcha'", EditText.class);
    target.mTvCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_captcha, "field 'mTvCaptcha'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_captcha_btn, "field 'mCvCaptchaBtn' and method 'onViewClicked'");
    target.mCvCaptchaBtn = Utils.castView(view, R.id.cv_captcha_btn, "field 'mCvCaptchaBtn'", CardView.class);
    cvCaptchaBtnView = view;
    // Both buttons share one handler, so onViewClicked has to tell them apart by the view it
    // receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_login_btn, "field 'mCvLoginBtn' and method 'onViewClicked'");
    target.mCvLoginBtn = Utils.castView(view, R.id.cv_login_btn, "field 'mCvLoginBtn'", CardView.class);
    cvLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPicCap = Utils.findRequiredViewAsType(source, R.id.et_pic_cap, "field 'mEtPicCap'", EditText.class);
    target.mIvPicCap = Utils.findRequiredViewAsType(source, R.id.iv_pic_cap, "field 'mIvPicCap'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptchaLoginFragment target = this.target;
    // A second unbind call fails here instead of clearing an already empty fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes the check above fail on every later call.
    this.target = null;

    target.mEtUserPhone = null;
    target.mEtCaptcha = null;
    target.mTvCaptcha = null;
    target.mCvCaptchaBtn = null;
    target.mCvLoginBtn = null;
    target.mEtPicCap = null;
    target.mIvPicCap = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, which they reach
    // through the captured target.
    cvCaptchaBtnView.setOnClickListener(null);
    cvCaptchaBtnView = null;
    cvLoginBtnView.setOnClickListener(null);
    cvLoginBtnView = null;
  }
}
