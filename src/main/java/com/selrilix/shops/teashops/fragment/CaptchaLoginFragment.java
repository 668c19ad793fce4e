/*
 * Logs in with a phone number and an SMS code, gated by an image captcha. onCreateView binds the
 * views, pre-fills the last saved phone, routes Glide image loads through an OkHttp client with a
 * CookiesManager cookie jar, loads the captcha and prepares a 60-second countdown. The captcha
 * button calls getCheckCode, which starts the countdown once the server accepts the request. The
 * login button calls toLogin, which posts the form; on success it stores the user and login state,
 * registers push, opens MainActivity and finishes the host activity.
 */
package com.selrilix.shops.teashops.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.gson.Gson;
import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.MainActivity;
import com.selrilix.shops.teashops.util.CookiesManager;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.DelayTimer;
import com.selrilix.shops.util.DeviceUtils;
import com.selrilix.shops.util.GlobalUtil;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码登录
 */

public class CaptchaLoginFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which also nulls
     * the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.et_captcha)
    EditText mEtCaptcha;
    @BindView(R.id.tv_captcha)
    TextView mTvCaptcha;
    @BindView(R.id.cv_captcha_btn)
    CardView mCvCaptchaBtn;
    @BindView(R.id.et_pic_cap)
    EditText mEtPicCap;
    @BindView(R.id.iv_pic_cap)
    ImageView mIvPicCap;
    @BindView(R.id.cv_login_btn)
    CardView mCvLoginBtn;
    private OkHttpClient mOkHttpClient;
    /**
     * Created in initTimer, started only after a successful SMS request, and finished and set to
     * null in onDestroy.
     */
    private DelayTimer mTimer;//计时器
    /**
     * Host activity cached in onCreateView and used for toasts, Glide and requests, including in
     * callbacks that arrive later.
     */
    private FragmentActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_captcha, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        //设置输入框的值
        String phone = SessionUtils.getInstance(getActivity().getApplicationContext()).getValue("phone");
        // An empty or missing saved phone leaves the field blank.
        if (!TextUtils.isEmpty(phone)) {
            mEtUserPhone.setText(phone);
        }
        // Glide.get returns the app-wide Glide instance, so this registration reaches GlideUrl
        // loads outside this fragment too, and it is repeated each time the view is created.
        mOkHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookiesManager())//保持不同请求间的会话
                .build();
        //第三方图片加载库安装网络请求框架
        Glide.get(mActivity).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(mOkHttpClient));
        //设置图片验证码
        setPicCap();
        // Tapping the image fetches a new captcha.
        mIvPicCap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPicCap();
            }
        });
        initTimer();
        return view;
    }

    /**
     * The URL carries the device id, and with both caches skipped each call shows a freshly
     * fetched image instead of the one loaded earlier.
     */
    private void setPicCap() {
        //设置图片
        Glide.with(mActivity)
                .load("https://www.shop-service.example/api/util/to-code?deviceNumber=" + DeviceUtils.getDeviceId(getActivity()))
                .skipMemoryCache(true)// 不使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE) // 不使用磁盘缓存
                .into(mIvPicCap);
    }

    private void initTimer() {
        // Runs for 60,000 ms in 1,000 ms ticks.
        mTimer = new DelayTimer(60 * 1000, 1000);
        mTimer.setmOnTimerListerner(new DelayTimer.OnTimerListener() {
            @Override
            public void onTickListener(long millisUntilFinished) {
                // The views are nulled by unbind in onDestroyView while the timer can still tick,
                // so both are checked before use.
                if (mTvCaptcha != null && mCvCaptchaBtn != null) {
                    // Integer division truncates, so 45,300 ms left shows "45秒".
                    mTvCaptcha.setText(millisUntilFinished / 1000 + "秒");
                    mCvCaptchaBtn.setClickable(false);
                }
            }

            @Override
            public void onFinishListenr() {
                // Restores the label and makes the button clickable again once the countdown ends.
                if (mTvCaptcha != null && mCvCaptchaBtn != null) {
                    mTvCaptcha.setText("获取验证码");
                    mCvCaptchaBtn.setClickable(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Calls the timer's onFinish directly, then drops it so a late SMS reply cannot start it.
        if (mTimer != null) {
            mTimer.onFinish();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Both buttons first require a non-empty phone and an image captcha of exactly four characters
     * after trimming, so "12a" or "12345" is rejected with a toast.
     */
    @OnClick({R.id.cv_captcha_btn, R.id.cv_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_captcha_btn:
                String accout = mEtUserPhone.getText().toString().trim();
                String authCode = "" + mEtPicCap.getText().toString().trim();
                if (TextUtils.isEmpty(accout)) {
                    Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(authCode) || authCode.length() != 4) {
                    CommonUtils.showToast("请输入正确的图像验证码");
                } else {
                    getCheckCode();
                }
                break;
            // The SMS code itself is checked only inside toLogin.
            case R.id.cv_login_btn:
                String accout1 = mEtUserPhone.getText().toString().trim();
                String authCode1 = "" + mEtPicCap.getText().toString().trim();
                if (TextUtils.isEmpty(accout1)) {
                    Toast.makeText(mActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(authCode1) || authCode1.length() != 4) {
                    CommonUtils.showToast("请输入正确的图像验证码");
                } else {
                    toLogin();
                }
                break;
        }
    }

    /**
     * Reads the phone and SMS code; if either is empty it toasts the first missing one, checking
     * the phone before the code, and returns without sending anything.
     */
    private void toLogin() {
        String accout = mEtUserPhone.getText().toString().trim();
        String authcode = mEtCaptcha.getText().toString().trim();
        //保存输入的手机号到文件
        if (!TextUtils.isEmpty(accout) && !TextUtils.isEmpty(authcode)) {
            // The phone is saved before the request is sent, so it is kept even when the login
            // later fails, and onCreateView pre-fills it next time.
            SessionUtils.getInstance(getContext()).saveKeyValue("phone", accout);
        } else {
            //判断级别  从上往下
            if (TextUtils.isEmpty(accout)) {
                Toast.makeText(getContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(authcode)) {
                Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Fixed strings go out alongside the user input; sessionCode carries the same image
        // captcha text checked in onViewClicked.
        Map<String, String> map = new HashMap<>();
        map.put("account", accout);
        map.put("password", "");
        map.put("userType", "6");
        map.put("loginType", "1");//登录方式：手机验证码
        map.put("authcode", authcode);//短信验证码
        map.put("pushToken",((Myapplication)GlobalUtil.getApplication()).getToken());
        map.put("sessionCode", mEtPicCap.getText().toString().trim());
        CommonUtils.printErrLog("login::url::https://www.shop-service.example/api/index/login");
        VolleyRequest.RequestPost(getActivity(), "https://www.shop-service.example/api/index/login", "login", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                // A reply that arrives after the fragment left its activity is dropped.
                if (getActivity() == null) {
                    return;
                }
                CommonUtils.printErrLog("login::" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optBoolean yields false when "success" is missing or not a boolean, so such
                    // replies take the toast branch; a missing "info" shows an empty toast.
                    boolean b = jsonObject.optBoolean("success");
                    if (b) {
                        Gson gson = new Gson();
                        // getJSONObject throws when "data" is absent; the catch below only prints
                        // the stack trace, so the user sees no message.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        UserInfo userInfo = gson.fromJson(jsonObject1.toString(), UserInfo.class);
                        userInfo.setLocalLogo(false);//判断是方式使用本地标志，默认为不使用
                        userInfo.setLocalMerchant(false);
                        // The push token is read again here rather than taken from the request
                        // map.
                        String pushToken=((Myapplication)GlobalUtil.getApplication()).getToken();
                        userInfo.setPushToken(pushToken);
                        //注册
                        ((Myapplication) GlobalUtil.getApplication()).registerPush(pushToken);
                        // User info and login state are both saved before MainActivity starts.
                        SessionUtils.getInstance(getContext()).saveLoginUserInfo(userInfo);
                        SessionUtils.getInstance(getContext()).saveLoginState();//状态保存到本地
                        CommonUtils.printErrLog("login..." + ":" + result);
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        // Finishing the host removes the login screen, so Back from MainActivity
                        // does not return here.
                        getActivity().finish();

                    } else {
                        Toast.makeText(getActivity(), jsonObject.optString("info"), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                Log.d("===", "网络错误 ");
            }
        });
    }

    /**
     * 获取手机验证码
     */
    private void getCheckCode() {
        // Posts the phone and SMS type; sessionCode is added only when the captcha field is
        // non-empty, which the four-character check in onViewClicked already ensures on this path.
        Map<String, String> map = new HashMap<>();
        map.put("phone", mEtUserPhone.getText().toString().trim());
        map.put("smsAuthType", "1");
        if (!TextUtils.isEmpty(mEtPicCap.getText().toString().trim())) {
            map.put("sessionCode", "" + mEtPicCap.getText().toString().trim());
        }
        VolleyRequest.RequestPost(mActivity, "https://www.shop-service.example/api/index/getAuthcode", "forgetPwd", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The countdown starts only on server success, so a rejected request leaves
                    // the button clickable.
                    if (object.optBoolean("success")) {
                        Toast.makeText(mActivity, "短信验证码发送成功！", Toast.LENGTH_SHORT).show();
                        // mTimer is null after onDestroy, so a reply arriving later starts
                        // nothing.
                        if (mTimer != null) {
                            mTimer.start();
                        }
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
                // No timer starts on a failed connection, so the user can retry at once.
                Toast.makeText(mActivity, "连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
