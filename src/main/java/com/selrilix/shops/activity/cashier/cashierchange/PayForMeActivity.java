/*
 * Shows the payment screen for one order. It reads the order number, amount and payment way from
 * the launching Intent, requests a QR code for that way and shows it, and lets the cashier scan
 * the customer's code instead, which is sent as an auth code. A Timer polls the order state every
 * five seconds. The first poll reporting state "1" either posts a recharge request (type 2) or
 * opens OrderIsSuccessActivity. Polling runs only while the screen is visible: the timer is
 * created in onCreate and onRestart and cancelled in onStop and onDestroy.
 */
package com.selrilix.shops.activity.cashier.cashierchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayForMeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Amount from the "price" extra; shown unformatted and passed on to the success screen.
     */
    private double mPrice;
    /**
     * Payment way label chosen by the caller; the four literal strings switched on below pick the
     * QR request, icon and scan handling. initData switches on it directly, so the "payWay" extra
     * must be present, since a switch on a null String throws NullPointerException.
     */
    private String mPayWay;
    private String orderNumber;
    /**
     * Config id placed into the {confId} path segment of the Alipay and 小额E付 URLs; it is 0 when
     * the extra is absent.
     */
    private int payConfId;
    /**
     * Order kind from the "type" extra; 2 sends a confirmed payment through rechargeSuccess before
     * the success screen, and the value is forwarded to that screen.
     */
    private int mType;
    private ImageView imgPay;
    /**
     * vipId, mGift and rechargeNum are read only by rechargeSuccess, that is only when mType is 2;
     * an absent "rechargeNum" extra replaces the "" default with null.
     */
    private int vipId;
    private double mGift;
    private String rechargeNum = "";
    /**
     * Becomes true once polling sees state "1" (paid). Polling reads it so that the paid state is
     * acted on only once.
     */
    private boolean isGoing = false;
    /**
     * StartTime replaces this with a new Timer each time, because a cancelled java.util.Timer
     * cannot schedule again.
     */
    private Timer timer;


    //    定时器的实现
    private void StartTime() {
        timer = new Timer();
        // The first poll comes after 500 ms, then one every 5000 ms; run() executes on the Timer's
        // own background thread, not the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isSuccessData();
            }
        }, 500, 5000);
    }

    private void cancelTimer() {
        // Null before the first StartTime; cancel on an already cancelled Timer does nothing, so
        // onStop followed by onDestroy is harmless.
        if (timer != null) {
            timer.cancel();
            Log.d("timer", "cancelTimer: 关闭定时器");
        }
    }


    /**
     * Request code that onActivityResult matches to recognise the scanner's result.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_for_me);
        mHandler = new Handler();
        initData();
        initUI();
        // Polling starts here and starts again in onRestart after a stop.
        StartTime();

    }

    public void initData() {
        Intent intent = getIntent();
        // The numeric extras have defaults: type, vipID and payConfId fall back to 0, gift and
        // price to 0.0; the string extras fall back to null.
        mType = intent.getIntExtra("type", 0);
        vipId = intent.getIntExtra("vipID", 0);
        mGift = intent.getDoubleExtra("gift", 0);
        rechargeNum = intent.getStringExtra("rechargeNum");
        orderNumber = intent.getStringExtra("orderNumber");
        mPrice = intent.getDoubleExtra("price", 0);
        mPayWay = intent.getStringExtra("payWay");
        payConfId = intent.getIntExtra("payConfId", 0);
        // 刷卡 has no case here, so no QR is requested for it.
        switch (mPayWay) {
            case "微信":
                wxPayData();
                break;
            case "支付宝":
                // The Alipay URL needs a config id, so a missing one becomes 1 and the path
                // segment reads "1".
                if (payConfId == 0) {
                    payConfId = 1;
                }
                aliPayData();
                break;
            case "小额E付":
                xeefPayData();
                break;
        }
    }

    private void initUI() {
        TextView tit = (TextView) findViewById(R.id.headtitle);
        tit.setText("结单");
        tit.setOnClickListener(this);

        TextView tvCreateRecord = (TextView) findViewById(R.id.tv_add_recommend);
        tvCreateRecord.setOnClickListener(this);
        tvCreateRecord.setVisibility(View.VISIBLE);
        tvCreateRecord.setText("取消");

        View back = findViewById(R.id.line_backe_image);
        back.setOnClickListener(this);
        TextView tvPrice = (TextView) findViewById(R.id.tv_pay_for_me_price);
        // Concatenation uses Double.toString, so 12.5 shows as "12.5" and 10 as "10.0", with no
        // currency formatting.
        tvPrice.setText(mPrice + "");
        imgPay = (ImageView) findViewById(R.id.img_pay_for_me);
        ImageView imgWay = (ImageView) findViewById(R.id.img_pay_for_me_pawway);
        // This layout opens the scanner; it is hidden for 小额E付, which has no scan-pay request in
        // onActivityResult.
        RelativeLayout rllPayScan = (RelativeLayout) findViewById(R.id.rll_payforme_pay);
        rllPayScan.setOnClickListener(this);
        if (mPayWay.equals("小额E付")) {
            rllPayScan.setVisibility(View.GONE);
        }
        // Picks the icon for the payment way; the three QR ways also issue their QR request from
        // here.
        switch (mPayWay) {
            case "微信":
                imgWay.setBackgroundResource(R.mipmap.cashier_change_wx);
                wxPayData();
                break;
            case "支付宝":
                imgWay.setBackgroundResource(R.mipmap.cashier_change_alipay);
                if (payConfId == 0) {
                    payConfId = 1;
                }
                aliPayData();
                break;
            case "小额E付":
                imgWay.setBackgroundResource(R.mipmap.cashier_change_xeef);
                xeefPayData();
                break;
            case "刷卡":
                imgWay.setBackgroundResource(R.mipmap.cashier_change_shuaka);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Last point where polling is stopped once finish() runs, for example after JumpSuccess or
        // a cancel.
        cancelTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling also stops when the activity is no longer visible. It is restarted on return
        // in onRestart.
        cancelTimer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A new Timer is needed because onStop cancelled the old one; isGoing is not reset, so a
        // paid state already handled is not handled again.
        StartTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                // Only a successful scan is handled, and the scanner is expected to put the code
                // under "result"; any other result code is ignored.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // 显示扫描到的内容
                    Toast.makeText(PayForMeActivity.this, "扫描结果：" + bundle.getString("result"), Toast.LENGTH_SHORT).show();
                    // The scanned code becomes the auth code for WeChat or Alipay scan-pay; 小额E付
                    // and 刷卡 do nothing with it.
                    switch (mPayWay) {
                        case "微信":
                            wxPayScanData(bundle.getString("result"));
                            break;
                        case "支付宝":
                            aliPayScanData(bundle.getString("result"));
                            break;
                        case "小额E付":
                            break;
                        case "刷卡":
                            break;
                    }
                }
                break;
        }
    }

    private void aliPayData() {
        // The braces are escaped in the replacement because replaceAll takes a regex, where {
        // starts a quantifier; with payConfId 1 the segment becomes "1".
        String AliPay = "https://www.pay-backend.example/api/pay/alipay/{confId}/qrcode";
        //修改字符串中的内容
        AliPay = AliPay.replaceAll("\\{confId\\}", String.valueOf(payConfId));
        Map<String, String> requestMap2 = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        // String.valueOf turns a null orderNumber into the text "null" rather than throwing.
        requestMap2.put("outTradeNo", String.valueOf(orderNumber));
        requestMap2.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        // The session user's service flag is sent in the memo field.
        requestMap2.put("memo", String.valueOf(userInfo.getIsService()));
        VolleyRequest.RequestPost(getApplicationContext(), AliPay, "alipay", requestMap2, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    boolean success = obj.optBoolean("success");
                    // optString yields "" when data is missing, and the image is set from this
                    // string whether or not success is true.
                    String str = obj.optString("data");
                    ImageUtil.setImage(imgPay, str);
                    if (success) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        // Throws JSONException unless data is an object holding a list array; the
                        // catch below only logs it.
                        JSONArray arr = obj.getJSONObject("data").getJSONArray("list");
                        List<Map> data = gson.fromJson(arr.toString(), List.class);
                        if (!data.isEmpty()) {
                            for (Map<String, Object> map : data) {
                            }
                        } else {
                            Toast.makeText(getApplicationContext().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String error = obj.optString("info");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure does nothing here, so the QR image keeps whatever it showed
            // before.
            @Override
            public void onMyError(VolleyError error) {

            }

        });
    }

    /*
    微信支付二维码*/
    private void wxPayData() {
        Map<String, String> requestMap2 = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        // Unlike the Alipay and 小额E付 requests, this one sends the user id and sysToken and names
        // the order unlineOrderId; its URL has no config segment.
        requestMap2.put("merchantUserId", String.valueOf(userInfo.getId()));
        requestMap2.put("sysToken", userInfo.getSysToken());
        requestMap2.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        requestMap2.put("userType", String.valueOf(userInfo.getIsService()));
        requestMap2.put("unlineOrderId", String.valueOf(orderNumber));
        VolleyRequest.RequestPost(getApplicationContext(), "https://www.pay-backend.example/api/collection/weixin-alipayQrcode", "alipay", requestMap2, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    boolean success = obj.optBoolean("success");
                    String str = obj.optString("data");
                    ImageUtil.setImage(imgPay, str);
                    if (success) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        JSONArray arr = obj.getJSONObject("data").getJSONArray("list");
                        List<Map> data = gson.fromJson(arr.toString(), List.class);
                        if (!data.isEmpty()) {
                            for (Map<String, Object> map : data) {
                            }
                        } else {
                            Toast.makeText(getApplicationContext().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String error = obj.optString("info");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }

        });
    }

    /*
    支付宝扫码付款*/
    private void aliPayScanData(String data) {
        // Same {confId} substitution as aliPayData but aimed at the pay endpoint, with the scanned
        // authCode added to the body.
        String AliPay = "https://www.pay-backend.example/api/pay/alipay/{confId}/qrcodepay";
        //修改字符串中的内容
        AliPay = AliPay.replaceAll("\\{confId\\}", String.valueOf(payConfId));
        Map<String, String> requestMap2 = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        requestMap2.put("outTradeNo", String.valueOf(orderNumber));
        requestMap2.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        requestMap2.put("memo", String.valueOf(userInfo.getIsService()));
        requestMap2.put("authCode", String.valueOf(data));
        VolleyRequest.RequestPost(getApplicationContext(), AliPay, "alipay", requestMap2, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    boolean success = obj.optBoolean("success");
                    // Only a failure reaches the cashier, as a toast of the server's info;
                    // confirmation that the payment went through comes from polling in
                    // isSuccessData.
                    if (success) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        JSONArray arr = obj.getJSONObject("data").getJSONArray("list");
                        List<Map> data = gson.fromJson(arr.toString(), List.class);
                    } else {
                        String error = obj.optString("info");
                        Toast.makeText(PayForMeActivity.this, "" + error, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }

        });
    }

    /**
     * 小额E付二维码
     * outTradeNo 订单号
     * merchantId 商户ID*/
    private void xeefPayData() {
        // payConfId is used unchanged here, so with no "payConfId" extra the path segment is "0".
        String XEEF_PAY = "https://www.pay-backend.example/api/pay/epay/{confId}/qrcode";
        //修改字符串中的内容
        XEEF_PAY = XEEF_PAY.replaceAll("\\{confId\\}", String.valueOf(payConfId));
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        Log.e("------", XEEF_PAY + "-----" + orderNumber);
        // Sent as a GET with the parameters appended directly to the query string, e.g. merchant 7
        // and order A1 give "?merchantId=7&outTradeNo=A1".
        VolleyRequest.RequestGet(getApplicationContext(), XEEF_PAY + "?merchantId=" + userInfo.getMerchantId() + "&outTradeNo=" + orderNumber, "wxpay", new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    boolean success = obj.optBoolean("success");
                    String str = obj.optString("data");
                    ImageUtil.setImage(imgPay, str);
                    if (success) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        JSONArray arr = obj.getJSONObject("data").getJSONArray("list");
                        List<Map> data = gson.fromJson(arr.toString(), List.class);
                        if (!data.isEmpty()) {
                            for (Map<String, Object> map : data) {
                            }
                        } else {
                            Toast.makeText(getApplicationContext().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String error = obj.optString("info");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }

        });
    }

    /*
    微信扫码付款*/
    private void wxPayScanData(String authCode) {
        // Same body as wxPayData plus the scanned authCode, posted to the micropay endpoint.
        String YIJF_PAY_SCAN = "https://www.pay-backend.example/api/collection/weixin-micropay";
        Map<String, String> requestMap2 = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        requestMap2.put("merchantUserId", String.valueOf(userInfo.getId()));
        requestMap2.put("sysToken", userInfo.getSysToken());
        requestMap2.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        requestMap2.put("userType", String.valueOf(userInfo.getIsService()));
        requestMap2.put("unlineOrderId", String.valueOf(orderNumber));
        requestMap2.put("authCode", String.valueOf(authCode));
        VolleyRequest.RequestPost(getApplicationContext(), YIJF_PAY_SCAN, "alipay", requestMap2, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    boolean success = obj.optBoolean("success");
                    if (success) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        JSONArray arr = obj.getJSONObject("data").getJSONArray("list");
                        List<Map> data = gson.fromJson(arr.toString(), List.class);
                        if (!data.isEmpty()) {
                            for (Map<String, Object> map : data) {

                            }
                        } else {
                            Toast.makeText(getApplicationContext().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String error = obj.optString("info");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }

        });
    }


    private void isSuccessData() {
        // Called from the Timer thread on each tick; it only builds and sends the request, and the
        // state is read in the callback.
        String YIJF_PAY_SCAN = "https://www.pay-backend.example/api/unlineOrder/queryOrderInfoState";
        Map<String, String> requestMap2 = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        requestMap2.put("merchantUserId", String.valueOf(userInfo.getId()));
        requestMap2.put("sysToken", userInfo.getSysToken());
        requestMap2.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        requestMap2.put("userType", String.valueOf(userInfo.getIsService()));
        // The order number goes out under orderInfoId for this query.
        requestMap2.put("orderInfoId", String.valueOf(orderNumber));
        VolleyRequest.RequestPost(getApplicationContext(), YIJF_PAY_SCAN, "isSuccess", requestMap2, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    boolean success = obj.optBoolean("success");
                    // optString gives "" when state is absent, which matches no case; only "1"
                    // acts, while "0", "2" and "3" fall through to the success check.
                    switch (obj.optString("state")) {
                        case "0":
                            break;
                        case "1":
                            if (isGoing) {
                                return;
                            }
                            isGoing = true;
                            // Type 2 returns here and skips the success handling below; the
                            // success screen then waits on rechargeSuccess's reply.
                            if (mType == 2) {
                                rechargeSuccess();
                                return;
                            }
                            JumpSuccess();
                            break;
                        case "2":
                            break;
                        case "3":
                            break;
                    }
                    // Reached for every state except a repeated "1" and a first "1" with type 2;
                    // when success is false the info text is toasted, so a steady failure shows a
                    // toast every five seconds.
                    if (success) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        JSONArray arr = obj.getJSONObject("data").getJSONArray("list");
                        List<Map> data = gson.fromJson(arr.toString(), List.class);
                    } else {
                        String error = obj.optString("info");
                        Toast.makeText(PayForMeActivity.this, error, Toast.LENGTH_LONG).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }

        });
    }

    /**
     * Posts the top-up for member vipId with the gift amount, e.g. mGift 5 is sent as "5.0"; a
     * success reply opens the success screen.
     */
    private void rechargeSuccess() {
        Map<String, String> requestMap = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        requestMap.put("merchantUserId", String.valueOf(userInfo.getId()));
        requestMap.put("sysToken", userInfo.getSysToken());
        requestMap.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        requestMap.put("userType", String.valueOf(userInfo.getIsService()));
        // rechargeNum is the top-up's own number, sent separately from orderNumber.
        requestMap.put("orderNumber", rechargeNum);
        requestMap.put("userId", String.valueOf(vipId));
        requestMap.put("givingBalancer", String.valueOf(mGift));
        VolleyRequest.RequestPost(getApplicationContext(), "https://www.pay-backend.example/api/user/topUpUser", "delOrder", requestMap, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.optBoolean("success")) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        JumpSuccess();
                    } else {
                        // Clearing isGoing lets the next poll that still reports state "1" call
                        // this method again, so a refused top-up is retried every five seconds
                        // while the screen is visible.
                        isGoing = false;
                        Toast.makeText(PayForMeActivity.this, "订单取消失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network error leaves isGoing true, so no later poll calls this method again.
            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    /**
     * Deletes the order on the server; only a success reply closes the screen here, while a
     * refusal or a network error leaves it open with a toast.
     */
    private void cancelOrder() {
        Map<String, String> requestMap = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        requestMap.put("merchantUserId", String.valueOf(userInfo.getId()));
        requestMap.put("sysToken", userInfo.getSysToken());
        requestMap.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        requestMap.put("userType", String.valueOf(userInfo.getIsService()));
        requestMap.put("unlineOrderId", String.valueOf(orderNumber));
        VolleyRequest.RequestPost(getApplicationContext(), "https://www.pay-backend.example/api/unlineOrder/deleteUnlineOrderInfo", "delOrder", requestMap, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.optBoolean("success")) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        Toast.makeText(PayForMeActivity.this, "订单已取消", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(PayForMeActivity.this, "订单取消失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(PayForMeActivity.this, "订单取消失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Hands type and price to the result screen and finishes this one, so back from there does not
     * return here and onDestroy stops the polling.
     */
    public void JumpSuccess() {
        Intent intent_r = new Intent(this, OrderIsSuccessActivity.class);
        intent_r.putExtra("type", mType);
        intent_r.putExtra("price", mPrice);
        startActivity(intent_r);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back sends the delete request and closes at once without waiting for its reply.
            case R.id.line_backe_image:
                cancelOrder();
                finish();
                break;
            // The 取消 text leaves closing to cancelOrder's success reply.
            case R.id.tv_add_recommend:
                cancelOrder();
                break;
            case R.id.rll_payforme_pay:
                Intent intent = new Intent();
                intent.setClass(this, MipcaActivityCapture.class);
                // CLEAR_TOP closes any activities above an existing MipcaActivityCapture in the
                // task instead of stacking another instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                break;
        }
    }
}
