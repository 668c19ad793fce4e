/*
 * Reads the Android ID through the application's content resolver, and checks the READ_PHONE_STATE
 * runtime permission.
 */
package com.selrilix.shops.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.selrilix.shops.Myapplication;

/**
 * 设备标识：接口参数 deviceNumber 和图片验证码都按它对应同一台设备。
 */
public class DeviceUtils {

    /** 本机的 ANDROID_ID（同一应用签名在同一设备上不变）；取不到时为 null。按应用取：还没连上 Activity 的 Fragment 传来的 context 为 null */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(Myapplication.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean hasReadPhoneStatePermission(Context context) {
        // Unlike getDeviceId, this uses the given context directly, so the context must not be
        // null here.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
