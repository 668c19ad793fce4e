// Stand-in for AutoLayout's AutoLayoutConifg: a small working replacement written for this app; not the library's code.
package com.zhy.autolayout.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The design size (the manifest's application meta-data "design_width" and "design_height", in px)
 * and the screen size that AutoUtils scales between. useDeviceSize() takes the whole display
 * (with the system bars) as the screen instead of the app's area.
 */
public class AutoLayoutConifg {

    public static final String KEY_DESIGN_WIDTH = "design_width";
    public static final String KEY_DESIGN_HEIGHT = "design_height";

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private boolean mUseDeviceSize;
    private boolean mInited;
    private int mDesignWidth, mDesignHeight, mScreenWidth, mScreenHeight;

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    public AutoLayoutConifg useDeviceSize() {
        mUseDeviceSize = true;
        return this;
    }

    /** Reads the design size and the screen size once; without a design size nothing is scaled. */
    public void init(Context context) {
        if (mInited) return;
        mInited = true;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // Missing design sizes stay 0 and leave scaling at 1 here; AutoLayout throws instead.
            if (meta != null) {
                mDesignWidth = meta.getInt(KEY_DESIGN_WIDTH);
                mDesignHeight = meta.getInt(KEY_DESIGN_HEIGHT);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        DisplayMetrics metrics = new DisplayMetrics();
        if (mUseDeviceSize) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
    }

    /** Screen width per design px, or 1 without a design width. */
    public float getScaleX() {
        return mDesignWidth > 0 ? (float) mScreenWidth / mDesignWidth : 1f;
    }

    /** Screen height per design px, or 1 without a design height. */
    public float getScaleY() {
        return mDesignHeight > 0 ? (float) mScreenHeight / mDesignHeight : 1f;
    }
}
