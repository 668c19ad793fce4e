/*
 * Shows a merchant's payment QR code, which can be tied to a fixed amount, and lets the cashier
 * set or clear that amount, open today's receipts or save a screenshot. initData posts the
 * logged-in merchant's session fields to the QR endpoint. Its callback fills the amount label, the
 * overlay and the QR image, and when the server reports failure it toasts the message and closes
 * the screen. The set-money button toggles: with an amount shown it clears it and asks for a plain
 * code, otherwise it opens a dialog whose confirmed digits go back into initData. The payMoney
 * text doubles as the state for that toggle, so "0.00" means no amount is set.
 */
package com.selrilix.shops.activity.cashier.epay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.ImageUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.RoundedImageView;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码付款首页 界面
 */
public class EPayHomeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "epay";

    private ImageButton backImage;
    private TextView headtitle;
    private RoundedImageView merchantLogo;       //商家logo
    private TextView payMoney;               //显示收款金额
    private ImageView imgQrcode;             //显示二维码
    private Button btnSetMoney;              //初始化设置金额
    private Button btnIncomingDetail;        //今日收款详情
    private Button btnSavePic;           //保存二维码图片
    /**
     * Session user, read again from SessionUtils on each initData call; when it is null no request
     * is sent and no logo is loaded.
     */
    private UserInfo userInfo;

    /**
     * Overlay on the QR code shown only while an amount is set; the request callback makes it
     * visible, and clearing or replacing the amount hides it.
     */
    private LinearLayout moneyLinear;        //二维码上罩一层
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epay_home);
        // initView runs first so the views are bound before initData's callback uses them; the
        // empty amount asks for a code without a fixed sum.
        initView();
        headtitle.setText("商家收款");
        initData("");
    }

    /**
     * 如果带用户输入的金额参数调用此接口
     * @param money     用户输入的金额
     */
    private void initData(String money) {
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            HashMap<String, String> parameterMap = new HashMap<>();
            parameterMap.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            parameterMap.put("merchantUserId", String.valueOf(userInfo.getId()));
            parameterMap.put("sysToken", userInfo.getSysToken());
            parameterMap.put("userType", String.valueOf(userInfo.getIsService()));
            // Empty or "0" both mean no fixed amount, so the money key is left out of the request
            // entirely.
            if (!TextUtils.isEmpty(money) && !"0".equals(money) ) {
                parameterMap.put("money", money);
            }

            Log.d(TAG, "获取二维码: https://shop.example/api/unionepay/getQrcode");
            VolleyRequest.RequestPost(this, "https://shop.example/api/unionepay/getQrcode", "getEpayQrcode", parameterMap, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject qrCodeData = new JSONObject(result);
                        // data is read as text and parsed a second time below; optString gives the
                        // object's JSON text when data is an object, so an object and an encoded
                        // string both parse.
                        String qrcode = qrCodeData.optString("data");
                        if (qrCodeData.optBoolean("success")) {
                            JSONObject data = new JSONObject(qrcode);
                            String qrcodeurl = data.optString("qrcode");
                            String merName = data.optString("merName");
                            String merNo = data.optString("merNo");
                            // optInt gives 0 when money is absent or not numeric, so only a
                            // positive amount changes the screen; e.g. 25 shows as "25.00" and
                            // turns the button into the clear action.
                            Integer setMoney = data.optInt("money");
                            if (setMoney == null) {
                                setMoney = 0;
                            }
                            if (setMoney > 0) {
                                payMoney.setText(setMoney + ".00");
                                btnSetMoney.setText("清除金额");
                                moneyLinear.setVisibility(View.VISIBLE);
                            }
                            ImageUtil.setImage(imgQrcode,qrcodeurl);
                        }else{
                            // On a failed response the server's info text is shown and the screen
                            // closes, since there is no code to display.
                            String optString = qrCodeData.optString("info");
                            Toast.makeText(EPayHomeActivity.this, optString, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged; the screen keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }
                }
                // Network errors leave the previous code and amount on screen.
                @Override
                public void onMyError(VolleyError error) {
                }
            });

        }
    }

    private void initView() {
        backImage = (ImageButton) findViewById(R.id.backImage);
        headtitle = (TextView) findViewById(R.id.headtitle);

        merchantLogo = (RoundedImageView)findViewById(R.id.merchant_logo);
        payMoney = (TextView) findViewById(R.id.todayMoney);
        imgQrcode = (ImageView) findViewById(R.id.img_qrcode);
        btnSetMoney = (Button) findViewById(R.id.btn_setMoney);
        btnIncomingDetail = (Button)findViewById(R.id.btn_incomingDetail);
        btnSavePic = (Button)findViewById(R.id.btn_savePic);

        moneyLinear = (LinearLayout) findViewById(R.id.moneyLinear);

        backImage.setOnClickListener(this);
        btnSetMoney.setOnClickListener(this);
        btnIncomingDetail.setOnClickListener(this);
        btnSavePic.setOnClickListener(this);
        // On first creation initView runs before initData, so userInfo is still null here and is
        // read from the session just to load the logo.
        if (userInfo == null) {
            userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        }
        if(userInfo != null){
            ImageUtil.setImage(merchantLogo,userInfo.getMerchantLogo());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.backImage){       //返回按钮
            finish();
        }else if(id == R.id.btn_savePic){    //保存二维码图片
             this.captureAndSharePicture();
        }else if(id == R.id.btn_incomingDetail){      //今日收款详情
             Intent orderIntent = new Intent(this, EPayTodayOrderActivity.class);
             startActivity(orderIntent);
        }else if(id == R.id.btn_setMoney){
             // Any text other than "0.00" means the callback set an amount, so the button acts as
             // clear: it restores the no-amount state and requests a fresh open code.
             if(!"0.00".equals(payMoney.getText().toString())){
                 //在设置金额后 点击清除金额，撤销金额设置
                 moneyLinear.setVisibility(View.GONE);
                 payMoney.setText("0.00");
                 btnSetMoney.setText("设置金额");
                 initData("");
                 return;
             }
            //弹出框 设置金额
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.cust_dialog);
            LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.window_epay_setmoney, null);
            alertDialog.setView(dialogView);
            final EditText txtMoney = (EditText) dialogView.findViewById(R.id.txt_money);
            final Button confirmText = (Button) dialogView.findViewById(R.id.btn_confirm);
            if(userInfo != null){
                ImageView imageView = (ImageView) dialogView.findViewById(R.id.merchant_logo);
                ImageUtil.setImage(imageView,userInfo.getMerchantLogo());
            }
            final AlertDialog dialog = alertDialog.show();
            Window window = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(true);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside this AlertDialog bring up
            // the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setBackgroundDrawableResource(R.color.real_transparent);

            confirmText.setOnClickListener(new View.OnClickListener() {   //弹出框 确定按钮
                @Override
                public void onClick(View view) {
                    String trim = txtMoney.getText().toString();
                    // isDigitsOnly accepts whole numbers only, so "12" passes while "12.5" or "-3"
                    // opens the error dialog; on success the shown amount resets to "0.00" until
                    // the callback reports the server's value.
                    if(!TextUtils.isEmpty(trim) && TextUtils.isDigitsOnly(trim)){
                        moneyLinear.setVisibility(View.GONE);
                        EPayHomeActivity.this.payMoney.setText("0.00");
                        EPayHomeActivity.this.btnSetMoney.setText("设置金额");
                        initData(trim.trim());
                        dialog.dismiss();
                    }else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EPayHomeActivity.this);
                        builder.setTitle("错误");
                        builder.setMessage("金额格式不正确");
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                }
            });
        }
    }

    private void captureAndSharePicture(){
        // The file name is the current time in milliseconds, so repeated saves get distinct names
        // under a folder named after the package.
        String imgPath = getSDPath() + File.separator + this.getPackageName() + File.separator + new Date().getTime() + ".png"; //保存路径
        //保存图片
        boolean b = ImageUtils.takeScreenShot(this, imgPath); //保存图片
        // Only success is reported; a failed capture shows no message.
        if (b) {
            Toast.makeText(this, "图片已保存", Toast.LENGTH_LONG).show();
        }
    }
}
