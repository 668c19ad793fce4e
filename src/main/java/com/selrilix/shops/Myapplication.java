/*
 * Application subclass that, on process start, sets up shared helpers and builds version and
 * user-agent strings. It also installs a crash handler and creates private directories. It exposes
 * push registration, which stores the returned token in mPushToken, and an upload of pending .log
 * files. attachBaseContext runs before onCreate, and the static instance is assigned in onCreate,
 * so getApp() returns null before then.
 */
package com.selrilix.shops;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.selrilix.shops.constant.FileConstant;
import com.selrilix.shops.manager.RequestManager;
import com.selrilix.shops.util.CrashHandler;
import com.selrilix.shops.util.FileManager;
import com.selrilix.shops.util.GlobalUtil;
import com.selrilix.shops.util.SharedPreferencesMgr;
import com.selrilix.shops.util.network.NetUtils;
import com.selrilix.shops.util.network.VolleyRequest;
import com.mob.MobSDK;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class Myapplication extends Application {

    public String appName;

    /**
     * Stays empty until a push registration callback succeeds, and is replaced by each later
     * success.
     */
    public String mPushToken = "";
    private static Myapplication app;

    public static Myapplication getApp() {
        return Myapplication.app;
    }

    private String appVersionStr;

    public String getAppVersionStr() {
        return appVersionStr;
    }

    private String webviewUserAgentStr;

    public String getUserAgentStr() {
        return this.webviewUserAgentStr;
    }


    /**
     * Name of the preferences file given to SharedPreferencesMgr.init.
     */
    private static final String spFileName = "hechamall";

    @Override
    public void onCreate() {
        super.onCreate();
        MobSDK.init(this);
        // Must be assigned before the next line, which reads resources through app.
        app = this;
        // Resolves the manifest label resource id to text; getString throws if labelRes is not a
        // valid string id.
        appName = app.getResources().getString(app.getApplicationInfo().labelRes);

        AutoLayoutConifg.getInstance().useDeviceSize();

        // These helpers receive the context here, before any later code in the app uses them.
        SharedPreferencesMgr.init(this, spFileName);
        GlobalUtil.setApplication(this);
        RequestManager.init(this);
        VolleyRequest.context = this;

        int version = GlobalUtil.getAppVersionCode(getApplicationContext());
        appVersionStr = GlobalUtil.getAppVersionName(getApplicationContext()) + "." + version;
        // Fixed browser user-agent with "hechamall/" and the version string appended; returned by
        // getUserAgentStr().
        webviewUserAgentStr = "Mozilla/5.0 (Linux; U; Android 4.1.1; zh-cn; HM 1SC Build/JLS36C) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30 hechamall/" + getAppVersionStr();

        new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();

        CrashHandler.getInstance().init(this);
        // 初始化目录
        FileManager.createDir(FileConstant.CRM_DIR);
        // Octal mode 700 leaves read, write and execute to the owner only.
        FileManager.changeMod("700", FileConstant.CRM_DIR);
        FileManager.createDir(FileConstant.FILE_IMAGE_DIR);
        FileManager.changeMod("700", FileConstant.FILE_IMAGE_DIR);

        initPhotoError();
    }

    private void initPhotoError() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    public String getToken() {
        return mPushToken;
    }


    //主动向信鸽服务器注册，拿token
    public void registerPushtoGetToken() {

        // Registration is asynchronous, so mPushToken is not yet set when this method returns.
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.e("信鸽推送", "注册成功 Token:" + data);
                // The cast assumes the SDK passes the token as a String; anything else throws
                // ClassCastException.
                mPushToken = (String) data;
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.e("信鸽推送", "注册失败 Token:" + msg);
            }
        });
        XGPushManager.setTag(getApplicationContext(), "");
    }

    //注销信鸽推送
    public void cancelPush() {
        // mPushToken is left unchanged after unregistering.
        XGPushManager.unregisterPush(getApplicationContext());
    }

    //根据accountId来注册账号推送
    public void registerPush(String accountId) {
        // A null or empty accountId falls back to registration without an account; otherwise the
        // registration is bound to accountId and the same id is set as the tag.
        if (TextUtils.isEmpty(accountId)) {
            registerPushtoGetToken();
        } else {
            XGPushManager.registerPush(getApplicationContext(), accountId, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    Log.e("信鸽推送", "注册成功 Token:" + data);
                    mPushToken = (String) data;
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    try {
                        Log.e("信鸽推送", "注册失败 Token:" + msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            XGPushManager.setTag(getApplicationContext(), accountId);
        }
    }

    /**
     * 检查日志,有就提交到服务端
     */
    public void checkLog() {
        // Looks for logs in a folder named after the package on external storage.
        String directory = Environment.getExternalStorageDirectory().toString()
                + File.separator + Myapplication.getApp().getPackageName();
        final Map<String, String> param = new HashMap<String, String>();
        FileFilter fileFilter = new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".log");
            }
        };

        // listFiles returns null when the folder is missing or unreadable, which the null check
        // below covers.
        final File[] files = new File(directory).listFiles(fileFilter);
        if (files != null && files.length > 0) {
            Log.i("log", "上传异常日志");
            param.put("type", "appLogs");
            // Only files[0] is uploaded per call, and listFiles gives no order, so which log goes
            // first is not fixed; other logs wait for later calls.
            NetUtils.uploadFile(Myapplication.getApp().getApplicationContext(), "http://www.mall.example/ajaxfileupload2", param, files[0], new GsonResponseHandler<String>() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    if (statusCode == 200) {
                        try {
                            // The file is removed only on status 200, so after a failed upload it
                            // stays for the next call.
                            files[0].delete();
                        } catch (Exception e) {
                        }
                    }

                }

                @Override
                public void onFailure(int statusCode, String error_msg) {

                }
            });
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Below API 21 the secondary dex files need MultiDex; newer runtimes load them natively.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
            MultiDex.install(this);
    }
}
