/*
 * Shows one referral-income entry, parsed by Gson from the "recommend" extra into IncomSpending.
 * It reuses the order-income layout and hides the order number and payment-way rows, which do not
 * apply here. The remaining balance is shown with at most two decimal places.
 */
package com.selrilix.shops.activity.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.IncomSpending;

import java.text.NumberFormat;

public class RecommendBusinessActivity extends BaseActivity implements View.OnClickListener {
    private TextView cash;
    private TextView cash_text;
    private TextView type_text;
    private TextView time_text;
    private TextView orderNum_text;
    private TextView rest_cash_text;
    private TextView headtitle;
    private LinearLayout line_backe_image;
    private IncomSpending mIncomSpending;
    private TextView tv_order_num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout as OrderIncomActivity, so views that do not fit a referral entry are
        // hidden in initView rather than left out of the layout.
        setContentView(R.layout.activity_order_incom);
        initData();
        initView();
    }
    private void initData(){
        Intent intent = getIntent();
        String recommend = intent.getStringExtra("recommend");
        Gson mgson =new GsonBuilder().serializeNulls().create();
        // Gson returns null for a null input string, so a missing extra leaves mIncomSpending null
        // and the views unfilled.
        mIncomSpending = mgson.fromJson(recommend,IncomSpending.class);
    }
    private void initView(){
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("引荐收入详情");
        cash = (TextView) findViewById(R.id.cash);
        cash_text = (TextView) findViewById(R.id.cash_text);
        type_text = (TextView) findViewById(R.id.type_text);
        time_text = (TextView) findViewById(R.id.time_text);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        // The order number label and value are hidden, though the value is still set below.
        tv_order_num.setVisibility(View.GONE);
        orderNum_text = (TextView) findViewById(R.id.orderNum_text);
        orderNum_text.setVisibility(View.GONE);
        TextView tv_pay_wayfor =(TextView)findViewById(R.id.tv_pay_wayfor);
        TextView payment_way_text =(TextView)findViewById(R.id.payment_way_text);
        // The payment-way label and value are hidden, because a referral entry has no payment
        // method.
        tv_pay_wayfor.setVisibility(View.GONE);
        payment_way_text.setVisibility(View.GONE);
        rest_cash_text = (TextView) findViewById(R.id.rest_cash_text);
        if(mIncomSpending!=null){
            cash.setText("￥"+mIncomSpending.getIncome());
            type_text.setText(mIncomSpending.getTypestr());
            time_text.setText(mIncomSpending.getCreatetime());
            orderNum_text.setText(mIncomSpending.getOrderNumber());
            // Formats with the device's default locale and up to two fraction digits; for example,
            // 1234.5678 becomes "1,234.57" in an English locale.
            NumberFormat nf =NumberFormat.getInstance();
            nf.setMaximumFractionDigits(2);
            rest_cash_text.setText(nf.format(mIncomSpending.getBanlance())+"");
        }
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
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
