/*
 * Checks a remote update manifest and then starts the APK download, asks the user first, or
 * reports that the app is already current. checkVersion fetches the JSON through VolleyRequest,
 * hasNewVersion compares its lastversion against the installed version, and the outcome is posted
 * as a Message to handler. The handler then shows a dialog or starts DownloadService. The
 * no-argument Handler binds to the looper of the thread that builds this object, so construct it
 * on the main thread for the dialogs to be shown. The stored context is used both to build the
 * dialogs and to start the service.
 */
package com.selrilix.shops.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.selrilix.shops.service.DownloadService;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class VersionUtils {

    private Context context;
    /**
     * The three message codes are sent by checkVersion and dispatched in handler; each message
     * carries the download URL in obj.
     */
    public static final int MSG_WHAT_CONFIRMUPDATE = 90100;// 确认更新提示
    public static final int  MSG_WHAT_SHOW_NO_LAST = 90101;//提示是最新版本
    public static final int  MSG_WHAT_DOWN_LASTAPP = 90102;//提示下载最新版本

    public VersionUtils(Context context) {
        this.context = context;
    }

    /**
     * 根据项目的版本号与网络上的版本号进行比较
     * 判断用户当前使用的apk是否为最新版本apk
     * @param netVer
     *            网络上新apk的版本号
     * @return 是否有新版本
     */
    private boolean hasNewVersion(String netVer) {
        // Example: for netVer "2.1.15" the pattern yields name "2.1" and code "15". If 2.1 is
        // greater than the installed version name parsed as a float, there is a new version;
        // otherwise the server code 15 must exceed the installed versionCode. The "\\.+" lets
        // several dots sit between the first two numbers.
        int currentVersionCode = GlobalUtil.getAppVersionCode(context);
        String s = GlobalUtil.getAppVersionName(context);
        Pattern pattern = Pattern.compile("(\\d+\\.+\\d+)\\.(\\d+)");
        Matcher matcher = pattern.matcher(netVer);
        if (matcher.find()) {
            String netVerName = matcher.group(1);
            String netVerCode = matcher.group(2);
            int serverCode = Integer.parseInt(netVerCode);
            float netVerNameF = Float.parseFloat(netVerName);
            float currentVerName = Float.parseFloat(s);
            if (netVerNameF > currentVerName) {
                return true;
            } else {
                return serverCode > currentVersionCode;
            }
        } else {
            // A string without the dotted form, such as "37", is read as a bare version code. A
            // non-numeric string throws NumberFormatException, which reaches the catch in
            // checkVersion.
            int serverCode = Integer.parseInt(netVer);
            return serverCode > currentVersionCode;
        }

    }

    //是否显示没有新版本
    public void checkVersion(final boolean isShow) {
         // The current time in milliseconds makes each request URL distinct, so no cached copy of
         // the manifest is returned.
         String urlPath = "http://www.shop-update.example/file/update.json?_t=" + new Date().getTime();
        VolleyRequest.RequestGet(context, urlPath, "version_check", new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {

                Log.d("tag", "onResponse: " + result);

                JSONObject datajson = null;
                try {
                    datajson = new JSONObject(result);
                    // When success is false or absent, nothing is shown, even with isShow set.
                    if (datajson.optBoolean("success")) {
                        JSONObject dataobj = datajson.optJSONObject("data");
                        // A missing data or android object leads to a NullPointerException.
                        // getString and getInt throw JSONException on a missing key. Both are
                        // caught below.
                        JSONObject jsonObj = dataobj.optJSONObject("android");
                        String netVer = jsonObj.getString("lastversion");
                        boolean isNewVersion = hasNewVersion(netVer);
                        if (isNewVersion) {
                            int isForce = jsonObj.getInt("isforce");
                            // Only an isforce value of 1 skips the question; any other number
                            // shows the confirm dialog.
                            if (isForce == 1) {// 强制下载最新版本
                                Log.i("ver", "有新版本，强制下载新版本");
                                Message message = new Message();
                                message.what = MSG_WHAT_DOWN_LASTAPP;
                                message.obj = jsonObj.optString("url");
                                // Posting to handler runs the dialog or the service start on the
                                // handler's thread rather than inside the Volley callback.
                                handler.sendMessage(message);
                            } else {// 确认用户是否下载
                                Log.i("ver", "有新版本，询问是否下载新版本");
                                Message message = new Message();
                                message.what = MSG_WHAT_CONFIRMUPDATE;
                                message.obj = jsonObj.optString("url");
                                handler.sendMessage(message);
                            }
                        } else {
                            if (isShow) {
                                Log.i("ver", "无最新版本");
                                Message message = new Message();
                                message.what = MSG_WHAT_SHOW_NO_LAST;
                                // The manifest URL is passed along so the "already latest" dialog
                                // can offer a reinstall button when a URL exists.
                                message.obj = jsonObj.optString("url");
                                handler.sendMessage(message);

                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse or lookup failure is reported as "already latest", with an empty
                    // URL and so no reinstall button, and only when isShow is true.
                    if (isShow) {
                        Log.i("ver", "提示无版本");
                        notNewVersionShow("");
                    }
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                // A network error is reported the same way as a parse failure, again only when
                // isShow is true.
                if (isShow) {
                    notNewVersionShow("");
                }
            }
        });
    }

    /**
     * 显示无新版本提示框
     */
    private void notNewVersionShow(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context).setTitle("软件更新")
                .setMessage("您APP的版本已是最新");
        // The reinstall button appears only for a non-null, non-empty URL; otherwise the dialog
        // only has the dismiss button.
        if(!TextUtils.isEmpty(url)){
            builder.setPositiveButton("重新安装", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int arg1) {
                    // 下载apk
                    downNewApp(url,"app");
                }
            });
        }
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int arg1) {
                        d.dismiss();
                    }
                });
        builder.create().show();
    }

    /***** 开启apk下载服务 */
    private void downNewApp(String url, String filePath) {
        // DownloadService receives the URL under "apkUrl" and the second argument under "apkVer";
        // every caller here passes "app".
        Intent intent = new Intent(this.context, DownloadService.class);
        intent.putExtra("apkUrl", url);
        intent.putExtra("apkVer", filePath);
        this.context.startService(intent);
    }


    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_CONFIRMUPDATE:
                    confirmUpdate((String) msg.obj, msg.arg1);
                    break;
                case MSG_WHAT_SHOW_NO_LAST:
                    notNewVersionShow((String) msg.obj);
                    break;
                case MSG_WHAT_DOWN_LASTAPP:
                    downNewApp((String) msg.obj, "app");
                    break;
                default:
                    break;
            }
        }

    };

    /***** 确定更新 */
    private void confirmUpdate(final String url, final int filePath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context)
                .setTitle("软件更新").setMessage("您APP的版本有新更新");
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int arg1) {
                // 下载apk
                Log.i("ver", "确定下载");
                downNewApp(url, "app");
            }
        });
        builder.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int arg1) {
                Log.i("ver", "不下载");
                d.dismiss();
            }
        });

        builder.create().show();
    }

}
