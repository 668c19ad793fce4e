/*
 * Shows one product to a logged-in merchant and lets them share it, open a quantity picker, or put
 * it on the shelf. onCreate reads the product id and share link from the launching intent and
 * posts a detail request. It then binds views and click listeners. The tabs are built only inside
 * the success callback, which parses the response's data field into both a GoodsDetailInfo and a
 * ProductsInfo, and the same raw data string is handed to all three tab fragments. Putting the
 * product on the shelf goes through a confirmation window and a second POST, which closes the
 * screen when it succeeds.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.FragmentAdapter;
import com.selrilix.shops.entity.GoodsDetailInfo;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.fragments.goods.GoodsCommentsFragment;
import com.selrilix.shops.fragments.goods.GoodsParameterFragment;
import com.selrilix.shops.fragments.goods.GoosDetailFragment;
import com.selrilix.shops.popupwindow.CheckGoodsNumPopupWindow;
import com.selrilix.shops.popupwindow.PutupGoodsWindow;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetail2Activity extends AppCompatActivity implements View.OnClickListener {

    private TextView headtitle;
    private LinearLayout line_backe_image;
    private ImageView add_action;
    private TabLayout tablayout_goodsDetail;
    private ViewPager viewPager_goods_detail;
    private Button btn_addToStockUpList, btn_shelf_on, btn_StockUp;
    /**
     * Product id from the intent extra goodsId, 0 when that extra is absent. After a successful
     * load it is overwritten with the id the server returns, and it is what the shelf-on button
     * hands to the confirmation window.
     */
    private int mGoodsId = 0;
    /**
     * Raw JSON text of the response's data field. It stays empty until the detail request
     * succeeds, and initFragment passes this exact string to every tab.
     */
    private String mData = "";
    /**
     * Link supplied by the caller under shareUrl, or null if that extra was not set. It becomes
     * the title link, text, target url and site url of the share sheet.
     */
    private String shareUrl;
    /**
     * Both entity fields stay null until a detail response has been parsed successfully.
     */
    private GoodsDetailInfo mgoodsDetailInfo;
    private ProductsInfo mproductsInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail2);
        // initData must run first so mGoodsId is set before loadGoodsDetail builds its request.
        // setData in the response callback uses views bound by initView, so it depends on the
        // response arriving after initView has run.
        initData();
        loadGoodsDetail();
        initView();
        setListener();
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        add_action = (ImageView) findViewById(R.id.add_action);
        // The shared header's right-hand action icon is made visible and turned into a share
        // button for this screen.
        add_action.setVisibility(View.VISIBLE);
        add_action.setImageResource(R.mipmap.shareimage);
        tablayout_goodsDetail = (TabLayout) findViewById(R.id.tablayout_goodsDetail);
        viewPager_goods_detail = (ViewPager) findViewById(R.id.viewPager_goods_detail);
        btn_addToStockUpList = (Button) findViewById(R.id.btn_addToStockUpList);
        btn_shelf_on = (Button) findViewById(R.id.btn_shelf_on);
        btn_StockUp = (Button) findViewById(R.id.btn_StockUp);
        
    }

    private void setData() {
        headtitle.setText("商品详情");
        // Builds the three tab fragments from mData, so it is only called once the detail response
        // has filled that field; setupWithViewPager then creates the tabs from the adapter's
        // pages.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), initFragment());
        viewPager_goods_detail.setAdapter(fragmentAdapter);
        tablayout_goodsDetail.setupWithViewPager(viewPager_goods_detail);
    }

    private void initData() {
        Intent intent = this.getIntent();
        // A missing goodsId extra leaves the id at 0, and that 0 is still sent as productId.
        mGoodsId = intent.getIntExtra("goodsId", 0);
        shareUrl=intent.getStringExtra("shareUrl");
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        add_action.setOnClickListener(this);
        btn_addToStockUpList.setOnClickListener(this);
        btn_shelf_on.setOnClickListener(this);
        btn_StockUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_backe_image:
                this.finish();
                break;
            case R.id.add_action:
                // Sharing is ignored until the detail has loaded, because the title and image come
                // from it.
                if(mgoodsDetailInfo!=null)
                    showShare(shareUrl, mgoodsDetailInfo.getName(), mgoodsDetailInfo.getThumbnailStr(), mgoodsDetailInfo.getName());
                break;
            case R.id.btn_addToStockUpList:
                // Adding to the stock-up list and stocking up both open the same quantity popup
                // with the parsed product info; nothing in this handler tells the two apart.
                CheckGoodsNumPopupWindow checkGoodsNumPopupWindow = new CheckGoodsNumPopupWindow(getApplicationContext(), view, mproductsInfo);
                checkGoodsNumPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_shelf_on:
                showPutupCheckwindow(view, mGoodsId);
                break;
            case R.id.btn_StockUp:
                CheckGoodsNumPopupWindow removeGoods_checkGoodsNumPopupWindow = new CheckGoodsNumPopupWindow(getApplicationContext(), view, mproductsInfo);
                removeGoods_checkGoodsNumPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 获取商品详情数据  商户登录
     */
    private void loadGoodsDetail() {
        // Without a logged-in user the request is never sent, so the pager never gets an adapter
        // and mData stays blank.
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (loginUserInfo == null) return;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
        hashMap.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
        hashMap.put("sysToken", loginUserInfo.getSysToken());
        hashMap.put("userType", String.valueOf(loginUserInfo.getIsService()));
        hashMap.put("productId", String.valueOf(mGoodsId));
        // The request carries the merchant's identity, token and user type plus the product id.
        // The response is read as JSON with a boolean success, a data payload on success and an
        // info message on failure.
        VolleyRequest.RequestPost(GoodsDetail2Activity.this, "https://www.shop-api.example/api/product/product-detail", "goodsDetail", hashMap, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean isSuccess = jsonObject.optBoolean("success");
                    if (isSuccess) {
                        mData = jsonObject.optString("data");
                        Gson gson = new GsonBuilder()
                                .serializeNulls()
                                .create();
                        // The same data text is parsed twice, once per entity class, so each
                        // object picks out only the fields its class declares.
                        mgoodsDetailInfo = gson.fromJson(mData, GoodsDetailInfo.class);
                        if (mgoodsDetailInfo != null) {
                            setData();
                            // From here on mGoodsId follows the server's id rather than the intent
                            // extra.
                            mGoodsId = mgoodsDetailInfo.getId();
                            mproductsInfo=gson.fromJson(mData, ProductsInfo.class);
                            // The product info's factory quantity is taken from the detail's
                            // quantity field, so the quantity popup sees the value reported by the
                            // detail entity.
                            mproductsInfo.setFactoryQuantity(mgoodsDetailInfo.getQuantity());
                        }
                        Log.d("+++", "onMySuccess: " + mData);
                    } else {
                        // On a false success flag the server's info message is shown and nothing
                        // else changes; a body that is not valid JSON only prints a stack trace.
                        String info = jsonObject.optString("info");
                        Toast.makeText(GoodsDetail2Activity.this, info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(GoodsDetail2Activity.this, "interNetError", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //加载分享数据
    private void showShare(String url, String title, String imageUrl, String text) {
        // The url fills the title link, the body text, the link and the site link, while imageUrl
        // fills both the picture and the comment field. The sheet is labelled with the app name.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        oks.setTitleUrl(url);  //点击跳转
        // imageUrl是图片的网络路径
        oks.setImageUrl(imageUrl);
        oks.setText(url);
        oks.setUrl(url);
        oks.setComment(imageUrl);

        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 显示是否上架
     */
    private void showPutupCheckwindow(View parent, int goodsId) {
        // Question text, confirm label and cancel label handed to the confirmation window.
        String popupMessage[] = {"是否确认上架该商品", "确定", "取消"};
        PutupGoodsWindow mputupGoodsWindow = new PutupGoodsWindow(this, parent, goodsId,
                new PutupGoodsWindow.ResultListener() {
                    @Override
                    public void onchecked(int id, View view) {
                        // The confirmation ignores the id the window reports and uses the loaded
                        // detail's id, with state 1 meaning put on shelf. Before the detail has
                        // loaded, confirming does nothing.
                        if (mgoodsDetailInfo != null)
                            operationProducts(String.valueOf(mgoodsDetailInfo.getId()), 1);
                    }
                }, popupMessage);

        mputupGoodsWindow.showAtLocation(parent,
                Gravity.BOTTOM, 0, 0);

    }

    /**
     * 上下架
     */
    private void operationProducts(String ids, final int state) {
        // Same login gate and identity fields as loadGoodsDetail; ids is sent unchanged as
        // productIds.
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo == null) return;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        hashMap.put("merchantUserId", String.valueOf(userInfo.getId()));
        hashMap.put("sysToken", userInfo.getSysToken());
        hashMap.put("userType", String.valueOf(userInfo.getIsService()));
        hashMap.put("state", String.valueOf(state));
        hashMap.put("productIds", ids);
        VolleyRequest.RequestPost(this, "https://www.shop-api.example/api/product/operation-product",
                "operationProducts", hashMap, new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {
                                // Only state 1 closes the screen after success. State 0 shows a
                                // toast and stays open, and any other value succeeds silently.
                                switch (state) {
                                    case 1://上架
                                        Toast.makeText(GoodsDetail2Activity.this, "商品上架成功", Toast.LENGTH_SHORT).show();
                                         finish();
                                        break;
                                    case 0://下架
                                        Toast.makeText(GoodsDetail2Activity.this, "商品下架成功", Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                String info = jsonObject.optString("info");
                                Toast.makeText(GoodsDetail2Activity.this, info, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        Toast.makeText(GoodsDetail2Activity.this, "networkError", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Each fragment gets a label and the full detail JSON; the list order is the page order handed
     * to the adapter.
     */
    private List<Fragment> initFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        GoosDetailFragment goosDetailFragment = new GoosDetailFragment();
        fragmentList.add(goosDetailFragment.newInstance("商品", mData));
        GoodsParameterFragment goodsParameterFragment = new GoodsParameterFragment();
        fragmentList.add(goodsParameterFragment.newInstance("参数", mData));
        GoodsCommentsFragment goodsCommentsFragment = new GoodsCommentsFragment();
        fragmentList.add(goodsCommentsFragment.newInstance("评价", mData));
        return fragmentList;
    }

}
