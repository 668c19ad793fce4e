/*
 * Lets a logged-in user set a payment password by entering a phone number, an SMS code requested
 * from the server, and the password typed twice. All clicks go through onClick. The code button is
 * gated by isDelay, which turns false only after the server confirms a code was sent, and turns
 * true again when the countdown's finish callback runs. Submitting runs isValid first and then
 * setPayPwd, which sends the session credentials plus the form fields. On success, setPayPwd
 * writes the new password into the stored session user. The two eye icons switch their fields
 * between masked and plain text.
 */
package com.selrilix.shops.activity.personal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.DelayTimer;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPayPwdActivity extends AppCompatActivity implements View.OnClickListener {


    private LinearLayout line_backe_image;
    private TextView headtitle;
    private EditText edit_enter_phone;
    private TextView tv_identify_code_btn;
    private EditText edit_identify_code;
    private EditText edit_set_pay_pwd;
    private ImageView image_set_pwd;
    private EditText edit_check_pay_pwd;
    private ImageView image_check_pay_pwd;
    private Button btn_check;
    /**
     * True while the code button may send a request; false while the 60-second countdown runs.
     */
    private boolean isDelay = true;
    /**
     * Created once in onCreate and restarted for every successful send; released in onDestroy.
     */
    private DelayTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd);
        initView();
        // Must follow initView, because it registers listeners on the views that initView looks
        // up.
        setListener();
        // The timer's callbacks write to tv_identify_code_btn, so it is set up after the views
        // exist.
        initTimer();
    }

    private void initView() {
        line_backe_image = findViewById(R.id.line_backe_image);
        headtitle = findViewById(R.id.headtitle);
        headtitle.setText("设置支付密码");
        edit_enter_phone = findViewById(R.id.edit_enter_phone);
        tv_identify_code_btn = findViewById(R.id.tv_identify_code_btn);
        edit_identify_code = findViewById(R.id.edit_identify_code);
        edit_set_pay_pwd = findViewById(R.id.edit_set_pay_pwd);
        image_set_pwd = findViewById(R.id.image_set_pwd);
        edit_check_pay_pwd = findViewById(R.id.edit_check_pay_pwd);
        image_check_pay_pwd = findViewById(R.id.image_check_pay_pwd);
        btn_check = findViewById(R.id.btn_check);

    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        btn_check.setOnClickListener(this);
        tv_identify_code_btn.setOnClickListener(this);
        image_set_pwd.setOnClickListener(this);
        image_check_pay_pwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.tv_identify_code_btn:
                String mobile = edit_enter_phone.getText().toString().trim();
                // While the countdown runs, taps are ignored with no message. Only an empty phone
                // number is rejected before the request goes out.
                if (isDelay) {
                    if (TextUtils.isEmpty(mobile)) {
                        Toast.makeText(getApplicationContext(), "请输入手机号" , Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        getCheckCode();
                    }
                }

                break;
            case R.id.btn_check:
                // isValid already shows a toast for the first problem it finds, so returning here
                // needs no further message.
                if (!isValid()){
                    return;
                }
                // 检验无误，发起设置支付密码请求。
                setPayPwd();
                break;
            case R.id.image_set_pwd:
                // The icon's selected state is the toggle: selected means plain text, unselected
                // means masked. From the default unselected state, the first tap selects it and
                // reveals the password.
                view.setSelected(!view.isSelected());
                if (!view.isSelected()) {
                    edit_set_pay_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    edit_set_pay_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;

            case R.id.image_check_pay_pwd:
                // Same toggle for the confirmation field, kept independent of the first field's
                // icon.
                view.setSelected(!view.isSelected());
                if (!view.isSelected()) {
                    edit_check_pay_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    edit_check_pay_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calling onFinish here and clearing the reference makes this run at most once, even if
        // onDestroy is reached again.
        if (mTimer != null) {
            mTimer.onFinish();
            mTimer = null;
        }
    }

    private void initTimer() {
        // 60 000 ms in total with a tick every 1 000 ms, so the label counts down about once per
        // second.
        mTimer = new DelayTimer(60 * 1000, 1000);
        mTimer.setmOnTimerListerner(new DelayTimer.OnTimerListener() {
            @Override
            public void onTickListener(long millisUntilFinished) {
                // Integer division drops the remainder, so 59 400 ms left shows as "59秒".
                tv_identify_code_btn.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinishListenr() {
                tv_identify_code_btn.setText("重新发送验证码");
                // Restores the colours that getCheckCode greyed out when the countdown started.
                tv_identify_code_btn.setBackgroundColor(getResources().getColor(R.color.f7ca6e));
                tv_identify_code_btn.setTextColor(getResources().getColor(R.color.colortextlogin));
                // Unlocks the code button so another code can be requested.
                isDelay = true;
            }
        });
    }


    /**
     * 请求发送短信验证码
     */
    private void getCheckCode() {
        // The phone number is read again from the field when the request is built, not passed in
        // from onClick.
        Map<String, String> map = new HashMap<>();
        map.put("phone", edit_enter_phone.getText().toString().trim());
        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shopserver.example/api/index/send-code", "forgetPwd", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // A reply without a true "success" field is treated as a failure, and its
                    // "info" text is shown.
                    if (object.optBoolean("success")) {
                        Toast.makeText(getApplicationContext(),"短信验证码发送成功！", Toast.LENGTH_SHORT).show();
                        tv_identify_code_btn.setBackgroundColor(getResources().getColor(R.color.background_gray));
                        tv_identify_code_btn.setTextColor(getResources().getColor(R.color.text_color_666666));
                        // The countdown starts and the button locks only after the server confirms
                        // the send.
                        mTimer.start();
                        isDelay = false;
                    } else {
                        String tips = object.optString("info");
                        Toast.makeText(getApplicationContext(), tips, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged; isDelay stays true, so the
                    // button remains usable.
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                // A network failure also leaves isDelay true, so the user can tap again to retry.
                Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 验证输入框数据合法性
    private boolean isValid() {

        // Checks run in field order and stop at the first failure. For example, with a phone
        // number entered but the code empty, only "请输入短信验证码" appears and the passwords are not
        // checked.
        if (TextUtils.isEmpty(edit_enter_phone.getText().toString().trim())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(edit_identify_code.getText().toString().trim())) {
            Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            String setPayPwd = edit_set_pay_pwd.getText().toString().trim();
            if (TextUtils.isEmpty(setPayPwd)) {
                Toast.makeText(this, "请输入您要设置的支付密码", Toast.LENGTH_SHORT).show();
                return false;
            }

            String rewriteSetPayPwd = edit_check_pay_pwd.getText().toString().trim();
            if (TextUtils.isEmpty(rewriteSetPayPwd)) {
                Toast.makeText(this, "请再次输入您要设置的支付密码", Toast.LENGTH_SHORT).show();
                return false;
            }

            // Both values were trimmed, so "123456 " and "123456" count as matching.
            if (!setPayPwd.equals(rewriteSetPayPwd)) {
                Toast.makeText(this, "两次输入支付密码必须一致", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }


    private void setPayPwd() {
        // With no logged-in user, nothing is sent and no message is shown.
        UserInfo mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (mUserInfo != null) {
            HashMap<String, String> params = new HashMap<>();
            // merchantId, merchantUserId, sysToken and userType all come from the cached session
            // user; userType is taken from getIsService.
            params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            params.put("sysToken", mUserInfo.getSysToken());
            params.put("userType", String.valueOf(mUserInfo.getIsService()));
            params.put("payPassword", edit_set_pay_pwd.getText().toString().trim());
            // Both password fields are sent, even though isValid has already required them to
            // match.
            params.put("confirmPayPassword", edit_check_pay_pwd.getText().toString().trim());
            params.put("phone", edit_enter_phone.getText().toString().trim());
            params.put("code", edit_identify_code.getText().toString().trim());
            VolleyRequest.RequestPost(getApplicationContext(), "https://www.shopserver.example/api/merchant/set-payPassword", "setPayPassword", params, new VolleyInterface(){

                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.optBoolean("success")) {
                            Toast.makeText(SetPayPwdActivity.this, "支付密码设置成功！", Toast.LENGTH_SHORT).show();
                            // The field is read again after the reply arrives, and that trimmed
                            // text is stored on the same session user and saved back through
                            // SessionUtils.
                            mUserInfo.setPayPassword(edit_set_pay_pwd.getText().toString().trim());
                            SessionUtils.getInstance(getApplicationContext()).saveLoginUserInfo(mUserInfo);
                        } else {
                            // getString throws JSONException when "info" is missing; that
                            // exception is caught below and logged.
                            Toast.makeText(SetPayPwdActivity.this, object.getString("info"), Toast.LENGTH_SHORT).show();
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
    }
}
