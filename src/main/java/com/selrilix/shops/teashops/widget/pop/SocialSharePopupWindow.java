/*
 * Shows a bottom-style popup for choosing a quantity of one product and posts the choice to the
 * server as an addition to the purchase list. Each constructor sizes and styles the window, then
 * setupView inflates the layout and initView fills it from the ProductsInfo and wires the number
 * picker and the submit button. The unit price comes from parsing the product's cost-price string,
 * and it is parsed again each time the picker changes the total. The picker's listener keeps
 * mProductsNum current for submit, which calls stockup and then dismisses the popup.
 */
package com.selrilix.shops.teashops.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.store.purchase.StockUpOrderInfoCheckActivity;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.NumberSelectView;

import java.text.NumberFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialSharePopupWindow extends PopupWindow implements NumberSelectView.numberListener {

    private View mView;
    private Context mContext;
    private ProductsInfo productsInfo;
    private NumberSelectView mNumberSelectView;
    //库存
    private TextView storeNum;
    //商品名称
    private TextView goodsName;
    //商品图片
    private ImageView goodsPhoto;
    //商品厂价
    private TextView goodsFactoryPrice;
    //总计
    private TextView totalprice;
    //提交
    private Button submit;
    //商品数目
    private int mProductsNum = 0;
    /**
     * Only the four-argument constructor sets this; the three-argument one leaves it false.
     */
    private boolean immediately = false;
    /**
     * The view argument is stored only until setupView replaces mView with the inflated layout
     * root.
     */
    public SocialSharePopupWindow(Context context, View view, ProductsInfo productsInfo) {
        super(context);
        this.mView = view;
        this.mContext = context;
        this.productsInfo = productsInfo;
        // 设置宽高
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        // Full width and content height, so the window spans the screen and is only as tall as its
        // layout.
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置背景透明
        this.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.color.transparent));
        // 设置可触碰
        this.setTouchable(true);
        // Focusable together with a non-null background drawable lets a touch outside the window
        // or the back key dismiss the popup.
        this.setFocusable(true);

        //设置对话框动画效果
        this.setAnimationStyle(R.style.AnimationFade1);

        // Must run last, because initView reads productsInfo, which is assigned above.
        setupView();
    }

    /**
     * Same setup as the three-argument constructor, plus the immediately flag.
     */
    public SocialSharePopupWindow(Context context, View view, ProductsInfo productsInfo, boolean bool) {
        super(context);
        this.mView = view;
        this.mContext = context;
        this.productsInfo = productsInfo;
        this.immediately =bool;
        // 设置宽高
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置背景透明
        this.setBackgroundDrawable(this.mContext.getResources().getDrawable(R.color.transparent));
        // 设置可触碰
        this.setTouchable(true);
        this.setFocusable(true);

        //设置对话框动画效果
        this.setAnimationStyle(R.style.AnimationFade1);

        setupView();
    }


    /**
     * Inflates checkgoodsnum without a parent, makes it the popup content, and passes it to
     * initView; from here on mView is that inflated root.
     */
    private void setupView() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(R.layout.checkgoodsnum, null);
        setContentView(mView);
        initView(mView);
    }


    private void initView(View view) {
        // A click on the root layout that no child consumes closes the popup.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //初始化商品图片
        goodsPhoto = (ImageView) view.findViewById(R.id.goodsPhoto);
        ImageUtil.setImageAndClickEvent(goodsPhoto, productsInfo.getThumbnailStr(), mContext);
        //商品名称
        goodsName = (TextView) view.findViewById(R.id.goodsName);
        goodsName.setText(String.valueOf(productsInfo.getProductName()));
        //商品库存
        storeNum = (TextView) view.findViewById(R.id.storeNum);
        // A negative quantity is shown as zero, so -3 becomes "0件".
        storeNum.setText(String.valueOf(new StringBuilder()
                .append(productsInfo.getQuantity() >= 0 ? productsInfo.getQuantity() : 0).append("件").toString()));
        //初始化件数
        int stock = productsInfo.getQuantity() >= 0 ? productsInfo.getQuantity() : 0;
        // The count starts at 1 when there is stock and at 0 otherwise; with stock 0, stockup
        // returns without a request.
        mProductsNum = stock > 0 ? 1 : 0;
        //获取数目控件
        mNumberSelectView = (NumberSelectView) view.findViewById(R.id.view_number_sel);
        mNumberSelectView.setCurNumber(mProductsNum);
        // The picker's upper bound is the clamped stock, so it matches the stock text above.
        mNumberSelectView.setMaxNumber(stock);
        mNumberSelectView.setNumberListener(new NumberSelectView.numberListener() {
            @Override
            public void calTotal(int productsNum) {
                // gettotalprice takes the new count as an argument, so refreshing the total before
                // storing mProductsNum gives the same text.
                gettotalprice(productsNum);
                mProductsNum = productsNum;
            }
        });
        //初始化厂价
        goodsFactoryPrice = (TextView) view.findViewById(R.id.goodsFactoryPrice);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        double price = 0;
        try {
            // The cost price arrives as a string: "12.50" gives 12.5, "-1" is clamped to 0, and a
            // null or non-numeric value throws, so the catch leaves price at 0.
            price = Double.parseDouble(productsInfo.getCostPrice());
            price = price >= 0 ? price : 0;
        } catch (Exception e) {}
        goodsFactoryPrice.setText(String.valueOf("￥" + nf.format(price)));
        totalprice = (TextView) view.findViewById(R.id.totalprice);
        // The first total shows the unit price directly, which equals count times price when the
        // count starts at 1.
        totalprice.setText(String.valueOf("共" + mProductsNum + "件" + "￥" + nf.format(price)));
        //提交
        submit = (Button) view.findViewById(R.id.check_btn);
        // Submit sends the current count and closes the popup at once; the result toast uses
        // mContext, so it can appear after the popup is gone.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (immediately) {
                    stockup(mProductsNum);
                } else {
                    stockup(mProductsNum);
                }
                dismiss();
            }
        });
    }

    @Override
    public void calTotal(int productsNum) {
    }

    /**
     * Re-parses the cost price under the same rules as initView instead of caching it, e.g. cost
     * "8.5" and 4 units show "共4件￥34".
     */
    private void gettotalprice(int productsNum) {
        double price = 0;
        try {
            price = Double.parseDouble(productsInfo.getCostPrice());
            price = price >= 0 ? price : 0;
        } catch (Exception e) {
        }
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        totalprice.setText("共" + productsNum + "件" + "￥" + nf.format(productsNum * price));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 加入进货单
     */
    private void stockup(final int productsNum) {
        // A count of 0 or less ends here without a request.
        if (productsNum <= 0) {
            return ;
        }
        // The login user is read at submit time and dereferenced directly, so a user must be
        // logged in by then.
        UserInfo loginUserInfo = SessionUtils.getInstance(mContext).getLoginUserInfo();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
        hashMap.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
        hashMap.put("sysToken", loginUserInfo.getSysToken());
        hashMap.put("userType", String.valueOf(loginUserInfo.getIsService()));
        hashMap.put("productId", String.valueOf(productsInfo.getId()));
        hashMap.put("number", String.valueOf(productsNum));
        // The price parameter is productsInfo.getPrice(), not the parsed cost price shown in the
        // popup.
        hashMap.put("price", String.valueOf(productsInfo.getPrice()));

        // Posts the form under the tag "stockupProducts"; a reply whose success flag is true shows
        // a fixed confirmation, and any other reply shows the server's info text.
        VolleyRequest.RequestPost(mContext, "https://www.shop-api.example/api/product/product-purchase", "stockupProducts", hashMap, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.optBoolean("success")){
                        Toast.makeText(mContext, "已加入进货单", Toast.LENGTH_SHORT).show();
                    }else{
                        String info = jsonObject.optString("info");
                        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, and the user sees no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // Any network or server error gives the same generic toast.
                Toast.makeText(mContext, "NetWorkError", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * 提交加入进货单的东西
     */
    private void confirmStockUpList(final int productsId,final int productsNumber) {
        // Reads the login user afresh and dereferences it directly, so it requires a logged-in
        // user.
        UserInfo loginUserInfo = SessionUtils.getInstance(mContext).getLoginUserInfo();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
        hashMap.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
        hashMap.put("sysToken", loginUserInfo.getSysToken());
        hashMap.put("userType", String.valueOf(loginUserInfo.getIsService()));
        // Sends a single purchase id and a single quantity, each as a string.
        hashMap.put("purchaseIds", String.valueOf(productsId));
        hashMap.put("numbers", String.valueOf(productsNumber));
        Log.d("+++","https://www.shop-api.example/api/purchase/confirm-order");

        VolleyRequest.RequestPost(mContext,  "https://www.shop-api.example/api/purchase/confirm-order", "confirmStockUp", hashMap, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.optBoolean("success")){
                        // On success the reply's data field is passed as the "data" extra to
                        // StockUpOrderInfoCheckActivity, started from mContext.
                        Intent intent = new Intent(mContext, StockUpOrderInfoCheckActivity.class);
                        String data = jsonObject.optString("data");
                        intent.putExtra("data",data);
                        mContext.startActivity(intent);
                    }else {
                        // On failure the server's info text is toasted and logged.
                        String info = jsonObject.optString("info");
                        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                        Log.d("+++","info"+info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(mContext, "NetWorkError", Toast.LENGTH_SHORT).show();
            }

        });
    }
}
