/*
 * Lets a merchant change the unit price of each item in an order and set a freight amount, then
 * sends the new prices to the server. The order arrives as JSON in the "dataJson" extra; onCreate
 * parses it, binds the views, builds one editable row per item with an initial total, and then
 * attaches listeners, in that order, because each step uses what the one before it set up. Each
 * row's text watcher writes the typed price into that item's chagePrice, and countPrice recomputes
 * the formula text and total from those values and the freight box. Tapping the finish button
 * checks the freight, builds an "id-price" list from the same values and posts it together with
 * the freight.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.SaleOrderGoodsInfo;
import com.selrilix.shops.entity.SaleOrderInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.text.NumberFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePriceActivity extends BaseActivity implements View.OnClickListener {
    private TextView customer_mst_detail_text;
    private LinearLayout line_goods;
    private LinearLayout line_backe_image;
    private TextView headtitle;
    private TextView receiver_msg_detail_text;
    private TextView actual_totalPay_receive_count;
    private TextView count_way_count;
    private EditText freight_edit;
    private Button change_price_achieve_btn;
    private SaleOrderInfo mSaleOrderInfo;
    private TextView tv_way_count;
    /**
     * Comma-separated "id-price" list, rebuilt on each finish tap.
     */
    private String mModifyPriceStr = "";
    /**
     * Freight text as typed; refreshed by isValidate just before it is sent.
     */
    private String mFreight = "";
    private static final String TAG = "Test";
    private TextView actual_totalPay_receive_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_price);
        initdata();
        initView();
        setdata();
        setListener();
    }

    private void initdata() {
        Intent intent = getIntent();
        if (intent != null) {
            String data_json = intent.getStringExtra("dataJson");
            Gson gson = new GsonBuilder().serializeNulls().create();
            // All later steps read this object, which is only set when an intent is present.
            mSaleOrderInfo = gson.fromJson(data_json, SaleOrderInfo.class);
        }
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("改价");
        freight_edit = (EditText) findViewById(R.id.freight_edit);
        line_goods = (LinearLayout) findViewById(R.id.line_goods);
        actual_totalPay_receive_count = (TextView) findViewById(R.id.actual_totalPay_receive_count);
        receiver_msg_detail_text = (TextView) findViewById(R.id.receiver_msg_detail_text);
        customer_mst_detail_text = (TextView) findViewById(R.id.customer_mst_detail_text);
        change_price_achieve_btn = (Button) findViewById(R.id.change_price_achieve_btn);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        tv_way_count = (TextView) findViewById(R.id.tv_way_count);
        actual_totalPay_receive_text = (TextView) findViewById(R.id.actual_totalPay_receive_text);
    }

    private void setdata() {
        /**
         * 订单商品
         */

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        NumberFormat format = NumberFormat.getInstance();
        // Row prices are shown in the device locale's number style with at most two decimals, for
        // example 3.14159 as 3.14.
        format.setMaximumFractionDigits(2);

        if (mSaleOrderInfo.getOiList() != null && mSaleOrderInfo.getOiList().size() > 0) {
            // Clears earlier rows so that a second call does not duplicate them.
            line_goods.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // The item is final so each row's watcher can capture it and update only its own item.
            for (final SaleOrderGoodsInfo goodsinfo : mSaleOrderInfo.getOiList()) {
                View view = layoutInflater.inflate(R.layout.stockup_order_goods_item, null);
                view.setLayoutParams(layoutParams);
                TextView stocekup_goods_name = (TextView) view.findViewById(R.id.stocekup_goods_name);
                TextView stockup_goods_price = (TextView) view.findViewById(R.id.stockup_goods_price);
                TextView stockup_goods_num = (TextView) view.findViewById(R.id.stockup_goods_num);
                ImageView stockup_goods_photo = (ImageView) view.findViewById(R.id.stockup_goods_photo);
                EditText change_price_count_edit = (EditText) view.findViewById(R.id.change_price_count_edit);
                // The price box is present in the shared row layout but is shown only on this
                // screen.
                change_price_count_edit.setVisibility(View.VISIBLE);
                stocekup_goods_name.setText(goodsinfo.getProductName());
                stockup_goods_price.setText("￥" + format.format(goodsinfo.getModifyPrice()));
                stockup_goods_num.setText("×" + 1 * goodsinfo.getQuantity());
                // The image loader is called only when the thumbnail path is non-empty.
                if (goodsinfo.getProductThumbnail().length() > 0) {
                    ImageUtil.setImage(stockup_goods_photo, goodsinfo.getProductThumbnail());
                }
                change_price_count_edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Blank input resets chagePrice to 0, and 0 means "no typed price" in
                        // countPrice and onClick, so both fall back to modifyPrice; typing 0
                        // itself also falls back.
                        if (s != null && !s.toString().trim().equals("")) {
                            // Text that is not a number is treated like blank input.
                            try {
                                goodsinfo.setChagePrice(Double.parseDouble(s.toString().trim()));
                            } catch (NumberFormatException e) {
                                goodsinfo.setChagePrice(0);
                            }
                            countPrice();
                        } else {
                            goodsinfo.setChagePrice(0);
                            countPrice();
                        }
                    }
                });
                line_goods.addView(view);
            }
        }
                /**
                 * 收货地址
                 */
        receiver_msg_detail_text.setText(mSaleOrderInfo.getProvince() + mSaleOrderInfo.getCity() + mSaleOrderInfo.getArea() + mSaleOrderInfo.getAddress());
        /**
         *客户给商家留言
         */
        customer_mst_detail_text.setText(mSaleOrderInfo.getRemark());

        /**
         * 合计
         */
        String string = "";
        // The first summary uses only modifyPrice and shows freight as 0 because nothing has been
        // typed yet; here the sum is a double, whereas countPrice sums in a float.
        double totalPrice = 0;
        for (SaleOrderGoodsInfo g : mSaleOrderInfo.getOiList()) {
            if (TextUtils.isEmpty(string)) {
                string = g.getModifyPrice() + "*" + g.getQuantity() + "+";
            } else {
                string += g.getModifyPrice() + "*" + g.getQuantity() + "+";
            }
            totalPrice += g.getModifyPrice() * g.getQuantity();
        }
        // Gives text such as 10*2+5*1+0 for two items, with each price printed as Java prints that
        // number.
        tv_way_count.setText(string + "0");
        actual_totalPay_receive_count.setText(String.valueOf(totalPrice));
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        change_price_achieve_btn.setOnClickListener(this);
        freight_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // countPrice reads the freight box directly, so it sees the new text even though
                // mFreight is updated after it.
                countPrice();
                mFreight = s.toString().trim();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_price_achieve_btn:
                // The only check is that freight is not blank; text that is not a number passes
                // and is sent exactly as typed.
                if (!isValidate()) {
                    return;
                }
                if (mSaleOrderInfo.getOiList() != null && mSaleOrderInfo.getOiList().size() > 0) {
                    // Reset so that a repeated tap does not append to the list from the previous
                    // attempt.
                    mModifyPriceStr = "";
                    for (SaleOrderGoodsInfo g :
                            mSaleOrderInfo.getOiList()) {
                        // Sends each line as "id-price", joined by commas, for example
                        // "7-10.0,8-5.0" once the trailing comma is removed. As in countPrice, a
                        // row's typed price wins over its modified price when it is not 0.
                        mModifyPriceStr += g.getId() + "-" + (g.getChagePrice() != 0 ? g.getChagePrice() : g.getModifyPrice()) + ",";
                    }
                    // With a non-empty item list the string always ends in a comma, which is cut
                    // off here before sending.
                    if (mModifyPriceStr.length() > 0) {
                        mModifyPriceStr = mModifyPriceStr.substring(0, mModifyPriceStr.length() - 1);
                        modifyPrice();
                    }
                }
                break;
            case R.id.line_backe_image:
                ChangePriceActivity.this.finish();
                break;
        }
    }

    private boolean isValidate() {
        // Reads the box again so the value sent is the one on screen when the button was tapped.
        mFreight = freight_edit.getText().toString().trim();
        if (TextUtils.isEmpty(mFreight)) {
            Toast.makeText(this, "运费不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void modifyPrice() {
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        HashMap<String, String> params = new HashMap<>();
        // Without a logged-in user no request is built or sent, and the tap shows nothing.
        if (userInfo != null) {
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            params.put("userType", String.valueOf(userInfo.getIsService()));
            params.put("orderId", String.valueOf(mSaleOrderInfo.getId()));
            params.put("modifyPriceStr", mModifyPriceStr);
            params.put("freight", mFreight);
            Log.d("ttt", "modifyPrice: https://www.shop.example/api/order/modify-order-price");
            VolleyRequest.RequestPost(this, "https://www.shop.example/api/order/modify-order-price", "modifyPrice", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing "success" key reads as false, so the server's "info" text is
                        // shown, or an empty toast if that is missing too.
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            Toast.makeText(ChangePriceActivity.this, "改价成功", Toast.LENGTH_SHORT).show();
                            // The screen closes only after the server confirms the change.
                            ChangePriceActivity.this.finish();
                        } else {
                            String info = jsonObject.optString("info");
                            Toast.makeText(ChangePriceActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON only prints a stack trace, and the screen stays
                        // open.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {

                }
            });
        }

    }

    /**
     * Rebuilds the formula line and total from the current row prices and freight. For each item
     * it uses chagePrice when it is not 0, otherwise modifyPrice. For example, item A has
     * modifyPrice 10, quantity 2 and nothing typed, and item B has a typed price of 4.5 with
     * quantity 1; with freight 3 the text reads 10*2+4.5*1+3 and the total is 20 + 4.5 + 3 = 27.5.
     */
    private void countPrice() {
        if (mSaleOrderInfo.getOiList() != null && mSaleOrderInfo.getOiList().size() > 0) {
            String string = "";
            float totalPrice = 0;
            for (SaleOrderGoodsInfo g : mSaleOrderInfo.getOiList()) {
                if (g.getChagePrice() != 0) {
                    string += g.getChagePrice() + "*" + g.getQuantity() + "+";
                    totalPrice += g.getChagePrice() * g.getQuantity();
                } else {
                    string += g.getModifyPrice() + "*" + g.getQuantity() + "+";
                    totalPrice += g.getModifyPrice() * g.getQuantity();
                }
            }
            // Strips the trailing "+"; when the list is non-empty the string is always longer than
            // one character.
            if (string.length() > 1) {
                string = string.substring(0, string.length() - 1);
                String freigt = freight_edit.getText().toString().trim();
                // Freight that is blank or not a number adds nothing and is shown as 0 in the
                // formula.
                if (!TextUtils.isEmpty(freigt)) {
                    // Freight that is not a number is counted as 0.
                    try {
                        totalPrice += Float.parseFloat(freigt);
                    } catch (NumberFormatException e) {
                        freigt = "0";
                    }
                } else {
                    freigt = "0";
                }
                tv_way_count.setText(string + "+" + freigt);
                actual_totalPay_receive_count.setText(String.valueOf(totalPrice));
            }


        }
    }
}
