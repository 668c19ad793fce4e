/*
 * Product quantity popup that shows a product's photo, name, stock and price and lets the user
 * pick how many to stock up. initView fills the views from the ProductsInfo and registers an
 * anonymous number listener that keeps mProductsNum and the total text in step with the selector.
 * The submit button posts the chosen quantity through stockup and dismisses the popup, and the
 * server's reply is reported by toast. The constructors only build the window; nothing in this
 * class shows it.
 */
package com.selrilix.shops.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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

/**
 * 查看商品数量弹窗
 */
public class CheckGoodsNumPopupWindow extends PopupWindow implements NumberSelectView.numberListener {
    private View mView;
    private Context mContext;


    private Button submit;
    private ImageView goodsPhoto;
    private TextView goodsName;
    private TextView storeNum;
    private TextView goodsFactoryPrice;
    /**
     * Starts at 1 to match the selector's initial value, so submitting without touching the
     * selector sends 1.
     */
    private int mProductsNum=1;
    private ProductsInfo productsInfo;
    private TextView totalprice;
    private NumberSelectView mNumberSelectView;
    /**
     * Set only by the four-argument constructor; both submit branches call stockup the same way.
     */
    private boolean immediately=false;

    public CheckGoodsNumPopupWindow(Context context, View parent, ProductsInfo productsInfo) {
        super(context);
        mView = parent;
        mContext = context;
        this.productsInfo=productsInfo;
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.AnimationFade1);

        setupView();
    }

    /**
     * Same setup as the three-argument constructor, plus the immediately flag.
     */
    public CheckGoodsNumPopupWindow(Context context, View parent, ProductsInfo productsInfo,boolean immediately) {
        super(context);
        mView = parent;
        mContext = context;
        this.productsInfo=productsInfo;
        this.immediately=immediately;
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.AnimationFade1);

        setupView();
    }

    /**
     * 初始化视图
     */
    private void setupView() {
        // Replaces the parent held in mView with the inflated layout, so the parent passed to a
        // constructor is not used afterwards.
        mView = LayoutInflater.from(mContext).inflate(R.layout.checkgoodsnum, null);
        setContentView(mView);
        initView(mView);
    }

    private void initView(View view) {
        // Tapping the root layout, outside any child view that consumes the click, dismisses the
        // popup.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        goodsPhoto= (ImageView) view.findViewById(R.id.goodsPhoto);
        ImageUtil.setImageAndClickEvent(goodsPhoto,productsInfo.getThumbnailStr(),mContext);
        goodsName= (TextView) view.findViewById(R.id.goodsName);
        goodsName.setText(productsInfo.getName()+"");
        storeNum=(TextView)view.findViewById(R.id.storeNum);
        // Stock is shown with the 件 unit suffix, for example 30件.
        storeNum.setText(productsInfo.getFactoryQuantity()+"件");
        mNumberSelectView = (NumberSelectView) view.findViewById(R.id.view_number_sel);
        mNumberSelectView.setCurNumber(1);
        // Caps the selector at the factory stock shown in storeNum.
        mNumberSelectView.setMaxNumber(productsInfo.getFactoryQuantity());
        // This anonymous listener is the one registered, not the class's own calTotal, so it alone
        // updates the total and mProductsNum.
        mNumberSelectView.setNumberListener(new NumberSelectView.numberListener() {
            @Override
            public void calTotal(int sum) {
                gettotalprice(sum);
                mProductsNum=sum;
            }
        });
        goodsFactoryPrice=(TextView)view.findViewById(R.id.goodsFactoryPrice);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        // Price is shown with at most two decimals, for example 12.5 shows as ￥12.5.
        goodsFactoryPrice.setText("￥"+nf.format(productsInfo.getPrice()));
        totalprice = (TextView) view.findViewById(R.id.totalprice);
        // The initial total assumes quantity 1, matching setCurNumber(1) above; the listener
        // rewrites it on each change.
        totalprice.setText("共1件" + "￥" + nf.format(productsInfo.getPrice()));
        submit = (Button) view.findViewById(R.id.check_btn);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches make the same call, so immediately does not change the request.
                // dismiss runs right after stockup returns, without waiting for the reply
                // callback.
                if (immediately){
                    stockup(mProductsNum);
                }else {
                    stockup(mProductsNum);
                }
                dismiss();
            }
        });

    }

    /**
     * Empty implementation of the interface; the selector reports changes through the anonymous
     * listener set in initView.
     */
    @Override
    public void calTotal(int sum) {

    }

    /**
     * Total price recomputed from the unformatted price in productsInfo. For
     * example ￥12.5 with sum 3 shows 共3件￥37.5, unformatted, so float artifacts may show.
     */
    private void gettotalprice(int sum) {
        // The shown text is not parsed back: NumberFormat may insert grouping separators (for
        // example 1,234.5), which parseDouble cannot read, so the unformatted product price is used.
        double v = productsInfo.getPrice();
        double v1 = sum * v;
        totalprice.setText("共" + sum + "件" + "￥" + v1);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void stockup(int stockupNum) {

        // The logged-in user from the session supplies the token, merchant and user fields of the
        // request.
        UserInfo userInfo = SessionUtils.getInstance(mContext).getLoginUserInfo();

        HashMap<String ,String > param=new HashMap<>();
        param.put("sysToken",userInfo.getSysToken());
        param.put("merchantId",String.valueOf(userInfo.getMerchantId()));
        param.put("merchantUserId",String.valueOf(userInfo.getId()));
        param.put("userType",String.valueOf(userInfo.getIsService()));
        param.put("productId",String.valueOf(productsInfo.getId()));
        param.put("number",String.valueOf(stockupNum));
        // The raw double price is sent, not the formatted text, for example "12.5".
        param.put("price",String.valueOf(productsInfo.getPrice()));
        VolleyRequest.RequestPost(mContext, "https://www.shop-api.example/api/product/product-purchase", "stockupProducts", param, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // optBoolean yields false when success is missing, so such a reply counts as a
                    // failure and its info text, or an empty string, is toasted.
                    boolean success = jsonObject.optBoolean("success");
                    if (success){
                        Toast.makeText(mContext, "已加入进货单", Toast.LENGTH_SHORT).show();
                    }else {
                        String info = jsonObject.optString("info");
                        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, and no toast is shown.
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                // Any Volley error shows the same generic network error toast.
                Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Confirms a stock-up order for one purchase id and quantity. On success it opens
     * StockUpOrderInfoCheckActivity with the reply's data string as the "data" extra; otherwise it
     * toasts and logs the server's info.
     */
    private void confirmStockUpList(int productId, int stockupNum) {
        final UserInfo userInfo = SessionUtils.getInstance(mContext).getLoginUserInfo();
        HashMap<String, String> param=new HashMap<>();
        param.put("merchantId",String.valueOf(userInfo.getMerchantId()));
        param.put("merchantUserId",String.valueOf(userInfo.getId()));
        param.put("sysToken",userInfo.getSysToken());
        param.put("userType",String.valueOf(userInfo.getIsService()));
        param.put("purchaseIds",String.valueOf(productId));
        param.put("numbers",String.valueOf(stockupNum));
        Log.d("+++","https://www.shop-api.example/api/purchase/confirm-order");
        VolleyRequest.RequestPost(mContext, "https://www.shop-api.example/api/purchase/confirm-order", "confirmStockUp", param, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success){
                        String data= jsonObject.optString("data");
                        Intent intent=new Intent(mContext, StockUpOrderInfoCheckActivity.class);
                        intent.putExtra("data",data);
                        mContext.startActivity(intent);
                    }else {
                        String info = jsonObject.optString("info");
                        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                        Log.d("+++", "info" + info);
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
