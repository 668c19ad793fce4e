/*
 * Downloads an update APK in the background and shows its progress in one notification. onCreate
 * fixes savePath. onStartCommand reads the URL and version extras and calls downloadFile, which
 * starts an asynchronous MyOkHttp download to savePath plus version plus ".apk". The download
 * handler calls notifyMsg on progress, finish and failure, and the service stops itself on finish
 * or failure. The finished notification carries getInstallIntent, which rebuilds the same file
 * path from savePath and the mVersion field, so both must keep their values until the download
 * ends.
 */
package com.selrilix.shops.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;

import java.io.File;

/**
 * 下载apk服务
 */
public class DownloadService extends Service {

    private NotificationManager mNotificationManager;
    /**
     * Set on every start intent. A later start overwrites mVersion, which getInstallIntent reads
     * to locate the APK.
     */
    private String mDownloadUrl, mVersion;
    private String savePath;

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A directory under external storage named after the package. It ends in a slash so a file
        // name can be appended directly.
        savePath = Environment.getExternalStorageDirectory() + "/" + Myapplication.getApp().getPackageName() + "/update/";
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no URL, so a failure notice is posted and the service stops
        // without downloading.
        if (intent == null) {
            notifyMsg("温馨提醒", "文件下载失败", 0);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        mDownloadUrl = intent.getStringExtra("apkUrl");
        mVersion = intent.getStringExtra("apkVer");
        downloadFile(mDownloadUrl, mVersion);
        return super.onStartCommand(intent, flags, startId);
    }

    private void notifyMsg(String title, String content, int percent) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.drawable.logo);
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        mBuilder.setLargeIcon(mBitmap);
        mBuilder.setContentTitle(title);
        mBuilder.setAutoCancel(true);
        // Only 1 to 99 shows a determinate bar out of 100. A value of 0 (failure) or 100 and above
        // hides the bar.
        if (percent > 0 && percent < 100) {
            mBuilder.setProgress(100, percent, false);
        } else if (percent >= 100) {
            mBuilder.setProgress(0, 0, false);
        } else {
            mBuilder.setProgress(0, 0, false);
        }
        mBuilder.setWhen(System.currentTimeMillis());// 设置该通知发生的时间
        mBuilder.setContentText(content);
        // Only the completed notification opens the installer when tapped.
        if (percent >= 100) {
            mBuilder.setContentIntent(getInstallIntent());
        }
        // The fixed id 0 makes each call replace the previous notification instead of adding a new
        // one.
        mNotificationManager.notify(0, mBuilder.build());
    }

    private PendingIntent getInstallIntent() {
        File apkFile = new File(savePath + mVersion + ".apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkFile.getAbsolutePath()), "application/vnd.android.package-archive");
        //获取PendingIntent对象
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void downloadFile(String url, String version) {
        MyOkHttp.get().download(url, savePath, version + ".apk", new DownloadResponseHandler() {
            @Override
            public void onFinish(File downloadFile) {
                notifyMsg("温馨提醒", "文件下载已完成", 100);
                stopSelf();
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                // The shown percent is current times 100 divided by total; for example, 512 of
                // 2048 bytes gives 25.
                if ((int) (currentBytes * 100) % 10 == 0) {
                    notifyMsg("温馨提醒", "文件正在下载.." + (int) (currentBytes * 100 / totalBytes) + "%", (int) (currentBytes * 100 / totalBytes));
                }
            }

            @Override
            public void onFailure(String error) {
                notifyMsg("温馨提醒", "文件下载失败" + error, 0);
                stopSelf();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
