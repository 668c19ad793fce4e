/*
 * Password login screen hosted as a fragment: once its view is created it binds the widgets and
 * pre-fills the account and password last saved in the session store. The login card checks both
 * fields, writes them back to the session store, and posts them with fixed type flags and the
 * application's push token. The register and forgot-password links each open their own activity. A
 * success reply is parsed into user data, which is saved along with the login state, and the host
 * activity is then replaced by the main screen; a failure reply shows the server's message.
 */
package com.selrilix.shops.teashops.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.MainActivity;
import com.selrilix.shops.teashops.activity.ForgetPwdActivity;
import com.selrilix.shops.teashops.activity.RegisterActivity;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.GlobalUtil;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PwLoginFragment extends Fragment {
    @BindView(R.id.et_userName)
    EditText mEtUserName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.cv_login_btn)
    CardView mCvLoginBtn;
    @BindView(R.id.tv_register_btn)
    TextView mTvRegisterBtn;
    @BindView(R.id.tv_forgot_pwd_btn)
    TextView mTvForgotPwdBtn;
    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView, so the
     * bound view fields are usable only between those two calls.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_pw, container, false);
        // Binding has to happen before initView, which writes into the bound EditTexts.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Reads the same "user" and "pwd" keys that toLogin writes, so the fields show the last
        // attempted credentials even when that attempt failed.
        String nameValue = SessionUtils.getInstance(getActivity().getApplicationContext()).getValue("user");
        String pwValue = SessionUtils.getInstance(getActivity().getApplicationContext()).getValue("pwd");
        // A missing or empty stored value leaves the field as the layout set it.
        if (!TextUtils.isEmpty(nameValue)) {
            mEtUserName.setText(nameValue);
        }
        if (!TextUtils.isEmpty(pwValue)) {
            mEtPassword.setText(pwValue);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.cv_login_btn, R.id.tv_register_btn, R.id.tv_forgot_pwd_btn})
    public void onViewClicked(View view) {
        // Only the three ids listed in @OnClick are routed here, and the switch has no default
        // branch.
        switch (view.getId()) {
            case R.id.cv_login_btn:
                toLogin();
                break;
            case R.id.tv_register_btn:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.tv_forgot_pwd_btn:
                startActivity(new Intent(getActivity(), ForgetPwdActivity.class));
                break;
        }
    }

    private void toLogin() {
        // Both inputs are trimmed, so a field holding only spaces, such as "  ", becomes "" and is
        // rejected below.
        final String user = mEtUserName.getText().toString().trim();
        String pwd = mEtPassword.getText().toString().trim();
        // The user name is checked first, so when both fields are empty only the user-name toast
        // appears.
        if (TextUtils.isEmpty(user)) {
            // 判断用户名不能为空
            Toast.makeText(getContext(), "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            // 判断密码不能为空
            Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The credentials are stored before the request is sent, so they are kept even if the
        // login fails or the network errors.
        SessionUtils.getInstance(getContext()).saveKeyValue("user", user);
        SessionUtils.getInstance(getContext()).saveKeyValue("pwd", pwd);

        HashMap<String, String> map = new HashMap<>();
        map.put("account", user);
        map.put("password", pwd);
        map.put("userType", "6");
        map.put("loginType", "0");
        map.put("pushToken", ((Myapplication) GlobalUtil.getApplication()).getToken());
        CommonUtils.printErrLog("login::url::https://www.teashop.example/api/index/login");
        VolleyRequest.RequestPost(getActivity(), "https://www.teashop.example/api/index/login",
                "login", map, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        // A reply that arrives after the fragment left its activity is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        CommonUtils.printErrLog("login::" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optBoolean yields false when "success" is missing or is not a
                            // boolean, which sends the reply to the else branch; optString then
                            // gives "" if "info" is absent.
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                // getJSONObject throws when "data" is missing, and the catch below
                                // only prints the trace, so the user stays on this screen with no
                                // message.
                                UserInfo userInfo = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), UserInfo.class);
                                VolleyRequest.setTeaStoreLevel(userInfo.getTeaStoreLevel());
                                userInfo.setLocalLogo(false);
                                userInfo.setLocalMerchant(false);
                                String pushToken = ((Myapplication) GlobalUtil.getApplication()).getToken();
                                userInfo.setPushToken(pushToken);
                                ((Myapplication) GlobalUtil.getApplication()).registerPush(pushToken);
                                // The user info is saved before the login state is marked.
                                SessionUtils.getInstance(getContext()).saveLoginUserInfo(userInfo);
                                SessionUtils.getInstance(getContext()).saveLoginState();
                                CommonUtils.printErrLog("login...:" + result);
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                                // Finishing the host activity keeps the back button in
                                // MainActivity from returning to this login screen.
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
                        // Same guard as the success path, so no toast is built from a null
                        // activity after the fragment has left it.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                        Log.d("===", "网络错误 ");
                    }
                });
    }
}
