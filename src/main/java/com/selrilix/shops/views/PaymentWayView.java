/*
 * A payment-option row that can act as a Checkable item. Its checked state lives in an inner
 * CheckBox, and setChecked also marks the label and its container as selected, so their
 * state-based styling follows the check.
 */
package com.selrilix.shops.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrilix.shops.R;

public class PaymentWayView extends LinearLayout implements Checkable {

    private TextView tv_pay_way;

    private CheckBox check_box;

    private RelativeLayout relay_payway_choice;

    public PaymentWayView(Context context) {
        super(context);
        // Attaching to this parent places the row layout inside this view before initView looks up
        // its children.
        View view = LayoutInflater.from(context).inflate(R.layout.payment_way_item, this, true);
        initView(view);
    }


    public PaymentWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.payment_way_item, this, true);
        initView(view);
    }

    private void initView(View view) {
        tv_pay_way = view.findViewById(R.id.tv_pay_way);
        check_box = view.findViewById(R.id.check_box);
        relay_payway_choice = view.findViewById(R.id.relay_payway_choice);
    }



    /**
     * The checkbox holds the state; marking the label and container selected lets selector
     * drawables and colors change with it.
     */
    @Override
    public void setChecked(boolean checked) {
        check_box.setChecked(checked);
        tv_pay_way.setSelected(checked);
        relay_payway_choice.setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        // Reads the state back from the checkbox, the only place it is stored.
        return check_box.isChecked();
    }

    @Override
    public void toggle() {

    }


    /**
     * Shows the given string as the payment option's label.
     */
    public void setData(String payid) {

        tv_pay_way.setText(payid);
    }



}
