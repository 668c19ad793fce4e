/*
 * Changes the phone number bound to the logged-in merchant account in two server steps: first
 * requesting an SMS code for the new number, then posting the number, code and password. Tapping
 * the code link reads the phone field into mPhoneNum and calls getCheckCode. On success,
 * getCheckCode greys the link, starts a countdown and clears isDelay, so further taps are ignored
 * until the countdown's finish callback restores it. Saving runs isValid, which relies on the
 * mPhoneNum set by that earlier tap, then changeBindPhone, which closes the screen when the server
 * reports success.
 */
package com.selrilix.shops.activity.myshopingmall.shopmanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.DelayTimer;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPhoneNumActivity extends BaseActivity implements View.OnClickListener {
    private TextView headtitle;
    private EditText new_phoneNum;
    private EditText checknum;
    private EditText enterpwd;
    private Button save_phone_edit;
    private Button cancel_phone_edit;
    private TextView getphonechkNo;
    private LinearLayout line_backe_image;

    /**
     * These start empty, so isValid fails with a toast when the user saves before any code was
     * requested.
     */
    private String mPhoneNum = "";
    private String mCheckNum = "";
    private String mPwd = "";
    /**
     * True while a new code may be requested; a successful getCheckCode sets it false and the
     * timer's finish callback sets it back to true.
     */
    private boolean isDelay = true;
    private DelayTimer mTimer;

    /**
     * Sent as the mark parameter, as the string "0", with each code request.
     */
    public static final int EDIT_BAND_PHONE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone_num);

        // initView must run first, because setdata, the timer callbacks and setListener all use
        // the views it looks up.
        initView();
        setdata();
        initTimer();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer may still be counting; its onFinish is called and the reference is dropped as
        // the activity goes away.
        if (mTimer != null) {
            mTimer.onFinish();
            mTimer = null;
        }
    }

    private void initTimer() {
        // Built with 60 * 1000 and 1000; the tick callback divides the remaining milliseconds by
        // 1000 with integer division, so 59 500 ms shows "59秒".
        mTimer = new DelayTimer(60 * 1000, 1000);
        mTimer.setmOnTimerListerner(new DelayTimer.OnTimerListener() {
            @Override
            public void onTickListener(long millisUntilFinished) {
                getphonechkNo.setText("" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinishListenr() {
                // Restores the link's original look and a resend label, and re-enables code
                // requests.
                getphonechkNo.setText("重新发送验证码");
                getphonechkNo.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                getphonechkNo.setTextColor(getResources().getColor(R.color.colortextlogin));
                isDelay = true;
            }
        });
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        new_phoneNum = (EditText) findViewById(R.id.new_phoneNum);
        checknum = (EditText) findViewById(R.id.checknum);
        getphonechkNo = (TextView) findViewById(R.id.getphonechkNo);
        enterpwd = (EditText) findViewById(R.id.enterpwd);
        save_phone_edit = (Button) findViewById(R.id.save_phone_edit);
        cancel_phone_edit = (Button) findViewById(R.id.cancel_phone_edit);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
    }

    private void setdata() {
        headtitle.setText("修改绑定手机号");
    }

    private void setListener() {
        getphonechkNo.setOnClickListener(this);
        save_phone_edit.setOnClickListener(this);
        cancel_phone_edit.setOnClickListener(this);
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_phone_edit:
                if (!isValid()) {
                    return;
                }
                changeBindPhone();
                break;
            case R.id.cancel_phone_edit:
                finish();
                break;
            case R.id.getphonechkNo:
                // While the countdown runs, isDelay is false and taps on the link do nothing, not
                // even showing a toast.
                if (isDelay) {
                    // This is the only place mPhoneNum is read from the field, so the number later
                    // saved is the one a code was requested for, even if the field is edited
                    // afterwards.
                    mPhoneNum = new_phoneNum.getText().toString().trim();
                    if (TextUtils.isEmpty(mPhoneNum)) {
                        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getCheckCode();
                }
                break;
            case R.id.line_backe_image:
                finish();
                break;
        }
    }

    private boolean isValid() {
        // mPhoneNum is not re-read here; it stays empty unless a code was requested with a
        // non-empty number.
        if (TextUtils.isEmpty(mPhoneNum)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        mCheckNum = checknum.getText().toString().trim();
        if (TextUtils.isEmpty(mCheckNum)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        mPwd = enterpwd.getText().toString().trim();
        if (TextUtils.isEmpty(mPwd)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void getCheckCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhoneNum);
        params.put("mark", String.valueOf(EDIT_BAND_PHONE));
        // The request carries only the phone and mark values, with no session fields, so it works
        // before the user's credentials are attached.
        VolleyRequest.RequestPost(this, "https://www.shopapi.example/api/index/send-code", "forgetPwd", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Boolean success = jsonObject.optBoolean("success");
                    // Only a success reply starts the countdown, so after a failed or unparsable
                    // reply the user can request a code again at once.
                    if (success) {
                        Toast.makeText(EditPhoneNumActivity.this, "短信验证码发送成功！", Toast.LENGTH_SHORT).show();
                        getphonechkNo.setBackgroundColor(getResources().getColor(R.color.background_gray));
                        getphonechkNo.setTextColor(getResources().getColor(R.color.text_color_666666));
                        mTimer.start();
                        isDelay = false;
                    } else {
                        String info = jsonObject.optString("info");
                        Toast.makeText(EditPhoneNumActivity.this, info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(EditPhoneNumActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void changeBindPhone() {
        UserInfo info = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        Map<String, String> params = new HashMap<>();
        // With no logged-in user, nothing is sent and no message is shown.
        if (info != null) {
            params.put("merchantId", info.getMerchantId() + "");
            params.put("merchantUserId", info.getId() + "");
            params.put("sysToken", info.getSysToken());
            params.put("userType", info.getIsService() + "");
            //修改后的手机号
            params.put("phone", mPhoneNum);
            //验证码
            params.put("code", mCheckNum);

            //密码
            params.put("password", mPwd);

            Log.d("+++", "changeBindPhone: https://www.shopapi.example/api/index/mod-bind-phone");

            // A reply with success false has its info text shown as a toast and keeps the screen
            // open; a network failure shows a connection-failed toast instead.
            VolleyRequest.RequestPost(this, "https://www.shopapi.example/api/index/mod-bind-phone", "editPhoneNum", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            Toast.makeText(EditPhoneNumActivity.this, "修改成功了！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            String info = jsonObject.optString("info");
                            Toast.makeText(EditPhoneNumActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(EditPhoneNumActivity.this, "连接失败！", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }
}
