/*
 * Shows a merchant's products as a paged, sortable, searchable pull-to-refresh list, and sends
 * per-row and bulk product changes to the server. onCreate turns the fragment argument into
 * listType. onCreateView starts the first page load and then builds the views and the adapter.
 * loadData builds its request from shared fields (pageIndex, sortNumber, sortType, listType,
 * mProdcutName) and appends each parsed page into mDataList, the list the adapter draws. Sort,
 * search, refresh and successful recommend or shelf changes all reset pageIndex to 1, empty
 * mDataList and load again, while weight edits only show a toast.
 */
package com.selrilix.shops.fragments.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.myshopingmall.goods.GoodsDetail2Activity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.EditWeightPopupWindow;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HotgoodsFragment extends Fragment implements View.OnClickListener {

    /**
     * ARG_PARAM1 is the bundle key that newInstance writes and onCreate reads.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Selects the sort column sent to the server: 0 for add time, 1 for total sales, 2 for retail
     * price, set by the header clicks in onClick.
     */
    private int sortNumber = 0;
    /**
     * Page number from 1 that is sent as startIndex; pull-up adds one, and every failed or empty
     * load subtracts one again, so the next pull-up asks for the same page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Sort direction flag, 0 or 1, flipped on every click of any of the three sort headers; all
     * three headers share it.
     */
    private int sortType = 0;
    /**
     * 0 by default, 1 when the argument is "recommend", 2 when it is "hot"; sent with list and
     * weight requests and used to choose the type in recommend calls.
     */
    private int listType = 0;
    /**
     * Name filter for loadData; it is sent only when non-empty.
     */
    private String mProdcutName = "";
    private boolean mIsRefreshPhoto = true;
    /**
     * Refreshed from the session on each loadData call; recommendProducts and setWeight do nothing
     * while it is still null.
     */
    private UserInfo userInfo;
    /**
     * The same list instance is handed to the adapter, so it is always cleared and appended in
     * place and then followed by notifyDataSetChanged.
     */
    private List<ProductsInfo> mDataList = new ArrayList<>();


    private LinearLayout addtime;
    private LinearLayout totalsale;
    private LinearLayout retailprice;
    private PullToRefreshListView goodslist;
    private PowerfulAdapter<ProductsInfo> adapter;
    private PowerfulAdapter.PowerfulListener mPowerfulListener;
    /**
     * Product of the row most recently clicked through mPowerfulListener.
     */
    private ProductsInfo mproductsInfo;
    private TextView cancelrecom;
    private TextView checkall;
    private TextView off;
    private TextView cancel_goods;
    private ImageView search_button;
    private EditText searchcontent;
    private ImageView image_addtime_sort;
    private ImageView image_sales_sort;
    private ImageView image_price_sort;

    public HotgoodsFragment() {

    }

    /**
     * param1 selects the list: "recommend" gives listType 1, "hot" gives 2, and any other value
     * leaves listType at 0.
     */
    public static HotgoodsFragment newInstance(String param1) {
        HotgoodsFragment fragment = new HotgoodsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            switch (mParam1) {
                case "recommend":
                    listType = 1;
                    break;
                case "hot":
                    listType = 2;
                    break;
                default:
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotgoods, container, false);
        // The first page request goes out before the views exist; its callbacks use goodslist and
        // adapter, so initView and setdata must have assigned them before a response is handled.
        loadData(pageIndex);
        initView(view);
        setdata();
        setListener();
        return view;
    }

    private void initView(View view) {
        addtime = (LinearLayout) view.findViewById(R.id.addtime);
        totalsale = (LinearLayout) view.findViewById(R.id.totalsale);
        retailprice = (LinearLayout) view.findViewById(R.id.retailprice);
        goodslist = (PullToRefreshListView) view.findViewById(R.id.goodslist);
        checkall = (TextView) view.findViewById(R.id.checkall);
        cancelrecom = (TextView) view.findViewById(R.id.cancelrecom);
        off = (TextView) view.findViewById(R.id.off);
        searchcontent = (EditText) view.findViewById(R.id.searchcontent);
        search_button = (ImageView) view.findViewById(R.id.search_button);
        image_addtime_sort = (ImageView) view.findViewById(R.id.image_addtime_sort);
        image_sales_sort = (ImageView) view.findViewById(R.id.image_sales_sort);
        image_price_sort = (ImageView) view.findViewById(R.id.image_price_sort);
        // The add-time icon starts selected to match the initial sortNumber of 0.
        image_addtime_sort.setSelected(true);
        image_sales_sort.setSelected(false);
        image_price_sort.setSelected(false);
        cancel_goods = (TextView) view.findViewById(R.id.cancel_goods);
        cancel_goods.setVisibility(View.GONE);
    }

    private void setdata() {
        // Formats prices with at most two fraction digits in the default locale, e.g. 1234.5678
        // becomes "1,234.57" in an English locale.
        final NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        adapter = new PowerfulAdapter<ProductsInfo>(getActivity(), mDataList, R.layout.recommditem) {
            @Override
            public void convert(ViewHolder viewHolder, ProductsInfo item) {
                viewHolder.setTextToTextView(R.id.goodsName, item.getName());
                viewHolder.setTextToTextView(R.id.goodsFactory, item.getFactoryName());
                // A price of -1 shows a placeholder label in place of the factory price; any other
                // value is formatted with nf.
                viewHolder.setTextToTextView(R.id.factoryPrice, "出厂价:" + (item.getPrice() == -1 ?
                        "[保密]" : nf.format(item.getPrice())));
                viewHolder.setTextToTextView(R.id.tv_retailprice, String.valueOf(nf.format(item.getSalePrice())));
                viewHolder.setTextToTextView(R.id.stock, "库存:" + item.getStock());
                viewHolder.setTextToTextView(R.id.hasSaled, "已售:" + item.getMerchantSaleCount());
                viewHolder.setTextToTextView(R.id.totalsaleNo, "总销量:" + item.getSales());
                viewHolder.setTextToTextView(R.id.weight_text, "权值:" + item.getWeight());
                // The checkbox state is read from the item's own flag, so selections stay correct
                // when rows are recycled.
                viewHolder.setViewSelectStatus(R.id.checkimage, item.getIsSelected());
                // Each icon view is shown or hidden from the item's own flag, so a recycled row
                // does not keep an icon from the previous item.
                if (item.getIsRecommend() == 1) {
                    viewHolder.setVisableToView(R.id.iv_icon_recommend, View.VISIBLE);
                    viewHolder.setResourceToImageView(R.id.iv_icon_recommend, R.mipmap.recommend_icon);
                } else {
                    viewHolder.setVisableToView(R.id.iv_icon_recommend, View.GONE);
                }
                if (item.getIsHot() == 1) {
                    viewHolder.setVisableToView(R.id.iv_icon_hot, View.VISIBLE);
                    viewHolder.setResourceToImageView(R.id.iv_icon_hot, R.mipmap.hot);
                } else {
                    viewHolder.setVisableToView(R.id.iv_icon_hot, View.GONE);
                }

                String imageStr = item.getThumbnailStr();
                ImageView imageView = (ImageView) viewHolder.getView(R.id.goodsImage);
                ImageUtil.setImageAndClickEvent(imageView, imageStr, getActivity());
            }

            @Override
            public void setListener(ViewHolder viewHolder, int position, View.OnClickListener clickListener) {
                // Each listed view gets the adapter's click listener, which leads to
                // mPowerfulListener below; that listener switches on the view id, and ids with no
                // case there are ignored.
                int[] ids = {R.id.goodsName,
                        R.id.goodsFactory,
                        R.id.factoryPrice,
                        R.id.retailprice,
                        R.id.stock,
                        R.id.hasSaled,
                        R.id.totalsaleNo,
                        R.id.weight_text,
                        R.id.goodsImage,
                        R.id.checkimage, R.id.recommend_line, R.id.weight_line,
                        R.id.share_line, R.id.iv_icon_recommend, R.id.iv_icon_hot
                };
                for (int id : ids) {
                    viewHolder.setListenerToView(id, clickListener);
                }
            }
        };
        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes mDataList directly, so it is valid only while the adapter still
                // draws the same list contents.
                mproductsInfo = mDataList.get(position);
                int productId = 0;
                if (mproductsInfo != null) {
                    productId = mproductsInfo.getId();
                }
                switch (view.getId()) {
                    case R.id.checkimage:
                        // The toggled state is copied into the item, because convert redraws the
                        // checkbox from the item's flag and the bulk actions read that flag.
                        view.setSelected(!view.isSelected());
                        mDataList.get(position).setIsSelected(view.isSelected());

                        break;
                    case R.id.goodsImage:
                        Intent intent = new Intent(getActivity(), GoodsDetail2Activity.class);
                        intent.putExtra("goodsId", productId);
                        startActivity(intent);
                        break;
                    case R.id.recommend_line:
                        // The row's recommend button always cancels with isRecommend 0: list type
                        // 1 sends server type 0, list type 2 sends type 1, and list type 0 sends
                        // nothing.
                        if (listType == 1) {
                            recommendProducts(String.valueOf(productId), 0, 0);
                        } else if (listType == 2) {
                            recommendProducts(String.valueOf(productId), 1, 0);
                        }
                        // The icon and label are flipped at once, whatever the server later
                        // replies.
                        ImageView img = (ImageView) view.findViewById(R.id.recommend_Image);
                        img.setSelected(!img.isSelected());
                        TextView textView = (TextView) view.findViewById(R.id.recommend_text);
                        textView.setSelected(!textView.isSelected());
                        break;
                    case R.id.weight_line:
                        // The popup is given the product id and hands it back with the typed
                        // weight string, which setWeight sends unchanged.
                        EditWeightPopupWindow pw = new EditWeightPopupWindow(getActivity(), view, productId);
                        pw.setonResultListner(new EditWeightPopupWindow.onResultListener() {
                            @Override
                            public void getWeight(String str, int productId) {
                                setWeight(String.valueOf(productId), str);
                            }
                        });
                        ImageView imageView = (ImageView) view.findViewById(R.id.weight_add_image);
                        imageView.setSelected(!imageView.isSelected());
                        TextView textView1 = (TextView) view.findViewById(R.id.weight_add_text);
                        textView1.setSelected(!textView1.isSelected());
                        break;
                    case R.id.share_line:
                        // The product name serves as both the share title and the text that
                        // showShare appends after the URL.
                        showShare(mDataList.get(position).getShareUrl(), mDataList.get(position).getName(),
                                mDataList.get(position).getThumbnailStr(), mDataList.get(position).getName());
                        ImageView shareImage = (ImageView) view.findViewById(R.id.share_Image);
                        TextView shareText = (TextView) view.findViewById(R.id.share_text);
                        shareText.setSelected(!shareText.isSelected());
                        shareImage.setSelected(!shareImage.isSelected());
                        break;
                }
            }
        };
        adapter.setPowerfulListener(mPowerfulListener);
        goodslist.setAdapter(adapter);
        // Pull-down resets to page 1 and empties the list before loading; pull-up asks for the
        // next page, and loadData appends it to the rows already shown.
        goodslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                pageIndex = 1;
                mDataList.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                pageIndex += 1;
                loadData(pageIndex);
            }
        });
    }

    private void setListener() {
        addtime.setOnClickListener(this);
        totalsale.setOnClickListener(this);
        retailprice.setOnClickListener(this);
        checkall.setOnClickListener(this);
        checkall.setOnClickListener(this);
        cancelrecom.setOnClickListener(this);
        off.setOnClickListener(this);
        searchcontent.setOnClickListener(this);
        search_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The three sort headers set sortNumber and flip sortType, then reload from page 1;
        // checkall, cancelrecom, off and search_button act on the current list.
        switch (view.getId()) {
            case R.id.addtime:
                image_addtime_sort.setSelected(true);
                image_sales_sort.setSelected(false);
                image_price_sort.setSelected(false);
                // sortType is flipped whichever header is clicked: from 0, clicking add time sends
                // sortType 1, and then clicking total sales sends sortType 0.
                sortNumber = 0;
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
                // Notifying right after the clear empties the shown list at once, while the new
                // page is still loading.
                adapter.notifyDataSetChanged();
                break;
            case R.id.totalsale:
                image_addtime_sort.setSelected(false);
                image_sales_sort.setSelected(true);
                image_price_sort.setSelected(false);
                sortNumber = 1;
                switch (sortType) {
                    case 0:
                        sortType = 1;
                        mDataList.clear();
                        pageIndex = 1;
                        loadData(pageIndex);
                        break;
                    case 1:
                        sortType = 0;
                        image_addtime_sort.setSelected(false);
                        image_sales_sort.setSelected(true);
                        image_price_sort.setSelected(false);
                        mDataList.clear();
                        pageIndex = 1;
                        loadData(pageIndex);
                        break;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.retailprice:
                // Price sorting uses sortNumber 2; the direction comes from the same shared
                // sortType flip.
                sortNumber = 2;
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
                adapter.notifyDataSetChanged();
                break;
            case R.id.checkall:
                mIsRefreshPhoto = false;
                // The button's selected state holds the select-all mode, and its label switches
                // between the two texts to match.
                view.setSelected(!view.isSelected());
                boolean isSelected = view.isSelected();
                String str = isSelected ? "全不选" : "全选";
                ((TextView) view).setText(str);
                if (mDataList != null) {
                    // Every loaded item is set to the same flag, and the redraw makes each row's
                    // checkbox follow it.
                    for (ProductsInfo temp : mDataList) {
                        temp.setIsSelected(isSelected);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.cancelrecom:
                // Joins the selected ids with commas, e.g. ids 5 and 9 build "5,9,", and the
                // trailing comma is cut off to give "5,9".
                String productIdStrs = "";
                if (mDataList != null) {
                    for (ProductsInfo productsInfo : mDataList) {
                        if (productsInfo.getIsSelected()) {
                            productIdStrs += productsInfo.getId() + ",";
                        }
                    }
                }

                if (productIdStrs.length() > 0) {
                    productIdStrs = productIdStrs.substring(0, productIdStrs.length() - 1);
                    // The bulk cancel sends isRecommend 0 with server type 1 for the hot list and
                    // 0 for the recommend list; list type 0 sends nothing.
                    if (listType == 2) {
                        recommendProducts(productIdStrs, 1, 0);
                    } else if (listType == 1) {
                        recommendProducts(productIdStrs, 0, 0);
                    }
                } else {
                    Toast.makeText(getActivity(), "请先选择商品", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.off:
                // Builds the comma-joined id list the same way as the cancel-recommend branch,
                // then passes it to operationProducts.
                String offProductIdStrs = "";
                if (mDataList != null) {
                    for (ProductsInfo productsInfo : mDataList) {
                        if (productsInfo.getIsSelected()) {
                            offProductIdStrs += productsInfo.getId() + ",";
                        }
                    }
                }

                if (offProductIdStrs.length() > 0) {
                    offProductIdStrs = offProductIdStrs.substring(0, offProductIdStrs.length() - 1);
                    operationProducts(offProductIdStrs, 0);
                } else {
                    Toast.makeText(getActivity(), "请先选择商品", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.search_button:
                // A blank search box clears mProdcutName, so the full list is loaded again.
                // Later page loads keep filtering by a non-blank name.
                mProdcutName = searchcontent.getText().toString().trim();
                pageIndex = 1;
                mDataList.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);
                break;
        }
    }

    /**
     * 下架商品
     *
     * @param productIdStrs 商品id集合
     */
    private void operationProducts(String productIdStrs, int type) {
        // The comma-joined ids go to HttpAgent, and the callback reports either the success reload
        // or the server or network error text.
        HttpAgent.postFactoryProductUpAndDown(getContext(), productIdStrs, null, null, 0, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>
                >() {
            @Override
            public void onSuccess(ResponseBean<String> data) {
                // On success the list is emptied and page 1 is loaded again, so the shown rows
                // match the server after the change.
                if (data.isSuccess()) {
                    Toast.makeText(getActivity(), "商品下架成功", Toast.LENGTH_SHORT).show();
                    mDataList.clear();
                    pageIndex = 1;
                    loadData(pageIndex);
                } else {
                    CommonUtils.showToast(data.getInfo());
                }
            }

            @Override
            public void onError(String strErrorInfo) {
                CommonUtils.showToast(strErrorInfo);
            }
        });
    }

    /**
     * 修改推荐商品
     */
    private void recommendProducts(String proId, int listType, final int isRecommend) {
        // userInfo is set only by loadData, so this request is sent only after a list load has
        // begun.
        if (userInfo != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            hashMap.put("merchantUserId", String.valueOf(userInfo.getId()));
            hashMap.put("sysToken", userInfo.getSysToken());
            hashMap.put("userType", String.valueOf(userInfo.getIsService()));
            hashMap.put("productIds", proId);
            // "type" carries the parameter listType, which hides the field of the same name;
            // callers pass 0 or 1 here, not the field's 1 or 2.
            hashMap.put("type", String.valueOf(listType));
            hashMap.put("isRecommend", String.valueOf(isRecommend));

            Log.d("+++", "url:" + "https://api.shop.example/api/product/recommend-product");

            VolleyRequest.RequestPost(getActivity(), "https://api.shop.example/api/product/recommend-product",
                    "recommendProducts", hashMap, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean success = jsonObject.optBoolean("success");
                                if (success) {
                                    // The success toast depends on isRecommend; every caller in
                                    // this class passes 0.
                                    switch (isRecommend) {
                                        case 0:
                                            Toast.makeText(getActivity(), "取消推荐成功", Toast.LENGTH_SHORT).show();
                                            break;
                                        case 1:
                                            Toast.makeText(getActivity(), "推荐成功", Toast.LENGTH_SHORT).show();
                                            break;

                                    }
                                    // A successful change reloads from page 1, so changed products
                                    // come back with their new state or no longer appear in the
                                    // list.
                                    mDataList.clear();
                                    adapter.notifyDataSetChanged();
                                    pageIndex = 1;
                                    loadData(pageIndex);
                                } else {
                                    String info = jsonObject.optString("info");
                                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMyError(VolleyError error) {
                            Toast.makeText(getActivity(), "NetError", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

    /**
     * 修改商品的权值
     */
    private void setWeight(String productId, String weight) {
        // Like recommendProducts, this sends nothing while userInfo is null; unlike it, this sends
        // the listType field itself.
        if (userInfo != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            hashMap.put("merchantUserId", String.valueOf(userInfo.getId()));
            hashMap.put("sysToken", userInfo.getSysToken());
            hashMap.put("userType", String.valueOf(userInfo.getIsService()));
            hashMap.put("listType", String.valueOf(listType));
            hashMap.put("productId", productId);
            hashMap.put("weight", weight);

            VolleyRequest.RequestPost(getActivity(), "https://api.shop.example/api/product/mod-product-weight",
                    "setWeightProducts", hashMap, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean success = jsonObject.optBoolean("success");
                                Log.d("+++", "onMySuccess: " + success);
                                // Success only shows a toast and does not reload, so the row's
                                // weight text keeps its old value until the list is loaded again.
                                if (success) {
                                    Toast.makeText(getActivity(), "编辑权值成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    String info = jsonObject.optString("info");
                                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMyError(VolleyError error) {
                            Toast.makeText(getActivity(), "networkError", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

    /**
     * 加载网络数据
     *
     * @param startIndex 第几页
     */
    private void loadData(final int startIndex) {
        // The login user is read from the session on every load, and the cached copy also serves
        // recommendProducts and setWeight.
        userInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
        HashMap hashMap = new HashMap();
        hashMap.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        hashMap.put("merchantUserId", String.valueOf(userInfo.getId()));
        hashMap.put("sysToken", userInfo.getSysToken());
        hashMap.put("userType", String.valueOf(userInfo.getIsService()));
        // startIndex is sent as the page number from pageIndex, with pageSize items per page.
        hashMap.put("startIndex", String.valueOf(startIndex));
        hashMap.put("pageSize", String.valueOf(pageSize));
        hashMap.put("sortNumber", String.valueOf(sortNumber));
        hashMap.put("sortType", String.valueOf(sortType));
        hashMap.put("listType", String.valueOf(listType));
        if (!TextUtils.isEmpty(mProdcutName))
            hashMap.put("name", mProdcutName);
        Log.d("+++", "https://api.shop.example/api/product/list-merchant-product");
        // The request tag ends with listType, e.g. "merchantProductsList2" for the hot list.
        VolleyRequest.RequestPost(getActivity(), "https://api.shop.example/api/product/list-merchant-product", "merchantProductsList" + listType, hashMap,
                new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                String data = jsonObject.optString("data");
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                // Gson turns the raw list into maps, and each map is written back
                                // to JSON and read again as a ProductsInfo, because List.class
                                // gives no element type.
                                List<Map> list = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString
                                        (), List.class);
                                if (!list.isEmpty()) {
                                    for (Map productsInfo : list) {
                                        ProductsInfo productsinfo = gson.fromJson(gson.toJson(productsInfo), ProductsInfo.class);
                                        // Items that mDataList.contains already finds are skipped,
                                        // going by ProductsInfo's equals.
                                        if (!mDataList.contains(productsinfo)) {
                                            mDataList.add(productsinfo);
                                        }
                                    }
                                    mIsRefreshPhoto = true;
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty page leaves the list as it is and takes pageIndex
                                    // back, e.g. an empty page 3 resets it to 2, so the next
                                    // pull-up asks for page 3 again.
                                    CommonUtils.showToast("暂无商品");
                                    pageIndex -= 1;
                                }

                            } else {
                                // A failed reply also takes pageIndex back, and the server's info
                                // text is shown.
                                pageIndex -= 1;
                                String info = jsonObject.optString("info");
                                Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Unparsable JSON takes pageIndex back as well, so the same page can
                            // be asked for again.
                            pageIndex -= 1;
                            e.printStackTrace();
                        }
                        // The pull-to-refresh spinner is stopped here and in onMyError.
                        goodslist.onRefreshComplete();
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Network errors undo the page step like the other failures, and the
                        // spinner is stopped here as well.
                        pageIndex -= 1;
                        Toast.makeText(getActivity(), "networkError", Toast.LENGTH_SHORT).show();
                        goodslist.onRefreshComplete();
                    }
                });

    }

    /**
     * 显示分享界面
     */
    private void showShare(String shareUrl, String title, String picUrl, String text) {
        // Builds a OnekeyShare panel in which the share URL is the title link, link and site link,
        // and the text is the URL with the text appended directly after it, e.g. URL plus product
        // name.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareUrl + text);
        oks.setImageUrl(picUrl);
        oks.setUrl(shareUrl);
        // The comment field is filled with the picture URL, the same value as the image.
        oks.setComment(picUrl);
        // The site name is the app name resource.
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(shareUrl);

        // 启动分享GUI
        oks.show(getActivity());
    }
}
