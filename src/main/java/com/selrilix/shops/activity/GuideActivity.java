/*
 * Splash screen. It fades in the splash image, checks permissions, and 2.5 seconds later registers
 * for push with the app's token, then opens MainActivity or StartPageActivity depending on the
 * saved login state and finishes. If any permission is missing, it asks with request code 111 and
 * instead schedules the same delayed routing once the answer comes back.
 */
package com.selrilix.shops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.animation.AlphaAnimation;

import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.MainActivity;
import com.selrilix.shops.util.GlobalUtil;
import com.selrilix.shops.util.PermissionUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.List;

/**
 * 欢迎页面
 */
public class GuideActivity extends BaseActivity {

    /**
     * Created in init; onRequestPermissionsResult posts to it, so init must run before any
     * permission result arrives.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guid);
        // Passes the saved user's tea store level to VolleyRequest. This is skipped when nobody is
        // logged in.
        UserInfo userInfo = SessionUtils.getInstance().getLoginUserInfo();
        if (userInfo != null) {
            VolleyRequest.setTeaStoreLevel(userInfo.getTeaStoreLevel());
        }
        // Fades the image in from transparent over 2000 ms. The 2500 ms routing delay lets it
        // finish first.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(2000);
        findViewById(R.id.iv_splash).startAnimation(animation);
        init();
    }

    /**
     * 检测权限和登录情况并跳转
     */
    private void init() {
        mHandler = new Handler();
        List<String> denied = PermissionUtils.verifyPermissions(this);
        if (denied.isEmpty()) {
            // Permissions are already granted, so the routing is scheduled right away without
            // asking.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Boolean loginState = SessionUtils.getInstance(getApplicationContext()).getLoginState();
                    String token = ((Myapplication) GlobalUtil.getApplication()).getToken();
                    ((Myapplication) GlobalUtil.getApplication()).registerPush(token);

                    if (loginState) {
                        goHome();
                    } else {
                        goStart();
                    }
                    Myapplication.getApp().checkLog();
                }
            }, 2500);
        } else {
            // Code 111 is the value onRequestPermissionsResult checks for before it moves on.
            PermissionUtils.requestPermissions(this, denied.toArray(new String[denied.size()]), 111);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The denied list is checked again rather than reading grantResults. Once the request made
        // in init is answered, the app moves on even if something is still denied.
        List<String> denied = PermissionUtils.verifyPermissions(this);
        if (requestCode == 111 || denied.isEmpty()) {
            // The same delayed push registration and routing as in init.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Boolean loginState = SessionUtils.getInstance(getApplicationContext()).getLoginState();
                    String token = ((Myapplication) GlobalUtil.getApplication()).getToken();
                    ((Myapplication) GlobalUtil.getApplication()).registerPush(token);

                    if (loginState) {
                        goHome();
                    } else {
                        goStart();
                    }
                    Myapplication.getApp().checkLog();
                }
            }, 2500);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Finishing means the back key will not return to the splash screen; goStart does the same.
     */
    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

    private void goStart() {
        Intent intent = new Intent(this, StartPageActivity.class);
        startActivity(intent);
        this.finish();
    }
}
