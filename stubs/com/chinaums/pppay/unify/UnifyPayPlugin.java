// Stand-in for the UMS pay plugin's UnifyPayPlugin: a plain stand-in written for this app (no UMS payment here); not the library's code.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

/**
 * Pays nothing. The app sets no result listener on the plugin, so an unpaid request has no one to
 * tell; it is only logged. A test may read the last request.
 */
public class UnifyPayPlugin {
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();

    /** For tests only: the last request sent. */
    public static UnifyPayRequest lastRequestForTests;

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        lastRequestForTests = request;
        Log.i("UnifyPayPlugin", "no UMS payment here; channel " + request.payChannel + " left unpaid");
    }
}
