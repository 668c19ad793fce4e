/*
 * Runs a password-reset screen: the user enters a phone number, types the four-character code
 * shown in a picture fetched from the server, requests an SMS code, then submits a new password
 * twice. The picture code gates the SMS request and is sent again with the reset, so the picture
 * on screen must match what the user typed; tapping the picture reloads it. One countdown timer
 * disables the SMS button after a successful send and restores it when it finishes. Both requests
 * go through VolleyRequest, and when the server reports failure the response's info text is shown
 * in a toast.
 */
package com.selrilix.shops.teashops.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrilix.shops.R;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.DelayTimer;
import com.selrilix.shops.util.DeviceUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseBusActivity {
    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.et_pic_cap_reg)
    EditText mEtPicCapReg;
    @BindView(R.id.iv_pic_cap_reg)
    ImageView mIvPicCapReg;
    @BindView(R.id.et_captcha)
    EditText mEtCaptcha;
    @BindView(R.id.tv_captcha_btn)
    TextView mTvCaptchaBtn;
    @BindView(R.id.cv_captcha_btn)
    CardView mCvCaptchaBtn;
    @BindView(R.id.et_password_fist)
    EditText mEtPasswordFist;
    @BindView(R.id.et_password_affirm)
    EditText mEtPasswordAffirm;
    @BindView(R.id.cv_register_btn)
    CardView mCvRegisterBtn;
    /**
     * Keeps this activity as the Context used inside the anonymous callbacks below.
     */
    private ForgetPwdActivity mActivity;
    private DelayTimer mTimer;
    public static final int EDIT_BAND_PHONE = 2;
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        mActivity = this;
        initView();
        //初始化图片验证码
        setPicCap();
        mIvPicCapReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPicCap();
            }
        });
    }

    //生成图片验证码
    private void setPicCap() {
        // Both Glide caches are turned off, so each call, including every tap on the picture,
        // fetches a new image from the server instead of showing the previous one; the device id
        // is appended as a query parameter.
        Glide.with(mActivity)
                .load("https://www.shop-api.example/api/util/to-code?deviceNumber=" + DeviceUtils.getDeviceId(this))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mIvPicCapReg);
    }

    private void initView() {
        mTvTitle.setText("找回密码");
        initTimer();
    }

    private void initTimer() {
        // The timer is created once per screen and restarted after every successful SMS request.
        mTimer = new DelayTimer(60000, 1000);
        mTimer.setmOnTimerListerner(new DelayTimer.OnTimerListener() {
            @Override
            public void onTickListener(long duration) {
                if (mTvCaptchaBtn != null) {
                    // Integer division shows whole seconds, e.g. a remaining duration of 45999
                    // becomes 45 with the seconds suffix; the card is made unclickable so no
                    // second SMS request can start during the countdown, and the null check skips
                    // updates once the view fields have been cleared.
                    mTvCaptchaBtn.setText(duration / 1000 + "秒");
                    mCvCaptchaBtn.setClickable(false);
                }
            }

            @Override
            public void onFinishListenr() {
                if (mTvCaptchaBtn != null) {
                    // Restores the button label and makes the card clickable again so a new code
                    // can be requested.
                    mTvCaptchaBtn.setText("获取验证码");
                    mCvCaptchaBtn.setClickable(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mTimer != null) {
            // The timer is finished and its reference dropped before the base class tears the
            // screen down.
            mTimer.onFinish();
            mTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_toback, R.id.cv_captcha_btn, R.id.cv_register_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toback:
                finish();
                break;
            case R.id.cv_captcha_btn://获取验证码

                // The picture code must be exactly four characters after trimming, e.g. "ab3" or
                // "ab3de" gets a toast and no request is sent.
                String username = mEtUserPhone.getText().toString().trim();
                String code = mEtPicCapReg.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(code) || code.length() != 4) {
                    CommonUtils.showToast("请输入正确的图像验证码");
                } else {
                    getCheckCode();
                }
                break;
            case R.id.cv_register_btn:
                // Returns early so register() runs only when every field check passes.
                if (!isValid()) {
                    return;
                }
                register();
                break;
        }
    }

    /**
     * Checks in order phone, SMS code, new password, its length, confirmation, then match, and
     * stops at the first failure with a toast and false; trimmed values are used, so a password of
     * only spaces counts as empty and "abc12" (five characters) fails the length check.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(mEtUserPhone.getText().toString().trim())) {
            Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;

        }
        if (TextUtils.isEmpty(mEtCaptcha.getText().toString().trim())) {
            Toast.makeText(mActivity, "请输入短信验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mEtPasswordFist.getText().toString().trim())) {
            Toast.makeText(mActivity, "请输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mEtPasswordFist.getText().toString().trim().length() < 6) {
            Toast.makeText(mActivity, "密码长度不能小于6位数", Toast.LENGTH_SHORT).show();
            return false;
        }
        String affirm = mEtPasswordAffirm.getText().toString().trim();
        if (TextUtils.isEmpty(affirm)) {
            Toast.makeText(mActivity, "确认新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!affirm.equals(mEtPasswordFist.getText().toString().trim())) {
            Toast.makeText(mActivity, "确认密码与新密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 重置密码
     */
    private void register() {

        String url = "https://www.shop-api.example/api/index/resetPassword";
        // Sends the trimmed phone, SMS code, both password copies and the picture code as
        // sessionCode.
        Map<String, String> map = new HashMap<>();
        map.put("account", mEtUserPhone.getText().toString().trim());
        map.put("authcode", mEtCaptcha.getText().toString().trim());
        map.put("password", mEtPasswordFist.getText().toString().trim());
        map.put("rePassword", mEtPasswordAffirm.getText().toString().trim());
        map.put("sessionCode", mEtPicCapReg.getText().toString().trim());
        VolleyRequest.RequestPost(mActivity, url, "register", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    // optBoolean treats a missing success field as false, so such a response takes
                    // the info branch below.
                    boolean success = object.optBoolean("success");
                    if (success) {//成功
                        Toast.makeText(mActivity, "修改成功，请登录", Toast.LENGTH_SHORT).show();
                        // Closes the screen after a successful reset so the user returns to log
                        // in.
                        finish();
                    } else {
                        String info = object.optString("info");
                        Toast.makeText(mActivity, info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });

    }

    /**
     * 获取验证码
     */
    private void getCheckCode() {
        String url = "https://www.shop-api.example/api/index/getAuthcode";
        Map<String, String> map = new HashMap<>();
        // Posts the phone with a fixed smsAuthType of 2; sessionCode is added only when the
        // picture-code field is non-empty.
        map.put("phone", mEtUserPhone.getText().toString().trim());
        map.put("smsAuthType", String.valueOf(2));
        //图片验证码非空时才提交
        if (!TextUtils.isEmpty(mEtPicCapReg.getText().toString().trim()))
            map.put("sessionCode", mEtPicCapReg.getText().toString().trim());
        VolleyRequest.RequestPost(mActivity, url, "forgetPwd", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                // The raw response is logged before it is parsed.
                CommonUtils.printErrLog("regist，，::" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    boolean success = object.optBoolean("success");
                    if (success) {
                        Toast.makeText(mActivity, "短信验证码发送成功！", Toast.LENGTH_SHORT).show();
                        // The countdown starts only after the server confirms the send, so a
                        // rejected request leaves the button clickable.
                        mTimer.start();
                    } else {
                        String info = object.optString("info");
                        Toast.makeText(mActivity, info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // Transport errors show a connection-failure toast, while a response that fails to
                // parse is only printed.
                Toast.makeText(mActivity, "连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
