/*
 * Shows the full detail of a sale order. The order arrives as JSON in the "dataJson" extra, is
 * parsed into SaleOrderInfo and spread across the text views. Its goods list is bound to a
 * ListView through PowerfulAdapter. onCreate parses first, then finds the views, then fills them,
 * then wires the back button. setdata depends on both the parsed order and the found views. Postal
 * code and platform account rows are hidden.
 */
package com.selrilix.shops.activity.cashier;

import android.content.Intent;
import android.os.Bundle;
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

import java.util.List;

public class OrderIncomDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView headtitle;
    private TextView order_state_text;
    private TextView receiver_name_text;
    private TextView receiver_phoneNum_text;
    private TextView address_text;
    private TextView postalcode;
    private ListView order_detail_list;
    private TextView customer_msg_text;
    private TextView freight_text;
    private TextView coupon_text;
    private TextView total_order_cost_text;
    private TextView platform_account_text;
    private TextView order_Num_text;
    private TextView download_member_text;
    private TextView download_time_text;
    private TextView payment_time_text;
    private LinearLayout line_backe_image;
    /**
     * Stays null when the extra is missing or empty; setdata then fills nothing.
     */
    private SaleOrderInfo mOrderInfo;
    /**
     * Taken from the order in setdata; stays null when there is no order, which skips the adapter.
     */
    private List<SaleOrderGoodsInfo> mGoodsList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_incom_detail);
        // The order is required: setdata reads both mOrderInfo from initdata and the views from
        // initView.
        initdata();
        initView();
        setdata();
        setListener();
    }
    private void initdata(){
        Intent intent = getIntent();
        String orderjson = intent.getStringExtra("dataJson");
        // A null or empty extra returns before Gson is called, so the order stays null.
        if(orderjson==null||orderjson.equals(""))
            return;
        Gson gson =new GsonBuilder().serializeNulls().create();
        mOrderInfo =gson.fromJson(orderjson,SaleOrderInfo.class);
    }

    private void initView(){
        headtitle = (TextView) findViewById(R.id.headtitle);
        order_state_text = (TextView) findViewById(R.id.order_state_text);
        receiver_name_text = (TextView) findViewById(R.id.receiver_name_text);
        receiver_phoneNum_text = (TextView) findViewById(R.id.receiver_phoneNum_text);
        address_text = (TextView) findViewById(R.id.address_text);
        postalcode = (TextView) findViewById(R.id.postalcode);
        // The postal code row is hidden for every order.
        postalcode.setVisibility(View.GONE);
        order_detail_list = (ListView) findViewById(R.id.order_detail_list);
        customer_msg_text = (TextView) findViewById(R.id.customer_msg_text);
        freight_text = (TextView) findViewById(R.id.freight_text);
        coupon_text = (TextView) findViewById(R.id.coupon_text);
        total_order_cost_text = (TextView) findViewById(R.id.total_order_cost_text);
        platform_account_text = (TextView) findViewById(R.id.platform_account_text);
        // The platform account label and its value are both hidden, even though setdata still
        // writes the value.
        View view=findViewById(R.id.tv_platform_account);
        view.setVisibility(View.GONE);
        platform_account_text.setVisibility(View.GONE);
        order_Num_text = (TextView) findViewById(R.id.order_Num_text);
        download_member_text = (TextView) findViewById(R.id.download_member_text);
        download_time_text = (TextView) findViewById(R.id.download_time_text);
        payment_time_text = (TextView) findViewById(R.id.payment_time_text);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
    }
    private void setdata(){
        headtitle.setText("订单详情");
        if(mOrderInfo!=null){
            mGoodsList = mOrderInfo.getOiList();
            order_state_text.setText(mOrderInfo.getStateStr());
            receiver_name_text.setText(mOrderInfo.getReceiveName());
            receiver_phoneNum_text.setText(mOrderInfo.getMobile());
            // The four address parts are joined with no separator, in the order province, city,
            // area, street address.
            address_text.setText(mOrderInfo.getProvince()+mOrderInfo.getCity()+mOrderInfo.getArea()+mOrderInfo.getAddress());
            customer_msg_text.setText(mOrderInfo.getRemark());
            freight_text.setText(String.valueOf(mOrderInfo.getFreight()));
            coupon_text.setText(String.valueOf(mOrderInfo.getPreferential()));
            total_order_cost_text.setText(String.valueOf(mOrderInfo.getTotalPrice()));
            platform_account_text.setText(String.valueOf(mOrderInfo.getCommissionAmount()));
            order_Num_text.setText(mOrderInfo.getOrderNumber());
            download_member_text.setText(mOrderInfo.getUserNickName());
            download_time_text.setText(mOrderInfo.getCreatetime());
            payment_time_text.setText(mOrderInfo.getPaytime());
        }
        // The adapter is set only for a non-empty goods list; otherwise the list view is left
        // without one.
        if(mGoodsList!=null&&mGoodsList.size()>0){
            PowerfulAdapter adapter= new PowerfulAdapter<SaleOrderGoodsInfo>(OrderIncomDetailActivity.this,
                    mGoodsList,R.layout.stockup_order_goods_item) {
                @Override
                public void convert(ViewHolder holder, SaleOrderGoodsInfo saleOrderGoodsInfo) {
                    int[] view_ids = {R.id.stocekup_goods_name, R.id.stockup_goods_price, R.id.stockup_goods_num};
                    holder.setTextToTextView(R.id.stocekup_goods_name,saleOrderGoodsInfo.getProductName());
                    holder.setTextToTextView(R.id.stockup_goods_price,String.valueOf(saleOrderGoodsInfo.getModifyPrice()));
                    holder.setTextToTextView(R.id.stockup_goods_num,String.valueOf(saleOrderGoodsInfo.getQuantity()));
                    ImageView imageView = ((ImageView) holder.getView(R.id.stockup_goods_photo));
                    // The product thumbnail is loaded into the row's image view through ImageUtil.
                    ImageUtil.setImage(imageView, saleOrderGoodsInfo.getProductThumbnail());
                }

                // Empty because goods rows have no clickable parts of their own.
                @Override
                public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {

                }
            };
            order_detail_list.setAdapter(adapter);
        }
    }
    private void setListener(){
        // Only the back area gets a listener, so onClick handles just that one id.
        line_backe_image.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.line_backe_image:
                this.finish();
                break;
        }
    }
}
