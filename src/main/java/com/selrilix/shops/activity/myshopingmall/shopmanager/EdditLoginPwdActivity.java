/*
 * Changes the logged-in user's password from a form with old, new and confirmation fields. Cancel
 * and back simply close the screen. Save first runs isValid, which fills oldPwd, newPwd and
 * checkPwd, and then runs edit_pwd, which posts the old and new password with the session ids.
 * These shared string fields link the two methods, so edit_pwd is only meaningful after isValid
 * has returned true. A true success flag in the reply closes the screen with a toast; otherwise
 * the server's info text is shown.
 */
package com.selrilix.shops.activity.myshopingmall.shopmanager;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码
 */

public class EdditLoginPwdActivity extends BaseActivity implements View.OnClickListener{
    private TextView headtitle;
    private EditText enteroldpwd;
    private EditText enternewpwd;
    private EditText checknewpwd;
    private Button save_login_edit;
    private Button cancel_login_edit;
    private LinearLayout line_backe_image;

    /**
     * These start empty and are overwritten by isValid on each save; checkPwd is only compared and
     * never sent.
     */
    private String oldPwd = "";
    private String newPwd = "";
    private String checkPwd = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eddit_login_pwd);

        initView();
        // setdata uses headtitle, so it must run after initView has bound it.
        setdata();
        // Registers the same handler for all three clickable views; onClick tells them apart by
        // view id.
        setListener();

    }
    private void initView(){
        headtitle = (TextView) findViewById(R.id.headtitle);
        enteroldpwd = (EditText) findViewById(R.id.enteroldpwd);
        enternewpwd = (EditText) findViewById(R.id.enternewpwd);
        checknewpwd = (EditText) findViewById(R.id.checknewpwd);
        save_login_edit = (Button) findViewById(R.id.save_login_edit);
        cancel_login_edit = (Button) findViewById(R.id.cancel_login_edit);
        line_backe_image = ((LinearLayout) findViewById(R.id.line_backe_image));
    }
    private void setdata(){
        headtitle.setText("修改密码");
    }
    private void setListener(){
        save_login_edit.setOnClickListener(this);
        cancel_login_edit.setOnClickListener(this);
        line_backe_image.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.cancel_login_edit:
                finish();
                break;
            case R.id.save_login_edit:
                if (!isValid()) {
                    return;
                }
               // Reached only after validation passes, so oldPwd and newPwd hold the current
               // trimmed input.
               edit_pwd();

                break;
        }
    }
    /**
     * 判断数据是否有效
     */
    private boolean isValid() {
        // Checks the old, new and confirmation fields in that order, then whether new and
        // confirmation match, and stops at the first failure with its own toast.
        oldPwd = enteroldpwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            Toast.makeText(this, "旧密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        newPwd = enternewpwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        checkPwd = checknewpwd.getText().toString().trim();
        if (TextUtils.isEmpty(checkPwd)) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The comparison is exact and case-sensitive on the trimmed text. For example, "abc" and
        // "abc " both trim to "abc" and pass, while "abc" and "Abc" fail with the mismatch
        // message.
        if (!newPwd.equals(checkPwd)){
            Toast.makeText(this,"两次输入密码必须一致",Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
    private void edit_pwd(){
        Map<String, String> map = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();

        // When no session user is found, nothing is sent and no message is shown.
        if (userInfo != null) {
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("sysToken",userInfo.getSysToken());
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map.put("userType",String.valueOf(userInfo.getIsService()));
            // Only the old and new password are sent; the confirmation stays on the device because
            // isValid has already matched it.
            map.put("oldPassword", oldPwd);
            map.put("password", newPwd);

            // The post is asynchronous, so the result arrives only in the callback below, after
            // edit_pwd has returned.
            VolleyRequest.RequestPost(this, "https://www.shopapi.example/api/merchantUser/modify-merchantUser-password", "editPwd", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean gives false when "success" is missing, so such a reply is
                        // treated as a failure.
                        boolean success = jsonObject.optBoolean("success");
                        if (success){
                            Toast.makeText(EdditLoginPwdActivity.this,"密码修改成功",Toast.LENGTH_SHORT).show();
                            // The screen closes only on success; on failure the entered fields
                            // stay so the user can correct them and save again.
                            EdditLoginPwdActivity.this.finish();
                        }else{
                            String info = jsonObject.optString("info");
                            Toast.makeText(EdditLoginPwdActivity.this,info,Toast.LENGTH_SHORT).show();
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
