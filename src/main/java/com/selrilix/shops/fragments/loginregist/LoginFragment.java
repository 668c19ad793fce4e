/*
 * Runs the login screen. It pre-fills the account and password from the values SessionUtils stored
 * on the last attempt and checks that both fields are non-empty. It then posts them to the login
 * endpoint with fixed user and login types and the application's push token. On a success reply it
 * stores the parsed UserInfo and the login state, opens MainActivity and finishes the host
 * activity. Each time the view is created it posts a "finishMain" event on RxBus, and the same
 * click handler also toggles password visibility and opens the forgotten-password screen.
 */
package com.selrilix.shops.fragments.loginregist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.MainActivity;
import com.selrilix.shops.teashops.activity.ForgetPwdActivity;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.GlobalUtil;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.hwangjr.rxbus.RxBus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LoginFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 这是登录页面
 */
public class LoginFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle key for the string argument passed to newInstance.
     */
    private static  final  String  ARG_PARAM1="title";
    private EditText user,pwd;
    private RadioGroup roleRadioGroup;
    private Button loginbtn;
    /**
     * Reused for both navigation targets, the main screen after login and the forgotten-password
     * screen.
     */
    private Intent mintent;
    private ImageView image_show_hide_pwd;
    private TextView chaneUser,forgetPwd;



    /**
     * Passes the title through setArguments rather than a constructor, so the framework keeps it
     * when it recreates the fragment.
     */
    public static LoginFragment newInstance(String str){
        LoginFragment loginFragment=new LoginFragment();
        Bundle args=new Bundle();
        args.putString(ARG_PARAM1,str);
        loginFragment.setArguments(args);
        return loginFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_login,container,false);
        // The RxBus event is posted on every view creation, tagged "finishMain" with an
        // empty-string payload; only subscribers registered for that tag receive it.
        initView(view);
        RxBus.get().post("finishMain", "");
        return view;
    }

    /**
     * 初始化控件
     * @param view
     */
    private void initView(View view) {
        user= (EditText) view.findViewById(R.id.user);
        pwd= (EditText) view.findViewById(R.id.pwd);
        loginbtn= (Button) view.findViewById(R.id.loginbtn);
        chaneUser= (TextView) view.findViewById(R.id.chaneUser);
        forgetPwd=(TextView)view.findViewById(R.id.forgetPwd);
        roleRadioGroup= (RadioGroup) view.findViewById(R.id.roleRadioGroup);
        image_show_hide_pwd = (ImageView)view.findViewById(R.id.image_show_hide_pwd);
        // All three listeners route to onClick, which dispatches on the clicked view's id.
        image_show_hide_pwd.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        loginbtn.setOnClickListener(this);
        // These are the keys onClick writes before sending a request, so the fields show the last
        // submitted values; empty or missing values leave the fields as the layout defines them.
        String account=SessionUtils.getInstance(getActivity().getApplicationContext()).getValue("user");
        String pwdStr=SessionUtils.getInstance(getActivity().getApplicationContext()).getValue("pwd");
        if(!TextUtils.isEmpty(account)){
            user.setText(account);
        }
        if(!TextUtils.isEmpty(pwdStr)){
            pwd.setText(pwdStr);
        }

    }

    /**
     * 处理点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.loginbtn:
                // Input is trimmed, so a field holding only spaces counts as empty.
                final String str_user=user.getText().toString().trim();
                String str_pwd=pwd.getText().toString().trim();
                // The token is read at click time and sent as pushToken; the success handler reads
                // it again.
                String userToken = ((Myapplication) GlobalUtil.getApplication()).getToken();
                //判断输入框是否为空
                if (TextUtils.isEmpty(str_user)||TextUtils.isEmpty(str_pwd)){
                    // Reached only when at least one field is empty; the username is checked
                    // first, so with both empty only the username toast appears.
                    if(TextUtils.isEmpty(str_user)){
                        Toast.makeText(getContext(),"用户名不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(str_pwd)){
                        Toast.makeText(getContext(),"密码不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else{
                    //用SessionUtils，保存用户名和密码
                    SessionUtils.getInstance(getContext()).saveKeyValue("user",str_user);
                    SessionUtils.getInstance(getContext()).saveKeyValue("pwd",str_pwd);

                    HashMap<String,String> map = new HashMap<>();
                    map.put("account",str_user);
                    map.put("password",str_pwd);
                    // Fixed request values: user type "6" and login type "0".
                    map.put("userType","6");
                    map.put("loginType", "0");
                    map.put("pushToken",userToken);
                    String url = "https://www.shopserver.example/api/index/login";
                    CommonUtils.printErrLog("login::" + "url::" + url);
                    // The request is tagged "login", and the reply arrives later through one of
                    // the two callbacks below.
                    VolleyRequest.RequestPost(getActivity(), url, "login", map, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            // A reply that arrives after the fragment left its activity is dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            CommonUtils.printErrLog("login::" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optBoolean yields false when "success" is missing or not a
                                // boolean, so such replies take the failure branch.
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess){
                                    // If "data" is missing, getJSONObject throws a JSONException,
                                    // which the catch below only prints, so the user sees no
                                    // message.
                                    JSONObject info = jsonObject.getJSONObject("data");
                                    Gson gson = new Gson();
                                    UserInfo userinfo = gson.fromJson(info.toString(), UserInfo.class);
                                    /**
                                     * 设置门店的类型
                                     */
                                    VolleyRequest.setTeaStoreLevel(userinfo.getTeaStoreLevel());
                                    // Both local flags are cleared on every fresh login.
                                    userinfo.setLocalLogo(false);//本地标志
                                    userinfo.setLocalMerchant(false);
                                    // Reads the token again at reply time, so the stored and
                                    // registered value is the one current when the reply arrives,
                                    // not the one captured at click.
                                    String fPushToken = ((Myapplication) GlobalUtil.getApplication()).getToken();
                                    userinfo.setPushToken(fPushToken);
                                    ((Myapplication) GlobalUtil.getApplication()).registerPush(fPushToken);//注册推送token
                                    // User info is saved first, then the login state.
                                    SessionUtils.getInstance(getContext()).saveLoginUserInfo(userinfo);
                                    SessionUtils.getInstance(getContext()).saveLoginState();//登陆状态
                                    CommonUtils.printErrLog("login..." + ":" + result);
                                    // Reads back the record just saved so the log shows what was
                                    // actually stored.
                                    CommonUtils.printErrLog("SessionUtils..." + ":" +
                                            SessionUtils.getInstance(getContext().getApplicationContext()).
                                                    getLoginUserInfo().toString());
                                    /**
                                     * 登陆成功跳转到首页
                                     */
                                    mintent = new Intent(getActivity(), MainActivity.class);
                                    // Finishing the host activity right after starting
                                    // MainActivity keeps Back from returning to the login screen.
                                    startActivity(mintent);
                                    getActivity().finish();

                                }else{
                                    /**
                                     * 登陆失败时给出提示
                                     */
                                    String msg = jsonObject.optString("info");
                                    // optString returns an empty string when "info" is missing, so
                                    // the toast can be blank.
                                    Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                // A malformed reply is only printed; no toast appears and no
                                // navigation happens.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMyError(VolleyError mError) {
                            // Same guard as the success callback, so no toast is shown once the
                            // fragment has no activity.
                            if (getActivity() == null) {
                                return;
                            }
                            Toast.makeText(getActivity(),"网络错误",Toast.LENGTH_SHORT).show();
                            Log.d("===","网络错误 ");
                        }
                    });
                }
                break;
            case R.id.image_show_hide_pwd:
                // The icon's selected state records visibility and is flipped before the check.
                // For example, the first tap sets it to selected, so the password becomes
                // readable; a second tap masks it again.
                view.setSelected(!view.isSelected());
                if(!view.isSelected()){
                    pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else{
                    pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.forgetPwd:

                // Opens the forgotten-password screen with no extras.
                mintent = new Intent(getActivity(), ForgetPwdActivity.class);
                startActivity(mintent);
                break;
        }
    }
}
