/*
 * Holds process-wide static references to the Application and the current Activity, reads the
 * installed app's version, and handles forced logout when the account is signed in on another
 * device. Callers must store an activity with setmActivity before Exit or setDialog run, because
 * both build their intent or dialog from it. isExit inspects a server JSON reply and calls Exit
 * only on the matching failure message. Exit opens LoginActivity and then unregisters push.
 * setDialog asks the user first and calls Exit from its button.
 */
package com.selrilix.shops.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selrilix.shops.teashops.activity.LoginActivity;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalUtil {
    private static Application mApp;
    /**
     * Unlike the rest of the class, this counter is per instance, so each GlobalUtil object keeps
     * its own count.
     */
    private int messageNum = 0;
    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int msgnum) {
        this.messageNum = msgnum;
    }

    private static Activity mActivity;

    public static  Activity getmActivity() {
        return mActivity;
    }

    public  static  void setmActivity(Activity mActivity) {
        GlobalUtil.mActivity = mActivity;
    }

    public static void setApplication(Application application) {
        mApp = application;
    }
    public static Application getApplication() {
        return mApp;
    }
    /**
     * 得到当前app的版本号
     *
     * @param context
     * @return
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionCode;
    }

    /**
     * 得到当前app的版本名称
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo.versionName;
    }

    /**
     * Shared by both version getters; if the lookup throws, the exception is only printed and null
     * is returned.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            String name = context.getPackageName();
            packageInfo = pm.getPackageInfo(name, PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static final String EXIT_INFO = "您的帐号已经在其他设备上登录";
    /**
     * 帐号在其他设备登录时统一退出处理
     *
     * @param result
     */
    public static void isExit(String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            // optBoolean yields false when "success" is missing, and optString yields an empty
            // string when "info" is missing, so a reply lacking either key never matches
            // EXIT_INFO; malformed JSON is only printed.
            if (jsonObject.optBoolean("success") == false) {
                if (jsonObject.optString("info").equals(EXIT_INFO)) {
                    Exit();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void Exit() {
        // Depends on the activity last passed to setmActivity; the same activity starts
        // LoginActivity and supplies the application context for unregistering push.
        Intent intent = new Intent(GlobalUtil.getmActivity(), LoginActivity.class);
        intent.setClass(GlobalUtil.getmActivity(), LoginActivity.class);
        GlobalUtil.getmActivity().startActivity(intent);
        XGPushManager.unregisterPush(getmActivity().getApplicationContext());
    }

    //添加弹出框
    public static void setDialog() {

        // The dialog is attached to the stored current activity and has only a positive button,
        // whose click runs Exit.
        AlertDialog.Builder builder = new AlertDialog.Builder(GlobalUtil.getmActivity());
        builder.setTitle("您的帐号已经在其他设备上登录请重新登录");
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Exit();
            }
        });
        AlertDialog photoDialog = builder.create();
        photoDialog.show();

    }
}
