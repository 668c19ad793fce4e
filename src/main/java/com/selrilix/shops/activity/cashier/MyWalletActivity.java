/*
 * Shows the cashier wallet: a three-row menu of wallet functions, the current balance and a
 * withdraw button. onCreate finds the views, builds the menu and wires the clicks. onResume calls
 * loadData, which posts the login user's four identifying fields and shows the returned balance.
 * The balance is kept in mBalance for the withdraw screen. The income/spending row calls getMsg,
 * which fetches totals and opens BalancePaymentActivity only after the server answers with
 * success. The other rows and buttons start activities directly or finish this one.
 */
package com.selrilix.shops.activity.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.OrderTypeInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row models built in setdata; onItemClick reads the row's label back from here by position.
     */
    private List<OrderTypeInfo> mlist;
    private TextView headtitle;
    private TextView wallet_balance;
    private Button withdraw_cash_text;
    private ListView mywallet_listview;
    /**
     * The loop in setdata runs over imageIds, which has three entries, so only the first three
     * labels become rows. The labels are also the case keys in onItemClick, so any change here
     * must be made there too.
     */
    private String[] mTexts={"维护银行卡","收支明细","提现记录","小额E付"};
    private LinearLayout line_backe_image;
    private  Intent mintent;
    /**
     * Stays 0 until a loadData call succeeds; it is what the withdraw screen receives as "cash".
     */
    private double mBalance=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first, because setdata and setListener use the view fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        initView();
        setdata();
        setListener();
    }
    private void initView(){
        headtitle = (TextView) findViewById(R.id.headtitle);
        wallet_balance = (TextView) findViewById(R.id.wallet_balance);
        withdraw_cash_text = (Button) findViewById(R.id.withdraw_cash_text);
        mywallet_listview = (ListView) findViewById(R.id.mywallet_listview);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
    }
    private void setdata(){
        headtitle.setText("收银台");
        mlist = new ArrayList<>();
        // Icons pair with mTexts by index: icon i goes with label i.
        int[] imageIds = {R.mipmap.maintain_bank_card, R.mipmap.incom_expand, R.mipmap.withdraw_record};
        for (int i = 0; i < imageIds.length; i++) {
            OrderTypeInfo info = new OrderTypeInfo();
            info.setOrderTypeName(mTexts[i]);
            info.setOrderTypeImage(imageIds[i]);
            mlist.add(info);
        }
        PowerfulAdapter adapter= new PowerfulAdapter<OrderTypeInfo>(MyWalletActivity.this,mlist,
                R.layout.order_listview_item) {
            @Override
            public void convert(ViewHolder holder, OrderTypeInfo orderTypeInfo) {
                holder.setTextToTextView(R.id.order_text, orderTypeInfo.getOrderTypeName());
                holder.setResourceToImageView(R.id.order_image, orderTypeInfo.getOrderTypeImage());
            }

            // Left empty because rows need no per-view listeners; taps are handled by the list's
            // item click listener below.
            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {

            }
        };
        mywallet_listview.setAdapter(adapter);
        mywallet_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chooses the action by the row's label text rather than its position.
                switch (mlist.get(position).getOrderTypeName()){
                    case "维护银行卡":
                        mintent = new Intent(MyWalletActivity.this, MyBankCardActivity.class);
                        mintent.putExtra("change",false);
                        startActivity(mintent);
                        break ;
                    case "收支明细":
                        getMsg();
                        break;
                    case "提现记录":
                        mintent = new Intent(MyWalletActivity.this,WithdrowCashRecordListActivity.class);
                        startActivity(mintent);
                        break;
                    // Any label without a case does nothing.
                    default:

                }
            }
        });
    }
    private void setListener(){
        headtitle.setOnClickListener(this);
        withdraw_cash_text.setOnClickListener(this);
        line_backe_image.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.headtitle:
                break;
            // If tapped before the first balance response arrives, the withdraw screen gets 0 as
            // "cash".
            case R.id.withdraw_cash_text:
                SessionUtils.getInstance(getApplication()).getDefaultBankCard();
                mintent = new Intent(MyWalletActivity.this,WithdrowCashActivity.class);
                mintent.putExtra("change",false);
                mintent.putExtra("cash",mBalance);
                startActivity(mintent);
                break;
            case R.id.line_backe_image:
                this.finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData(){
        // As in getMsg, nothing is requested when no login user is stored.
        UserInfo info = SessionUtils.getInstance(this.getApplicationContext()).getLoginUserInfo();
        if(info==null)
            return;
        // The same four user fields are sent by getMsg.
        HashMap<String,String> params = new HashMap<>();
        params.put("merchantId",String.valueOf(info.getMerchantId()));
        params.put("merchantUserId",String.valueOf(info.getId()));
        params.put("sysToken",info.getSysToken());
        params.put("userType",String.valueOf(info.getIsService()));
        VolleyRequest.RequestPost(this, "https://www.shop-api.example/api/merchant/merchant-balance", "myWallet", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject =new JSONObject(result);
                    if(jsonObject.optBoolean("success")){
                        // The org.json optDouble call yields NaN when "data" is missing or not
                        // numeric, and that value is stored and shown. For example,
                        // {"success":true,"data":125.5} sets mBalance to 125.5 and shows "125.5".
                        mBalance = jsonObject.optDouble("data");
                        wallet_balance.setText(mBalance+"");
                    }else
                    Toast.makeText(MyWalletActivity.this,jsonObject.optString("info"),Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    // On a malformed response the error is only printed, and the previous balance
                    // stays on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(MyWalletActivity.this,"netError",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Runs only on a tap of the income/spending row; the next screen opens inside the success
     * callback, not here.
     */
    private void getMsg(){
        UserInfo info = SessionUtils.getInstance(this.getApplicationContext()).getLoginUserInfo();
        if(info==null)
            return;

        HashMap<String,String> params = new HashMap<>();
        params.put("merchantId",String.valueOf(info.getMerchantId()));
        params.put("merchantUserId",String.valueOf(info.getId()));
        params.put("sysToken",info.getSysToken());
        params.put("userType",String.valueOf(info.getIsService()));

        VolleyRequest.RequestPost(this, "https://www.shop-api.example/api/merchant-bank/list-income-spending", "balancePayment", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString returns "" when "data" is absent. new JSONObject("") then throws,
                    // the catch below prints it, and no screen opens.
                    String data = jsonObject.optString("data");
                    if(jsonObject.optBoolean("success")){
                        JSONObject object = new JSONObject(data);
                        String balanace =object.optString("merchantBalance");
                        Bundle bundle =new Bundle();
                        // The three totals go into the bundle only when all three keys are
                        // present. getDouble throws on a non-numeric value, which skips the
                        // navigation.
                        if(object.has("totalIncome")&&object.has("totalWithdrawals")&&object.has("totalPurchase")){
                            Double incom = object.getDouble("totalIncome");
                            Double withdrawals = object.getDouble("totalWithdrawals");
                            Double expenses = object.getDouble("totalPurchase");

                            bundle.putDouble("总收入",incom);
                            bundle.putDouble("总提现",withdrawals);
                            bundle.putDouble("总进货",expenses);
                        }
                        // The balance is always added as a string, and it is "" when the key is
                        // missing.
                        bundle.putString("余额",balanace);
                        Intent intent = new Intent(MyWalletActivity.this,BalancePaymentActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else{
                        Toast.makeText(MyWalletActivity.this,jsonObject.optString("info"),Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // A network failure here gives the user no feedback.
            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }
}
