/*
 * Shows the cashier count screen by inflating its layout, with no further logic or data loading.
 */
package com.selrilix.shops.activity.cashier.cashierchange;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selrilix.shops.R;

public class CashierCountActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_count);
    }
}
