/*
 * Shows the detail page of one stock product whose id comes in the intent as "goodsId". onCreate
 * reads the login user and that id, sends the detail request, binds views, wires listeners and
 * asks for the first page of comments. The detail response fills mgoodsDetailInfo, mProductId and
 * mproductsInfo, which the share action and the bottom buttons read later. Three tabs switch
 * between the HTML description, the parameter panel and the comment list. The comment list pages
 * through pull-to-refresh, and pageIndex is the page counter shared by the refresh listener and
 * the comment callbacks.
 */
package com.selrilix.shops.activity.store.localinventory;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PageViewAdapter;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.CommentInfo;
import com.selrilix.shops.entity.GoodsDetailInfo;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.CheckGoodsNumPopupWindow;
import com.selrilix.shops.popupwindow.PutupGoodsWindow;
import com.selrilix.shops.util.NumberUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.WebviewUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.PageIndicatorView;
import com.selrilix.shops.views.PullUpToLoadMore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 库存商品 商品详情
 */

public class LocalGoodsDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout line_backe_image;
    private TextView headtitle;
    private RelativeLayout headline;
    private ImageView add_action;
    private TextView tv_goods_name;
    private TextView tv_advise_sale;
    private TextView tv_factory_price;
    private TextView tv_margin;
    private TextView tv_init_price;
    private ViewPager viewPager_goods_image;
    private PageIndicatorView pageIndicatorView;
    private TextView tv_batch_num;
    private TextView tv_art_no;
    private TextView tv_permit_num;
    private TextView tv_stander_no;
    private TextView tv_brand;
    private TextView tv_phone_no;
    private TextView tv_sheet_num;
    private TextView tv_save_way;
    private TextView tv_produce_time;
    private TextView tv_security_time;
    private TextView tv_net_wt;
    private TextView tv_spec;
    private TextView tv_package_type;
    private TextView tv_pakage_size;
    private TextView tv_craft;
    private TextView tv_class_no;
    private TextView tv_produce_area;
    private TextView tv_factory_area;
    private TextView tv_texture;
    private TextView tv_typ;
    private WebView webView_goods_content;
    private Button btn_addToStockUpList;
    private Button btn_shelf_on;
    private Button btn_StockUp;
    private TextView tv_goods_detail;
    private TextView tv_goods_detail_line;
    private LinearLayout line_goods_detail;
    private TextView tv_goods_parameters;
    private TextView tv_goods_parameters_line;
    private LinearLayout line_goods_parameters;
    private LinearLayout line_parameters;
    private TextView goods_comment;
    private TextView goods_comment_line;
    private LinearLayout line_goods_comment;
    private PullToRefreshListView list_comment;

    /**
     * Adapter over mCommentList; it is built in setCommentData, and loadComment only appends to
     * the list and calls notifyDataSetChanged, so the adapter must exist before any comment
     * response arrives.
     */
    private PowerfulAdapter<CommentInfo> mCommentAdapter;
    /**
     * Login user read in initData; the request methods read the session again on their own rather
     * than use this field.
     */
    private UserInfo mUserInfo;
    /**
     * Raw JSON text of the "data" member of the detail response, parsed twice into GoodsDetailInfo
     * and ProductsInfo.
     */
    private String mData = "";
    /**
     * Null until a detail response parses; the share action checks for null before using it.
     */
    private GoodsDetailInfo mgoodsDetailInfo;
    /**
     * Picture URLs of the product; initImage needs it non-null and is only reached after setData
     * has checked that.
     */
    private List<String> urls;
    /**
     * Product id from the intent extra "goodsId", 0 when the extra is absent; it is sent as
     * productId for both the detail and the comment requests.
     */
    private int mGoodsId = 0;
    /**
     * Set from the parsed detail's id, so it stays 0 until the detail request succeeds and the two
     * popup buttons pass 0 before then.
     */
    private int mProductId = 0;
    private List<CommentInfo> mCommentList = new ArrayList<>();
    /**
     * Comments asked for per request; fixed at 20.
     */
    private int pageSize = 20;
    /**
     * Page most recently requested, starting at 1; it is moved forward before a request and moved
     * back when that request brings nothing, so the next pull asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Parsed from the same JSON as mgoodsDetailInfo and handed to the stock-up popup; null until
     * the detail request succeeds.
     */
    private ProductsInfo mproductsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: loadGoodsDetail only sends a request, and setData, which touches
        // views, runs from its response after initView has bound them; loadComment needs the
        // adapter that initView creates through setCommentData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_inventory_details);
        initData();
        loadGoodsDetail();
        initView();
        setListener();
        loadComment(pageIndex);
    }

    private void initView() {
        add_action = (ImageView) findViewById(R.id.add_action);
        // The header's action icon is reused as the share button.
        add_action.setVisibility(View.VISIBLE);
        add_action.setImageResource(R.mipmap.shareimage);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        headtitle = (TextView) findViewById(R.id.headtitle);
        headline = (RelativeLayout) findViewById(R.id.headline);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_advise_sale = (TextView) findViewById(R.id.tv_advise_sale);
        tv_factory_price = (TextView) findViewById(R.id.tv_factory_price);
        tv_init_price = (TextView) findViewById(R.id.tv_init_price);
        // Draws the initial price struck through so it reads as an earlier price next to the
        // current one.
        tv_init_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_margin = (TextView) findViewById(R.id.tv_margin);
        viewPager_goods_image = (ViewPager) findViewById(R.id.viewPager_goods_image);
        pageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
        tv_batch_num = (TextView) findViewById(R.id.tv_batch_num);
        tv_art_no = (TextView) findViewById(R.id.tv_art_no);
        tv_permit_num = (TextView) findViewById(R.id.tv_permit_num);
        tv_stander_no = (TextView) findViewById(R.id.tv_stander_no);
        tv_brand = (TextView) findViewById(R.id.tv_brand);
        tv_phone_no = (TextView) findViewById(R.id.tv_phone_no);
        tv_sheet_num = (TextView) findViewById(R.id.tv_sheet_num);
        tv_save_way = (TextView) findViewById(R.id.tv_save_way);
        tv_produce_time = (TextView) findViewById(R.id.tv_produce_time);
        tv_security_time = (TextView) findViewById(R.id.tv_security_time);
        tv_net_wt = (TextView) findViewById(R.id.tv_net_wt);
        tv_spec = (TextView) findViewById(R.id.tv_spec);
        tv_package_type = (TextView) findViewById(R.id.tv_package_type);
        tv_pakage_size = (TextView) findViewById(R.id.tv_pakage_size);
        tv_craft = (TextView) findViewById(R.id.tv_craft);
        tv_class_no = (TextView) findViewById(R.id.tv_class_no);
        tv_produce_area = (TextView) findViewById(R.id.tv_produce_area);
        tv_factory_area = (TextView) findViewById(R.id.tv_factory_area);
        tv_texture = (TextView) findViewById(R.id.tv_texture);
        tv_typ = (TextView) findViewById(R.id.tv_typ);
        webView_goods_content = (WebView) findViewById(R.id.webView_goods_content);
        webView_goods_content.getSettings();
        btn_addToStockUpList = (Button) findViewById(R.id.btn_addToStockUpList);
        btn_shelf_on = (Button) findViewById(R.id.btn_shelf_on);
        btn_StockUp = (Button) findViewById(R.id.btn_StockUp);
        tv_goods_detail = (TextView) findViewById(R.id.tv_goods_detail);
        // The description tab starts selected, matching a first layout where the description is
        // the visible content.
        tv_goods_detail.setSelected(true);
        tv_goods_detail_line = (TextView) findViewById(R.id.tv_goods_detail_line);
        line_goods_detail = (LinearLayout) findViewById(R.id.line_goods_detail);
        tv_goods_parameters = (TextView) findViewById(R.id.tv_goods_parameters);
        tv_goods_parameters_line = (TextView) findViewById(R.id.tv_goods_parameters_line);
        line_goods_parameters = (LinearLayout) findViewById(R.id.line_goods_parameters);
        line_parameters = (LinearLayout) findViewById(R.id.line_parameters);
        goods_comment = (TextView) findViewById(R.id.goods_comment);
        goods_comment_line = (TextView) findViewById(R.id.goods_comment_line);
        line_goods_comment = (LinearLayout) findViewById(R.id.line_goods_comment);
        list_comment = (PullToRefreshListView) findViewById(R.id.list_comment);
        // Builds the comment adapter and the refresh listener here so they exist before the first
        // loadComment in onCreate.
        setCommentData();
    }

    private void initData() {
        // Every request in this screen needs the login user's ids and token, so the screen closes
        // when no one is logged in.
        mUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (null == mUserInfo) {
            finish();
            return;
        }
        // Missing extra gives 0, which is then sent to the server as productId.
        mGoodsId = getIntent().getIntExtra("goodsId", 0);


        // Final so the anonymous click listener below can capture it; the button scrolls the
        // pull-up container back to its top.
        final PullUpToLoadMore ptlm = (PullUpToLoadMore) findViewById(R.id.ptlm);
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ptlm.scrollToTop();
            }
        });

    }

    //初始化图片数据
    private List<ImageView> initImage() {
        // One empty ImageView per URL, in the same order as urls, so page i of the pager pairs
        // with urls.get(i); with 4 URLs it returns 4 views.
        List<ImageView> list = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            list.add(creatPageView());
        }
        return list;
    }

    private ImageView creatPageView() {
        ImageView imageview = new ImageView(LocalGoodsDetailsActivity.this);
        // FIT_XY stretches each picture to fill its page without keeping the aspect ratio.
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageview;
    }

    /**
     * Fills every detail view from mgoodsDetailInfo; it must run after initView, because it uses
     * the bound views, and after the detail response, because it reads the parsed object.
     */
    private void setData() {
        headtitle.setText("商品详情");
        urls = mgoodsDetailInfo.getPicList();
        // The indicator gets 0 pages when the server sends no picture list, so it never counts a
        // null list.
        pageIndicatorView.setCount(urls == null ? 0 : urls.size());
        // The pager gets an adapter only when there is at least one picture; otherwise it is left
        // without one.
        if (urls != null && urls.size() > 0) {
            PageViewAdapter mPageViewAdapter = new PageViewAdapter(initImage(), LocalGoodsDetailsActivity.this, urls);
            viewPager_goods_image.setAdapter(mPageViewAdapter);
        }
        tv_goods_name.setText("商品名称" + mgoodsDetailInfo.getName());
        // Prices are shown as "￥" followed by NumberUtils.format of the value, for sale, factory,
        // initial and commission amounts alike.
        tv_advise_sale.setText("￥" + NumberUtils.format(mgoodsDetailInfo.getSalePrice()));
        tv_factory_price.setText("￥" + NumberUtils.format(mgoodsDetailInfo.getPrice()));
        // The struck-through initial price shows only for users whose isTeaStoreLevelThree is true
        // and is GONE for the rest, though its text is still set.
        tv_init_price.setVisibility(mUserInfo.isTeaStoreLevelThree() ? View.VISIBLE : View.GONE);
        tv_init_price.setText("￥" + NumberUtils.format(mgoodsDetailInfo.getInitCPrice()));
        tv_margin.setText("￥" + NumberUtils.format(mgoodsDetailInfo.getCommissionAmount()));
        // The description is wrapped by WebviewUtils.getHtmlContent and loaded as UTF-8 HTML with
        // no base URL.
        webView_goods_content.loadData(WebviewUtils.getHtmlContent(mgoodsDetailInfo.getContent()), "text/html; charset=UTF-8", null);
        // The remaining rows copy string fields of the detail straight into the parameter panel,
        // one field per TextView.
        tv_art_no.setText(mgoodsDetailInfo.getArtNum());
        tv_batch_num.setText(mgoodsDetailInfo.getBatchNum());
        tv_permit_num.setText(mgoodsDetailInfo.getPcNum());
        tv_stander_no.setText(mgoodsDetailInfo.getPsNum());
        tv_brand.setText(mgoodsDetailInfo.getBrand());
        tv_phone_no.setText(mgoodsDetailInfo.getFactoryPhone());
        tv_sheet_num.setText(mgoodsDetailInfo.getIngredients());
        tv_save_way.setText(mgoodsDetailInfo.getSaveMethod());
        tv_produce_time.setText(mgoodsDetailInfo.getProductionTime());
        tv_security_time.setText(mgoodsDetailInfo.getExpiryTime());
        tv_net_wt.setText(mgoodsDetailInfo.getWt());
        tv_spec.setText(mgoodsDetailInfo.getSpec());
        tv_package_type.setText(mgoodsDetailInfo.getPackagingType());
        tv_pakage_size.setText(mgoodsDetailInfo.getPackagingSize());
        tv_craft.setText(mgoodsDetailInfo.getFabricationProcess());
        tv_class_no.setText(mgoodsDetailInfo.getLevel());
        tv_produce_area.setText(mgoodsDetailInfo.getProducingArea());
        tv_factory_area.setText(mgoodsDetailInfo.getFactoryAddress());
        tv_texture.setText(mgoodsDetailInfo.getTextures());
        tv_typ.setText(mgoodsDetailInfo.getShape());
    }

    private void setCommentData() {
        // Rows use list_comment_item; convert binds one CommentInfo per row, and the adapter reads
        // mCommentList, the same list object that loadComment appends to and pull-down clears.
        mCommentAdapter = new PowerfulAdapter<CommentInfo>(getApplicationContext(), mCommentList, R.layout.list_comment_item) {
            @Override
            public void convert(ViewHolder viewHolder, CommentInfo goods) {
                // Avatar and nickname are set when present and cleared otherwise, so a recycled row
                // does not keep what it showed before.
                if (goods.getPic() != null) {
                    ImageUtil.setImage((ImageView) viewHolder.getConvertView().findViewById(R.id.image_user_logo), goods.getPic());
                } else {
                    ImageView logo = (ImageView) viewHolder.getConvertView().findViewById(R.id.image_user_logo);
                    Glide.clear(logo);
                    logo.setImageDrawable(null);
                }
                if (goods.getUserNickName() != null) {
                    viewHolder.setTextToTextView(R.id.tv_user_name, goods.getUserNickName());
                } else {
                    viewHolder.setTextToTextView(R.id.tv_user_name, "");
                }
                viewHolder.setTextToTextView(R.id.tv_comment_content, goods.getContent());
                viewHolder.setTextToTextView(R.id.tv_comment_time, goods.getCreatetime());
                // Each row has three picture slots, collected in order so the comment's pictures
                // map onto them by index.
                ImageView image_comment1 = (ImageView) viewHolder.getConvertView().findViewById(R.id.image_comment1);
                ImageView image_comment2 = (ImageView) viewHolder.getConvertView().findViewById(R.id.image_comment2);
                ImageView image_comment3 = (ImageView) viewHolder.getConvertView().findViewById(R.id.image_comment3);
                List<ImageView> urlList = new ArrayList<>();
                urlList.add(image_comment1);
                urlList.add(image_comment2);
                urlList.add(image_comment3);
                // All three slots are cleared before filling, so a comment with fewer pictures
                // than the row last showed leaves the extra slots empty.
                for (ImageView slot : urlList) {
                    Glide.clear(slot);
                    slot.setImageDrawable(null);
                }
                if (goods.getPicList() != null && goods.getPicList().size() > 0) {
                    // Fills at most three slots: a comment with 5 pictures shows the first 3, one
                    // with 1 picture fills slot 1 and leaves slots 2 and 3 empty.
                    for (int i = 0; i < goods.getPicList().size() && i < urlList.size(); i++) {
                        ImageUtil.setImage(urlList.get(i), goods.getPicList().get(i));
                    }
                }

            }

            @Override
            public void setListener(ViewHolder view, int position, View.OnClickListener listener) {

            }
        };
        list_comment.setAdapter(mCommentAdapter);
        list_comment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over at page 1, empties the list and refreshes the adapter at
                // once so old rows vanish before the new page comes in.
                pageIndex = 1;
                mCommentList.clear();
                mCommentAdapter.notifyDataSetChanged();
                loadComment(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up moves to the next page before the request; if that page turns out empty
                // or fails, loadComment moves pageIndex back.
                loadComment(++pageIndex);
            }
        });
    }

    private void setListener() {
        // All clickable views share the activity as listener and are told apart by id in onClick.
        line_backe_image.setOnClickListener(this);
        btn_addToStockUpList.setOnClickListener(this);
        btn_shelf_on.setOnClickListener(this);
        btn_StockUp.setOnClickListener(this);
        add_action.setOnClickListener(this);
        line_goods_detail.setOnClickListener(this);
        line_goods_parameters.setOnClickListener(this);
        line_goods_comment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.btn_addToStockUpList:
                // Passes mproductsInfo, which is null until the detail request has succeeded.
                CheckGoodsNumPopupWindow checkGoodsNumPopupWindow = new CheckGoodsNumPopupWindow(getApplicationContext(), v, mproductsInfo);
                checkGoodsNumPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_shelf_on:
                showPutupCheckwindow(v,mProductId);
                Toast.makeText(this, "编辑", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_StockUp:
                showPutupCheckwindow(v,mProductId);
                break;
            case R.id.add_action:
                // Sharing does nothing until the detail has loaded, since the link, title and
                // thumbnail come from it.
                if (null != mgoodsDetailInfo) {
                    showShare(mgoodsDetailInfo.getShareUrl(), mgoodsDetailInfo.getName(), mgoodsDetailInfo.getThumbnailStr(), mgoodsDetailInfo.getName());//分享
                }
                break;
            // Each tab case marks one tab selected, shows its underline and its content, and turns
            // off the other two; underlines become INVISIBLE so the tab row keeps its layout,
            // while content views become GONE so only one takes space.
            case R.id.line_goods_detail:
                tv_goods_detail.setSelected(true);
                tv_goods_detail_line.setVisibility(View.VISIBLE);
                webView_goods_content.setVisibility(View.VISIBLE);

                tv_goods_parameters.setSelected(false);
                tv_goods_parameters_line.setVisibility(View.INVISIBLE);
                line_parameters.setVisibility(View.GONE);

                goods_comment.setSelected(false);
                goods_comment_line.setVisibility(View.INVISIBLE);
                list_comment.setVisibility(View.GONE);
                break;
            case R.id.line_goods_parameters:
                tv_goods_detail.setSelected(false);
                tv_goods_detail_line.setVisibility(View.INVISIBLE);
                webView_goods_content.setVisibility(View.GONE);

                tv_goods_parameters.setSelected(true);
                tv_goods_parameters_line.setVisibility(View.VISIBLE);
                line_parameters.setVisibility(View.VISIBLE);

                goods_comment.setSelected(false);
                goods_comment_line.setVisibility(View.INVISIBLE);
                list_comment.setVisibility(View.GONE);
                break;
            case R.id.line_goods_comment:
                tv_goods_detail.setSelected(false);
                tv_goods_detail_line.setVisibility(View.INVISIBLE);
                webView_goods_content.setVisibility(View.GONE);

                tv_goods_parameters.setSelected(false);
                tv_goods_parameters_line.setVisibility(View.INVISIBLE);
                line_parameters.setVisibility(View.GONE);

                goods_comment.setSelected(true);
                goods_comment_line.setVisibility(View.VISIBLE);
                list_comment.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void loadGoodsDetail() {
        // Reads the session again; with no login user no request is sent and the screen stays
        // empty.
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (null != userInfo) {
            String url = "https://www.shop-api.example/api/product/product-detail";
            HashMap<String, String> map = new HashMap<>();
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("sysToken", userInfo.getSysToken());
            map.put("userType", String.valueOf(userInfo.getIsService()));
            // The detail is asked for by the intent's goodsId, sent under the key productId.
            map.put("productId", String.valueOf(mGoodsId));
            VolleyRequest.RequestPost(LocalGoodsDetailsActivity.this, url, "goodsDetail", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // A missing "success" member counts as false, so the server's "info" text
                        // is shown instead.
                        if (object.optBoolean("success")) {
                            mData = object.optString("data");
                            // serializeNulls only affects writing JSON; reading into
                            // GoodsDetailInfo and ProductsInfo works the same without it.
                            GsonBuilder builder = new GsonBuilder().serializeNulls();
                            Gson gson = builder.create();
                            mgoodsDetailInfo = gson.fromJson(mData, GoodsDetailInfo.class);
                            if (null != mgoodsDetailInfo) {
                                // Views are filled before the ids are copied out, so setData does
                                // not read mProductId or mproductsInfo.
                                setData();
                                mProductId = mgoodsDetailInfo.getId();
                                // The same data JSON is read a second time as a ProductsInfo, and
                                // its factory quantity is taken from the detail's quantity field
                                // before the stock-up popup receives it.
                                mproductsInfo = gson.fromJson(mData, ProductsInfo.class);
                                mproductsInfo.setFactoryQuantity(mgoodsDetailInfo.getQuantity());
                            }
                            Log.d("+++", "onMySuccess: " + mData);
                        } else {
                            String info = object.optString("info");
                            Toast.makeText(LocalGoodsDetailsActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A response that is not valid JSON is only logged; no message is shown
                        // and the screen keeps its empty views.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(LocalGoodsDetailsActivity.this, "interNetError", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The product link is used as the share title link, text, link and site link; the image URL
     * fills both the image and the comment fields, and the site name is the app name.
     */
    public void showShare(String url, String title, String imgurl, String context) {
        OnekeyShare oks = new OnekeyShare();
        // Turns off single sign-on during authorization so the share SDK authorizes through its
        // own flow.
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setImageUrl(imgurl);
        oks.setText(url);
        oks.setUrl(url);
        oks.setComment(imgurl);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(url);

        oks.show(this);
    }

    /**
     * 从库存中清除店铺操作
     * @param v
     * @param id
     */
    private void showPutupCheckwindow(View v, int id) {
        // Texts passed to the popup in order: the prompt asking whether to delete the product, the
        // confirm label and the cancel label.
        String[] checkstr = new String[]{
                "是否确认删除该商品",
                "确定",
                "取消"
        };
        // The popup receives the product id given by the caller, which is 0 while the detail has
        // not loaded.
        PutupGoodsWindow putupGoodsWindow = new PutupGoodsWindow(LocalGoodsDetailsActivity.this, v,id, new PutupGoodsWindow.ResultListener() {
            @Override
            public void onchecked(int flag,View v) {
            }
        }, checkstr);
        putupGoodsWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private void operationProducts(String ids, final int state) {
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (null != userInfo) {
            String url = "https://www.shop-api.example/api/product/operation-product";
            HashMap<String, String> map = new HashMap<>();
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("sysToken", userInfo.getSysToken());
            map.put("userType", String.valueOf(userInfo.getIsService()));
            map.put("state", String.valueOf(state));
            map.put("productIds", ids);
            VolleyRequest.RequestPost(LocalGoodsDetailsActivity.this, url, "operationProducts", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.optBoolean("success")) {
                            switch (state) {
                                case 0:
                                    Toast.makeText(LocalGoodsDetailsActivity.this, "商品下架成功", Toast.LENGTH_SHORT).show();
                                    break;
                                case 1:
                                    Toast.makeText(LocalGoodsDetailsActivity.this, "商品上架成功", Toast.LENGTH_SHORT).show();
                                    LocalGoodsDetailsActivity.this.finish();
                                    break;
                                default:
                                    break;
                            }

                        } else {
                            String info = object.optString("info");
                            Toast.makeText(LocalGoodsDetailsActivity.this, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(LocalGoodsDetailsActivity.this, "networkError", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Requests one page of comments for mGoodsId and appends the new ones to mCommentList;
     * startIndex is a page number, such as 1 for the first page and 2 for the next pull-up.
     */
    private void loadComment(int startIndex) {
        UserInfo user = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        // With no login user it returns before the request, so onRefreshComplete is not called and
        // pageIndex is left as is.
        if (null == user) {
            return;
        }
        String url = "https://www.shop-api.example/api/product/list-product-comments";
        Map<String, String> params = new HashMap<>();
        params.put("merchantUserId", String.valueOf(user.getId()));
        params.put("sysToken", user.getSysToken());
        params.put("merchantId", String.valueOf(user.getMerchantId()));
        params.put("userType", String.valueOf(user.getIsService()));
        params.put("startIndex", String.valueOf(startIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("productId", String.valueOf(mGoodsId));
        // Uses the application context for the request, unlike the detail request, which passes
        // the activity.
        VolleyRequest.RequestPost(getApplicationContext(), url, "goodsComment", params, new VolleyInterface() {

            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    boolean success = object.optBoolean("success");
                    if (success) {
                        GsonBuilder builder = new GsonBuilder().serializeNulls();
                        Gson gson = builder.create();
                        // getJSONObject and getJSONArray throw when "data" or "list" is missing,
                        // which goes to the catch below and moves the page back.
                        JSONObject data = object.getJSONObject("data");
                        String mData = data.getJSONArray("list").toString();
                        // The list is first read as raw maps, and each map is written back to JSON
                        // and read again as a CommentInfo.
                        List<Map> list = gson.fromJson(mData, List.class);
                        if (!list.isEmpty()) {
                            Iterator<Map> it = list.iterator();
                            while (it.hasNext()) {
                                Map map = it.next();
                                CommentInfo commentInfo = gson.fromJson(gson.toJson(map), CommentInfo.class);
                                // A comment equal to one already held is skipped, so asking for
                                // the same page again after a rollback adds no duplicate rows.
                                if (!mCommentList.contains(commentInfo)) {
                                    mCommentList.add(commentInfo);
                                }
                            }
                            mCommentAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                            pageIndex--;
                        }
                    } else {
                        String info = object.optString("info");
                        if (info != null) {
                            Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                        }
                        // A server refusal also moves the page back; after a failed first load
                        // pageIndex is 0, so the next pull-up asks for page 1 again.
                        pageIndex--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pageIndex--;
                }
                // Ends the pull animation on every path through onMySuccess, including the parse
                // failure caught above.
                list_comment.onRefreshComplete();

            }


            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(LocalGoodsDetailsActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                // A network failure moves the page back and ends the pull animation too, so the
                // same page can be asked for again.
                pageIndex--;
                list_comment.onRefreshComplete();
            }
        });
    }
}
