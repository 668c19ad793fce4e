// Stand-in for MobSDK: a plain stand-in written for this app (no MobTech account or key here); not the library's code.
package com.mob;

import android.content.Context;

public class MobSDK {
    /**
     * Does nothing here, unlike MobSDK, which sets up its SDK.
     */
    public static void init(Context context) {
    }
}
