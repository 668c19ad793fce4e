/*
 * Drives account registration by phone. On start it requests the read-phone-state permission if it
 * is missing, loads a picture captcha tied to the device id, and prepares a 60-second countdown.
 * The user enters a phone number and the picture code to request an SMS code through getCheckCode,
 * which starts the countdown only after the server reports success. While the countdown runs, the
 * captcha button stays unclickable. Registering requires the agreement check to be on and isValid
 * to pass; register then posts the form and closes the screen on success. Server replies are JSON
 * objects whose success flag decides between proceeding and showing the info text.
 */
package com.selrilix.shops.teashops.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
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

public class RegisterActivity extends BaseBusActivity {

    public static final int EDIT_BAND_PHONE = 0;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.et_pic_cap_reg)
    EditText mEtPicCapReg;
    @BindView(R.id.iv_pic_cap_reg)
    ImageView mIvPicCapReg;
    @BindView(R.id.cv_captcha_btn)
    CardView mCvCaptchaBtn;
    @BindView(R.id.tv_captcha_btn)
    TextView mTvCaptchaBtn;
    @BindView(R.id.et_captcha)
    EditText mEtCaptcha;
    @BindView(R.id.et_password_fist)
    EditText mEtPasswordFist;
    @BindView(R.id.et_password_affirm)
    EditText mEtPasswordAffirm;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.cv_register_btn)
    CardView mCvRegisterBtn;
    @BindView(R.id.iv_toback)
    ImageView mIvToback;
    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.ll_protocol)
    LinearLayout mLlProtocol;

    /**
     * Used as the context for toasts, Glide and requests inside anonymous callbacks, where this
     * would refer to the callback.
     */
    private RegisterActivity mActivity;  // 本Activity引用
    private DelayTimer mTimer; // 获取验证码时间
    /**
     * Request code that identifies the answer to the phone-state permission prompt in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_PHONE_STATE_PERMISSION = 1000;
    /**
     * Whether the agreement is ticked. The check icon toggles it, and it must be true before
     * registering.
     */
    private boolean isRead = false;


    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        // The permission request in initView is issued before the captcha image is first loaded.
        // Tapping the image calls setPicCap again to get a new image.
        mActivity = this;
        initView();
        setPicCap(); // 设置验证码
        mIvPicCapReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPicCap();
            }
        });
    }

    // 设置验证码
    private void setPicCap() {
        // Both caches are turned off so that each call downloads a new image instead of showing
        // the previous captcha. The device id is sent as the deviceNumber query parameter.
        Glide.with(mActivity)
                .load("http://www.api.example/api/util/to-code?deviceNumber=" + DeviceUtils.getDeviceId(this))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mIvPicCapReg);
    }

    /**
     * Function: 初始化界面信息
     */
    private void initView() {
        // The request is asynchronous, so setup continues without waiting for the user's answer.
        if (!DeviceUtils.hasReadPhoneStatePermission(this)) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE_PERMISSION);
        }


        mTvTitle.setText("注册");
        initTimer(); // 初始化计时器

    }

    /**
     * Function: 初始化计时器
     */
    private void initTimer() {

        //　设置定时器
        mTimer = new DelayTimer(60 * DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS); // 定时器的参数为毫秒
        // The timer runs for 60 000 ms and ticks every 1 000 ms. Each tick shows the whole seconds
        // left, for example 59 400 / 1 000 = 59 with the seconds suffix, and keeps the captcha
        // button unclickable. When it finishes, the label and clickability are restored.
        mTimer.setmOnTimerListerner(new DelayTimer.OnTimerListener() {
            @Override
            public void onTickListener(long millisUntilFinished) {
                if (mTvCaptchaBtn != null) {
                    mTvCaptchaBtn.setText(millisUntilFinished / DateUtils.SECOND_IN_MILLIS + "秒");
                    mCvCaptchaBtn.setClickable(false);
                }
            }
            @Override
            public void onFinishListenr() {
                if (mTvCaptchaBtn != null) {
                    mTvCaptchaBtn.setText("获取验证码");
                    mCvCaptchaBtn.setClickable(true);
                }
            }
        });
    }

    /**
     * 点击事件处理
     */
    @OnClick({R.id.iv_toback, R.id.cv_captcha_btn, R.id.tv_agree_agreement, R.id.tv_agreement, R.id.iv_check, R.id.cv_register_btn})
    public void onViewClicked(View view) {
        // One handler serves all six ids listed in @OnClick.
        switch (view.getId()) {
            case R.id.iv_toback: // 返回
                finish();
                break;
            case R.id.cv_captcha_btn: // 获取验证码
                String mobile = mEtUserPhone.getText().toString().trim();
                // The picture code must be exactly 4 characters after trimming, so "ab1" and
                // "ab12c" are both rejected with a toast. The SMS request is sent only for a
                // non-empty phone and a 4-character code.
                String checknum = "" + mEtPicCapReg.getText().toString().trim();
                if(TextUtils.isEmpty(mobile)) {
                    Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(checknum) || !(checknum.length() == 4)) {
                    Toast.makeText(mActivity, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 获取验证码
                getCheckCode();
                break;
            case R.id.iv_check: // 选择
                // Each tap flips the agreement state and restyles the register button: ticked
                // makes it the primary color and clickable, unticked makes it grey and not
                // clickable.
                isRead = !isRead;
                if (isRead) {
                    mIvCheck.setImageResource(R.mipmap.ic_check_reg);
                    mCvRegisterBtn.setBackgroundColor(getResources().getColor(R.color.text_color_primary_893E20));
                    mCvRegisterBtn.setClickable(true);
                } else {
                    mIvCheck.setImageResource(R.mipmap.ic_uncheck_reg);
                    mCvRegisterBtn.setBackgroundColor(getResources().getColor(R.color.text_color_A4A4A4));
                    mCvRegisterBtn.setClickable(false);
                }

                break;
            case R.id.tv_agree_agreement:
            case R.id.tv_agreement: // 查看协议
                Intent intentAgreement = new Intent();
                intentAgreement.setClass(this, AgreementActivity.class);
                startActivity(intentAgreement);
                break;
            case R.id.cv_register_btn: // 注册
                // isRead is checked again here, so registration is refused whenever the agreement
                // is unticked, whatever the button's clickable state.
                if (!isRead) {
                    Toast.makeText(mActivity, "请确认已查看注册协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isValid()) {
                    return;
                }
                // 注册
                register();
                break;
        }
    }

    /**
     * 注册前验证信息
     */
    private boolean isValid() {
        // The checks run in order and stop at the first failure with a toast: phone, 4-character
        // picture code, SMS code, a password of at least 6 trimmed characters, then a non-empty
        // confirmation equal to that password. Only if all pass does it return true.
        if (TextUtils.isEmpty(mEtUserPhone.getText().toString().trim())) {
            Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        String checknum = "" + mEtPicCapReg.getText().toString().trim();
        if (TextUtils.isEmpty(checknum) || !(checknum.length() == 4)) {
            Toast.makeText(mActivity, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mEtCaptcha.getText().toString().trim())) {
            Toast.makeText(mActivity, "请输入短信验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mEtPasswordFist.getText().toString().trim())) {
            Toast.makeText(mActivity, "请输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            String password = mEtPasswordFist.getText().toString().trim();
            if (password.length() < 6) {
                Toast.makeText(mActivity, "密码长度不能小于6位数", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        String affirm = mEtPasswordAffirm.getText().toString().trim();
        if (TextUtils.isEmpty(affirm)) {
            Toast.makeText(mActivity, "请再次输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // TextUtils.equals compares content, so "abc123" confirmed as "abc123" passes, while
            // "abc124" fails.
            if (TextUtils.equals(affirm, mEtPasswordFist.getText().toString().trim())) {
                return true;
            } else {
                Toast.makeText(mActivity, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    /**
     * 注册操作
     */
    private void register() {
        // All fields are sent trimmed, including the confirmation, and the picture code is sent as
        // sessionCode. "register" is the request tag given to VolleyRequest.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", mEtUserPhone.getText().toString().trim());
        paramsMap.put("authcode", mEtCaptcha.getText().toString().trim());
        paramsMap.put("password", mEtPasswordFist.getText().toString().trim());
        paramsMap.put("rePassword", mEtPasswordAffirm.getText().toString().trim());
        paramsMap.put("sessionCode", mEtPicCapReg.getText().toString().trim());
        VolleyRequest.RequestPost(mActivity, "http://www.api.example/api/index/doRegisteMerchant",
                "register", paramsMap, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // optBoolean yields false when success is missing, so such a reply
                            // takes the error path. It then shows info, which optString returns as
                            // an empty string if absent.
                            if (object.optBoolean("success")) {
                                Toast.makeText(mActivity, "注册成功，请登录", Toast.LENGTH_SHORT).show();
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
                        showToast("网络错误");
                    }
                });
    }

    /**
     * Function: 获取短信验证码
     */
    private void getCheckCode() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", mEtUserPhone.getText().toString().trim());
        // smsAuthType is sent as "0". sessionCode is added only when the picture code is
        // non-empty, which the click handler has already ensured.
        paramsMap.put("smsAuthType", String.valueOf(0));
        if (!TextUtils.isEmpty(mEtPicCapReg.getText().toString().trim())) {
            paramsMap.put("sessionCode", mEtPicCapReg.getText().toString().trim());
        }
        VolleyRequest.RequestPost(mActivity, "http://www.api.example/api/index/getAuthcode", "forgetPwd", paramsMap, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {

                CommonUtils.printErrLog("regist，，::" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optBoolean("success")) {
                        Toast.makeText(mActivity, "短信验证码发送成功！", Toast.LENGTH_SHORT).show();
                        // The countdown starts only on a successful reply, so a failed request
                        // leaves the button clickable for another attempt.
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
                Toast.makeText(mActivity, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String permissions[], @NonNull final int[] grantResults) {
        if (requestCode == REQUEST_READ_PHONE_STATE_PERMISSION && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
        // Every permission result, including this screen's, is passed on to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {

        // The timer exists only once initView has run. It is finished and released here, before
        // the superclass teardown.
        if (mTimer  != null) {
            mTimer.onFinish();
            mTimer = null;
        }
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after the
        // superclass has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_register;
    }
}
