/*
 * Shows the details of one purchase (stock-up) record. The record arrives as a JSON string in the
 * Intent extra "stockUp" and is parsed into an IncomSpending. initData must run before initView,
 * because initView fills the text rows from the parsed record. The back control only closes the
 * screen.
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

public class StockupDetailActivity extends BaseActivity implements View.OnClickListener{
    private TextView headtitle;
    // 交易金额
    private TextView cash_text;
    private TextView cash;
    // 交易类型
    private TextView type_text;
    // 交易时间
    private TextView time_text;
    // 交易单号
    private TextView orderNum_text;
    // 支付方式
    private TextView payment_way_text;
    // 剩余进账
    private TextView rest_cash_text;
    private LinearLayout line_backe_image;

    private IncomSpending mIncomSpending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_incom);
        initData();
        initView();
    }

    /**
     * Gson returns null for a null string, so a missing extra leaves mIncomSpending null and the
     * rows keep their layout text. serializeNulls only changes how JSON is written, so parsing
     * works as it would with a default Gson.
     */
    private void initData() {
        Intent intent = getIntent();
        String stockUp = intent.getStringExtra("stockUp");
        Gson gson = new GsonBuilder().serializeNulls().create();
        mIncomSpending = gson.fromJson(stockUp, IncomSpending.class);

    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("进货详情页");

        cash = findViewById(R.id.cash);
        cash_text = findViewById(R.id.cash_text);
        type_text = findViewById(R.id.type_text);
        time_text = findViewById(R.id.time_text);
        orderNum_text = findViewById(R.id.orderNum_text);
        payment_way_text = findViewById(R.id.payment_way_text);
        rest_cash_text = findViewById(R.id.rest_cash_text);
        if (mIncomSpending != null) {
            // The amount label is changed to the spending caption because this screen shows money
            // going out.
            cash_text.setText("支出金额");

            // The spending value is appended after the currency sign as returned, with no rounding
            // or fixed decimals.
            cash.setText("￥" + mIncomSpending.getSpending());
            type_text.setText(mIncomSpending.getTypestr());
            time_text.setText(mIncomSpending.getCreatetime());
            orderNum_text.setText(mIncomSpending.getPurchaseOrderNumber());
            payment_way_text.setText(mIncomSpending.getPurchasePaymentStr());
            // Concatenating with an empty string turns the balance into text, whatever type the
            // getter returns.
            rest_cash_text.setText("" + mIncomSpending.getBanlance());
        }
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
    }

    /**
     * Only the back control is registered with this listener, so every other id is ignored.
     */
    @Override
    public void onClick(View v) {
        int cur_id = v.getId();
        if (cur_id == R.id.line_backe_image) {
            finish();
        }
    }

}
