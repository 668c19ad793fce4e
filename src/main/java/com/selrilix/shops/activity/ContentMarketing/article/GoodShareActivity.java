/*
 * Lists the logged-in merchant's products from a server page by page, lets the user tick products,
 * and then either shares an article with the ticked products attached or returns the chosen
 * product to the calling screen. onCreate reads the launch extras, binds views, requests page 1
 * and only then builds the list adapter. Paging, sort order, search text and the list are shared
 * fields that every reload reads. Each control that restarts the list clears mDataList and sets
 * pageIndex to 1 before calling loadData. For sharing, setShareJson assigns the serial number
 * before the share link is built from it, and a completed share is confirmed to the server before
 * the screen closes.
 */
package com.selrilix.shops.activity.ContentMarketing.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.myshopingmall.goods.GoodsDetail2Activity;
import com.selrilix.shops.activity.myshopingmall.goods.GoosTypesActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.ArticleInfo;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 内容营销--文章--分享商品
 */
public class GoodShareActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView headtitle, txtShare;
    private ImageView add_action, search_button, moreImage, image_addtime_sort, image_sales_sort, image_price_sort;
    private LinearLayout line_backe_image, addtime, totalsale, retailprice;

    private PullToRefreshListView goodslist;
    private EditText searchcontent;
    // 序号
    private String number;
    private ArticleInfo articleInfo;
    /**
     * Id of the row most recently tapped on any listened view; the thumbnail branch passes it as
     * the goods id to the detail screen.
     */
    private int mProductId;
    private UserInfo userInfo;
    /**
     * Backing list of the adapter; each ProductsInfo carries its own selected flag, so clearing
     * this list also drops every selection.
     */
    private List<ProductsInfo> mDataList = new ArrayList<ProductsInfo>();//商品列表
    private PowerfulAdapter<ProductsInfo> adapter;
    /**
     * Ids of the ticked rows as strings, in list order. They are rebuilt from mDataList on each
     * checkbox tap and emptied whenever loadData starts with an empty list.
     */
    private List<String> productIds = new ArrayList<>();
    /**
     * Page number sent to the server. A pull-up raises it before the request, and a failed or
     * empty page lowers it again, so the next pull-up asks for the same page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;// 默认每页20个
    /**
     * Sent as sortType; each tap on any of the three sort headers flips it, whichever header was
     * tapped before.
     */
    private int sortType = 0; //排序方式，点击时在0和1之间切换
    private int sortNumber = 0; //排序字段
    private int listType = 0; //列表类型
    private String mProductName = "";
    private PowerfulAdapter.PowerfulListener mPowerfulListener;
    private boolean mIsRefreshPhoto = true;
    /**
     * Integer extra that selects what the "完成" button does: 10004 shares the article, while 10003
     * and 1112 return the chosen product as an activity result. For any other value the button
     * does nothing.
     */
    private int type;
    private boolean isCheck = false;
    private int countCheck = 0;
    /**
     * Product handed back to the caller for types 10003 and 1112; loadData resets it to null when
     * the list restarts empty.
     */
    private ProductsInfo proInfo;
    /**
     * Defaults to 10 when the extra is absent, and is passed back unchanged as "position" for type
     * 1112.
     */
    int comboPosition;        //点击组合套餐里的位置
    private ArrayList<ProductsInfo> proInfoList = new ArrayList<>();
    /**
     * When true, a share the server confirms also sets result code 2 with shareSuccess before the
     * screen finishes.
     */
    private Boolean isTodayTask = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posters_preview);

        initData();
        initView();
        setListener();
        // Runs before setdata creates the adapter, which is why loadData checks the adapter for
        // null before notifying it.
        loadData(pageIndex);
        setdata();
    }

    public void initData() {
        Intent intent = getIntent();
        Bundle buttle = getIntent().getExtras();

        if (intent != null) {
            // Only the type 10004 branch reads articleInfo.
            articleInfo = (ArticleInfo) intent.getSerializableExtra("article");
            type = intent.getIntExtra("type", 0);
            isTodayTask = intent.getBooleanExtra("isTodayTask", false);
            comboPosition = intent.getIntExtra("position", 10);
        }
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("在售商品");
        add_action = (ImageView) findViewById(R.id.add_action);
        add_action.setVisibility(View.INVISIBLE);

        txtShare = (TextView) findViewById(R.id.tv_add_recommend);
        txtShare.setText("完成");
        txtShare.setVisibility(View.VISIBLE);

        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);

        addtime = (LinearLayout) findViewById(R.id.addtime);
        totalsale = (LinearLayout) findViewById(R.id.totalsale);
        retailprice = (LinearLayout) findViewById(R.id.retailprice);
        goodslist = (PullToRefreshListView) findViewById(R.id.goodslist_share);
        //搜索框
        searchcontent = (EditText) findViewById(R.id.searchcontent);
        search_button = (ImageView) findViewById(R.id.search_button);
        //筛选
        moreImage = (ImageView) findViewById(R.id.moreImage);
        moreImage.setVisibility(View.VISIBLE);

        image_addtime_sort = (ImageView) findViewById(R.id.image_addtime_sort);
        image_sales_sort = (ImageView) findViewById(R.id.image_sales_sort);
        image_price_sort = (ImageView) findViewById(R.id.image_price_sort);
        // The add-time icon starts selected to match the initial sortNumber of 0.
        image_addtime_sort.setSelected(true);
        image_sales_sort.setSelected(false);
        image_price_sort.setSelected(false);
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        add_action.setOnClickListener(this);
        search_button.setOnClickListener(this);
        addtime.setOnClickListener(this);
        totalsale.setOnClickListener(this);
        retailprice.setOnClickListener(this);
        moreImage.setOnClickListener(this);
        txtShare.setOnClickListener(this);
    }

    private void setdata() {
        //设置价格的小数位数
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);

        adapter = new PowerfulAdapter<ProductsInfo>(this, mDataList, R.layout.goodslist_item) {
            @Override
            public void convert(ViewHolder holder, ProductsInfo data) {
                holder.setTextToTextView(R.id.goodsName, data.getName());
                holder.setTextToTextView(R.id.goodsFactory, data.getFactoryName());
                // A factory price of -1 shows the bracketed placeholder text instead of a number.
                holder.setTextToTextView(R.id.factoryPrice, "出厂价:" + (data.getPrice() == -1 ? "[保密]" : nf.format(data.getPrice())));
                holder.setTextToTextView(R.id.tv_retailprice, String.valueOf(nf.format(data.getSalePrice())));
                holder.setTextToTextView(R.id.stock, "库存:" + data.getMerchantQuantity());
                holder.setTextToTextView(R.id.hasSaled, "已售:" + data.getMerchantSaleCount());
                holder.setTextToTextView(R.id.totalsaleNo, "总销量:" + data.getSales());
                holder.setTextToTextView(R.id.lastsaleTime, data.getMerchantAddTime());
                // The tick comes from the data item, not from the recycled row view, so a reused
                // row shows its own product's state.
                holder.setViewSelectStatus(R.id.checkimage, data.getIsSelected());
                holder.setVisableToView(R.id.imageLine, View.GONE);

                //推荐
                if (data.getIsRecommend() == 1) {
                    holder.setVisableToView(R.id.iv_icon_recommend, View.VISIBLE);
                    holder.setResourceToImageView(R.id.iv_icon_recommend, R.mipmap.recommend_icon);
                } else {
                    holder.setVisableToView(R.id.iv_icon_recommend, View.GONE);
                }
                //热销
                if (data.getIsHot() == 1) {
                    holder.setVisableToView(R.id.iv_icon_hot, View.VISIBLE);
                    holder.setResourceToImageView(R.id.iv_icon_hot, R.mipmap.hot);
                } else {
                    holder.setVisableToView(R.id.iv_icon_hot, View.GONE);
                }

                String urlStr = data.getThumbnailStr();
                ImageView imageView = holder.getView(R.id.goodsImage);
                // ImageUtil loads the thumbnail into the row and attaches its click handling,
                // using this activity as the context.
                ImageUtil.setImageAndClickEvent(imageView, urlStr, GoodShareActivity.this);
            }

            @Override
            public void setListener(ViewHolder viewHolder, int position, View.OnClickListener onClickListener) {
                for (int i = 0; i < ids.length; i++) {
                    viewHolder.setListenerToView(ids[i], onClickListener);
                }
            }

            // Row child views whose taps are forwarded to mPowerfulListener.
            int[] ids = new int[]{
                    R.id.goodsName, R.id.goodsFactory, R.id.factoryPrice, R.id.retailprice,
                    R.id.stock, R.id.hasSaled, R.id.totalsaleNo, R.id.lastsaleTime,
                    R.id.goodsImage, R.id.checkimage, R.id.recommend_line, R.id.off_line,
                    R.id.share_line, R.id.iv_icon_recommend, R.id.iv_icon_hot
            };

        };

        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(View v, final int position) {
                // Any tap on a row also stores its id in mProductId.
                if (mDataList.get(position) != null) {
                    mProductId = mDataList.get(position).getId();
                }

                switch (v.getId()) {
                    case R.id.checkimage:    //选择
                        // The new tick state is written into the item so it survives scrolling and
                        // rebinding.
                        v.setSelected(!v.isSelected());
                        mDataList.get(position).setIsSelected(v.isSelected());
                        if (mDataList != null) {
                            // Rebuilding from scratch keeps productIds in list order and drops
                            // unticked ids, and the contains check stops duplicates when two rows
                            // share an id. For example, rows with ids 5, 9 and 12, with 5 and 12
                            // ticked, give ["5","12"].
                            productIds.clear();
                            for (ProductsInfo info : mDataList) {
                                if (info.getIsSelected()) {
                                    String id = String.valueOf(info.getId());
                                    if (!productIds.contains(id)) {
                                        productIds.add(id);
                                    }
                                    // proInfo is set to a row that is still selected; the
                                    // tapped row wins when it is selected.
                                    proInfo = info;
                                }
                            }
                            // If the tap unticks a row, proInfo ends as the last ticked row in
                            // list order. For example, if A and C are ticked and C is unticked,
                            // proInfo becomes A. If nothing is ticked, proInfo keeps its earlier
                            // value, and productIds is empty.
                            if (mDataList.get(position).getIsSelected()) {
                                proInfo = mDataList.get(position);
                            }
                        }
                        // With nothing ticked the listener returns immediately; a break here would
                        // have the same effect.
                        if (productIds.isEmpty()) {
                            return;
                        }

                        break;
                    case R.id.goodsImage:    //查看商品详情
                        // Opens the product detail for this row, using the mProductId stored at
                        // the top of the listener.
                        Intent intent = new Intent(GoodShareActivity.this, GoodsDetail2Activity.class);
                        intent.putExtra("goodsId", mProductId);
                        startActivity(intent);
                    default:
                        break;
                }
            }
        };

        adapter.setPowerfulListener(mPowerfulListener);
        goodslist.setAdapter(adapter);

        //刷新
        goodslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pull-down restarts at page 1. The list is emptied first, so loadData also clears
                // productIds and proInfo.
                pageIndex = 1;
                mDataList.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pull-up requests the next page and appends it. If that page fails or comes back
                // empty, the callback lowers pageIndex again.
                pageIndex++;
                loadData(pageIndex);
            }
        });
    }

    private void loadData(int pageNo) {
        // An empty list means a fresh load: startup, pull-down, a sort change or a search.
        // Selection state tied to the old rows is dropped here. The adapter is still null on the
        // first call from onCreate.
        if (mDataList.isEmpty()) {
            productIds.clear();
            proInfo = null;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        userInfo = SessionUtils.getInstance(this.getApplicationContext()).getLoginUserInfo();
        // With no logged-in user, no request is sent and pageIndex is left as it is.
        if (userInfo != null) {
            String url = "https://www.shop.example/api/product/list-merchant-product";
            Map<String, String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            params.put("userType", String.valueOf(userInfo.getIsService()));
            // The page number itself is sent as startIndex, for example 3 for the third pull of 20
            // items.
            params.put("startIndex", String.valueOf(pageNo));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("sortNumber", String.valueOf(sortNumber));
            params.put("sortType", String.valueOf(sortType));
            params.put("listType", String.valueOf(listType));

            // The name filter is sent only when the last search stored a non-empty name.
            if (!TextUtils.isEmpty(mProductName)) {
                params.put("name", mProductName);
            }

            VolleyRequest.RequestPost(getApplicationContext(),
                    url, "GoodListShare", params, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean success = jsonObject.optBoolean("success");
                                if (success) {
                                    String dataRegister = jsonObject.optString("data");
                                    Gson gson = new GsonBuilder().serializeNulls().create();
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    JSONArray jsonArray = data.getJSONArray("list");
                                    // Gson first reads the array as a list of maps. Each map is
                                    // then serialised back to JSON and read as a ProductsInfo, one
                                    // item at a time.
                                    List<Map> list = gson.fromJson(jsonArray.toString(), List.class);
                                    if (!list.isEmpty()) {
                                        for (Map map : list) {
                                            String json = gson.toJson(map);
                                            ProductsInfo productsInfo = gson.fromJson(json, ProductsInfo.class);
                                            // contains relies on ProductsInfo.equals, so an item
                                            // equal to one already shown is not added twice.
                                            if (!mDataList.contains(productsInfo)) {
                                                mDataList.add(productsInfo);
                                            }
                                        }
                                        mIsRefreshPhoto = true;
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        CommonUtils.showToast("暂无商品");
                                        // An empty page undoes the earlier increment. For example,
                                        // with pages 1 and 2 loaded, a pull-up asks for page 3; if
                                        // it is empty, pageIndex returns to 2.
                                        pageIndex--;
                                    }
                                } else {
                                    // The server reported failure: the page is rolled back and the
                                    // server's info text is shown.
                                    pageIndex--;
                                    String info = jsonObject.optString("info");
                                    Toast.makeText(GoodShareActivity.this, info, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // Reached when the response is not JSON, or when the data object
                                // or list array is missing, because getJSONObject and getJSONArray
                                // throw in those cases.
                                pageIndex--;
                                e.printStackTrace();
                            }
                            // The refresh indicator is stopped on every success path, including
                            // errors caught above; onMyError also stops it and rolls pageIndex
                            // back.
                            goodslist.onRefreshComplete();
                        }

                        @Override
                        public void onMyError(VolleyError error) {
                            // A network failure also rolls the page back. After a failed
                            // pull-down, pageIndex drops from 1 to 0, so the next pull-up asks for
                            // page 1.
                            pageIndex--;
                            goodslist.onRefreshComplete();
                            Toast.makeText(GoodShareActivity.this, "networkError", Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        }
    }

    //分享链接添加序号
    private String urlAddNumber(String url) {
        // "…/a?id=7" becomes "…/a?id=7&number=N", and "…/a" becomes "…/a?number=N". A "?" at index
        // 0 is treated as if there were no query string.
        if (url.indexOf("?") > 0) {
            return url + "&number=" + number;
        } else {
            return url + "?number=" + number;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.line_backe_image:
                finish();
                break;
            //筛选
            case R.id.moreImage:

                // Opens the category screen without waiting for a result; the current list stays
                // as it is.
                startActivity(new Intent(GoodShareActivity.this, GoosTypesActivity.class));

                break;
            //按商品添加时间排序
            case R.id.addtime:
                // Each sort header sets its field, marks only its own icon and flips sortType.
                // Because the flip is shared, switching fields also reverses the direction:
                // starting at 0, tapping price gives 1, then tapping sales gives 0.
                sortNumber = 0;
                image_addtime_sort.setSelected(true);
                image_sales_sort.setSelected(false);
                image_price_sort.setSelected(false);

                // Both branches clear the list, restart at page 1 and reload; they differ only in
                // the sortType they set.
                switch (sortType) {
                    case 0:
                        sortType = 1;

                        // The adapter is told that the list was cleared when loadData starts.
                        mDataList.clear();
                        pageIndex = 1;
                        loadData(pageIndex);

                        break;
                    case 1:
                        sortType = 0;

                        mDataList.clear();
                        pageIndex = 1;
                        loadData(pageIndex);

                        break;
                }
                break;
            //按总销量排序
            case R.id.totalsale:
                // Same steps as the add-time header, with sortNumber set to 1.
                sortNumber = 1;
                image_addtime_sort.setSelected(false);
                image_sales_sort.setSelected(true);
                image_price_sort.setSelected(false);
                switch (sortType) {
                    case 0:
                        sortType = 1;

                        mDataList.clear();
                        pageIndex = 1;
                        loadData(pageIndex);

                        break;
                    case 1:
                        sortType = 0;
                        mDataList.clear();
                        pageIndex = 1;
                        loadData(pageIndex);

                        break;
                }
                break;
            //按零售价排序
            case R.id.retailprice:
                // Same steps as the add-time header, with sortNumber set to 2.
                sortNumber = 2;
                image_addtime_sort.setSelected(false);
                image_sales_sort.setSelected(false);
                image_price_sort.setSelected(true);
                switch (sortType) {
                    case 0:
                        sortType = 1;

                        mDataList.clear();
                        pageIndex = 1;
                        loadData(pageIndex);
                        break;
                    case 1:
                        sortType = 0;

                        mDataList.clear();
                        pageIndex = 1;
                        loadData(pageIndex);

                        break;
                }
                break;
            //搜索
            case R.id.search_button:

                // The trimmed text is stored before the empty check. An empty search therefore
                // returns without reloading, but it still removes the name filter from every later
                // reload.
                mProductName = searchcontent.getText().toString().trim();
                if (TextUtils.isEmpty(mProductName)) {
                    Toast.makeText(this, "请输入商品名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                //先清空原搜索结果
                mDataList.clear();
                // Notifying here makes the old results disappear before the new page arrives.
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                loadData(pageIndex);

                break;
            case R.id.tv_add_recommend:
                if (type == 10004) {
                    // This call must come first because it sets number, which urlAddNumber appends
                    // to the link. This branch does not require a ticked product; an empty
                    // productIds sends an empty id list.
                    setShareJson(String.valueOf(articleInfo.getId()), productIds);
                    String sharUrl = urlAddNumber(articleInfo.getUrl());
                    showShare(sharUrl, articleInfo.getTitle(), articleInfo.getCoverImg(), articleInfo.getContent(), articleInfo.getId());
                }
                // Requires at least one ticked product, then returns proInfo with result code
                // 10001 and closes.
                if(type == 10003){
                    if (productIds.isEmpty()) {
                        Toast.makeText(this, "请先选择目标商品", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("proInfo",proInfo);
                    intent.putExtras(bundle);
                    setResult(10001,intent);
                    finish();
                }
                // Same as the previous branch, but also returns comboPosition, using result code
                // 1111.
                if(type == 1112){
                    if (productIds.isEmpty()) {
                        Toast.makeText(this, "请先选择目标商品", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("proInfo",proInfo);
                    intent.putExtras(bundle);
                    intent.putExtra("position",comboPosition);
                    setResult(1111,intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public void setShareJson(String articleId, List<String> productIds) {
        //序号格式：年月日时分秒+随机三位数
        number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", new Random().nextInt(1000));
        Map<String, String> params = new HashMap<>();
        params.put("userType", String.valueOf(userInfo.getIsService()));
        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("sysToken", userInfo.getSysToken());
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("articleId", String.valueOf(articleId));
        // ["5","12"] is joined as "5,12", and an empty list is joined as "".
        params.put("productIds", TextUtils.join(",", productIds));
        params.put("number", number);
        String url = "https://www.shop.example/api/articleRecommended/update-articleRecommended";
        // The response is parsed but not acted on, and the caller goes straight on to showShare
        // without waiting for it.
        VolleyRequest.RequestPost(this, url, "shareCheck", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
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
     * 分享
     *
     * @param url       分享的链接
     * @param title     标题
     * @param image_url 图片地址
     * @param content   分享文本
     * @param articleId 文章ID
     */
    private void showShare(String url, String title, String image_url, String content, final int articleId) {
        // The same link is used as the title link, the shared URL and the site URL, and the app
        // name is used as the site name.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // titleUrl标题链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(content);
        // imageUrl网络图片地址
        oks.setImageUrl(image_url);
        // url是分享链接
        oks.setUrl(url);
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

        // A completed share is confirmed to the server through shareSuccessCheck. Error and cancel
        // messages are posted to the UI thread before they are shown.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareSuccessCheck(articleId);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GoodShareActivity.this, "onError" + throwable.toString(), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GoodShareActivity.this, "onCancel", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Reports one share of the article by id. If the server confirms, a today's-task launch gets
     * result code 2 with shareSuccess true, then the screen finishes and shows a success toast. On
     * a failure or unreadable reply the screen stays open.
     */
    private void shareSuccessCheck(int articleId) {
        String url = "https://www.shop.example/api/article/share";//接口
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(articleId));
        VolleyRequest.RequestPost(this, url, "shareCheckA", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {

                        if (isTodayTask) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("shareSuccess", true);
                            intent.putExtras(bundle);
                            setResult(2, intent);
                        }
                        finish();
                        //提示分享成功
                        Toast.makeText(GoodShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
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
