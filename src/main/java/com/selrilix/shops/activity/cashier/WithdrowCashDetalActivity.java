/*
 * Shows the details of one withdrawal. The JSON string in the Intent extra "withdraw" is parsed
 * into one of two entity types, and the "title" extra decides which one. initView looks up the
 * rows first, initData then parses the record, and setupdata fills the rows from whichever record
 * was parsed. With the "balancePament" record, the bank number is masked and the amount text is
 * shown as given. With the "withdraw" record, a currency sign is prefixed and the bank number is
 * shown in full.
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
import com.selrilix.shops.entity.WithDrawlCashInfo;

public class WithdrowCashDetalActivity extends BaseActivity implements View.OnClickListener {

    private TextView headtitle;
    // 提现申请人
    private TextView tv_applyer;
    // 提现金额
    private TextView tv_cash;
    // 提现银行
    private TextView tv_bank_name;
    // 提现银行卡号
    private TextView tv_bank_card_num;
    // 收款账户
    private TextView tv_account;
    // 申请时间
    private TextView tv_creat_time;
    // 申请状态
    private TextView tv_stateStr;
    // 申请原因
    private TextView tv_reason;
    // 操作人员
    private TextView tv_operation;
    // 操作时间
    private TextView tv_operate_time;

    /**
     * This is filled only when "title" is "withdraw".
     */
    private WithDrawlCashInfo mWithdrawCashInfo;
    // 消费详情
    private IncomSpending mIncomSpending;
    private LinearLayout line_backe_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_detail);

        // setupdata must come after both, since it writes into the looked-up rows using the parsed
        // record.
        initView();
        initData();
        setupdata();
    }


    private void initData() {
        Intent intent = getIntent();
        Gson gson = new GsonBuilder().serializeNulls().create();
        String withdraw = intent.getStringExtra("withdraw");
        String title = intent.getStringExtra("title");
        // An empty JSON string, or a title matching neither case, parses nothing. Both records
        // then stay null and the rows keep their layout text.
        if (!withdraw.equals("")){
            switch (title){
                case "withdraw":
                    mWithdrawCashInfo = gson.fromJson(withdraw, WithDrawlCashInfo.class);
                    break;
                case "balancePament":
                    mIncomSpending = gson.fromJson(withdraw, IncomSpending.class);
                    break;
            }
        }
    }

    private void initView() {
        headtitle = findViewById(R.id.headtitle);
        headtitle.setText("提现详情页");

        tv_applyer = findViewById(R.id.tv_applyer);
        tv_cash = findViewById(R.id.tv_cash);
        tv_bank_name = findViewById(R.id.tv_bank_name);
        tv_bank_card_num = findViewById(R.id.tv_bank_card_num);
        tv_account = findViewById(R.id.tv_account);
        tv_creat_time = findViewById(R.id.tv_creat_time);
        tv_stateStr = findViewById(R.id.tv_stateStr);
        tv_reason = findViewById(R.id.tv_reason);
        tv_operation = findViewById(R.id.tv_operation);
        tv_operate_time = findViewById(R.id.tv_operate_time);
        line_backe_image = findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.line_backe_image:
                finish();
                break;
        }
    }

    /**
     * At most one record is set, so only one branch fills the rows. If neither is set, nothing
     * changes.
     */
    private void setupdata() {
        if (mIncomSpending != null){
            tv_applyer.setText(mIncomSpending.getMerchantName());
            tv_cash.setText(mIncomSpending.getMoneyStr());
            tv_bank_name.setText(mIncomSpending.getBankPresent());
            String bankNumber = mIncomSpending.getBankNumber();
            // A bank number shorter than 4 characters, or a null one, is shown as it is.
            String s = bankNumber;
            // The first and last four characters are kept around a fixed mask. For example,
            // "1234567890123456" becomes "1234  ****  ****  3456". For lengths 4 to 7 the two
            // parts overlap: "12345" becomes "1234  ****  ****  2345".
            if (bankNumber != null && bankNumber.length() >= 4) {
                int length = bankNumber.length();
                s = bankNumber.substring(0, 4);//再截取前四位
                String s1 = bankNumber.substring(length - 4);
                s += "  ****  ****  " + s1;
            }
            tv_bank_card_num.setText(s);
            tv_account.setText(mIncomSpending.getBankAccount());
            tv_creat_time.setText(mIncomSpending.getWithdrawalCreateTime());
            tv_stateStr.setText(mIncomSpending.getWithdrawalStateStr());
            tv_reason.setText(mIncomSpending.getWithdrawalRemark());
            tv_operation.setText(mIncomSpending.getAdminName());
            tv_operate_time.setText(mIncomSpending.getDealtime());
        }else if (mWithdrawCashInfo != null){
            tv_applyer.setText(mWithdrawCashInfo.getMerchantName());
            // The currency sign is prepended here, while the other branch shows getMoneyStr
            // unchanged.
            tv_cash.setText("￥" + mWithdrawCashInfo.getPresentMoney());
            tv_bank_name.setText(mWithdrawCashInfo.getBankPresent());
            // This branch shows the bank number unmasked.
            tv_bank_card_num.setText(mWithdrawCashInfo.getBankNumber());
            tv_account.setText(mWithdrawCashInfo.getBankAccount());
            tv_creat_time.setText(mWithdrawCashInfo.getCreatetimeStr());
            tv_stateStr.setText(mWithdrawCashInfo.getStateStr());
            tv_reason.setText(mWithdrawCashInfo.getRemark());
            tv_operation.setText(mWithdrawCashInfo.getAdminName());
            tv_operate_time.setText(mWithdrawCashInfo.getDealtime());
        }


    }


}
