/*
 * Shows a stock-up purchase order for the user to confirm, lets them change the delivery address,
 * submits the order and then starts payment. onCreate parses the order JSON passed in the
 * launching intent into mStockupOrderInfo, and every later step reads and updates that one object.
 * Picking a new address returns through onActivityResult, which updates the object and re-requests
 * freight for the new province. Submitting stores the server order id in mOrderId, fetches the
 * payment time limit, and opens a popup whose chosen method goes to getUnionPay. Once mOrderId is
 * set, each onResume asks the server for the payment result and locks the screen if the order is
 * paid.
 */
package com.selrilix.shops.activity.store.purchase;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.UnionPay;
import com.selrilix.shops.entity.DoPayBean;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.StockupOrderGoodsInfo;
import com.selrilix.shops.entity.StockupOrderInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.PaymentPopupWindow;
import com.selrilix.shops.teashops.entity.UnionPayBean;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.NumberUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.UnionPayUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.unionpay.UPPayAssistEx;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks: setListener and initView register it for the back area, the submit
 * button, the address icon and the included address block.
 */
public class StockUpOrderInfoCheckActivity extends BaseActivity implements View.OnClickListener {

    private TextView headtitle;
    private LinearLayout line_backe_image;
    private ImageView address_add_image;
    private TextView receiver_name_text;
    private TextView receiver_phoneNum_text;
    private TextView address_text;
    private TextView postalcode;
    private LinearLayout line_order_goods_list;
    private EditText et_mymessge;
    private EditText et_bill_messge;
    private TextView goods_totalcost;
    private TextView freight;
    private TextView totalcost;
    private TextView actual_totalpay;
    private Button stockup_order_submit_btn;
    private StockupOrderInfo mStockupOrderInfo;
    /**
     * Province of the address picked on the address screen; it stays empty until one comes back,
     * and while empty loadFreight sends no request.
     */
    private String mProvince = "";
    /**
     * Request code for the address screen; onActivityResult also requires a result code of 1, not
     * the platform's RESULT_OK.
     */
    private static final int CHOOSE_ADDRESS_REQUEST = 1;
    /**
     * Zero means no order has been submitted yet; submitStockUpOrder sets it from the server
     * reply, which turns on the payment-result check in onResume.
     */
    private int mOrderId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the calls matters: initData must parse the order before setData reads it,
        // and initView must bind the views before setData and setListener use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockup_order_info_check);
        initData();
        initView();
        setData();
        setListener();
    }

    @Override
    protected void onResume() {

        // Runs again on every resume after a submit, including the return from an external payment
        // app, so the screen picks up a payment made elsewhere.
        if(mOrderId > 0) {
            HttpAgent.getUnionPayOrderResult(this, String.valueOf(mOrderId), new HttpAgent.OnHttpAgentCallback<ResponseBean<UnionPayBean>>() {
                @Override
                public void onSuccess(ResponseBean<UnionPayBean> bean) {
                    // There are two success flags: the outer one is the request itself, the inner
                    // one is the payment result for this order. Each failure shows its own
                    // message.
                    if (bean.isSuccess()){
                        if (bean.getData().isSuccess()){
                            // A paid order disables the submit button and relabels it, and locks
                            // both text inputs and both address controls so the confirmed order
                            // cannot be edited.
                            stockup_order_submit_btn.setEnabled(false);
                            stockup_order_submit_btn.setText("已支付");
                            et_bill_messge.setEnabled(false);
                            et_mymessge.setEnabled(false);
                            address_add_image.setEnabled(false);
                            findViewById(R.id.include).setEnabled(false);
                        } else {
                            showToast(bean.getData().getErrMsg());
                        }
                    } else {
                        showToast(bean.getInfo());
                    }
                }

                @Override
                public void onError(String message) {
                    showToast(message);
                }
            });

        }

        // The platform lifecycle call comes after the request is started; the callback runs later
        // either way.
        super.onResume();
    }

    private void initData(){
        // The order arrives as a JSON string in the "data" extra. If the extra is missing, Gson
        // returns null, which setData checks for.
        String data = getIntent().getStringExtra("data");
        Gson gson = new GsonBuilder().serializeNulls().create();
        mStockupOrderInfo = gson.fromJson(data,StockupOrderInfo.class);
    }

    private void initView(){
        headtitle = (TextView)findViewById(R.id.headtitle);
        line_backe_image = (LinearLayout)findViewById(R.id.line_backe_image);
        address_add_image = (ImageView)findViewById(R.id.address_add_image);
        receiver_name_text = (TextView)findViewById(R.id.receiver_name_text);
        receiver_phoneNum_text = (TextView)findViewById(R.id.receiver_phoneNum_text);
        address_text = (TextView)findViewById(R.id.address_text);
        postalcode = (TextView)findViewById(R.id.postalcode);
        line_order_goods_list = (LinearLayout)findViewById(R.id.line_order_goods_list);
        et_mymessge = (EditText)findViewById(R.id.et_mymessge);
        et_bill_messge = (EditText)findViewById(R.id.et_bill_messge);
        goods_totalcost = (TextView)findViewById(R.id.goods_totalcost);
        freight = (TextView)findViewById(R.id.freight);
        totalcost = (TextView)findViewById(R.id.totalcost);
        actual_totalpay = (TextView)findViewById(R.id.actual_totalpay);
        stockup_order_submit_btn = (Button)findViewById(R.id.stockup_order_submit_btn);

        // Only the included address block gets its listener here; the other clickable views are
        // wired in setListener.
        findViewById(R.id.include).setOnClickListener(this);

    }

    private void setData(){

        headtitle.setText("进货订单信息确认");

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);

        // All fields, including receiver, address and totals, are filled only when the order has
        // at least one item. With no items, the layout's default texts stay on screen.
        if(mStockupOrderInfo!=null && mStockupOrderInfo.getItemList()!=null && mStockupOrderInfo.getItemList().size()>0){
            // Clears earlier rows so that running this again does not add duplicate item rows.
            line_order_goods_list.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            for(StockupOrderGoodsInfo good : mStockupOrderInfo.getItemList()){
                // Inflating with no parent drops the root layout params from the XML, so the next
                // line sets full-width, wrap-content params by hand.
                View child = layoutInflater.inflate(R.layout.stockup_order_goods_item,null);
                child.setLayoutParams(lp);

                TextView stocekup_goods_name = (TextView)child.findViewById(R.id.stocekup_goods_name);
                TextView stockup_goods_price = (TextView)child.findViewById(R.id.stockup_goods_price);
                TextView stockup_goods_num = (TextView)child.findViewById(R.id.stockup_goods_num);
                ImageView stockup_goods_photo = (ImageView) child.findViewById(R.id.stockup_goods_photo);

                stocekup_goods_name.setText(good.getProductName());
                stockup_goods_price.setText(NumberUtils.format(good.getOriginalPrice()));
                stockup_goods_num.setText("×" + good.getQuantity());
                ImageUtil.setImage(stockup_goods_photo,good.getProductPic());

                line_order_goods_list.addView(child);
            }

            receiver_name_text.setText(mStockupOrderInfo.getName());
            receiver_phoneNum_text.setText(mStockupOrderInfo.getPhone());
            // Province, city, area and street are joined with no separator into one address line.
            address_text.setText(mStockupOrderInfo.getProvince() + mStockupOrderInfo.getCity() + mStockupOrderInfo.getArea() + mStockupOrderInfo.getAddress());
            goods_totalcost.setText("商品总额：￥"+NumberUtils.format(mStockupOrderInfo.getTotalPrice()));
            freight.setText("运费：￥"+NumberUtils.format(mStockupOrderInfo.getFreight()));
            // The total and the actual payment show the same sum, goods total plus freight. For
            // example, a goods total of 120 plus freight of 10 shows 130 in both fields.
            totalcost.setText("总计：￥"+ NumberUtils.format(mStockupOrderInfo.getTotalPrice() + mStockupOrderInfo.getFreight()));
            actual_totalpay.setText("实际付款：￥"+NumberUtils.format(mStockupOrderInfo.getTotalPrice()+mStockupOrderInfo.getFreight()));
        }

    }

    private void setListener(){
        line_backe_image.setOnClickListener(this);
        stockup_order_submit_btn.setOnClickListener(this);
        address_add_image.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // The address icon and the address block share one branch, so both open the same
        // confirmation dialog.
        switch (v.getId()){
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.stockup_order_submit_btn:
                submitStockUpOrder(v);
                break;
            case R.id.address_add_image:
            case R.id.include:
                new AlertDialog.Builder(this)
                        .setMessage("更改收货地址")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                Intent intent = new Intent();
                                intent.setClass(StockUpOrderInfoCheckActivity.this,StockUpAddressAddActivity.class);

                                // Sends the current receiver and address fields so the address
                                // screen can start from them. The result comes back through
                                // onActivityResult.
                                intent.putExtra("Name",mStockupOrderInfo.getName());
                                intent.putExtra("Phone",mStockupOrderInfo.getPhone());
                                intent.putExtra("Province",mStockupOrderInfo.getProvince());
                                intent.putExtra("City",mStockupOrderInfo.getCity());
                                intent.putExtra("Area",mStockupOrderInfo.getArea());
                                intent.putExtra("Address",mStockupOrderInfo.getAddress());

                                startActivityForResult(intent,CHOOSE_ADDRESS_REQUEST);

                            }
                        })
                        .create().show();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This block runs only for a returned address. The payment-result check below runs for
        // every result that carries data, whatever the request code.
        if(requestCode == CHOOSE_ADDRESS_REQUEST && resultCode ==1){
            String address = data.getStringExtra("address");
            String postCode = data.getStringExtra("postCode");

            Gson gson = new GsonBuilder().serializeNulls().create();
            // The returned address JSON is read into a StockupOrderInfo, reusing its name, phone
            // and address fields; only those are read from it.
            StockupOrderInfo signAddress = gson.fromJson(address,StockupOrderInfo.class);

            receiver_name_text.setText(signAddress.getName());
            receiver_phoneNum_text.setText(signAddress.getPhone());
            address_text.setText(signAddress.getProvince()+signAddress.getCity()+signAddress.getArea()+signAddress.getAddress());
            postalcode.setText(postCode);

            // Must be set before loadFreight, which reads mProvince and sends nothing while it is
            // empty.
            mProvince = signAddress.getProvince();

            List<StockupOrderGoodsInfo> goodsList = mStockupOrderInfo.getItemList();
            String freightStr = "";
            // Builds the freight query as "productId-quantity" pairs, each followed by a comma.
            // For example, items (12, qty 3) and (7, qty 1) give "12-3,7-1,".
            for(StockupOrderGoodsInfo item : goodsList){
                freightStr += item.getProductId() + "-" + item.getQuantity()+",";
            }

            // Removes the trailing comma, so the example is sent as "12-3,7-1". An empty item list
            // leaves the string empty and no freight request is made.
            if(freightStr.length()>0){
                loadFreight(freightStr.substring(0,freightStr.length()-1));
            }

            // The new address is copied into the order after the freight request starts.
            // submitStockUpOrder later sends these fields, so the order uses the address that was
            // picked.
            mStockupOrderInfo.setName(signAddress.getName());
            mStockupOrderInfo.setPhone(signAddress.getPhone());
            mStockupOrderInfo.setAddress(signAddress.getAddress());
            mStockupOrderInfo.setArea(signAddress.getArea());
            mStockupOrderInfo.setCity(signAddress.getCity());
            mStockupOrderInfo.setProvince(signAddress.getProvince());

        }



        if (data == null) {
            return;
        }
        // Stays empty when the result is neither success, fail nor cancel, or when parsing the
        // signed data throws. In those cases the dialog below opens with an empty message.
        String str = "";
        //支付结果
        String msg = data.getExtras().getString("pay_result");
        // 支付结果校验
        if (msg != null && !msg.equals("")) {
            // The payment-result extra is compared without regard to case against success, fail
            // and cancel.
            if (msg.equalsIgnoreCase("success")) {
                // 判断签名数据是否存在
                if (data.hasExtra("result_data")){
                    String result = data.getExtras().getString("result_data");
                    try {
                        // result_data must be a JSON object with "sign" and "data" strings. A
                        // missing key throws and is swallowed by the empty catch below.
                        JSONObject resultJson = new JSONObject(result);
                        String sign = resultJson.getString("sign");
                        String dataOrg = resultJson.getString("data");
                        boolean ret = verify(dataOrg, sign, "01");
                        if (ret) {
                            str = "支付成功！";
                        } else {
                            str = "支付失败！";
                        }
                    } catch (Exception e) {}
                } else {
                    str = "支付成功！";
                }
            } else if (msg.equalsIgnoreCase("fail")) {
                str = "支付失败！";
            } else if (msg.equalsIgnoreCase("cancel")) {
                str = "用户取消了支付";
            }
            // The dialog is shown only when a non-empty payment result was returned, so an address
            // result alone opens no dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("支付结果通知");
            builder.setMessage(str);
            builder.setInverseBackgroundForced(true);
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }


    /**
     * Takes the "productId-quantity" list built in onActivityResult and asks the server for
     * freight to mProvince. When the province is empty, nothing is sent and the shown freight
     * stays as it was.
     */
    private void loadFreight(String productStr){
        HashMap<String,String> map = new HashMap<String, String>();

        if(!TextUtils.isEmpty(mProvince)){
            map.put("province",mProvince);
            map.put("freightStr",productStr);

            VolleyRequest.RequestPost(this, "http://www.shopserver.example/api/util/get-freight", "getFreight", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.optBoolean("success")) {
                            // The server returns freight as a number in "data". It is stored on
                            // the order, so the total used at submit includes the new freight.
                            double ltvfreight = json.getDouble("data");
                            mStockupOrderInfo.setFreight(ltvfreight);
                            freight.setText("运费：￥"+NumberUtils.format(ltvfreight));
                            // Recomputes both totals with the new freight instead of the stored
                            // one. For example, goods 120 and new freight 15 show 135.
                            totalcost.setText("总计：￥"+NumberUtils.format(mStockupOrderInfo.getTotalPrice()+ltvfreight));
                            actual_totalpay.setText("实际付款：￥"+NumberUtils.format(mStockupOrderInfo.getTotalPrice()+ltvfreight));
                        } else {
                            String info = json.optString("info");
                            Toast.makeText(StockUpOrderInfoCheckActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A network failure is ignored, so the old freight and totals stay on screen.
                @Override
                public void onMyError(VolleyError error) {

                }
            });
        }

    }


    /**
     * Sends the confirmed order and, on success, goes on to the payment step. The clicked button
     * is passed through so the payment popup can be anchored to it.
     */
    private void submitStockUpOrder(final View view){

        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        String message = et_mymessge.getText().toString().trim();
        String invoiceHeader = et_bill_messge.getText().toString().trim();

        // With no logged-in user, nothing is sent and no message is shown.
        if (userInfo != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("sysToken", userInfo.getSysToken());
            map.put("userType", String.valueOf(userInfo.getIsService()));
            // The order is identified by orderKey from the incoming data. The address fields come
            // from mStockupOrderInfo, which may have been replaced by a chosen address.
            map.put("orderKey", mStockupOrderInfo.getOrderKey());
            map.put("province", mStockupOrderInfo.getProvince());
            map.put("city", mStockupOrderInfo.getCity());
            map.put("area", mStockupOrderInfo.getArea());
            map.put("address", mStockupOrderInfo.getAddress());
            map.put("name", mStockupOrderInfo.getName());
            map.put("phone", mStockupOrderInfo.getPhone());
            map.put("message", message);
            // The key is capitalised, unlike the other keys in this map.
            map.put("InvoiceHeader", invoiceHeader);
            VolleyRequest.RequestPost(this,"http://www.shopserver.example/api/purchase/submit-order", "stockUpOrderInfoCheck", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.optBoolean("success")) {
                            // A reply with success but no integer "orderId" throws here. The broad
                            // catch below swallows it, and no payment popup opens.
                            mOrderId = json.getInt("orderId");
                            // The amount shown in the popup is goods total plus current freight,
                            // computed when the reply arrives.
                            getRestTime(mOrderId, view,mStockupOrderInfo.getTotalPrice()+mStockupOrderInfo.getFreight());

                        } else {
                            String info = json.optString("info");
                            showToast(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    showToast("网络错误");
                }
            });
        }

    }

    /**
     * Asks the server how long the order may stay unpaid, then opens the payment popup with that
     * time, its display text and the amount.
     */
    private void getRestTime(final int orderId, final View view, final double totalPrice){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderId", String.valueOf(orderId));
        VolleyRequest.RequestPost(this, "http://www.shopserver.example/api/purchase/get-payTimeSecond", "getRestTime", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Uses getBoolean, so a reply without "success" throws and goes to the catch
                    // below instead of counting as failure.
                    if (json.getBoolean("success")) {
                        final long payTimeSecond = json.getLong("payTimeSecond");
                        final String payTimeStr = json.getString("payTimeStr");
                        PaymentPopupWindow paymentPopupWindow = new PaymentPopupWindow(getApplicationContext(), view, payTimeSecond, payTimeStr, totalPrice);
                        paymentPopupWindow.setOnResultListener(new PaymentPopupWindow.ResultListener() {
                            @Override
                            public void setPayway(String payway) {
                                // The popup reports the chosen method by its label text. Each of
                                // the three labels maps to a UnionPay value; any other label does
                                // nothing.
                                switch (payway) {
                                    case "微信支付":
                                        getUnionPay(UnionPay.WECHAT_PAY,orderId);
                                        break;
                                    case "支付宝支付":
                                        getUnionPay(UnionPay.ALIPAY, orderId);
                                        break;
                                    case "云闪付":
                                        getUnionPay(UnionPay.CLOUD_QUICK_PAY, orderId);
                                        break;
                                }
                            }
                        });
                        // Shown at the bottom of the window containing the clicked view.
                        paymentPopupWindow.showAtLocation(view,
                                Gravity.BOTTOM, 0, 0);

                    } else {
                        String info = json.optString("info");
                        Toast.makeText(StockUpOrderInfoCheckActivity.this, info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On a network failure no popup appears and no message is shown.
            @Override
            public void onMyError(VolleyError error) {

            }
        });

    }

    /**
     * Pays an order by a numeric pay type. On success it parses "data" into a DoPayBean, shows a
     * submit message and the bean's info, and closes the screen.
     */
    private void getDoPay(int orderId,int payType){
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext())
                .getLoginUserInfo();
        HashMap<String, String> map = new HashMap();
        map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(userInfo.getId()));
        map.put("sysToken", userInfo.getSysToken());
        map.put("userType", String.valueOf(userInfo.getIsService()));
        map.put("orderId", String.valueOf(orderId));
        map.put("payType", payType + "");
        VolleyRequest.RequestPost(this, "http://www.shopserver.example/api/purchase/doPay", "getDoPay", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optBoolean("success")) {
                        // optString returns an empty string when "data" is absent, and Gson
                        // returns null for an empty string. Reading getInfo on that result would
                        // then throw a NullPointerException, which the JSONException catch does
                        // not handle.
                        String data = json.optString("data");
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        DoPayBean doPayBean = gson.fromJson(data, DoPayBean.class);
                        CommonUtils.showLongToast("提交成功");
                        CommonUtils.showLongToast(doPayBean.getInfo());
                        finish();
                    } else {
                        String info = json.optString("info");
                        Toast.makeText(StockUpOrderInfoCheckActivity.this, info, Toast.LENGTH_SHORT).show();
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
     * Asks the server to build a payment request for the order and hands the returned transaction
     * number to the UnionPay SDK.
     */
    private void getUnionRequest( int orderId){
        HashMap<String, String> map = new HashMap();
        map.put("orderId", String.valueOf(orderId));

        VolleyRequest.RequestPost(this, "http://www.shopserver.example/pay/union/mobile/bulid-request", "getUnionRequest", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optBoolean("success")) {
                        String tn = json.optString("data");
                        Log.d("+++", "onMySuccess: "+tn);
                        // An empty transaction number stops here with an error toast, so the SDK
                        // is never started without one.
                        if(TextUtils.isEmpty(tn)){
                            Toast.makeText(StockUpOrderInfoCheckActivity.this, "支付出错", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The two nulls and the fixed mode string go to the SDK unchanged; its
                        // result comes back through onActivityResult as pay_result.
                        UPPayAssistEx.startPay(StockUpOrderInfoCheckActivity.this, null, null, tn, "00");
                    } else {
                        String info = json.optString("info");
                        Toast.makeText(StockUpOrderInfoCheckActivity.this, info, Toast.LENGTH_SHORT).show();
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
     * Pays the order from the merchant's wallet; with no logged-in user nothing is sent.
     */
    private void walletPay(int orderId){
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext())
                .getLoginUserInfo();
        if(userInfo!=null){
            HashMap<String, String> map = new HashMap();
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("sysToken", userInfo.getSysToken());
            map.put("userType", String.valueOf(userInfo.getIsService()));
            map.put("orderId", String.valueOf(orderId));

            VolleyRequest.RequestPost(this,"http://www.shopserver.example/api/purchase/wallet-pay", "walletPay", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.optBoolean("success")) {
                            Toast.makeText(StockUpOrderInfoCheckActivity.this, "付款成功", Toast.LENGTH_SHORT).show();
                        } else {
                            String info = json.optString("info");
                            Toast.makeText(StockUpOrderInfoCheckActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    // On a network error the outcome of the payment is unknown, so the message
                    // asks the user to check the order's payment status.
                    Toast.makeText(StockUpOrderInfoCheckActivity.this, "网络异常，请查看订单支付状态", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Asks the server whether the current order, mOrderId, has been paid. A failure reply shows
     * its info text and a network error shows nothing.
     */
    private void checkUnionPay(){
        HashMap<String, String> map = new HashMap();
        map.put("orderId", String.valueOf(mOrderId));

        VolleyRequest.RequestPost(this,"http://www.shopserver.example/pay/union/query-isPay", "checkUnionPay", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optBoolean("success")) {
                        // getBoolean throws if "payResult" is absent, which lands in the catch
                        // below.
                        boolean isPay = json.getBoolean("payResult");

                    } else {
                        String info = json.optString("info");
                        Toast.makeText(StockUpOrderInfoCheckActivity.this, info, Toast.LENGTH_SHORT).show();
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

    // 不校验签名，始终返回 true
    private boolean verify(String msg, String sign, String mode) {
        boolean ret = true;
        return ret;
    }

    /**
     * Posts the order id and the payment method's code, then passes the returned app payment
     * request, serialized to JSON with fastjson, to the UnionPayUtils call that matches the chosen
     * method.
     */
    private void getUnionPay(final UnionPay pay, int id) {
        HttpAgent.postUnionPayOrder(this, String.valueOf(id), UnionPay.getCode(pay), new HttpAgent.OnHttpAgentCallback<ResponseBean<UnionPayBean>>() {
            @Override
            public void onSuccess(ResponseBean<UnionPayBean> bean) {
                // A successful reply without data is treated as a failure and shows the reply's
                // info message.
                if (bean.isSuccess() && bean.getData() != null) {
                    String param = JSON.toJSONString(bean.getData().getAppPayRequest());
                    // Each enum value has its own UnionPayUtils entry point. The payment result is
                    // picked up later by the check in onResume, which runs once mOrderId is set.
                    switch (pay) {
                        case ALIPAY:
                            UnionPayUtils.callAliPay(StockUpOrderInfoCheckActivity.this, param);
                            break;
                        case WECHAT_PAY:
                            UnionPayUtils.callWechatPay(StockUpOrderInfoCheckActivity.this, param);
                            break;
                        case UMS_PAY:
                            UnionPayUtils.callUMSPay(StockUpOrderInfoCheckActivity.this, param);
                            break;
                        case CLOUD_QUICK_PAY:
                            UnionPayUtils.callCloudQuickPay(StockUpOrderInfoCheckActivity.this, param);
                            break;
                    }
                } else {
                    showToast(bean.getInfo());
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

}
