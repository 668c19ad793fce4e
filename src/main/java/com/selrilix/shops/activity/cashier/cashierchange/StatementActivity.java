/*
 * Runs the checkout screen for one sale. It takes an amount, and for a goods sale an order as
 * JSON, from the intent and lets the cashier change item prices, the paid amount or the discount.
 * It also picks a pay way from a list loaded from the server, and optionally a VIP. All price
 * edits go into the shared mForm object, which keeps total, paid price and discount in step.
 * Submitting posts the order and then opens either a success screen, when the payment is only
 * recorded or is on credit, or PayForMeActivity to collect it. onCreate starts the pay-way request
 * before the UI exists, so the pay-way popup can only open once that response has filled payWay.
 */
package com.selrilix.shops.activity.cashier.cashierchange;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.fans.vipmanager.VipManagerActivity;
import com.selrilix.shops.adapter.GoodsUnitAdapter;
import com.selrilix.shops.entity.ArrearageForm;
import com.selrilix.shops.entity.PayMeOrderForm;
import com.selrilix.shops.entity.PayWayInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.entity.VipInfo;
import com.selrilix.shops.teashops.adapter.PayWayGridAdapter;
import com.selrilix.shops.teashops.enums.PayType;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.MathUtil;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.zhy.autolayout.AutoLayoutActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that one onClick switch handles every view this activity
 * registers, from the back arrow to the pay button.
 */
public class StatementActivity extends AutoLayoutActivity
        implements View.OnClickListener {

    /**
     * Request code for the VIP picker. onActivityResult accepts a reply only when it also carries
     * mResultCode.
     */
    public static  final  int vipRequestCode=10001;
    public static final int mResultCode=10002;
    private StatementActivity mActivity;
    private RelativeLayout mPantent;
    private TextView tvPayWay,tvVipName;
    private PopupWindow mPopWindow;
    private CheckBox cb_Record;
    private TextView tv_Record,mTvStatementShiShou,mTvDiscountValue;
    /**
     * Amount from the price extra after CommonUtils.limit2Double. It seeds both the total and the
     * paid price of mForm and both price labels.
     */
    private double mPrice=0.0;
    private RelativeLayout payFor;
    private VipInfo vipInfo = null;
    /**
     * Pay ways returned by loadPayData, in the order the server sends them. The list fills
     * asynchronously and is never cleared, so the popup and the fixed-slot cases in onClick see it
     * empty until the response arrives.
     */
    private ArrayList<PayWayInfo> payWay=new ArrayList<>();
    /**
     * Key of the chosen pay way, sent as paymentType. showArrearageDialog overwrites it with
     * CREDIT, which makes loadOrderData add the arrearage fields and skip the collection screen.
     */
    private String paymentType = "";
    /**
     * mType comes from the type extra and defaults to 1. Type 0 carries a goods order as JSON, 1
     * is sent as transaction type 0, and any other value is sent as 2; type 2 also takes its VIP
     * from the intent. vipId defaults to 0 and is replaced by a picked VIP.
     */
    private int mType=0,vipId;
    /**
     * Gift value from the intent. It is only passed on to PayForMeActivity as gift.
     */
    private double mGift;

    private ListView mLvGoodsUnit;
    private GoodsUnitAdapter adapter;
    /**
     * 支付方式名称
     */
    private String payWayInfo = "";
    private String orderNumber, vipName;
    /**
     * Filled from the order response. It holds the order id first and then the confid value, in
     * that order.
     */
    private int unlineOrderId;
    /**
     * Config id of the chosen pay way, starting at 0. Only the cash and XIAOE grid branches and
     * the fourth and sixth fixed slots set it, so any other choice leaves the previous value in
     * place.
     */
    private int payConfId = 0;
    /**
     * True when the payment is only recorded here instead of collected on PayForMeActivity. It
     * adds the thirdTradeno field and sends a successful order straight to OrderIsSuccessActivity.
     */
    private Boolean isCheckRecord = false;
    /**
     * 欠账对象
     */
    private ArrearageForm arrearageForm;
    /**
     * 充值单号
     */
    private String rechargeNumber = "";

    private TextView tvArrearageBtn;


    /**
     * Order being settled: goods list, original total, paid (reality) price, discount and the raw
     * strings typed in the dialogs. Every price dialog and loadOrderData read and write this one
     * object.
     */
    private PayMeOrderForm mForm;

    /**
     * 商品id
     */
    private StringBuffer allIdSb = new StringBuffer();
    /**
     * Comma-joined product ids, sale prices and counts for a goods order. The buffers live across
     * submissions, so splicingStr empties them before each rebuild.
     */
    private StringBuffer allPriceSb = new StringBuffer();
    private StringBuffer allCountSb = new StringBuffer();
    /**
     * loadPayData only starts a request, so payWay fills in later. getData must run before initUI
     * because initUI reads mForm and mType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);
        mActivity=this;
        loadPayData();
        getData();
        initUI();
    }


    /**
     * Reads the intent into fields and builds mForm. It must finish before initUI, which reads the
     * form's discount and goods list.
     */
    public void getData(){
        Intent intent=getIntent();

        mType=intent.getIntExtra("type",1);
        vipId=intent.getIntExtra("vipID",0);
        mGift = intent.getDoubleExtra("gift",0);
        vipName = intent.getStringExtra("vipName");
        mPrice=intent.getDoubleExtra("price",0.0);
        // The limited value, not the raw extra, is what seeds mForm and the labels, so they all
        // show the same amount.
        mPrice = CommonUtils.limit2Double(mPrice);

        // For a goods order the JSON string is required. Each item's reality price starts at its
        // list unit price, so per-item edits and statisticsPriceTotal begin from the undiscounted
        // amounts.
        if (mType==0){
            String jsonStr = intent.getStringExtra("jsonStr");
            Gson gson =  new GsonBuilder().serializeNulls().create();
            mForm= gson.fromJson(jsonStr,PayMeOrderForm.class);
            mForm.setTotalPrice(mPrice);
            List<PayMeOrderForm.GoodsUnitBean> goodsUnitList = mForm.getGoodsUnitList();
            for (PayMeOrderForm.GoodsUnitBean unitBean : goodsUnitList){
                unitBean.setUnitRealityPrice(unitBean.getUnitPrice());
            }
        }else {
            // Other types get an empty form where only the total is known.
            mForm = new PayMeOrderForm();
            mForm.setTotalPrice(mPrice);
        }
        // The paid price equals the total and the discount is 10, the no-discount top of the 0 to
        // 10 scale that showDiscountDialog enforces. The three values therefore start consistent
        // with each other.
        mForm.setRealityPrice(mPrice);
        mForm.setDiscount(10);

    }


    /**
     * Sets the header texts, fills the price and discount labels from mForm, and registers the
     * click targets that onClick dispatches on.
     */
    private void initUI(){
        ((TextView)findViewById(R.id.headtitle)).setText("结单");
        ((TextView)findViewById(R.id.tv_add_recommend)).setText("注销");

        findViewById(R.id.line_backe_image).setOnClickListener(this);
        mPantent=findViewById(R.id.rll_statement_parent);
        mTvStatementShiShou=findViewById(R.id.tv_statement_shishou);
        TextView tvTotalPrice = findViewById(R.id.tv_total_price);
        tvTotalPrice.setText(mPrice+"");
        mTvStatementShiShou.setText(mPrice+"");

        tvVipName=findViewById(R.id.tv_statement_vip);
        // Only type 2 shows a VIP name from the intent. onClick also blocks the VIP picker for
        // that type.
        if (mType==2){
            tvVipName.setText(vipName);
        }

        findViewById(R.id.rll_statement_checkvip).setOnClickListener(this);
        findViewById(R.id.ll_set_discount).setOnClickListener(this);

        mTvDiscountValue = findViewById(R.id.tv_discount_value);
        mTvDiscountValue.setText(mForm.getDiscount()+"");
        findViewById(R.id.ll_reality_price).setOnClickListener(this);

        findViewById(R.id.ll_statement_payway).setOnClickListener(this);
        tvPayWay=findViewById(R.id.tv_statement_payway);
        cb_Record=findViewById(R.id.cb_statement_record);
        tv_Record=findViewById(R.id.tv_statement_pay);
        payFor=findViewById(R.id.rll_statement_pay);
        payFor.setOnClickListener(this);

        // Keeps the pay button label and isCheckRecord in step with the box. The listener also
        // fires when checkRecord or onClick call setChecked, so the label follows those changes
        // too.
        cb_Record.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (cb_Record.isChecked()){
                    tv_Record.setText("确认收款");
                    isCheckRecord = true;
                }else {
                    tv_Record.setText("向我付款");
                    isCheckRecord = false;
                }
            }
        });


        mLvGoodsUnit = findViewById(R.id.lv_goods_unit);
        // The adapter is built on mForm's goods list itself, so notifyDataSetChanged after a price
        // edit shows the new value without rebuilding the list.
        adapter = new GoodsUnitAdapter(mForm.getGoodsUnitList(),mActivity);
        adapter.setOnEditListener(new GoodsUnitAdapter.OnEditListener() {
            @Override
            public void OnChangePrice(PayMeOrderForm.GoodsUnitBean unitBean) {
                showUnitDialog(unitBean);
            }
        });
        mLvGoodsUnit.setAdapter(adapter);
        CommonUtils.setListViewHeightBasedOnChildren(mLvGoodsUnit);

        tvArrearageBtn = findViewById(R.id.tv_arrearage_btn);
        tvArrearageBtn.setOnClickListener(this);
        tvArrearageBtn.setVisibility(View.GONE);    // 隐藏 欠  按钮

    }

    /**
     * Dialog for changing one item's price. The new price is stored on the item, the paid total is
     * summed again from all items, and the discount is derived from that total.
     */
    private void showUnitDialog(final PayMeOrderForm.GoodsUnitBean unitBean){
        LayoutInflater inflaterDl = LayoutInflater.from(mActivity);
        View layout = inflaterDl.inflate(R.layout.popw_reality_payme, null, false);
        ImageView ivDismiss = layout.findViewById(R.id.iv_dismiss);
        TextView tvPresentNum = layout.findViewById(R.id.tv_present_mum);
        final EditText etInputNum = layout.findViewById(R.id.et_input_num_popw);
        TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);
        TextView tvDescUnit = layout.findViewById(R.id.tv_desc_uint);
        tvDescUnit.setText("商品单价为：");
        tvPresentNum.setText(""+unitBean.getUnitPrice());
        etInputNum.addTextChangedListener(new TextWatcher() {
            // Caps input at two decimals. For "12.345" the dot is at 2 and three digits follow, so
            // delete(5, 6) leaves "12.34". Android calls the watcher again after each edit, so
            // longer pasted text is cut one digit per call.
            public void afterTextChanged(Editable s) {
                // 获取小数点的位置
                String input = s.toString();
                int len = input.indexOf(".");
                // No dot, or a dot in the first position, leaves the text as typed.
                if(len<=0){
                    return;
                }
                if((input.length()-len-1) > 2){
                    s.delete(len+3, len+4);
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The raw text is kept on the item itself, and the confirm button parses it from
                // there rather than from the EditText.
                unitBean.setUnitRealityPriceStr(s.toString().trim());
            }
        });

        // Not cancelable, so only the close icon, cancel, and a confirm that passes the checks
        // close it.
        final AlertDialog dialogDetail = new AlertDialog.Builder(mActivity)
                .setView(layout).setCancelable(false).create();

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetail.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetail.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty and unparsable input show the same message and leave the item unchanged.
                if (TextUtils.isEmpty(unitBean.getUnitRealityPriceStr())){
                    CommonUtils.showToast("改价不能为空");
                    return;
                }

                double num1;
                try {
                    num1 = Double.parseDouble(unitBean.getUnitRealityPriceStr());
                } catch (NumberFormatException e) {
                    CommonUtils.showToast("改价不能为空");
                    return;
                }
                // Rounds half-up to two places. Since the watcher already caps input at two
                // decimals, this mostly normalizes the parsed double; for example, 9.999 would
                // become 10.0.
                BigDecimal bigDecimal = new BigDecimal(num1);
                double num2 = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

                // The item price is set first, then the list is refreshed and summed again, so
                // statisticsPriceTotal sees the new value.
                unitBean.setUnitRealityPrice(num2);
                // 刷新商品列表
                adapter.notifyDataSetChanged();
                // 遍历数据，再次计算 消费总金额
                statisticsPriceTotal();
                mTvStatementShiShou.setText(mForm.getRealityPrice()+"");


                // 重新计算折扣 = （实付/原付）*10
                double div = MathUtil.div(mForm.getRealityPrice(), mForm.getTotalPrice(), 2);
                // With a total of 200 and a new paid sum of 150, the ratio is 0.75 and the
                // discount is 7.5. The total stays the original amount; only the paid side moves.
                double mul = MathUtil.mul(div, 10.0);
                mForm.setDiscount(mul);
                mTvDiscountValue.setText(mForm.getDiscount()+"");

                dialogDetail.dismiss();
            }
        });


        dialogDetail.show();
    }

    /**
     * 统计价格总计
     */
    private void statisticsPriceTotal() {
        // Sums count times item reality price: 2 × 3.5 plus 1 × 4.0 gives 11.0. An empty list
        // gives 0, and the sum is not rounded. It replaces any paid price set earlier by
        // showRealityDialog or showDiscountDialog.
        Double totalPrice = 0.0;
        List<PayMeOrderForm.GoodsUnitBean> goodsUnitList = mForm.getGoodsUnitList();
        for (PayMeOrderForm.GoodsUnitBean unitBean : goodsUnitList){
            int count = unitBean.getCount();
            double unitRealityPrice = unitBean.getUnitRealityPrice();
            totalPrice += count * unitRealityPrice;
        }
        mForm.setRealityPrice(totalPrice);
    }

    /**
     * Builds a fresh popup with a grid of payWay on each call but does not show it. onClick shows
     * it right after this returns, so this must run first to create mPopWindow.
     */
    public void showPOP(){
        LayoutInflater inflaterDl = getLayoutInflater();
        View layout = inflaterDl.inflate(R.layout.pop_statement_payfor, null);
        mPopWindow=new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        layout.findViewById(R.id.tv_pop_statement_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });

        GridView gvPayWay = layout.findViewById(R.id.gv_pay_way);
        PayWayGridAdapter adapter = new PayWayGridAdapter(payWay, StatementActivity.this);
        gvPayWay.setAdapter(adapter);

        gvPayWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                PayWayInfo info = payWay.get(position);

                // Each recognized key shows the pay button, lets checkRecord set recording from
                // useApi, and stores the way's name and key. The cash and XIAOE branches also
                // store the config id.
                if (TextUtils.equals(info.getPaykey(), PayType.CARD.getKey())){       // 刷卡
                        payFor.setVisibility(View.VISIBLE);
                        checkRecord(info.getUseApi());
						payWayInfo = info.getName();
                        tvPayWay.setText(info.getName());
                        paymentType = info.getPaykey();
                        mPopWindow.dismiss();

                }else if (TextUtils.equals(info.getPaykey(), PayType.WECHAT.getKey())){ // 微信
                        payFor.setVisibility(View.VISIBLE);
                        checkRecord(info.getUseApi());
                        payWayInfo = info.getName();
                        tvPayWay.setText(info.getName());
                        paymentType = info.getPaykey();
                        mPopWindow.dismiss();

                }else if (TextUtils.equals(info.getPaykey(), PayType.ALIPAY.getKey())){ //  支付宝
                        payFor.setVisibility(View.VISIBLE);
                        checkRecord(info.getUseApi());
                        payFor.setVisibility(View.VISIBLE);
                        payWayInfo = info.getName();
                        tvPayWay.setText(info.getName());
                        paymentType = info.getPaykey();
                        mPopWindow.dismiss();

                }else if (TextUtils.equals(info.getPaykey(), PayType.CASH.getKey())){  //现金
                        payFor.setVisibility(View.VISIBLE);
                        checkRecord(info.getUseApi());
                        payFor.setVisibility(View.VISIBLE);
                        payWayInfo = info.getName();
                        tvPayWay.setText(info.getName());
                        paymentType = info.getPaykey();
                        payConfId = info.getConfId();

                }else if (TextUtils.equals(info.getPaykey(),PayType.BALANCE.getKey())){     //  余额
                        payFor.setVisibility(View.VISIBLE);
                        checkRecord(info.getUseApi());
                        payWayInfo = info.getName();
                        tvPayWay.setText(info.getName());
                        paymentType = info.getPaykey();

                }else if (TextUtils.equals(info.getPaykey(),PayType.XIAOE.getKey())){
                        payFor.setVisibility(View.VISIBLE);
                        checkRecord(info.getUseApi());
                        payWayInfo = info.getName();
                        tvPayWay.setText(info.getName());
                        paymentType = info.getPaykey();
                        payConfId = info.getConfId();
                }
                // This also closes the popup for a key that no branch matched; in that case
                // nothing else changes.
                mPopWindow.dismiss();
            }
        });

        // Dims the activity window to 0.4 alpha while the popup is up. The dismiss listener below
        // restores it through okBackColor.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        // A background drawable together with outside-touchable lets a tap outside the popup close
        // it. Focusable lets it take the back key.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setAnimationStyle(R.style.MyPopAnimation);
        mPopWindow.setOutsideTouchable(true);
        //确定是否获取焦点
        mPopWindow.setFocusable(true);

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                okBackColor();
            }
        });
    }


    /**
     * 恢复背景颜色正常
     */
    public void okBackColor(){
        // Only the alpha is reset to full. The dim flag added in showPOP stays set.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Both codes must match. The returned VIP replaces vipId, which loadOrderData sends as userId,
     * and its name replaces the label.
     */
    @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode==vipRequestCode&&resultCode==mResultCode){
                vipInfo = (VipInfo)data.getSerializableExtra("vipInfo");
                tvVipName.setText(vipInfo.getWxName());
                vipName = vipInfo.getWxName();
                vipId = vipInfo.getId();
            }
        }


    /**
     * 提交订单
     */
    private void loadOrderData()
    {

        // Builds the order request from session credentials, the VIP, the prices in mForm, the
        // transaction type and the pay way, then posts it. The response decides which screen comes
        // next.
        Map<String, String> params = new HashMap<>();
        // Session credentials go with every request; loadPayData sends the same four fields.
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();

        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("sysToken", userInfo.getSysToken());
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("userType", String.valueOf(userInfo.getIsService()));
        params.put("userId", String.valueOf(vipId));

        // Both the original total and the possibly adjusted paid price are sent, as strings built
        // from the doubles.
        params.put("totalPrice",""+mForm.getTotalPrice());
        params.put("payPrice",""+mForm.getRealityPrice());

        /**
         * transactionType:
         0充值  1开单  2服务
         */
        if (mType==1){
            // mType 1 is sent as 0. mType 0 is sent as 1 together with the goods lists. All other
            // types are sent as 2.
            params.put("transactionType",String.valueOf(0));
        }else if (mType==0){
            params.put("transactionType",String.valueOf(1));

            // The lists are rebuilt from the current goods, so a repeated submit does not append
            // to earlier strings.
            splicingStr();
            params.put("productIds",allIdSb.toString());
            params.put("salePrices",allPriceSb.toString());
            params.put("productNumber",allCountSb.toString());

        }else {
            params.put("transactionType",String.valueOf(2));
        }


        // A recorded payment carries the fixed value "chalkItUp" as thirdTradeno.
        if (isCheckRecord) {
            params.put("thirdTradeno", "chalkItUp");
        }

        params.put("paymentType", String.valueOf(paymentType));

        // Only showArrearageDialog sets CREDIT, and it fills arrearageForm just before, so the
        // three fields are present on that path.
        if ("CREDIT".equals(paymentType)){
            params.put("operator", arrearageForm.getOperator());
            params.put("clientName", arrearageForm.getClientName());
            params.put("takebackTime", arrearageForm.getTakebackTime());
        }


        String url = "https://www.shop-api.example/api/unlineOrder/addOrderInfo";
        VolleyRequest.RequestPost(getApplicationContext(), url, "addorder", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result)
            {
                CommonUtils.printErrLog("addorder::"+result);
                try
                {
                    JSONObject object = new JSONObject(result);
                    if (object.optBoolean("success"))
                    {
                        // Recorded and credit orders need no further collection, so this screen
                        // finishes and the success screen shows the paid price.
                        if (isCheckRecord || "CREDIT".equals(paymentType)){     // 如果已勾选收款 直接跳转

                            Intent intent = new Intent(mActivity, OrderIsSuccessActivity.class);
                            intent.putExtra("price", mForm.getRealityPrice());
                            startActivity(intent);
                            finish();
                        }else {
                            // orderNumber captures the order id as text before unlineOrderId is
                            // reassigned from confid, so the two end up holding different values.
                            unlineOrderId = object.optInt("unlineOrderId");
                            rechargeNumber = object.optString("orderNumber");
                            orderNumber = String.valueOf(unlineOrderId);
                            unlineOrderId = object.optInt("confid");

                            // Otherwise collection moves to PayForMeActivity with the amount,
                            // pay-way name and config id. This activity stays open underneath, so
                            // the order can be submitted again from here.
                            Intent intent = new Intent(StatementActivity.this, PayForMeActivity.class);
                            intent.putExtra("vipID",vipId);
                            intent.putExtra("gift", mGift);
                            intent.putExtra("type",2);
                            intent.putExtra("rechargeNum", rechargeNumber);
                            intent.putExtra("orderNumber", orderNumber);
                            intent.putExtra("price", mForm.getRealityPrice());
                            intent.putExtra("payWay", payWayInfo);
                            intent.putExtra("payConfId", payConfId);
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        // Failed orders show the server's info text only when it is non-empty.
                        String info = object.optString("info");
                        if (!TextUtils.isEmpty(info))
                        {
                            Toast.makeText(mActivity, info, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                catch (Exception e)
                {
                    // Parse errors are only printed, and onMyError below is empty, so a failed
                    // submit leaves the screen unchanged without a message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error)
            {
            }
        });
    }

    /**
     * 拼接 商品 id 和 订单 数
     *
     */
    private void splicingStr() {
        // Joins the goods list into the three buffers, clearing them first so that each call
        // starts over.
        allIdSb.setLength(0);
        allCountSb.setLength(0);
        allPriceSb.setLength(0);

        List<PayMeOrderForm.GoodsUnitBean> goodsUnitList = mForm.getGoodsUnitList();
        // loop marks the first item, which is written without a leading comma. Items (id 5, count
        // 2, price 3.0) and (id 7, count 1, price 4.5) give "5,7", "2,1" and "3.0,4.5". The prices
        // are list unit prices, not edited reality prices. An empty list leaves all three empty.
        int loop = 1;
        for (PayMeOrderForm.GoodsUnitBean entity : goodsUnitList){

            if (loop == 1) {
                loop++;
                allIdSb.append(entity.getId());
                allCountSb.append(entity.getCount());
                allPriceSb.append(entity.getUnitPrice());
					
					continue;
            }
            allIdSb.append("," + entity.getId());
            allCountSb.append("," + entity.getCount());
            allPriceSb.append("," + entity.getUnitPrice());
        }
    }


    /**
     * Fetches the merchant's pay ways once, from onCreate. Until the reply arrives, the pay-way
     * row opens nothing.
     */
    private void loadPayData(){
        String url = "https://www.shop-api.example/api/pay/list-payway";
        Map<String, String> params = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();

        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("sysToken", userInfo.getSysToken());
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("userType", String.valueOf(userInfo.getIsService()));



        VolleyRequest.RequestPost(getApplicationContext(), url, "payway", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try
                {
                    JSONObject object = new JSONObject(result);
                    if (object.optBoolean("success"))
                    {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        JSONObject objData = object.getJSONObject("data");
                        // Gson reads the array as generic maps. Each map is written back to JSON
                        // and read as PayWayInfo, which turns the untyped entries into typed
                        // objects.
                        List<Map> lstObj = gson.fromJson(objData.getJSONArray("list").toString(),  List.class);
                        if (!lstObj.isEmpty())
                        {
                            for (Map map : lstObj)
                            {
                                PayWayInfo info = gson.fromJson(gson.toJson(map),PayWayInfo.class);
                                // Entries are appended in server order. Their positions are what
                                // the grid and the fixed rll_pop slots in onClick index into.
                                payWay.add(info);
                            }
                        }
                        else
                        {
                            // An empty list only shows a toast; payWay stays empty.
                            Toast.makeText(getApplicationContext().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        // On failure the info text is read but not shown.
                        object.optString("info");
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

    /**
     * Single dispatch for every registered view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.line_backe_image:
                finish();
                break;
            // The rll_pop_* cases read fixed slots 0 to 5 of payWay, so they need at least that
            // many entries and a popup already built by showPOP. The first slot always turns
            // recording off and locks the box instead of calling checkRecord.
            case R.id.rll_pop_one:
                payFor.setVisibility(View.VISIBLE);
                PayWayInfo info1 = payWay.get(0);
                isCheckRecord = false;
                cb_Record.setChecked(false);
                cb_Record.setClickable(false);
                payWayInfo = info1.getName();
                tvPayWay.setText(info1.getName());
                paymentType = info1.getPaykey();
                mPopWindow.dismiss();
                break;
            case R.id.rll_pop_two:
                payFor.setVisibility(View.VISIBLE);
                PayWayInfo info2 = payWay.get(1);
                checkRecord(info2.getUseApi());
                payWayInfo = info2.getName();
                tvPayWay.setText(info2.getName());
                paymentType = info2.getPaykey();
                mPopWindow.dismiss();
                break;
            case R.id.rll_pop_three:
                PayWayInfo info3 = payWay.get(2);
                payFor.setVisibility(View.VISIBLE);
                checkRecord(info3.getUseApi());
                payFor.setVisibility(View.VISIBLE);
                payWayInfo = info3.getName();
                tvPayWay.setText(info3.getName());
                paymentType = info3.getPaykey();
                mPopWindow.dismiss();
                break;
            case R.id.rll_pop_four:
                PayWayInfo info4 = payWay.get(3);
                payFor.setVisibility(View.VISIBLE);
                checkRecord(info4.getUseApi());
                payFor.setVisibility(View.VISIBLE);
                payWayInfo = info4.getName();
                tvPayWay.setText(info4.getName());
                paymentType = info4.getPaykey();
                // Like the grid's cash and XIAOE branches, the fourth and sixth slots also store
                // the config id.
                payConfId = info4.getConfId();
                mPopWindow.dismiss();
                break;
            case R.id.rll_pop_five:
                PayWayInfo info5 = payWay.get(4);
                payFor.setVisibility(View.VISIBLE);
                checkRecord(info5.getUseApi());
                payWayInfo = info5.getName();
                tvPayWay.setText(info5.getName());
                paymentType = info5.getPaykey();
                mPopWindow.dismiss();
                break;
            case R.id.rll_pop_six:
                PayWayInfo info6 = payWay.get(5);
                payFor.setVisibility(View.VISIBLE);
                checkRecord(info6.getUseApi());
                payWayInfo = info6.getName();
                tvPayWay.setText(info6.getName());
                paymentType = info6.getPaykey();
                info6.getConfId();
                payConfId = info6.getConfId();
                mPopWindow.dismiss();
                break;
            // The popup is built and shown only once payWay has entries. Before that, the tap only
            // makes the checkbox visible.
            case R.id.ll_statement_payway:
                cb_Record.setVisibility(View.VISIBLE);
                if (payWay.size()>0){
                    showPOP();
                    mPopWindow.showAtLocation(mPantent, Gravity.CENTER,0,0);
                }
                break;
            case R.id.rll_statement_pay:
                // Submitting needs a chosen pay way, detected from the label text that the
                // selection code fills.
                if (tvPayWay.getText().toString().equals("")||tvPayWay.getText()==null){
                    Toast.makeText(this,"请选择支付类型",Toast.LENGTH_LONG).show();
                    return;
                }else {
                    loadOrderData();
                }
                break;
            case R.id.rll_statement_checkvip:
                // A VIP given with type 2 cannot be changed. Other types open the picker, whose
                // reply arrives in onActivityResult.
                if (mType != 2){
                    Intent intent=new Intent(this,VipManagerActivity.class);
                    intent.putExtra("type",1);
                    startActivityForResult(intent,vipRequestCode);
                }
                break;
            case R.id.tv_arrearage_btn:  // 欠 按钮
                showArrearageDialog();

                break;
            case R.id.ll_set_discount:
                showDiscountDialog();
                break;
            case R.id.ll_reality_price:
                showRealityDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 设置实际价格
     */
    private void showRealityDialog() {

        // Dialog for setting the paid amount of the whole order directly; the discount is then
        // derived from it.
        LayoutInflater inflaterDl = LayoutInflater.from(mActivity);
        View layout = inflaterDl.inflate(R.layout.popw_reality_payme, null, false);
        ImageView ivDismiss = layout.findViewById(R.id.iv_dismiss);
        TextView tvPresentNum = layout.findViewById(R.id.tv_present_mum);
        final EditText etInputNum = layout.findViewById(R.id.et_input_num_popw);
        TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);
        // Shows the original total as the reference amount.
        tvPresentNum.setText(""+mForm.getTotalPrice());
        etInputNum.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // 获取小数点的位置
                String input = s.toString();
                int len = input.indexOf(".");
                if(len<=0){
                    return;
                }
                // Same two-decimal cap as the item dialog: "7.125" loses its third decimal and
                // becomes "7.12".
                if((input.length()-len-1) > 2){
                    s.delete(len+3, len+4);
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The raw text is kept on mForm for the confirm button to parse.
                mForm.setRealityPriceStr(s.toString().trim());
            }
        });

        final AlertDialog dialogDetail = new AlertDialog.Builder(mActivity)
                .setView(layout).setCancelable(false).create();

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetail.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetail.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mForm.getRealityPriceStr())){
                    CommonUtils.showToast("改价不能为空");
                    return;
                }

                double num1;
                try {
                    num1 = Double.parseDouble(mForm.getRealityPriceStr());
                } catch (NumberFormatException e) {
                    CommonUtils.showToast("改价不能为空");
                    return;
                }
                BigDecimal bigDecimal = new BigDecimal(num1);
                double num2 = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

                // The paid price is set directly. Item prices in the list are not changed, so the
                // paid price may no longer equal their sum.
                mForm.setRealityPrice(num2);

                /**
                 * 重新给 实付款 赋值
                 */
                mTvStatementShiShou.setText(mForm.getRealityPrice() + "");


                // The discount follows from the new paid price: 180 paid on a total of 200 gives
                // 0.9 and a discount of 9.0.
                double div = MathUtil.div(mForm.getRealityPrice(), mForm.getTotalPrice(), 2);
                double mul = MathUtil.mul(div, 10.0);
                mForm.setDiscount(mul);
                mTvDiscountValue.setText(mForm.getDiscount()+"");

                dialogDetail.dismiss();
            }
        });


        dialogDetail.show();
    }

    /**
     * 设置折扣
     */
    private void showDiscountDialog() {

        // Dialog for a discount on the 0 to 10 scale; the paid price is then derived from the
        // total.
        LayoutInflater inflaterDl = LayoutInflater.from(mActivity);
        View layout = inflaterDl.inflate(R.layout.popw_discount_payme, null, false);
        ImageView ivDismiss = layout.findViewById(R.id.iv_dismiss);
        TextView tvPresentNum = layout.findViewById(R.id.tv_present_mum);
        final EditText etInputNum = layout.findViewById(R.id.et_input_num_popw);
        TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);
        tvPresentNum.setText(""+mForm.getDiscount());
        etInputNum.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // 获取小数点的位置
                String input = s.toString();
                int len = input.indexOf(".");
                if(len<=0){
                    return;
                }
                // Discount input keeps one decimal. For "8.55" the dot is at 1 and two digits
                // follow, so delete(3, 4) leaves "8.5".
                if((input.length()-len-1) > 1){
                    s.delete(len+2, len+3);
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                mForm.setNewDiscountStr(s.toString().trim());
            }
        });

        final AlertDialog dialogDetail = new AlertDialog.Builder(mActivity)
                .setView(layout).setCancelable(false).create();

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetail.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetail.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mForm.getNewDiscountStr())){
                    CommonUtils.showToast("折扣不能为空");
                    return;
                }

                double num1;
                try {
                    num1 = Double.parseDouble(mForm.getNewDiscountStr());
                } catch (NumberFormatException e) {
                    CommonUtils.showToast("折扣不能为空");
                    return;
                }
                BigDecimal bigDecimal = new BigDecimal(num1);
                // Rounds half-up to one place, matching the watcher.
                double num2 = bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();

                // Values above 10 are rejected; no lower limit is checked here.
                if (num2 > 10){
                    CommonUtils.showToast("折扣不能大于10折");
                    return;
                }
                mForm.setDiscount(num2);
                mTvDiscountValue.setText(mForm.getDiscount()+"");

                /**
                 * 重新给 实付款 赋值
                 */
                double mul = MathUtil.mul(mForm.getTotalPrice(), mForm.getDiscount());
                // At a total of 200 and a discount of 8.5, 200 × 8.5 = 1700, and dividing by 10
                // gives a paid price of 170. The discount always applies to the original total,
                // not to an edited per-item sum.
                double div = MathUtil.div(mul, 10, 2);

                mForm.setRealityPrice(div);
                mTvStatementShiShou.setText(mForm.getRealityPrice()+"");

                dialogDetail.dismiss();
            }
        });


        dialogDetail.show();
    }



    /**
     * useApi 0 means the payment is only recorded: the box is checked, the label switches, and
     * loadOrderData sends the marker and goes straight to the success screen. Any other value
     * sends the order to PayForMeActivity. The box is made non-clickable so that the pay way
     * decides, and setChecked still fires the listener from initUI.
     */
    public void checkRecord(int useInter){
            isCheckRecord = useInter == 0;
            cb_Record.setChecked(isCheckRecord);
            cb_Record.setClickable(false);
            tv_Record.setText(isCheckRecord ? "确认收款" : "向我付款");
    }


    /**
     * 设置 欠账 信息
     */
    private void showArrearageDialog() {

        // Collects operator, client name and a payback date for an order on credit, then submits
        // it at once.
        LayoutInflater inflaterDl = LayoutInflater.from(mActivity);
        View layout = inflaterDl.inflate(R.layout.dialog_arrearage_setting, null, false);
        ImageView ivDismiss = layout.findViewById(R.id.iv_dismiss);
        final EditText operatorPerson = layout.findViewById(R.id.et_operator_person);
        final EditText clientName = layout.findViewById(R.id.et_client_name);
        final EditText takebackTime = layout.findViewById(R.id.et_takeback_time);
        takebackTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date field opens a picker instead of taking typed text.
                showTakeBackPickerDialog((EditText) v);
            }
        });
        TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);


        final AlertDialog dialogDetail = new AlertDialog.Builder(mActivity)
                .setView(layout).setCancelable(false).create();

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetail.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetail.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isOperation = !TextUtils.isEmpty(operatorPerson.getText().toString().trim());
                boolean isClientName = !TextUtils.isEmpty(clientName.getText().toString().trim());
                boolean isTakebackTime = !TextUtils.isEmpty(takebackTime.getText().toString().trim());
                // All three fields must be non-blank. Then the form is built, CREDIT is set and
                // the order is submitted, without going through the pay button's pay-way check.
                if (isOperation && isClientName  && isTakebackTime) {
                    arrearageForm = new ArrearageForm();
                    arrearageForm.setOperator(operatorPerson.getText().toString().trim());
                    arrearageForm.setClientName(clientName.getText().toString().trim());
                    arrearageForm.setTakebackTime(takebackTime.getText().toString().trim());
                    paymentType = "CREDIT";
                    loadOrderData();
                    dialogDetail.dismiss();
                } else {
                    CommonUtils.showToast("输入框不能为空");
                }
            }
        });


        dialogDetail.show();
    }



    /**
     * 日期选择对话框
     *
     * @param tvTime 显示所选日期的文本框
     */
    void showTakeBackPickerDialog(final TextView tvTime) {
        // Opens on the date already in the field, or on today if the field is empty.
        Calendar instance = Calendar.getInstance();
        if (!TextUtils.isEmpty(tvTime.getText().toString().trim())) {
            // The existing text is parsed back as yyyy-MM-dd so the picker starts on it.
            instance.setTime(CommonUtils.StringToDate(tvTime.getText().toString().trim(), "yyyy-MM-dd"));
        }
        final Calendar now = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The chosen date goes onto a clone of now, so now itself never changes. Only the
                // date part is written to the field, as yyyy-MM-dd.
                Calendar instance = (Calendar) now.clone();
                instance.set(year, month, dayOfMonth);
                String time = new SimpleDateFormat("yyyy-MM-dd").format(instance.getTime());
                tvTime.setText(time);
            }
        }, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
        //不能选择小于 当日的时间
        dialog.getDatePicker().setMinDate(new Date().getTime());
        dialog.show();
    }
}
