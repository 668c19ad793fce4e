/*
 * Shows a member's profile and balance and collects a top-up amount and a gift amount for that
 * member's stored-value card. The VipInfo comes from the launching intent and must be present,
 * because initUI reads it right away. As the amount is typed, it is copied into the payment total.
 * On confirm, both values are checked, parsed as doubles and passed to StatementActivity together
 * with the member's name and id.
 */
package com.selrilix.shops.activity.fans.vipmanager.VipStored;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.cashier.cashierchange.StatementActivity;
import com.selrilix.shops.entity.VipInfo;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.views.RoundedImageView;

public class RechargeCardActivity extends AppCompatActivity implements View.OnClickListener {

    private VipInfo vipInfo;
    private TextView mPay;
    private EditText mGift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_card);
        getData();
        initUI();
    }

    private void getData() {
        // getSerializableExtra returns null when "vipInfo" is missing, and initUI would then throw
        // when it reads the member's fields.
        vipInfo = (VipInfo) getIntent().getSerializableExtra("vipInfo");
    }

    private void initUI() {
        View include = findViewById(R.id.include11);
        // Colors the included title bar and its text for this screen.
        include.setBackgroundColor(getResources().getColor(R.color.tv_color__title_red));
        TextView tv_title = (TextView) findViewById(R.id.headtitle);
        tv_title.setText("储值卡充值");
        tv_title.setTextColor(getResources().getColor(R.color.colorWhite));
        View line_back = findViewById(R.id.line_backe_image);
        line_back.setOnClickListener(this);
        RoundedImageView vipLogo = (RoundedImageView) findViewById(R.id.image_logo);//头像
        // The avatar is loaded only when a picture URL is present, so an empty value leaves the
        // layout's default image.
        if (!TextUtils.isEmpty(vipInfo.getWxPic())) {
            ImageUtil.setImageAndClickEvent(vipLogo, vipInfo.getWxPic(), this);
        }
        TextView vipNC = (TextView) findViewById(R.id.tv_recharge_card_nc);//昵称
        vipNC.setText(vipInfo.getWxName());
        TextView vipPhone = (TextView) findViewById(R.id.tv_recharge_card_vipphone);
        vipPhone.setText(vipInfo.getPhone());
        TextView vipBalance = (TextView) findViewById(R.id.tv_recharge_card_balance);//总余额
        // Appending "" turns the balance into text. The number is shown unformatted.
        vipBalance.setText(vipInfo.getTotalBalance() + "");
        EditText edtMoney = (EditText) findViewById(R.id.edt_recharge_card_money);//充值金额
        mGift = (EditText) findViewById(R.id.edt_recharge_card_gift);//赠送金额
        EditText edtNote = (EditText) findViewById(R.id.edt_recharge_card_note);//备注信息
        mPay = (TextView) findViewById(R.id.tv_recharge_card_pay);//真实支付金额
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Copies the amount field's current text into mPay on each edit, so mPay always
                // shows exactly what was typed. Typing "100" shows "100".
                mPay.setText(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        View pay = findViewById(R.id.rll_recharge_record_pay);//确认支付
        pay.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.rll_recharge_record_pay:
                // The check reads mPay, which mirrors the amount field, so an empty amount field
                // stops the payment here.
                if (TextUtils.isEmpty(mPay.getText().toString())) {
                    Toast.makeText(RechargeCardActivity.this, "请输入金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mGift.getText().toString())) {
                    Toast.makeText(RechargeCardActivity.this, "请输入赠送金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Double.valueOf throws NumberFormatException on text that is not a number. For
                // input "100" and gift "20", the values sent are 100.0 and 20.0.
                double mPayPrice = Double.valueOf(mPay.getText().toString());
                double mGiftPrice = Double.valueOf(mGift.getText().toString());
                Intent intent = new Intent(RechargeCardActivity.this, StatementActivity.class);
                intent.putExtra("vipName",vipInfo.getWxName());
                intent.putExtra("vipID",vipInfo.getId());
                intent.putExtra("gift",mGiftPrice);
                // Sends 2 as "type" alongside the member's id and the two amounts.
                intent.putExtra("type",2);
                intent.putExtra("price",mPayPrice);
                startActivity(intent);
                break;
        }
    }
}
