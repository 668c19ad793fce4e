/*
 * Payment-password screen for one order: the order is paid from the wallet only after the server
 * accepts the typed password. checkPwd posts the password from the grid view together with the
 * logged-in user's merchant id, user id, token and user type. A success reply leads into
 * walletPay, which posts the order id with the same session fields and shows the result as a
 * toast. Both steps are skipped when no login user is stored. The back bar and the cancel button
 * both close the screen.
 */
package com.selrilix.shops.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.GridPasswordView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PswPayActivity extends AppCompatActivity implements View.OnClickListener{

    private static final int CHECK_PWD_RESULT = 4;
    private GridPasswordView gv;
    /**
     * Order to pay, read from the "orderId" extra. getInt yields 0 when the key is absent.
     */
    private int mOrderId =0;
    private LinearLayout  line_backe_image;
    private TextView headtitle;
    private Button btn_check_pay ;
    private Button  btn_cancel ;
    private UserInfo mUserInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psdpopupwindow);
        // initData runs first, so the user info and order id are set before any click can reach
        // checkPwd.
        initData();
        initView();
    }

    private void initData() {
        mOrderId = getIntent().getExtras().getInt("orderId");
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
    }

    private void initView() {
        gv = (GridPasswordView)findViewById(R.id.gv);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("请输入支付密码");

        btn_check_pay = (Button) findViewById(R.id.btn_check_pay);
        btn_check_pay.setOnClickListener(this);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.btn_check_pay://检查支付密码是否正确
               checkPwd();
               break;
           case R.id.btn_cancel:
               finish();
               break;
           case R.id.line_backe_image:
               finish();
               break;
       }
    }

    /**
     * 验证支付密码是否正确
     */
    private void checkPwd() {
        // Without a logged-in user nothing is sent, and the tap does nothing visible.
        if (mUserInfo != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            params.put("sysToken", mUserInfo.getSysToken());
            params.put("userType", String.valueOf(mUserInfo.getIsService()));
            // Appending "" turns the password value into a String for the form map.
            params.put("payPassword",gv.getPassWord()+"");

            // Both requests in this class pass the same "walletPay" tag to RequestPost.
            VolleyRequest.RequestPost(this, "https://www.shop-api.example/api/merchant/validation-payPassword", "walletPay", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject js = new JSONObject(result);
                        // Only a reply whose "success" field is true moves on to payment.
                        // Otherwise the server's "info" text is shown, and a reply that is not
                        // valid JSON is only logged.
                        if (js.optBoolean("success")) {
                            walletPay(mOrderId);
                        } else {
                            String errMsg = js.optString("info");
                            Toast.makeText(PswPayActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {

                }
            });
        }
    }
    /**
     * Sends the wallet payment for orderId with the same session fields as checkPwd. It is called
     * only from checkPwd's success branch.
     */
    private void walletPay(int orderId){
        if (mUserInfo != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            params.put("sysToken", mUserInfo.getSysToken());
            params.put("userType", String.valueOf(mUserInfo.getIsService()));
            params.put("orderId", String.valueOf(orderId));

            VolleyRequest.RequestPost(this, "https://www.shop-api.example/api/purchase/wallet-pay", "walletPay", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject js = new JSONObject(result);
                        // A true "success" field means the payment went through. Any other reply
                        // shows the server's "info" message.
                        if (js.optBoolean("success")) {
                            Toast.makeText(PswPayActivity.this,"付款成功",Toast.LENGTH_SHORT).show();
                        } else {
                            String errMsg = js.optString("info");
                            Toast.makeText(PswPayActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // After a network failure the payment outcome is unknown, so the toast points the
                // user to the order's payment status instead of reporting success or failure.
                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(PswPayActivity.this, "网络异常，请查看订单支付状态", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}
