/*
 * Shows a sale order passed as JSON in the "datajson" extra (receiver, amounts, times, remark and
 * goods list) and lets a boss-type user ship it. A logged-in user is required: initData finishes
 * the activity without one, and onCreate then returns before any view is touched. Pressing send
 * first makes sure a carrier list is cached in SharedPreferences under "logistics", fetching it if
 * needed, then opens SendGoodDialog. The dialog callback chains two HttpAgent calls: sendGoodType
 * with "2", then, only if that succeeds, sendGoodLogistics with the chosen carrier and code. Only
 * the second call's success toasts and closes the screen. mSendDialog is shared by showDialog and
 * onDestroy.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.dialog.SendGoodDialog;
import com.selrilix.shops.entity.LogisticsInfo;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.SaleOrderGoodsInfo;
import com.selrilix.shops.entity.SaleOrderInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.LogisticsPopupWindow;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.SharedPreferencesMgr;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendGoodsActivity extends BaseActivity implements View.OnClickListener {

    private TextView headtitle;
    private LinearLayout line_backe_image;
    /**
     * Stays null when the extra is missing or empty; setData then fills nothing.
     */
    private SaleOrderInfo mSaleOrderInfo;
    private TextView receiver_name_text;
    private TextView receiver_phoneNum_text;
    private TextView address_text;
    private TextView postalcode;
    private ListView order_goods_detail_listview;
    private TextView send_freight_text;
    private TextView send_coupon_text;
    private TextView send_total_pament_text;
    private TextView send_margin_text;
    private TextView send_order_code_text;
    private TextView send_download_id_text;
    private TextView send_download_time_text;
    private TextView send_pay_time_text;
    private TextView send_customer_msg_text;
    private Button send_btn;
    /**
     * Set in initData; once initView runs it is non-null, because onCreate stops earlier
     * otherwise.
     */
    private UserInfo mUserInfo;
    /**
     * The single dialog instance, kept so showDialog can tell whether one is already on screen and
     * onDestroy can dismiss it.
     */
    private SendGoodDialog mSendDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_goods);
        initData();
        // no logged-in user: the activity is already finishing
        if (mUserInfo == null) {
            return;
        }
        // View setup reads mUserInfo for the send button, so it must follow the login check above.
        initView();
        setData();
        setListener();

    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if (mSendDialog != null && mSendDialog.isShowing()) {
            mSendDialog.dismiss();
            mSendDialog = null;
        }
        super.onDestroy();
    }

    protected void initData() {
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (mUserInfo == null) {
            finish();
            return;
        }
        String dataJson = getIntent().getStringExtra("datajson");
        Gson gson = new GsonBuilder().serializeNulls().create();
        // A null or empty extra skips parsing and leaves mSaleOrderInfo null.
        if (!TextUtils.isEmpty(dataJson)) {
            mSaleOrderInfo = gson.fromJson(dataJson, SaleOrderInfo.class);
        }
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        receiver_name_text = (TextView) findViewById(R.id.receiver_name_text);
        receiver_phoneNum_text = (TextView) findViewById(R.id.receiver_phoneNum_text);
        address_text = (TextView) findViewById(R.id.address_text);
        postalcode = (TextView) findViewById(R.id.postalcode);
        // INVISIBLE rather than GONE, so the postal code slot keeps its space in the layout.
        postalcode.setVisibility(View.INVISIBLE);
        order_goods_detail_listview = (ListView) findViewById(R.id.order_goods_detail_listview);
        send_freight_text = (TextView) findViewById(R.id.send_freight_text);
        send_coupon_text = (TextView) findViewById(R.id.send_coupon_text);
        send_total_pament_text = (TextView) findViewById(R.id.send_total_pament_text);
        send_margin_text = (TextView) findViewById(R.id.send_margin_text);
        send_order_code_text = (TextView) findViewById(R.id.send_order_code_text);
        send_download_id_text = (TextView) findViewById(R.id.send_download_id_text);
        send_download_time_text = (TextView) findViewById(R.id.send_download_time_text);
        send_pay_time_text = (TextView) findViewById(R.id.send_pay_time_text);
        send_customer_msg_text = (TextView) findViewById(R.id.send_customer_msg_text);
        send_btn = (Button) findViewById(R.id.send_btn);

        // Non-boss users get a button that is both invisible and disabled, so it cannot fire a
        // shipment even if reached.
        send_btn.setVisibility(UserTypeConstant.isBoss(mUserInfo.getLoginUserType()) ? View.VISIBLE : View.INVISIBLE);
        send_btn.setEnabled(UserTypeConstant.isBoss(mUserInfo.getLoginUserType()));

        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
    }

    private void setData() {
        headtitle.setText("发货");
        if (mSaleOrderInfo != null) {
            receiver_name_text.setText(mSaleOrderInfo.getReceiveName());
            receiver_phoneNum_text.setText(mSaleOrderInfo.getMobile());
            // The four address parts are joined with no separator, for example province + city +
            // area + street in a single string.
            address_text.setText(mSaleOrderInfo.getProvince() + mSaleOrderInfo.getCity() + mSaleOrderInfo.getArea() + mSaleOrderInfo.getAddress());
            send_freight_text.setText("￥" + mSaleOrderInfo.getFreight());
            // The preferential amount is shown as plain text, without the ￥ sign used by the other
            // amounts.
            send_coupon_text.setText(mSaleOrderInfo.getPreferential() + "");
            send_total_pament_text.setText("￥" + mSaleOrderInfo.getPayPrice());
            send_margin_text.setText("￥" + mSaleOrderInfo.getCommissionAmount());
            send_order_code_text.setText(mSaleOrderInfo.getOrderNumber());
            send_download_id_text.setText(mSaleOrderInfo.getUserNickName());
            send_download_time_text.setText(mSaleOrderInfo.getCreatetime());
            send_pay_time_text.setText(mSaleOrderInfo.getPaytime());
            send_customer_msg_text.setText(mSaleOrderInfo.getRemark());

            List<SaleOrderGoodsInfo> oiList = mSaleOrderInfo.getOiList();
            // An empty or null goods list leaves the list view with no adapter, so no rows are
            // shown.
            if (oiList != null && oiList.size() > 0) {
                PowerfulAdapter powerfulAdapter = new PowerfulAdapter<SaleOrderGoodsInfo>(this,
                        mSaleOrderInfo.getOiList(), R.layout.stockup_order_goods_item) {
                    @Override
                    public void convert(ViewHolder holder, SaleOrderGoodsInfo saleOrderGoodsInfo) {
                        // ids and content are paired by index and must stay the same length and
                        // order. For example, a quantity of 3 becomes "×3" in content[2] and goes
                        // to stockup_goods_num.
                        int ids[] = {R.id.stocekup_goods_name, R.id.stockup_goods_price, R.id.stockup_goods_num};
                        String content[] = {saleOrderGoodsInfo.getProductName(), "" + saleOrderGoodsInfo.getModifyPrice(), "×" + saleOrderGoodsInfo.getQuantity()};
                        for (int i = 0; i < content.length; i++) {
                            holder.setTextToTextView(ids[i], content[i]);
                        }
                        ImageView imageView = (ImageView) holder.getView(R.id.stockup_goods_photo);
                        ImageUtil.setImage(imageView, saleOrderGoodsInfo.getProductThumbnail());
                    }

                    // Rows get no click handlers.
                    @Override
                    public void setListener(ViewHolder holder, int position, View.OnClickListener onClickListener) {

                    }
                };
                order_goods_detail_listview.setAdapter(powerfulAdapter);
            }
        }
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        send_btn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.send_btn://点击发货
                // A cached carrier list lets the dialog open at once; only when none is stored is
                // the list fetched from the server first.
                if (!isLogisticExists()) {
                    VolleyRequest.RequestGet(this, "https://www.shopserver.example/api/util/list-logistics", "URL_LOGISTICS_LIST", new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // A response without "success" true caches nothing and opens no
                                // dialog.
                                if (object.optBoolean("success")) {
                                    // Stores the data.list array as a string, which
                                    // isLogisticExists parses later. If "data" or "list" is
                                    // missing, getJSONObject or getJSONArray throws, the exception
                                    // is logged below, and no dialog appears.
                                    SharedPreferencesMgr.setString("logistics", object.getJSONObject("data").getJSONArray("list").toString());
                                    showDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMyError(VolleyError error) {

                        }
                    });
                } else {
                    showDialog();
                }
                break;
        }
    }

    /**
     * Returns true only when the stored value parses as a JSON array with at least one entry. Any
     * parse failure is caught and yields false, which triggers a fresh fetch.
     */
    private boolean isLogisticExists() {
        boolean isHave = false;
        try {
            String logistics = SharedPreferencesMgr.getString("logistics", "");
            JSONArray jsonArray = new JSONArray(logistics);
            if (jsonArray.length() > 0) {
                isHave = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHave;
    }

    private void showDialog() {
        // A new dialog and callback are built only when none is showing, so repeated clicks do not
        // stack dialogs.
        if (mSendDialog == null || !mSendDialog.isShowing()) {
            mSendDialog = new SendGoodDialog(this);
            mSendDialog.setCallback(new SendGoodDialog.Callback() {
                @Override
                public void onSendGood(final LogisticsInfo info, final String code) {
                    // First step: the order id and the fixed type argument "2" go to sendGoodType.
                    // The carrier data waits until this call reports success.
                    HttpAgent.sendGoodType(SendGoodsActivity.this, String.valueOf(mSaleOrderInfo.getId()), "2", new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                        @Override
                        public void onSuccess(ResponseBean<String> bean) {
                            if (bean != null && bean.isSuccess()) {

                                // Second step, reached only after the first succeeds: it sends the
                                // order id, the carrier name and code from the chosen
                                // LogisticsInfo, and the code string returned by the dialog.
                                HttpAgent.sendGoodLogistics(SendGoodsActivity.this, String.valueOf(mSaleOrderInfo.getId()),
                                        info.getLogisticsName(), code, info.getLogisticsCode(), new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                                            @Override
                                            public void onSuccess(ResponseBean<String> bean) {
                                                if (bean != null && bean.isSuccess()) {
                                                    showToast("发货成功");
                                                    finish();
                                                } else {
                                                    // This branch also runs when bean is null, and
                                                    // the default failure message is then shown.
                                                    showToast(bean != null && !TextUtils.isEmpty(bean.getInfo()) ? bean.getInfo() : "发货失败！");
                                                }
                                            }

                                            @Override
                                            public void onError(String msg) {
                                                // A transport error on the second step shows the
                                                // message HttpAgent supplies; the activity stays
                                                // open.
                                                showToast(msg);
                                            }
                                        });
                            } else {
                                // A failed first step uses the server's info text when present,
                                // otherwise the default failure message, and the carrier call is
                                // never made.
                                showToast(bean != null && !TextUtils.isEmpty(bean.getInfo()) ? bean.getInfo() : "发货失败！");
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            showToast(msg);
                        }
                    });
                }
            });
            mSendDialog.show();
        }
    }


    public void showChooseLogisticsDialog(String things) {
        LogisticsPopupWindow logisticsPopupWindow = new LogisticsPopupWindow(this);
        logisticsPopupWindow.setmOnLogisticsListener(new LogisticsPopupWindow.OnLogisticsListener() {
            @Override
            public void Onlistener(String name, String code, String id) {

            }
        });
    }


}
