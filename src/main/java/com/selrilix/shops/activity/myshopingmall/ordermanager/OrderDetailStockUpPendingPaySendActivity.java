/*
 * Shows the detail of one purchase order and lets the user pay for it. The order arrives as JSON
 * in the launching Intent, and an "orderState" extra decides which buttons and discount rows are
 * visible. Pressing pay asks the server for the remaining payment time and opens a
 * PaymentPopupWindow. The chosen method either opens PswPayActivity or goes through getUnionPay,
 * which fetches app payment parameters and passes them to UnionPayUtils. Choosing a third-party
 * channel stores the order id in mOrderId, so every later onResume asks the server for that
 * order's payment result. onActivityResult turns a returned pay_result extra into a dialog.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.activity.PswPayActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.UnionPay;
import com.selrilix.shops.entity.PurchaseOrderGoodsInfo;
import com.selrilix.shops.entity.PurchaseOrderInfo;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.PaymentPopupWindow;
import com.selrilix.shops.teashops.entity.UnionPayBean;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.UnionPayUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进货管理--待支付和待发货
 */
public class OrderDetailStockUpPendingPaySendActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout line_backe_image;
    private TextView headtitle,order_state_text,receiver_name_text,receiver_phoneNum_text,address_text,my_msg,invoice_msg,freight,
            total_pament,coupon,point,coupon_text,point_text,postalcode,actual_cost,invoice_type;
    private Button pay_btn,cancel_btn;
    private RelativeLayout btn_relative;
    private ListView order_goods_detail_list;
    /**
     * Starts as an empty string, but initData replaces it with the Intent extra, which may be
     * null, so readers must check for both null and empty.
     */
    private String mOrderState="";
    /**
     * Stays null when the orderInfo extra is missing or empty; setData and the pay click both
     * check for null before using it.
     */
    private PurchaseOrderInfo mPurchaseOrderInfo;
    /**
     * A new popup is built and assigned on every successful remaining-time response, replacing the
     * previous reference.
     */
    private PaymentPopupWindow popupWindow;
    /**
     * Stays 0 until a third-party payment channel is chosen, and onResume only queries a result
     * when it is above 0. The balance-payment branch never sets it.
     */
    private long mOrderId;
    private String[] mtextlist = {"\u6211\u4e0d\u60f3\u4e70\u4e86","\u4fe1\u606f\u586b\u5199\u9519\u8bef","\u5176\u4ed6\u539f\u56e0"};
    private String mtitle="\u8bf7\u9009\u62e9\u53d6\u6d88\u8ba2\u5355\u7684\u7406\u7531";

    /**
     * The order of these calls matters: initData must fill mOrderState and mPurchaseOrderInfo
     * before initView reads them, setData needs the views that initView found, and listeners are
     * attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_stock_up_pending_pay_send);
        initData();
        initView();
        setData();
        setListener();
    }

    @Override
    protected void onResume() {
        // This runs on every resume, including the return from an external payment app, so the
        // result query repeats each time the screen comes back once mOrderId is set.
        if (mOrderId > 0) {
            HttpAgent.getUnionPayOrderResult(this, String.valueOf(mOrderId), new HttpAgent.OnHttpAgentCallback<ResponseBean<UnionPayBean>>() {
                @Override
                public void onSuccess(ResponseBean<UnionPayBean> bean) {
                    // There are two layers of success: the outer response must succeed, and then
                    // the wrapped UnionPayBean must report success. Each layer that fails shows
                    // its own message.
                    if (!bean.isSuccess()) {
                        showToast(bean.getInfo());
                        return;
                    }
                    if (!bean.getData().isSuccess()) {
                        showToast(bean.getData().getErrMsg());
                        return;
                    }
                    // The buttons are only disabled on a confirmed payment, so the same order
                    // cannot be started again from this screen instance.
                    pay_btn.setEnabled(false);
                    cancel_btn.setEnabled(false);
                    cancel_btn.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError(String msg) {
                    showToast(msg);
                }
            });
        }
        super.onResume();
    }

    private void initData() {
        Intent intent=getIntent();
        mOrderState=intent.getStringExtra("orderState");
        // If the extra is missing or empty, mPurchaseOrderInfo keeps its null default and nothing
        // else is parsed.
        String orderInfoStr=intent.getStringExtra("orderInfo");
        if (orderInfoStr!=null && !orderInfoStr.equals("")){
            mPurchaseOrderInfo=new GsonBuilder().serializeNulls().create().fromJson(orderInfoStr,PurchaseOrderInfo.class);
        }
    }

    private void initView() {
        headtitle=(TextView)findViewById(R.id.headtitle);
        headtitle.setText("\u8ba2\u5355\u8be6\u60c5");
        order_state_text=(TextView) findViewById(R.id.order_state_text);
        receiver_name_text=(TextView) findViewById(R.id.receiver_name_text);
        receiver_phoneNum_text=(TextView) findViewById(R.id.receiver_phoneNum_text);
        address_text=(TextView) findViewById(R.id.address_text);
        invoice_msg=(TextView) findViewById(R.id.invoice_msg);
        btn_relative=(RelativeLayout) findViewById(R.id.btn_relative);
        invoice_type=(TextView) findViewById(R.id.invoice_type);
        coupon_text=(TextView) findViewById(R.id.coupon_text);
        point_text=(TextView) findViewById(R.id.point_text);
        coupon=(TextView) findViewById(R.id.coupon);
        point=(TextView) findViewById(R.id.point);
        postalcode=(TextView) findViewById(R.id.postalcode);
        // The postal code row is always hidden, whatever the order state.
        postalcode.setVisibility(View.GONE);
        my_msg=(TextView) findViewById(R.id.my_msg);
        freight=(TextView) findViewById(R.id.freight);
        total_pament=(TextView) findViewById(R.id.total_pament);
        actual_cost=(TextView) findViewById(R.id.actual_cost);
        pay_btn=(Button) findViewById(R.id.pay_btn);
        cancel_btn=(Button) findViewById(R.id.cancel_btn);
        order_goods_detail_list=(ListView) findViewById(R.id.order_goods_detail_list);
        // A null, empty or unrecognised state matches no case, so the layout's own default
        // visibility stays in place.
        if (mOrderState!=null && !mOrderState.equals("")){
            switch (mOrderState){
                case "pendingPayment":
                    // In the pending-payment state, the button bar is hidden for order states 5
                    // and 6 and shown for any other value. The coupon and point rows are always
                    // hidden here.
                    if (mPurchaseOrderInfo.getState() == 5||
                            mPurchaseOrderInfo.getState() == 6)
                        btn_relative.setVisibility(View.GONE);
                    else
                        btn_relative.setVisibility(View.VISIBLE);
                    coupon_text.setVisibility(View.GONE);
                    point_text.setVisibility(View.GONE);
                    coupon.setVisibility(View.GONE);
                    point.setVisibility(View.GONE);
                    break;
                case "pendingSend":
                    // setData runs after this and overwrites the same view with getStateStr()
                    // whenever an order was parsed, so this text only stays when the order is
                    // null.
                    order_state_text.setText("\u5f85\u53d1\u8d27");
                    btn_relative.setVisibility(View.GONE);
                    coupon_text.setVisibility(View.VISIBLE);
                    point_text.setVisibility(View.VISIBLE);
                    coupon.setVisibility(View.VISIBLE);
                    point.setVisibility(View.VISIBLE);
                    break;
            }
        }
        line_backe_image=(LinearLayout) findViewById(R.id.line_backe_image);
    }
    private void setData(){
        if (mPurchaseOrderInfo!=null){
            order_state_text.setText(mPurchaseOrderInfo.getStateStr());
            receiver_name_text.setText(mPurchaseOrderInfo.getReceiveName());
            receiver_phoneNum_text.setText(mPurchaseOrderInfo.getMobile());
            // The four address parts are joined with no separator, e.g. province "A", city "B",
            // area "C" and address "D" display as "ABCD".
            address_text.setText(mPurchaseOrderInfo.getProvince()+mPurchaseOrderInfo.getCity()+mPurchaseOrderInfo.getArea()+mPurchaseOrderInfo.getAddress());
            my_msg.setText(mPurchaseOrderInfo.getRemark());
            freight.setText("\uffe5"+mPurchaseOrderInfo.getFreight());
            total_pament.setText("\uffe5"+mPurchaseOrderInfo.getTotalPrice());
            actual_cost.setText("\uffe5"+mPurchaseOrderInfo.getPayPrice());
            invoice_msg.setText(mPurchaseOrderInfo.getInvoice());
            invoice_type.setText(mPurchaseOrderInfo.getInvoiceType());
            // In the zero case the zero value is still appended after the fixed prefix text. A
            // non-zero value is shown on its own.
            if (mPurchaseOrderInfo.getPreferential()==0)
                coupon.setText("\u65e0\u4f18\u60e0"+mPurchaseOrderInfo.getPreferential());
            else
                coupon.setText(mPurchaseOrderInfo.getPreferential()+"");
            point.setText(mPurchaseOrderInfo.getScore()+"");
            // A null or empty item list hides the list view instead of attaching an empty adapter.
            if (mPurchaseOrderInfo.getItemList()!=null && mPurchaseOrderInfo.getItemList().size()>0){
                // Each row shows the product name, the modified price after the currency sign, the
                // quantity after "*" (quantity 3 shows "*3") and a thumbnail loaded by ImageUtil.
                PowerfulAdapter orderGoodAdapter=new PowerfulAdapter<PurchaseOrderGoodsInfo>(this,mPurchaseOrderInfo.getItemList(),R.layout.stockup_order_goods_item) {
                    @Override
                    public void convert(ViewHolder helper, PurchaseOrderGoodsInfo item) {
                        helper.setTextToTextView(R.id.stocekup_goods_name,item.getProductName());
                        helper.setTextToTextView(R.id.stockup_goods_price,"\uffe5"+item.getModifyPrice());
                        helper.setTextToTextView(R.id.stockup_goods_num,"*"+item.getQuantity());
                        ImageUtil.setImage((ImageView) helper.getView(R.id.stockup_goods_photo),item.getProductThumbnail());
                    }

                    // Left empty, so the goods rows have no click handlers of their own.
                    @Override
                    public void setListener(ViewHolder helper, int position, View.OnClickListener onClickListener) {

                    }
                };
                order_goods_detail_list.setAdapter(orderGoodAdapter);
            }else {
                order_goods_detail_list.setVisibility(View.GONE);
            }
        }
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        pay_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back area and the cancel button both just close the screen. The cancel button sends
        // no request to the server.
        switch (v.getId()){
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.pay_btn:
                if (mPurchaseOrderInfo!=null && !TextUtils.isEmpty(String.valueOf(mPurchaseOrderInfo.getId()))){
                    // Passes the order id, the clicked view (used as the popup anchor) and the
                    // order's total price, which the popup receives as its amount.
                    getRestTime(mPurchaseOrderInfo.getId(),v,mPurchaseOrderInfo.getTotalPrice());
                }
                break;
            case R.id.cancel_btn:
                finish();
                break;
        }
    }

    private void getRestTime(final int orderId, final View v, final float totalPrice){
        // The server must answer with success true plus payTimeSecond and payTimeStr. getLong and
        // getString throw JSONException when either is missing, which is caught below, so no popup
        // appears.
        HashMap<String,String> params = new HashMap<>();
        params.put("orderId",String.valueOf(orderId));
        VolleyRequest.RequestPost(this, "http://shop.example/api/purchase/get-payTimeSecond", "getRestTime", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject resultObject = new JSONObject(result);
                    if (resultObject.getBoolean("success")){
                        long restTime = resultObject.getLong("payTimeSecond");
                        String restTimeStr = resultObject.getString("payTimeStr");
                        /**
                         * 支付弹出框*/
                        popupWindow = new PaymentPopupWindow(getApplicationContext(), v, restTime, restTimeStr, totalPrice);
                        popupWindow.setOnResultListener(new PaymentPopupWindow.ResultListener() {
                            @Override
                            public void setPayway(final String payway) {
                                // The popup's label string is compared with fixed labels. A label
                                // that matches none of them does nothing. Each branch that goes
                                // through getUnionPay first stores the order id in mOrderId so
                                // onResume can later check the result.
                                switch (payway){
                                    case "\u5fae\u4fe1\u652f\u4ed8":
                                        mOrderId = mPurchaseOrderInfo.getId();
                                        getUnionPay(UnionPay.WECHAT_PAY, orderId);
                                        break;
                                    case "\u652f\u4ed8\u5b9d\u652f\u4ed8":
                                        mOrderId = mPurchaseOrderInfo.getId();
                                        getUnionPay(UnionPay.ALIPAY,orderId);
                                        break;
                                    case "\u8d26\u6237\u4f59\u989d":
                                        // The balance branch opens PswPayActivity with the order
                                        // id as an int extra and does not set mOrderId, so
                                        // onResume does not poll for this path.
                                        Intent intent = new Intent(OrderDetailStockUpPendingPaySendActivity.this,PswPayActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("orderId",orderId);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        break;
                                    case "\u4e91\u95ea\u4ed8":
                                        mOrderId = mPurchaseOrderInfo.getId();
                                        getUnionPay(UnionPay.CLOUD_QUICK_PAY,orderId);
                                        break;
                                    case "\u5168\u6c11\u4ed8":
                                        mOrderId = mPurchaseOrderInfo.getId();
                                        getUnionPay(UnionPay.UMS_PAY, orderId);
                                        break;
                                }
                            }
                        });
                        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0,0);
                    } else {
                        // optString returns an empty string when info is absent, so the toast may
                        // be blank.
                        String info = resultObject.optString("info");
                        Toast.makeText(OrderDetailStockUpPendingPaySendActivity.this, info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Left empty, so a failed remaining-time request leaves the screen unchanged with no
            // message.
            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, such as one returning with no data, is ignored.
        if(data == null) {
            return;
        }
        String msg = "";
        String str = data.getExtras().getString("pay_result");
        // A missing or empty pay_result shows no dialog at all.
        if (str != null && !str.equals("")) {
            if(str.equalsIgnoreCase("success")) {
                // With result_data present, its JSON must hold sign and data, and these are passed
                // to verify. A parse failure is swallowed by the empty catch, leaving msg empty.
                // Without result_data, a success status alone is enough to show the success
                // message.
                if( data.hasExtra("result_data")) {
                    String result = data.getExtras().getString("result_data");
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        String sign = resultJson.getString("sign");
                        String dataOrg = resultJson.getString("data");
                        boolean ret = verify(dataOrg, sign, "01");
                        if( ret ) {
                            // 验证通过后，显示支付结果
                            msg = "\u652f\u4ed8\u6210\u529f\uff01";
                        } else {
                            // 验证不通过后的处理
                            msg = "\u652f\u4ed8\u5931\u8d25\uff01";
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // 未收到签名信息
                    msg = "\u652f\u4ed8\u6210\u529f\uff01";
                }
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "\u652f\u4ed8\u5931\u8d25\uff01";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "\u7528\u6237\u53d6\u6d88\u4e86\u652f\u4ed8";
            }

            // The dialog is shown for any non-empty pay_result. A status other than success, fail
            // or cancel leaves msg empty, so the dialog appears with a blank message.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("\u652f\u4ed8\u7ed3\u679c\u901a\u77e5");
            builder.setMessage(msg);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 银联支付
     * @param orderId
     */
    private void getUnionRequest(int orderId) {
        // Posts the order id, and on success hands the server's data string to
        // UPPayAssistEx.startPay along with mMode. An empty data string shows an error toast
        // instead, and a network error is ignored.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        VolleyRequest.RequestPost(this, "http://shop.example/pay/union/mobile/bulid-request", "getUnionRequest", params, new VolleyInterface() {
            // Held in the callback and passed unchanged as the last startPay argument.
            String mMode = "00";

            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        String data = jsonObject.optString("data");
                        Log.d("+++", "onMySuccess: " + data);
                        if (!TextUtils.isEmpty(data)) {
                            UPPayAssistEx.startPay(OrderDetailStockUpPendingPaySendActivity.this, null, null, data, mMode);
                        } else {
                            Toast.makeText(OrderDetailStockUpPendingPaySendActivity.this, "\u652f\u4ed8\u51fa\u9519", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String info = jsonObject.optString("info");
                        Toast.makeText(OrderDetailStockUpPendingPaySendActivity.this, info, Toast.LENGTH_SHORT).show();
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
     * 微信支付
     * @param orderId
     */
    private void doWechatPay(int orderId) {
        // Posts the order id under the key "id". The returned data object supplies appid,
        // partnerid, prepayid, noncestr, timestamp and sign. optString turns any missing field
        // into an empty string.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(orderId));
        VolleyRequest.RequestPost(this, "http://shop.example/api/wxpay/app/getPayParam", "getWechatRequest", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        String appid = data.optString("appid");
                        String partnerid = data.optString("partnerid");
                        String prepayid = data.optString("prepayid");
                        String noncestr = data.optString("noncestr");
                        String timestamp = data.optString("timestamp");
                        String sign = data.optString("sign");

                        // The API is created on the application context and registered with the
                        // appid from the server before sendReq, so the request is sent under that
                        // app id.
                        IWXAPI api = WXAPIFactory.createWXAPI(Myapplication.getApp().getApplicationContext(), null);
                        api.registerApp(appid);

                        PayReq request = new PayReq();
                        request.appId = appid;
                        request.partnerId = partnerid;
                        request.prepayId = prepayid;
                        // The package value is the fixed string "Sign=WXPay" and is not read from
                        // the server response.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = noncestr;
                        request.timeStamp = timestamp;
                        request.sign = sign;
                        api.sendReq(request);
                    } else {
                        String info = jsonObject.optString("info");
                        Toast.makeText(OrderDetailStockUpPendingPaySendActivity.this, info, Toast.LENGTH_SHORT).show();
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

    private void doAlipay(int orderId) {
        // Posts the order id under "id". getJSONObject throws JSONException when data is missing,
        // which the catch only prints. The orderInfo string goes straight to PayTask.payV2.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(orderId));
        VolleyRequest.RequestPost(this, "http://shop.example/api/aplipay/app/getPayParam", "getWechatRequest", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String orderInfo = data.optString("orderInfo");
                        PayTask alipay = new PayTask(OrderDetailStockUpPendingPaySendActivity.this);
                        // payV2 returns the result map directly. Its resultStatus entry is turned
                        // into a toast by getErrorMsg, then every entry of the map is logged.
                        Map<String, String> resultMap = alipay.payV2(orderInfo, true);
                        Set<Map.Entry<String, String>> entrySet = resultMap.entrySet();
                        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
                        Toast.makeText(OrderDetailStockUpPendingPaySendActivity.this, getErrorMsg(resultMap.get("resultStatus")), Toast.LENGTH_SHORT).show();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> next = iterator.next();
                            String key = next.getKey();
                            String value = next.getValue();
                            Log.i("bbbbbbbbbbbb", "" + key + "=" + value);
                        }
                    } else {
                        String info = jsonObject.optString("info");
                        Toast.makeText(OrderDetailStockUpPendingPaySendActivity.this, info, Toast.LENGTH_SHORT).show();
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
     * Compares the status against a fixed set of string codes, each mapped to a fixed message.
     * Because the comparisons call equals on the literal, a null status is handled and falls
     * through to the final catch-all message, like any unknown code.
     */
    private String getErrorMsg(String resultStatus) {
        String tips = "";
        if ("9000".equals(resultStatus)) {
            tips = "\u652f\u4ed8\u6210\u529f";
        } else if ("8000".equals(resultStatus)) {
            tips = "\u6b63\u5728\u5904\u7406\u4e2d\uff0c\u652f\u4ed8\u7ed3\u679c\u672a\u77e5";
        } else if ("4000".equals(resultStatus)) {
            tips = "\u652f\u4ed8\u5931\u8d25";
        } else if ("5000".equals(resultStatus)) {
            tips = "\u91cd\u590d\u8bf7\u6c42";
        } else if ("6001".equals(resultStatus)) {
            tips = "\u7528\u6237\u4e2d\u9014\u53d6\u6d88";
        } else if ("6002".equals(resultStatus)) {
            tips = "\u7f51\u7edc\u8fde\u63a5\u51fa\u9519";
        } else if ("6004".equals(resultStatus)) {
            tips = "\u652f\u4ed8\u7ed3\u679c\u672a\u77e5";
        } else {
            tips = "\u5176\u5b83\u652f\u4ed8\u9519\u8bef";
        }
        return tips;
    }

    /**
     * 账户余额
     *
     * @param orderId
     */
    private void walletPay(int orderId) {
        // Needs a logged-in user from SessionUtils. When none is found, no request is sent and no
        // message is shown.
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            HashMap<String, String> params = new HashMap<>();
            // Sends the merchant id, the user id, the session token, the isService flag as
            // userType, and the order id.
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            params.put("userType", String.valueOf(userInfo.getIsService()));
            params.put("orderId", String.valueOf(orderId));
            VolleyRequest.RequestPost(this, "http://shop.example/api/purchase/wallet-pay", "walletPay", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optBoolean("success")) {
                            Toast.makeText(OrderDetailStockUpPendingPaySendActivity.this, "\u4ed8\u6b3e\u6210\u529f", Toast.LENGTH_SHORT).show();
                        } else {
                            String info = jsonObject.optString("info");
                            Toast.makeText(OrderDetailStockUpPendingPaySendActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Unlike the other payment requests here, a network failure shows a fixed toast.
                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(OrderDetailStockUpPendingPaySendActivity.this, "网络异常，请查看订单支付状态", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 获取支付参数
     *
     * @param pay
     * @param orderId
     */
    private void getUnionPay(final UnionPay pay, int orderId) {
        // Posts the order id together with UnionPay.getCode(pay) for the chosen channel. A failed
        // response or null data shows the server's info and stops.
        HttpAgent.postUnionPayOrder(this, String.valueOf(orderId), UnionPay.getCode(pay), new HttpAgent.OnHttpAgentCallback<ResponseBean<UnionPayBean>>() {
            @Override
            public void onSuccess(ResponseBean<UnionPayBean> bean) {
                if (!bean.isSuccess() || bean.getData() == null) {
                    showToast(bean.getInfo());
                    return;
                }
                // The appPayRequest object is serialised to a JSON string with fastjson and passed
                // to the UnionPayUtils call that matches the channel. A channel value not listed
                // in the switch does nothing.
                String params = JSON.toJSONString(bean.getData().getAppPayRequest());
                switch (pay) {
                    case ALIPAY:
                        UnionPayUtils.callAliPay(OrderDetailStockUpPendingPaySendActivity.this, params);
                        break;
                    case WECHAT_PAY:
                        UnionPayUtils.callWechatPay(OrderDetailStockUpPendingPaySendActivity.this, params);
                        break;
                    case UMS_PAY:
                        UnionPayUtils.callUMSPay(OrderDetailStockUpPendingPaySendActivity.this, params);
                        break;
                    case CLOUD_QUICK_PAY:
                        UnionPayUtils.callCloudQuickPay(OrderDetailStockUpPendingPaySendActivity.this, params);
                        break;
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 银联支付结果验签，当前始终视为通过
     *
     * @param dataOrg
     * @param sign
     * @param mMode
     * @return
     */
    private boolean verify(String dataOrg, String sign, String mMode) {
        return true;
    }
}
