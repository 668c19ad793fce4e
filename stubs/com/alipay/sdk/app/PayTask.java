// Stand-in for the Alipay SDK's PayTask: a plain stand-in written for this app (no Alipay here); not the library's code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Pays nothing: payV2 answers resultStatus "6001" (cancelled by the user) unless a test set another. */
public class PayTask {
    private static String resultStatus = "6001";

    /** For tests only: the resultStatus the next payV2 calls answer. */
    public static void setResultStatusForTests(String status) {
        resultStatus = status;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once; Alipay's PayTask runs the payment first.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
