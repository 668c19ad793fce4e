/*
 * Entry screen with two buttons. One starts the login screen and closes this one; the other starts
 * registration and leaves this page beneath it.
 */
package com.selrilix.shops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.activity.LoginActivity;
import com.selrilix.shops.teashops.activity.RegisterActivity;

/**
 * 启动页：未登录的用户从欢迎页来到这里，去登录或注册。
 * 去登录时关掉本页（登录成功后返回键不再回到这里）；注册完成后回到本页再登录。
 */
public class StartPageActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        // Both buttons share onClick, which tells them apart by view id.
        findViewById(R.id.btn_start_login).setOnClickListener(this);
        findViewById(R.id.btn_start_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_login:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.btn_start_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }
}
