/*
 * Shows a finished order's amount and, on the header back button, returns to the screen chosen by
 * the order type. getData reads the type and price extras, both defaulting to 0, before initUI
 * displays the price.
 */
package com.selrilix.shops.activity.cashier.cashierchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.fans.vipmanager.VipManagerActivity;

public class OrderIsSuccessActivity extends AppCompatActivity implements View.OnClickListener {

    private int mType;

    private double mPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_is_sucess);
        getData();
        initUI();
    }


    public void getData() {
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);
        // Displayed in Java's double-to-string form, so 12 appears as "12.0".
        mPrice = intent.getDoubleExtra("price", 0);
    }

    private void initUI() {
        ((TextView) findViewById(R.id.headtitle)).setText("订单完成");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_orderissuccess_price)).setText(mPrice + "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.line_backe_image) {
            Intent intent;
            // Type 2 goes back to VipManagerActivity; 0, 1 and any other type go to
            // CashierStandActivity.
            if (mType == 2) {
                intent = new Intent(new Intent(this, VipManagerActivity.class));
            } else {
                intent = new Intent(new Intent(this, CashierStandActivity.class));
            }
            // CLEAR_TOP closes the activities stacked above the target when it is already in the
            // task; finish then removes this screen as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            this.finish();
        }
    }
}
