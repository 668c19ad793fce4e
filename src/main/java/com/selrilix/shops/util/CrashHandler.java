/*
 * Installs itself as the process's default uncaught-exception handler when init runs, and keeps
 * the previous handler. On a crash it writes a timestamped log with the device model, SDK level,
 * thread name and stack trace, then passes the same exception to the previous handler.
 */
package com.selrilix.shops.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 未捕获异常处理：把崩溃信息写成 <外部存储>/<包名>/crash-时间.log（Myapplication.checkLog 会上传它），
 * 然后交回系统原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context is stored so the singleton does not keep an activity alive for
        // the life of the process.
        mContext = context.getApplicationContext();
        // Without this check, a second init would store this handler as mDefaultHandler, and the
        // hand-off at the end would call itself over and over.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), mContext.getPackageName());
            dir.mkdirs();
            String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            pw.println("time=" + time + " model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT + " thread=" + thread.getName());
            ex.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            Log.e("CrashHandler", "write crash log failed", e);
        }
        // If no handler was installed before, nothing else runs here, and the crashing thread ends
        // once the log is written.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
