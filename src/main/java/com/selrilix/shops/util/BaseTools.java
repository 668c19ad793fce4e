/*
 * Returns the screen width in pixels as reported by the default display of the activity's window
 * manager.
 */
package com.selrilix.shops.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class BaseTools {

    /** 屏幕宽度（像素） */
    public static int getWindowsWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
