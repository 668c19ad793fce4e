/*
 * Starts payments from an order number or JSON payload. Three methods build a UnifyPayRequest that
 * differs only in its payChannel code, put the order number in payData and send it through
 * UnifyPayPlugin. callCloudQuickPay instead reads the order number from JSON and hands it to
 * UPPayAssistEx.
 */
package com.selrilix.shops.util;

import android.content.Context;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionPayUtils {

    /**
     * 调用微信支付
     * @param context
     * @param tn
     */
    public static void callWechatPay(Context context, String tn) {
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "01";
        payRequest.payData = tn;
        UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest);
    }

    /**
     * 调用支付宝支付
     * @param context
     * @param tn
     */
    public static void callAliPay(Context context, String tn) {
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "02";
        payRequest.payData = tn;
        UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest);
    }

    /**
     * 调用银联支付
     * @param context
     * @param tn
     */
    public static void callUMSPay(Context context, String tn) {
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "03";
        payRequest.payData = tn;
        UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest);
    }

    /**
     * 调用云闪付快捷支付
     * @param context
     * @param jsonData
     */
    public static void callCloudQuickPay(Context context, String jsonData) {
        String tn = "";
        try {
            // getString throws JSONException when the payload is not valid JSON or has no "tn"
            // key; the exception is only printed, and tn stays the empty string.
            tn = new JSONObject(jsonData).getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // startPay runs even when parsing failed, in which case it receives the empty order
        // number.
        UPPayAssistEx.startPay(context, null, null, tn, "00");
    }
}
