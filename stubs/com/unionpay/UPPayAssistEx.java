// Stand-in for the UnionPay SDK's UPPayAssistEx: a plain stand-in written for this app (no UnionPay here); not the library's code.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * Pays nothing: startPay answers the calling activity's onActivityResult with pay_result "cancel"
 * (unless a test set another), as the payment app would after the user backs out.
 */
public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    private static String payResult = "cancel";

    /** For tests only: the pay_result the next startPay calls answer. */
    public static void setPayResultForTests(String result) {
        payResult = result;
    }

    /**
     * Nothing is shown to the user here, unlike UnionPay, which opens its payment screen.
     */
    public static int startPay(Context context, String spId, String sysProvide, String tn, String mode) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        final Activity activity = (Activity) context;
        final Intent data = new Intent().putExtra("pay_result", payResult);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return 0;
    }
}
