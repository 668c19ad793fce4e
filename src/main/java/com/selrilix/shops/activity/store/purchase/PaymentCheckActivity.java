/*
 * Builds a payment screen. onCreate inflates the layout, and initView looks up the title,
 * remaining-time, total, payment-way and bank views plus three card input fields. It also
 * registers this activity as the click listener of the back row and the check button. onClick
 * closes the screen when the back row is tapped. submit checks the three card fields in order and
 * stops at the first empty one with a short toast.
 */
package com.selrilix.shops.activity.store.purchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;

public class PaymentCheckActivity extends BaseActivity implements View.OnClickListener {


    private TextView headtitle, remainingTime, order_totalpayment_text, payment_way_text;
    private ImageView select_bank_image;

    private EditText card_user_name_edit, card_num_edit, card_count_edit;
    private Button payment_check_btn;
    private LinearLayout line_backe_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_check_);
        // initView must run after setContentView because findViewById searches the inflated
        // layout. Before that it returns null, and the setText and setOnClickListener calls would
        // throw.
        initView();
    }

    /**初始化*/
    private void initView() {

        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("付款");
        remainingTime = (TextView) findViewById(R.id.remainingTime);
        order_totalpayment_text = (TextView) findViewById(R.id.order_totalpayment_text);
        payment_way_text = (TextView) findViewById(R.id.payment_way_text);
        select_bank_image = (ImageView) findViewById(R.id.select_bank_image);
        card_user_name_edit = (EditText) findViewById(R.id.card_user_name_edit);
        card_num_edit = (EditText) findViewById(R.id.card_num_edit);
        card_count_edit = (EditText) findViewById(R.id.card_count_edit);
        payment_check_btn = (Button) findViewById(R.id.payment_check_btn);
        payment_check_btn.setOnClickListener(this);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Only the back row's id gets a branch here; any other id, the check button's included,
        // falls through without action.
        int id = v.getId();
        if (id == R.id.line_backe_image) {//后退
            finish();

        }
    }

    //提交
    private void submit(){
        // The checks run in the order name, number, count. The first field that trims to "" (for
        // example "   ") shows the toast and returns, so later fields are not read.
        String trim = card_user_name_edit.getText().toString().trim();
        //判断edit内容不能为空
        if (TextUtils.isEmpty(trim)) {
            Toast.makeText(this,"edit不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        trim = card_num_edit.getText().toString().trim();
        //判断edit内容不能为空
        if (TextUtils.isEmpty(trim)) {
            Toast.makeText(this,"edit不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        trim = card_count_edit.getText().toString().trim();
        //判断edit内容不能为空
        if (TextUtils.isEmpty(trim)) {
            Toast.makeText(this,"edit不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
    }

}
