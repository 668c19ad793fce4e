package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

/**
 * Wires RegisterActivity's views from a root view: each field is looked up by id and cast to its
 * declared type, and six views get debounced click listeners that call onViewClicked. unbind
 * reverses this by clearing the fields and listeners. The binding keeps the target and the click
 * views until unbind, and it can be unbound only once.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept so unbind can remove every listener it installed, not only those on views stored in
   * fields.
   */
  private View[] clickViews;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without a given root, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;
    // Each lookup is required: a missing id or a view of another type stops binding with an error
    // whose message names the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
    target.mEtPicCapReg = Utils.findRequiredViewAsType(source, R.id.et_pic_cap_reg, "field 'mEtPicCapReg'", EditText.class);
    target.mIvPicCapReg = Utils.findRequiredViewAsType(source, R.id.iv_pic_cap_reg, "field 'mIvPicCapReg'", ImageView.class);
    target.mCvCaptchaBtn = Utils.findRequiredViewAsType(source, R.id.cv_captcha_btn, "field 'mCvCaptchaBtn'", CardView.class);
    target.mTvCaptchaBtn = Utils.findRequiredViewAsType(source, R.id.tv_captcha_btn, "field 'mTvCaptchaBtn'", TextView.class);
    target.mEtCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mEtCaptcha'", EditText.class);
    target.mEtPasswordFist = Utils.findRequiredViewAsType(source, R.id.et_password_fist, "field 'mEtPasswordFist'", EditText.class);
    target.mEtPasswordAffirm = Utils.findRequiredViewAsType(source, R.id.et_password_affirm, "field 'mEtPasswordAffirm'", EditText.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    target.mCvRegisterBtn = Utils.findRequiredViewAsType(source, R.id.cv_register_btn, "field 'mCvRegisterBtn'", CardView.class);
    target.mIvToback = Utils.findRequiredViewAsType(source, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
    target.mLlProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'mLlProtocol'", LinearLayout.class);
    // The six clickable views share one handler, which tells them apart by view id; some are also
    // bound as fields above and are simply looked up again.
    int[] clickIds = {R.id.iv_toback, R.id.cv_captcha_btn, R.id.tv_agree_agreement, R.id.tv_agreement, R.id.iv_check, R.id.cv_register_btn};
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
      // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on the
      // register or captcha button reaches onViewClicked once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call fails the check above even though the loop below
    // may still be running.
    this.target = null;

    target.mTvTitle = null;
    target.mEtUserPhone = null;
    target.mEtPicCapReg = null;
    target.mIvPicCapReg = null;
    target.mCvCaptchaBtn = null;
    target.mTvCaptchaBtn = null;
    target.mEtCaptcha = null;
    target.mEtPasswordFist = null;
    target.mEtPasswordAffirm = null;
    target.mIvCheck = null;
    target.mCvRegisterBtn = null;
    target.mIvToback = null;
    target.mEtInviteCode = null;
    target.mLlProtocol = null;

    for (View view : clickViews) {
      // Removing the listeners stops late clicks from calling onViewClicked on an activity whose
      // fields are now null.
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
