/*
 * Shows a read-only detail view of an order, rebuilt from JSON passed in the "datajson" extra;
 * callers must use this lower-case key, which differs from the "dataJson" key read by
 * ChangePriceActivity. onCreate parses the order, binds the views, fills them and then sets the
 * back listener, so setData relies on initView having run. When the extra is empty the order stays
 * null and only the title is set. Order items are listed through a PowerfulAdapter whose convert
 * fills one row per item, and an empty or missing item list hides the list instead. The only
 * action is the back area, which finishes the activity.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.SaleOrderGoodsInfo;
import com.selrilix.shops.entity.SaleOrderInfo;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;

public class OrderCompleteCloseDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView order_state_text;
    private TextView receiver_name_text;
    private TextView receiver_phoneNum_text;
    private TextView address_text;
    private ListView order_goods_detail_listview;
    private TextView send_freight_text;
    private TextView send_coupon_text;
    private TextView send_total_pament_text;
    private TextView send_order_code_text;
    private TextView send_download_id_text;
    private TextView send_download_time_text;
    private TextView send_pay_time_text;
    private TextView send_customer_msg_text;
    private LinearLayout line_backe_image;
    /**
     * Null when the intent carried no JSON; setData checks for this.
     */
    private SaleOrderInfo mSaleOrderInfo;
    private TextView headtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complete_close_detail);
        initData();
        initView();
        setData();
        setListener();
    }

    protected void initData() {
        String datajson = getIntent().getStringExtra("datajson");
        Gson gson = new GsonBuilder().serializeNulls().create();
        // An empty or absent extra leaves the order null rather than passing it to Gson.
        if (!TextUtils.isEmpty(datajson)) {
            mSaleOrderInfo = gson.fromJson(datajson, SaleOrderInfo.class);
        }
    }

    private void initView() {
        headtitle = (TextView)findViewById(R.id.headtitle);
        order_state_text = (TextView) findViewById(R.id.order_state_text);
        receiver_name_text = (TextView) findViewById(R.id.receiver_name_text);
        receiver_phoneNum_text = (TextView) findViewById(R.id.receiver_phoneNum_text);
        address_text = (TextView) findViewById(R.id.address_text);
        order_goods_detail_listview = (ListView) findViewById(R.id.order_goods_detail_listview);
        send_freight_text = (TextView) findViewById(R.id.send_freight_text);
        send_coupon_text = (TextView) findViewById(R.id.send_coupon_text);
        send_total_pament_text = (TextView) findViewById(R.id.send_total_pament_text);
        send_order_code_text = (TextView) findViewById(R.id.send_order_code_text);
        send_download_id_text = (TextView) findViewById(R.id.send_download_id_text);
        send_download_time_text = (TextView) findViewById(R.id.send_download_time_text);
        send_pay_time_text = (TextView) findViewById(R.id.send_pay_time_text);
        send_customer_msg_text = (TextView) findViewById(R.id.send_customer_msg_text);

        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
    }

    private void setData() {
        headtitle.setText("订单详情");
        if (mSaleOrderInfo != null) {
            order_state_text.setText(mSaleOrderInfo.getStateStr());
            // Null or empty name and phone become "" so the text views never show the word null.
            receiver_name_text.setText(!TextUtils.isEmpty(mSaleOrderInfo.getReceiveName())?mSaleOrderInfo.getReceiveName():"");
            receiver_phoneNum_text.setText(!TextUtils.isEmpty(mSaleOrderInfo.getMobile())?mSaleOrderInfo.getMobile():"");
            // Each address part is guarded the same way, so missing parts simply drop out of the
            // joined address.
            address_text.setText((!TextUtils.isEmpty(mSaleOrderInfo.getProvince())?mSaleOrderInfo.getProvince():"")
                                    +(!TextUtils.isEmpty(mSaleOrderInfo.getCity())?mSaleOrderInfo.getCity():"")
                                    +(!TextUtils.isEmpty(mSaleOrderInfo.getArea())?mSaleOrderInfo.getArea():"")
                                    +(!TextUtils.isEmpty(mSaleOrderInfo.getAddress())?mSaleOrderInfo.getAddress():""));
            send_freight_text.setText("￥"+mSaleOrderInfo.getFreight());
            // The coupon amount is shown as a bare number, unlike freight and payment, which get a
            // currency sign.
            send_coupon_text.setText(String.valueOf(mSaleOrderInfo.getPreferential()));
            send_total_pament_text.setText("￥"+mSaleOrderInfo.getPayPrice());
            send_order_code_text.setText(mSaleOrderInfo.getOrderNumber());
            send_download_id_text.setText(mSaleOrderInfo.getUserNickName());
            send_download_time_text.setText(mSaleOrderInfo.getCreatetime());
            send_pay_time_text.setText(mSaleOrderInfo.getPaytime());
            send_customer_msg_text.setText(mSaleOrderInfo.getRemark());

            if(mSaleOrderInfo.getOiList()!=null&&mSaleOrderInfo.getOiList().size()>0){
                // Reuses the item row layout from the stock-up screen; its price box stays in its
                // default visibility because nothing here changes it.
                PowerfulAdapter<SaleOrderGoodsInfo> adapter = new PowerfulAdapter<SaleOrderGoodsInfo>(OrderCompleteCloseDetailActivity.this,mSaleOrderInfo.getOiList(),R.layout.stockup_order_goods_item) {

                    @Override
                    public void setListener(ViewHolder holder, int position, View.OnClickListener l) {

                    }

                    @Override
                    public void convert(ViewHolder helper, SaleOrderGoodsInfo item) {
                        // The price shown is the product's sale price, not the modified price used
                        // on the price-change screen. strs and ids are paired by index, so both
                        // arrays must keep the same length and order.
                        String[] strs = {item.getProductName(),item.getProductSalePrice()+"","×"+item.getQuantity()};
                        int[] ids = {R.id.stocekup_goods_name,R.id.stockup_goods_price,R.id.stockup_goods_num};
                        for (int i = 0;i<strs.length;i++){
                            helper.setTextToTextView(ids[i],strs[i]);
                        }
                        ImageView imageView = (ImageView) helper.getView(R.id.stockup_goods_photo);
                        // The thumbnail is passed to the loader even when it is empty, unlike the
                        // length check on the price-change screen.
                        ImageUtil.setImage(imageView,item.getProductThumbnail());
                    }
                };
                order_goods_detail_listview.setAdapter(adapter);
            }else{
                // Hides the list area when the order has no items, instead of showing an empty
                // list.
                order_goods_detail_listview.setVisibility(View.GONE);
            }
        }
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                // Back closes this screen and returns to whichever screen opened it.
                OrderCompleteCloseDetailActivity.this.finish();
                break;
        }
    }
}
