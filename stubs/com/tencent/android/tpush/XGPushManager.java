// Stand-in for the XG push SDK's XGPushManager: a plain stand-in written for this app (no push service here); not the library's code.
package com.tencent.android.tpush;

import android.content.Context;

/** There is no push service here: every registration reports failure to its callback. */
public class XGPushManager {
    public static final int ERROR_NO_SERVICE = -1;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        // Fails at once, inside this call; XG answers later.
        callback.onFail(null, ERROR_NO_SERVICE, "push service not available");
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        registerPush(context, callback);
    }

    public static void unregisterPush(Context context) {
    }

    public static void setTag(Context context, String tag) {
    }
}
