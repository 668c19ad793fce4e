/*
 * Lets a user reset the payment password: they enter a phone number, request an SMS code, then
 * type the code and the new password twice and submit. The code button posts the phone number to
 * the send-code endpoint. When the server confirms, a 60-second DelayTimer counts down on the
 * button, and isDelay blocks new requests until the countdown ends. The submit button runs isValid
 * and then setPayPwd, which posts the form with the logged-in user's merchant data; on success it
 * saves the new password in the session and closes the activity. Two eye icons switch their
 * password fields between masked and plain text.
 */
package com.selrilix.shops.fragments.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ForgetPayPwdFragment extends Fragment implements View.OnClickListener{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private Button btn_check;
    private Button btn_cancel;
    private TextView tv_identify_code_btn;
    private EditText edit_new_pwd;
    private EditText edit_check_new_pay_pwd;
    private ImageView image_new_pay_pwd;
    private ImageView image_check_new_pay_pwd;
    private EditText edit_enter_phone;
    private EditText edit_identify_code;
    /**
     * Set false only after a send succeeds, and set back to true when the countdown finishes or
     * the view is destroyed.
     */
    private boolean isDelay=true;//判断用户是否可以点击获取验证码
    /**
     * Created in onCreateView, so it is null until a view has been built.
     */
    private DelayTimer mTimer;
    public ForgetPayPwdFragment() {
        // Required empty public constructor
    }
    /**
     * The two strings go into the arguments Bundle, which the framework keeps across recreation;
     * onCreate reads them back into mParam1 and mParam2.
     */
    public static ForgetPayPwdFragment newInstance(String param1, String param2) {
        ForgetPayPwdFragment fragment = new ForgetPayPwdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made through the empty constructor has no arguments, so the fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pay_pwd, container, false);
        initView(view);
        // Runs after initView because the timer's listener writes to tv_identify_code_btn.
        initTimer();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown together with the view it updates.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Reset so a rebuilt view starts with the code button usable again.
        isDelay=true;
        super.onDestroyView();
    }

    private void initView(View view) {
        edit_enter_phone = (EditText) view.findViewById(R.id.edit_enter_phone);
        tv_identify_code_btn = (TextView) view.findViewById(R.id.tv_identify_code_btn);
        edit_identify_code = (EditText) view.findViewById(R.id.edit_identify_code);
        edit_new_pwd = (EditText) view.findViewById(R.id.edit_new_pwd);
        image_new_pay_pwd = (ImageView) view.findViewById(R.id.image_new_pay_pwd);
        // The icon starts selected, so the first tap deselects it and masks the field; the same
        // holds for the second icon.
        image_new_pay_pwd.setSelected(true);
        image_new_pay_pwd.setOnClickListener(this);
        edit_check_new_pay_pwd = (EditText) view.findViewById(R.id.edit_check_new_pay_pwd);
        image_check_new_pay_pwd = (ImageView) view.findViewById(R.id.image_check_new_pay_pwd);
        image_check_new_pay_pwd.setOnClickListener(this);
        image_check_new_pay_pwd.setSelected(true);
        btn_check = (Button) view.findViewById(R.id.btn_check);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        tv_identify_code_btn.setOnClickListener(this);
        btn_check.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancel closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.btn_check:
                // isValid has already shown a toast for the first bad field, so returning is
                // enough.
                if (!isValid())
                    return;
                setPayPwd();
                break;
            case R.id.image_check_new_pay_pwd:
                // The selected state records visibility: selected shows plain text, unselected
                // masks the input.
                view.setSelected(!view.isSelected());
                if (!view.isSelected()) {
                    edit_check_new_pay_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    edit_check_new_pay_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.image_new_pay_pwd:
                view.setSelected(!view.isSelected());
                if (!view.isSelected()) {
                    edit_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    edit_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_identify_code_btn:
                String mobile = edit_enter_phone.getText().toString().trim();

                // While a countdown runs, isDelay is false and taps are ignored with no message.
                // The empty-phone check only happens when a request is allowed.
                if (isDelay) {
                    if (TextUtils.isEmpty(mobile)) {
                        Toast.makeText(getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    getCheckCode();
                }
                break;
        }
    }

    private void initTimer() {
        // 60 000 ms in total, with a tick each 1000 ms. With 59 400 ms left, integer division
        // makes the label "59秒".
        mTimer = new DelayTimer(60*1000,1000);
        {
            mTimer.setmOnTimerListerner(new DelayTimer.OnTimerListener() {
                @Override
                public void onTickListener(long millisUntilFinished) {
                    tv_identify_code_btn.setText(millisUntilFinished/1000+"秒");
                }

                @Override
                public void onFinishListenr() {

                    // Restores the label and colours that getCheckCode changed, so the button
                    // looks active again.
                    tv_identify_code_btn.setText("重新发送验证码");
                    tv_identify_code_btn.setBackgroundColor(getResources().getColor(R.color.f7ca6e));
                    tv_identify_code_btn.setTextColor(getResources().getColor(R.color.colortextlogin));
                    isDelay=true;
                }
            });
        }
    }
    /**
     * 获取短信验证码
     */
    private void getCheckCode() {
        Map<String,String> map=new HashMap<>();
        // The phone number is trimmed here, the same way as in the empty check in onClick.
        map.put("phone",edit_enter_phone.getText().toString().trim());

        VolleyRequest.RequestPost(getContext(), "https://www.shop-service.example/api/index/send-code", "forgetPwd", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                // A null activity means the fragment is detached, so getContext and getResources
                // would not be usable.
                if (getActivity() == null)
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        Toast.makeText(getContext(), "短信验证码发送成功！", Toast.LENGTH_SHORT).show();
                        tv_identify_code_btn.setBackgroundColor(getResources().getColor(R.color.background_gray));
                        tv_identify_code_btn.setTextColor(getResources().getColor(R.color.text_color_666666));
                        // The countdown starts only after the server reports success, so a failed
                        // send leaves the button usable right away.
                        mTimer.start();
                        isDelay=false;
                    } else {
                        // The server's message is shown as given, and isDelay stays true so the
                        // user can retry.
                        String info = jsonObject.optString("info");
                        Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Unparseable replies only produce a stack trace, and the button stays
                    // enabled.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                if (getActivity() == null)
                    return;
                Toast.makeText(getContext(), "连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 判断用户输入是否合法
     */
    private boolean isValid() {
        // Fields are checked in screen order. The first empty one gets a toast and stops the
        // check, so only one message appears per tap.
        String mobileNum = edit_enter_phone.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNum)) {
            Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        String identifyCode = edit_identify_code.getText().toString().trim();
        if (TextUtils.isEmpty(identifyCode)) {
            Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        String newPwd = edit_new_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(getContext(), "请输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        String confirmNewPwd = edit_check_new_pay_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(confirmNewPwd)) {
            Toast.makeText(getContext(), "请确认新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Both values are trimmed before comparing, so "1234 " and "1234" count as equal.
        if (!newPwd.equals(confirmNewPwd)) {
            Toast.makeText(getContext(), "两次输入密码必须一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 设置支付密码
     */
    private void setPayPwd() {

        // Merchant id, user id, token and user type all come from the stored login session.
        final UserInfo mUserInfo = SessionUtils.getInstance(getContext()).getLoginUserInfo();

        // With no logged-in user, nothing is sent and no message appears.
        if (mUserInfo != null) {
            HashMap<String,String> map=new HashMap<>();
            map.put("merchantId",String.valueOf(mUserInfo.getMerchantId()));
            map.put("merchantUserId",String.valueOf(mUserInfo.getId()));
            map.put("sysToken",mUserInfo.getSysToken());
            map.put("userType",String.valueOf(mUserInfo.getIsService()));
            // The trimmed password and confirmation are both sent, so the server receives the same
            // values isValid compared.
            map.put("payPassword",edit_new_pwd.getText().toString().trim());
            map.put("confirmPayPassword",edit_check_new_pay_pwd.getText().toString().trim());
            map.put("phone",edit_enter_phone.getText().toString().trim());
            map.put("code",edit_identify_code.getText().toString().trim());
            VolleyRequest.RequestPost(getContext(), "https://www.shop-service.example/api/merchant/set-payPassword", "setPayPassword", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    if (getActivity() == null)
                        return;
                    try {
                        JSONObject jsonObject=new JSONObject(result);
                        boolean success = jsonObject.optBoolean("success");
                        if(success){
                            Toast.makeText(getContext(),"支付密码设置成功！",Toast.LENGTH_SHORT).show();
                            // The new password is saved into the stored user info so the session
                            // matches the server. The activity then closes.
                            mUserInfo.setPayPassword(edit_new_pwd.getText().toString().trim());
                            SessionUtils.getInstance(getContext()).saveLoginUserInfo(mUserInfo);
                            getActivity().finish();
                        }else{
                            // getString throws JSONException when "info" is missing; the catch
                            // below then only prints, so no toast appears.
                            Toast.makeText(getContext(),jsonObject.getString("info"),Toast.LENGTH_SHORT).show();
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
