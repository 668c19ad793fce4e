/*
 * Lets a logged-in merchant ask for part of their withdrawable cash to be paid to a bank card. The
 * withdrawable amount comes from the Intent extra "cash", and the card starts as the session's
 * default card. The user can pick another card in MyBankCardActivity. That result returns through
 * onActivityResult, which replaces mBankCardInfo and redraws the card rows with setData. On
 * submit, isVaild checks the input against mCash and the chosen card. withdrawals then posts the
 * form with Volley, and the screen closes straight away.
 */
package com.selrilix.shops.activity.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.BankCardInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrowCashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onClick starts the card list with the literal 1, which equals this code, so both routes land
     * in the same onActivityResult case.
     */
    private static final int CHANGE_BANK_CARD_REQUEST = 1;
    private LinearLayout line_backe_image;

    private RelativeLayout relay_band_card_list_item;
    private LinearLayout line_bank_card_list_item;
    private ImageView bank_icon;
    private TextView bank_name_text;
    private TextView bank_card_username_text;
    private TextView bank_card_num_text;
    private ImageView change_windrow_cash_image;
    // 可提现金额
    private TextView total_withdraw_cash_text;
    // 提现金额输入框
    private EditText withdraw_cash_edit;
    // 提现按钮
    private Button withdraw_cash_check_btn;

    private LinearLayout line_choose_bank;

    private UserInfo userInfo;
    private TextView headtitle;
    /**
     * A value of 0 means the extra was absent or zero. In that case initView leaves the
     * withdrawable-amount label with its layout text.
     */
    private double mCash = 0;
    private BankCardInfo mBankCardInfo;
    /**
     * This is set to true once a card has been picked from the list. At onCreate it is still
     * false, so the session default card and the "cash" extra are always loaded on creation.
     */
    private boolean isChange = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHANGE_BANK_CARD_REQUEST:
                switch (resultCode) {
                    // Only result code 1 from the card list replaces the card. Any other code
                    // keeps the current card and rows.
                    case 1:
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // This is the same row switch initView makes for a non-null card: show
                            // the card row and hide the "choose a bank card" prompt.
                            line_bank_card_list_item.setVisibility(View.VISIBLE);
                            line_choose_bank.setVisibility(View.GONE);

                            mBankCardInfo = bundle.getParcelable("changeBankCard");
                            isChange = true;
                            setData();
                        }

                        break;

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrow_cash);
        // initData must come first, because initView decides row visibility from mBankCardInfo and
        // mCash, and setData fills the rows initView has just looked up.
        initData();
        initView();
        setData();
        setListener();
    }

    private void initData() {
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (!isChange) {
            mBankCardInfo = SessionUtils.getInstance(getApplicationContext()).getDefaultBankCard();
            // The default of 0 applies when the caller passes no "cash" extra.
            mCash = getIntent().getDoubleExtra("cash", 0);
        }
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);

        bank_icon = (ImageView) findViewById(R.id.bank_icon);
        bank_name_text = (TextView) findViewById(R.id.bank_name_text);
        bank_card_username_text = (TextView) findViewById(R.id.bank_card_username_text);
        bank_card_num_text = (TextView) findViewById(R.id.bank_card_num_text);
        total_withdraw_cash_text = (TextView) findViewById(R.id.total_withdraw_cash_text);
        change_windrow_cash_image = (ImageView) findViewById(R.id.change_windrow_cash_image);
        change_windrow_cash_image.setVisibility(View.VISIBLE);

        withdraw_cash_edit = (EditText) findViewById(R.id.withdraw_cash_edit);
        withdraw_cash_check_btn = (Button) findViewById(R.id.withdraw_cash_check_btn);

        relay_band_card_list_item = (RelativeLayout) findViewById(R.id.relay_band_card_list_item);
        line_bank_card_list_item = (LinearLayout) findViewById(R.id.line_bank_card_list_item);
        line_choose_bank = (LinearLayout) findViewById(R.id.line_choose_bank);

        if (mBankCardInfo != null) {
            line_bank_card_list_item.setVisibility(View.VISIBLE);
            line_choose_bank.setVisibility(View.GONE);
        }else{
            line_bank_card_list_item.setVisibility(View.GONE);
            line_choose_bank.setVisibility(View.VISIBLE);
        }

        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);

        headtitle.setText("提现至银行卡");
        // BigDecimal(double) takes the exact binary value and rounds it half-up to two places. For
        // example, 123.456 becomes "123.46" and 0.5 becomes "0.50", giving "可提现金额：￥123.46 元".
        if (mCash != 0) {
            BigDecimal b = new BigDecimal(mCash);
            b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
            String order_cash_num = b.toString();
            total_withdraw_cash_text.setText("可提现金额：￥" + order_cash_num + " 元");
        }
    }

    /**
     * This is called both at creation and after a new card is chosen. With no card it changes
     * nothing.
     */
    private void setData() {
        if (mBankCardInfo != null) {
            ImageUtil.setImage(bank_icon, mBankCardInfo.getBankLogo());
            bank_name_text.setText(mBankCardInfo.getDeposit());
            bank_card_username_text.setText(mBankCardInfo.getBankAccount());
            bank_card_num_text.setText(mBankCardInfo.getNumber());
            // Only numbers longer than 8 characters are masked: the first and last four are kept.
            // For example, "1234567890123456" becomes "1234***********3456". Shorter numbers stay
            // as set on the line above.
            String num = mBankCardInfo.getNumber();
            if (!(num == null || num.length() == 0) && num.length() - 8 > 0) {
                num = num.substring(0, 4) + "***********" + num.substring(num.length() - 4, num.length());
                bank_card_num_text.setText(num);
            }
        }
    }

    private void setListener() {
        withdraw_cash_check_btn.setOnClickListener(this);
        relay_band_card_list_item.setOnClickListener(this);
        line_choose_bank.setOnClickListener(this);
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int cur_id = v.getId();
        // isVaild already shows its own toast on failure, so here it only needs to stop. The
        // screen closes as soon as the request is handed to VolleyRequest, not when the reply
        // arrives.
        if (cur_id == R.id.withdraw_cash_check_btn) {
            boolean result = isVaild();
            if (!result) {
                return;
            }
            String money = withdraw_cash_edit.getText().toString().trim();
            withdrawals(money);
            finish();
        } else if (cur_id == R.id.relay_band_card_list_item) {
            Intent intent = new Intent(this, MyBankCardActivity.class);
            intent.putExtra("change", true);
            startActivityForResult(intent, 1);
        } else if (cur_id == R.id.line_choose_bank) {
            Intent intent = new Intent(this, MyBankCardActivity.class);
            intent.putExtra("change", true);
            startActivityForResult(intent, 1);
        } else if (cur_id == R.id.line_backe_image) {
            finish();
        }
    }


    /**
     * The checks run in this order: empty input, no card chosen, text that is not a number, and
     * amount above mCash. The first failure shows its toast and returns false. For example, with
     * mCash 100, "100.5" is refused and "100" passes.
     */
    private boolean isVaild() {
        String money = withdraw_cash_edit.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            Toast.makeText(WithdrowCashActivity.this, "请输入提现金额", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mBankCardInfo == null) {
            Toast.makeText(WithdrowCashActivity.this, "请先选择提现银行卡", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Text that is not a number is refused like an empty amount, and the float is compared
        // with the double mCash.
        float cash;
        try {
            cash = Float.parseFloat(money);
        } catch (NumberFormatException e) {
            Toast.makeText(WithdrowCashActivity.this, "请输入提现金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (cash > mCash) {
            Toast.makeText(WithdrowCashActivity.this, "提现金额不能高过可提现金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Nothing is sent when there is no logged-in user. mBankCardInfo is not null here because
     * isVaild has already refused a missing card.
     */
    private void withdrawals(String money) {
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        Map<String, String> params = new HashMap<String, String>();
        if (loginUserInfo != null) {
            params.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
            params.put("sysToken", loginUserInfo.getSysToken());
            // The user type sent is the login user's getIsService value, converted to text.
            params.put("userType", String.valueOf(loginUserInfo.getIsService()));
            params.put("bankId", String.valueOf(mBankCardInfo.getId()));
            // The amount is sent as the trimmed text the user typed, not as the parsed float.
            params.put("presentMoney", money);

            String url = "https://www.shop-backend.example/api/merchant-bank/withdrawals";
            Log.d("+++", "withdrawals: " + url);

            VolleyRequest.RequestPost(WithdrowCashActivity.this, url, "withdrawals", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        // optBoolean gives false when "success" is missing, so such a reply is
                        // treated as a refusal. optString gives an empty message when "info" is
                        // missing.
                        boolean flag = jsonObj.optBoolean("success");
                        Log.d("+++", "onMySuccess: "+flag);
                        if (flag) {
                            Toast.makeText(WithdrowCashActivity.this, "申请提交成功", Toast.LENGTH_SHORT).show();
                        }else{
                            String info = jsonObj.optString("info");
                            Toast.makeText(WithdrowCashActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A reply body that is not JSON shows no toast; only the stack trace is
                        // printed.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    // Network or server errors reported by Volley all show the same failure toast,
                    // using the application context.
                    Toast.makeText(getApplicationContext(), "提现申请提交失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
