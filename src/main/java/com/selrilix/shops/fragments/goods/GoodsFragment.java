/*
 * Shows the logged-in merchant's products in a pull-to-refresh list, loaded page by page from the
 * server, and lets the merchant sort, search and act on them one at a time or in batches. Every
 * list request goes through loadData, which reads the session user and sends the current page,
 * sort and name filter. The reply appends products to mDataList, the list the row adapter shows.
 * Header, search and batch buttons go through onClick, and row buttons go through
 * mPowerfulListener. After a delete or off-shelf call the list is cleared and reloaded from page
 * 1, while a recommend call only updates the loaded items.
 */
package com.selrilix.shops.fragments.goods;

import android.content.Intent;
import android.os.Bundle;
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
import com.selrilix.shops.activity.myshopingmall.goods.GoosTypesActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.ChosePhotoPopupWindow;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for the sort headers, search and batch buttons; clicks
 * inside a row go to mPowerfulListener instead.
 */
public class GoodsFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private EditText searchcontent;
    private ImageView search_button;
    private LinearLayout addtime, totalsale, retailprice;
    private TextView allcheck;
    private TextView cancelrecom;
    private TextView off;
    private TextView cancel_goods;
    private TextView checkall;
    private ImageView moreImage;
    private PullToRefreshListView goodslist;//列表控件

    // 更新索引
    private int pageIndex = 1;
    /**
     * Sent unchanged with each list request as the number of products per page.
     */
    private int pageSize = 20;

    /**
     * Sort direction, 0 or 1, sent as sortType. One flag serves all three headers, so clicking a
     * different header also flips the direction from its last value.
     */
    private int sortType = 0;
    private int sortNumber = 0;//0添加时间 1总销量2零售价
    /**
     * Sent as listType with every list request; the shown code never changes it from 0.
     */
    private int listType = 0;
    /**
     * Name filter sent as "name" when not empty. It is set from the search box or taken over from
     * mType, and it stays in force for later pages and refreshes.
     */
    private String mProductName = "";

    private UserInfo userInfo;//用户信息
    /**
     * Overwritten by every row click before that row's action runs. The recommend popup callback
     * reads it when an entry is picked, so it uses the id of the row clicked last.
     */
    private int mProductId;//当前操作的商品Id

    private ImageView image_addtime_sort;//时间的升序降序指向
    private ImageView image_sales_sort;//销量的升序降序指向
    private ImageView image_price_sort;//价格的升序降序指向
    private PowerfulAdapter.PowerfulListener mPowerfulListener;//点击事件回调
    private PowerfulAdapter<ProductsInfo> adapter;//展示商品适配器
    private boolean mIsRefreshPhoto = true;//是否更新了商品图标 即 展示数据有无改动
    /**
     * One-shot keyword set by setKeyword. loadData sends it once, moves it into mProductName and
     * resets it to null.
     */
    private String mType;

    /**
     * Popup labels. Index 0 and 1 are passed on as recommendType 0 (店长推荐) and 1 (热销榜), and index 2
     * is the cancel entry.
     */
    private String[] mTextList = new String[]{"店长推荐", "热销排行", "取消"};

    /**
     * The adapter holds this same list, so each clear or add here is followed by
     * notifyDataSetChanged to keep the rows in step.
     */
    private List<ProductsInfo> mDataList = new ArrayList<>();//展示的商品数据列表


    /**
     * 设置 搜索类型，热销or 推荐..
     *
     * @param type
     */
    public void setKeyword(String type) {
        // The list is emptied and paging restarts at 1, so the keyword's results replace the old
        // rows instead of being appended. The adapter must already exist, so setdata has to have
        // run.
        this.mType = type;
        mDataList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        loadData(pageIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the type picker opened with request code 1005 is handled. A result that comes back
        // with no intent leaves the list as it is.
        if (requestCode == 1005 && data != null) {
            setKeyword(data.getStringExtra("keyword"));
        }
    }

    /**
     * Stores the two strings in the arguments bundle so they survive recreation of the fragment;
     * onCreate copies them back into mParam1 and mParam2.
     */
    public static GoodsFragment newInstance(String param1, String param2) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor instead of
        // newInstance, and the two fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view_goods = inflater.inflate(R.layout.fragment_goods , container, false);
        // The first page is requested before the views exist. Its reply handler uses adapter and
        // goodslist, so it relies on initView and setdata below having set them by the time the
        // reply is handled.
        loadData(pageIndex);
        initView(view_goods);
        setdata();
        // setListener must come after initView, because it sets listeners on the views found
        // there.
        setListener();
        return view_goods;
    }

    /**
     * 初始化控件
     *
     * @param view_goods
     */
    private void initView(View view_goods) {
        //排序
        addtime = (LinearLayout) view_goods.findViewById(R.id.addtime);
        totalsale = (LinearLayout) view_goods.findViewById(R.id.totalsale);
        retailprice = (LinearLayout) view_goods.findViewById(R.id.retailprice);
        //列表
        goodslist = (PullToRefreshListView) view_goods.findViewById(R.id.goodslist);
        //搜索框
        searchcontent = (EditText) view_goods.findViewById(R.id.searchcontent);
        search_button = (ImageView) view_goods.findViewById(R.id.search_button);
        //批量操作新增
        allcheck = (TextView) view_goods.findViewById(R.id.checkall);
        cancelrecom = (TextView) view_goods.findViewById(R.id.cancelrecom);
        off = (TextView) view_goods.findViewById(R.id.off);
        cancel_goods = (TextView) view_goods.findViewById(R.id.cancel_goods);
        //单独操作 全选
        checkall = (TextView) view_goods.findViewById(R.id.checkall);
        //更多按钮显示
        moreImage = (ImageView) view_goods.findViewById(R.id.moreImage);
        // moreImage opens the product type picker, whose result comes back through
        // onActivityResult.
        moreImage.setVisibility(View.VISIBLE);

        //初始化时间 销量 价格升序降序
        image_addtime_sort = (ImageView) view_goods.findViewById(R.id.image_addtime_sort);
        image_sales_sort = (ImageView) view_goods.findViewById(R.id.image_sales_sort);
        image_price_sort = (ImageView) view_goods.findViewById(R.id.image_price_sort);
        //默认按时间排序
        image_addtime_sort.setSelected(true);
        image_sales_sort.setSelected(false);
        image_price_sort.setSelected(false);


    }

    /**
     * Builds the row adapter over mDataList, the row click handler and the pull-to-refresh
     * handlers. It must run after initView, since it uses goodslist.
     */
    private void setdata() {
        final NumberFormat nf = NumberFormat.getInstance();
        // At most two fraction digits and no forced zeros, so 3.0 prints as "3" and 12.5 as
        // "12.5"; grouping and the decimal sign follow the default locale.
        nf.setMaximumFractionDigits(2);
        // Every view in this array gets the adapter's click listener in setListener below, so a
        // click on any of them reaches mPowerfulListener.onClick with that view and the row
        // position.
        final int ids[] = {R.id.goodsName, R.id.goodsFactory, R.id.factoryPrice, R.id.retailprice, R.id.stock, R.id.hasSaled, R.id.totalsaleNo, R.id.lastsaleTime,
                R.id.goodsImage, R.id.checkimage, R.id.recommend_line, R.id.off_line, R.id.share_line, R.id.iv_icon_recommend, R.id.iv_icon_hot};
        adapter = new PowerfulAdapter<ProductsInfo>(getActivity(), mDataList, R.layout.goodslist_item) {
            @Override
            public void convert(ViewHolder holder, ProductsInfo productsInfo) {
                holder.setTextToTextView(R.id.goodsName, productsInfo.getName());
                holder.setTextToTextView(R.id.goodsFactory, productsInfo.getFactoryName());
                // A factory price of -1 is shown as a hidden marker instead of a number: -1 gives
                // "出厂价:[保密]", and 20.0 gives "出厂价:20".
                holder.setTextToTextView(R.id.factoryPrice, "出厂价:" + (productsInfo.getPrice() == -1 ? "[保密]" : nf.format(productsInfo.getPrice())));
                holder.setTextToTextView(R.id.tv_retailprice, String.valueOf(nf.format(productsInfo.getSalePrice())));
                holder.setTextToTextView(R.id.stock, "库存:" + productsInfo.getStock());
                holder.setTextToTextView(R.id.hasSaled, "已售:" + productsInfo.getMerchantSaleCount());
                holder.setTextToTextView(R.id.totalsaleNo, "总销量:" + productsInfo.getSales());
                holder.setTextToTextView(R.id.lastsaleTime, productsInfo.getMerchantAddTime());
                // The check state comes from the model on each bind, so a recycled row shows the
                // selection of the product it now holds.
                holder.setViewSelectStatus(R.id.checkimage, productsInfo.getIsSelected());
                if (productsInfo.getIsRecommend() == 1) {
                    // Each icon is shown or hidden from the product's own flag, so a recycled row
                    // view does not keep an icon from an earlier product.
                    holder.setVisableToView(R.id.iv_icon_recommend, View.VISIBLE);
                    holder.setResourceToImageView(R.id.iv_icon_recommend, R.mipmap.recommend_icon);
                } else {
                    holder.setVisableToView(R.id.iv_icon_recommend, View.GONE);
                }
                if (productsInfo.getIsHot() == 1) {
                    holder.setVisableToView(R.id.iv_icon_hot, View.VISIBLE);
                    holder.setResourceToImageView(R.id.iv_icon_hot, R.mipmap.hot);
                } else {
                    holder.setVisableToView(R.id.iv_icon_hot, View.GONE);
                }

                String thumbnailStr = productsInfo.getThumbnailStr();
                ImageView imageView = (ImageView) holder.getView(R.id.goodsImage);
                ImageUtil.setImageAndClickEvent(imageView, thumbnailStr, GoodsFragment.this.getActivity());

            }

            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {
                // Each id in the array gets the same listener; an id missing from the array would
                // not react to taps.
                for (int i = 0; i < ids.length; i++) {
                    holder.setListenerToView(ids[i], listener);
                }
            }
        };

        //初始化 adapter 中的监听
        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(View v, int posion) {
                // If the row entry is null, shareUrl stays empty and mProductId keeps the id of
                // the row clicked before.
                String shareUrl = "";
                if (mDataList.get(posion) != null) {
                    mProductId = mDataList.get(posion).getId();
                    shareUrl = mDataList.get(posion).getShareUrl();
                }

                switch (v.getId()) {
                    case R.id.off_line://下架操作
                        // The id of one row goes through the same call as a batch off-shelf. The
                        // text and icon inside the clicked line are found as its children, and
                        // their selected state is flipped as visual feedback.
                        operationProducts(String.valueOf(mProductId), 0);//下架
                        TextView textView = (TextView) v.findViewById(R.id.putoffsale_text);
                        ImageView imageView = (ImageView) v.findViewById(R.id.putoff_sale_Image);
                        imageView.setSelected(!imageView.isSelected());
                        textView.setSelected(!textView.isSelected());
                        break;
                    case R.id.recommend_line://推荐操作
                        new ChosePhotoPopupWindow(getActivity(), new ChosePhotoPopupWindow.ResultListener() {
                            @Override
                            public void onResultChanged(int value) {
                                // Values 0 and 1 become recommendType, with shouldRecommend fixed
                                // at 1. This path can only set a recommendation; picking the
                                // cancel entry sends nothing.
                                if (value < 2) {
                                    recommendProducts(String.valueOf(mProductId), value, 1);
                                }
                            }
                        }, v, mTextList);
                        TextView textView1 = (TextView) v.findViewById(R.id.recommend_text);
                        ImageView imageView1 = (ImageView) v.findViewById(R.id.recommend_Image);
                        imageView1.setSelected(!imageView1.isSelected());
                        textView1.setSelected(!textView1.isSelected());
                        break;
                    case R.id.share_line://分享操作
                        // Title and description both use the product name; the thumbnail and share
                        // URL come from the same row.
                        String share_url = mDataList.get(posion).getShareUrl();
                        showShare(share_url, mDataList.get(posion).getName(), mDataList.get(posion).getThumbnailStr(), mDataList.get(posion).getName());
                        TextView sharetext = (TextView) v.findViewById(R.id.share_text);
                        ImageView shareimage = (ImageView) v.findViewById(R.id.share_Image);
                        sharetext.setSelected(!sharetext.isSelected());
                        shareimage.setSelected(!shareimage.isSelected());
                        break;
                    case R.id.checkimage://选中操作
                        v.setSelected(!v.isSelected()); //先改变选中状态 再抛出
                        // The new state is written back into the model, because the batch buttons
                        // and later rebinds read the selection from mDataList, not from the view.
                        mDataList.get(posion).setIsSelected(v.isSelected());
                        break;
                    case R.id.goodsImage:// 查看商品详情操作
                        // The detail screen gets the row's id and share URL as extras; mProductId
                        // was set from this row just above.
                        Intent goDetailIntent = new Intent(getActivity(), GoodsDetail2Activity.class);
                        goDetailIntent.putExtra("goodsId", mProductId);
                        goDetailIntent.putExtra("shareUrl", shareUrl);
                        startActivity(goDetailIntent);
                        break;

                }
            }
        };
        //适配器注册监听
        adapter.setPowerfulListener(mPowerfulListener);
        goodslist.setAdapter(adapter);
        // OnRefreshListener2 gives separate handlers for pulling down and pulling up.
        goodslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down restarts from page 1. The list is cleared first, so the reply
                // replaces the rows instead of adding to them.
                pageIndex = 1;
                mDataList.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex goes up before the request. If the reply is empty or fails, loadData
                // decrements it again, so 3 becomes 4 for the request and goes back to 3, and the
                // next pull asks for page 4 again.
                loadData(++pageIndex);
            }
        });
    }

    /**
     * 绑定监听
     */
    private void setListener() {
        //搜索
        search_button.setOnClickListener(this);
        //全选
        allcheck.setOnClickListener(this);
        //店长推荐
        cancelrecom.setOnClickListener(this);
        //批量下架
        off.setOnClickListener(this);
        //批量删除
        cancel_goods.setOnClickListener(this);
        //添加时间
        addtime.setOnClickListener(this);
        //总销量
        totalsale.setOnClickListener(this);
        //零售价
        retailprice.setOnClickListener(this);
        //单独操作 全选
        checkall.setOnClickListener(this);
        //二级商品列表
        moreImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addtime:
                // The add-time header selects sortNumber 0 and highlights only its own arrow.
                sortNumber = 0;
                image_addtime_sort.setSelected(true);
                image_sales_sort.setSelected(false);
                image_price_sort.setSelected(false);
                // Clicking the same header again switches between the two sort directions, 0 and
                // 1, and reloads from page 1. Because of the missing break, case 1 falls into
                // default, which does nothing. The list is cleared and the adapter is notified
                // after the switch, so the emptied list shows until the reply comes in.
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
                    default:
                        break;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.totalsale:
                // Same toggling as the add-time header, with sortNumber 1. With sortType at 0, a
                // click sends page 1 with sortNumber=1 and sortType=1.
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
                    default:
                        break;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.retailprice:
                // Same toggling as the add-time header, with sortNumber 2 for retail price.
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
                    default:
                        break;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.search_button:
                // The trimmed text is stored before it is checked. An empty box shows the toast
                // but leaves mProductName empty, so the next refresh or page loads without a name
                // filter.
                mProductName = searchcontent.getText().toString().trim();
                if (TextUtils.isEmpty(mProductName)) {
                    Toast.makeText(getActivity(), "请输入商品名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                mDataList.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                loadData(pageIndex);
                break;
            case R.id.cancel_goods:
                // Builds a comma-joined list of the selected ids and then cuts the trailing comma:
                // selecting ids 7 and 12 gives "7,12," and then "7,12". With nothing selected,
                // only a toast is shown.
                String idlist1 = "";
                if (mDataList != null) {
                    for (ProductsInfo info : mDataList) {
                        if (info.getIsSelected()) {
                            idlist1 += info.getId() + ",";
                        }
                    }
                }
                if (idlist1.length() > 0) {
                    deleteProducts(idlist1.substring(0, idlist1.length() - 1));
                } else {
                    Toast.makeText(getActivity(), "请先选择商品", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.checkall:
                // Each tap flips the button. The label reads "全不选" while everything is selected
                // and "全选" otherwise, and the new state is copied into every loaded product,
                // including rows not on screen.
                mIsRefreshPhoto = false;
                v.setSelected(!v.isSelected());
                boolean isSelected = v.isSelected();
                ((TextView) v).setText(!isSelected ? "全选" : "全不选");
                if (mDataList != null) {
                    for (ProductsInfo info : mDataList) {
                        info.setIsSelected(isSelected);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.cancelrecom:
                // Collects the selected ids the same way as the delete button. They are sent only
                // after a popup entry is picked.
                String idlist2 = "";
                if (mDataList != null) {
                    for (ProductsInfo info : mDataList) {
                        if (info.getIsSelected()) {
                            idlist2 += info.getId() + ",";
                        }
                    }
                }
                if (idlist2.length() > 0) {
                    // Declared final so the popup callback can capture the joined id string.
                    final String productIds = idlist2.substring(0, idlist2.length() - 1);
                    new ChosePhotoPopupWindow(getActivity(), new ChosePhotoPopupWindow.ResultListener() {
                        @Override
                        public void onResultChanged(int value) {
                            // As in the single-item handler, "取消" (index 2) sends nothing.
                            if (productIds != null && value < 2) {
                                recommendProducts(productIds, value, 1);
                            }
                        }
                    }, v, mTextList);
                } else {
                    Toast.makeText(getActivity(), "请先选择商品", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.off:
                // Takes the selected products off sale in one call, using the same comma-joined id
                // format.
                String idlist3 = "";
                if (mDataList != null) {
                    for (ProductsInfo info : mDataList) {
                        if (info.getIsSelected()) {
                            idlist3 += info.getId() + ",";
                        }
                    }
                }
                if (idlist3.length() > 0) {
                    operationProducts(idlist3.substring(0, idlist3.length() - 1), 0);
                } else {
                    Toast.makeText(getActivity(), "请先选择商品", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.moreImage://转入商品类型
                // The request code 1005 identifies the GoosTypesActivity result; onActivityResult
                // asks for the picked type's goods.
                startActivityForResult(new Intent(getActivity(), GoosTypesActivity.class), 1005);
                break;
        }
    }

    /**
     * Opens the share dialog. The product name is used as the title, the share URL as the link,
     * and the merchant name from userInfo as the text.
     */
    private void showShare(String share_url, String text, String thumbnailStr, String goodsName) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(text);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(share_url);
        oks.setImageUrl(thumbnailStr);

        // text是分享文本
        oks.setText(userInfo.getMerchantName());
        oks.setUrl(share_url);

        // comment是我对这条分享的评论
        oks.setComment(thumbnailStr);
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));

        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(share_url);

        // 启动分享GUI
        oks.show(getActivity());
    }

    /**
     * 删除商品
     *
     * @param productsIds 商品Id的字符串数组
     */
    private void deleteProducts(String productsIds) {
        // With no session user, nothing is sent and nothing is shown.
        if (userInfo != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            // The same four identity fields are sent with every request in this fragment; the
            // server call is identified by the URL and tag.
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            params.put("userType", String.valueOf(userInfo.getIsService()));
            params.put("productIds", productsIds);
            VolleyRequest.RequestPost(getActivity(), "https://www.shop-api.example/api/product/del-product", "deleteProducts", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean returns false when "success" is missing, so such a reply is
                        // handled as a failure and its "info" text is shown.
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                            // After a delete the whole list is reloaded from page 1, because the
                            // removed rows must disappear and the later pages shift.
                            mDataList.clear();
                            adapter.notifyDataSetChanged();
                            pageIndex = 1;
                            loadData(pageIndex);
                        } else {
                            String info = jsonObject.optString("info");
                            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only logged, and the user sees no
                        // message.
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
     * 商品下架
     *
     * @param productsIds 商品的Id数组
     * @param isOnShelf   是否上架
     */
    private void operationProducts(String productsIds, int isOnShelf) {
        // The call goes through HttpAgent with the comma-joined id string; the result arrives in
        // one of the two callbacks below.
        HttpAgent.postFactoryProductUpAndDown(getContext(), productsIds, null, null, 0, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {

            @Override
            public void onSuccess(ResponseBean<String> obj) {
                if (obj.isSuccess()) {
                    Toast.makeText(getActivity(), "商品下架成功", Toast.LENGTH_SHORT).show();
                    // On success the list is cleared and page 1 is fetched again, so the rows show
                    // the server's state after the change.
                    mDataList.clear();
                    pageIndex = 1;
                    adapter.notifyDataSetChanged();
                    loadData(pageIndex);
                } else {
                    CommonUtils.showToast(obj.getInfo());
                }
            }

            @Override
            public void onError(String message) {
                CommonUtils.showToast(message);
            }
        });

    }

    /**
     * @param productsIds     商品的Id数组
     * @param recommendType   推荐位置：0店长推荐，1热销榜
     * @param shouldRecommend 是否推荐：0否，1是
     */
    private void recommendProducts(final String productsIds, final int recommendType, final int shouldRecommend) {

        // With no session user, nothing is sent.
        if (userInfo != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            params.put("userType", String.valueOf(userInfo.getIsService()));
            params.put("productIds", productsIds);
            params.put("type", String.valueOf(recommendType));
            params.put("isRecommend", String.valueOf(shouldRecommend));
            Log.d("+++", "https://www.shop-api.example/api/product/recommend-product");
            VolleyRequest.RequestPost(getActivity(), "https://www.shop-api.example/api/product/recommend-product", "recommendProducts", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            // Only types 0 and 1 are handled. For shouldRecommend 0 only a toast
                            // is shown and the loaded items keep their flags, while for 1 the
                            // matching items are updated in place and not reloaded.
                            if (recommendType == 0) {
                                switch (shouldRecommend) {
                                    case 0:
                                        Toast.makeText(getActivity(), "取消店长推荐成功", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 1:
                                        // The ids are matched only against the loaded page data;
                                        // products not yet loaded get their flag on the next
                                        // reload.
                                        if (!TextUtils.isEmpty(productsIds) && mDataList != null && mDataList.size() > 0) {
                                            int size = mDataList.size();
                                            for (int i = 0; i < size; i++) {
                                                // Each id is compared as a whole entry of the
                                                // comma-joined id string, so id 5 does not match the
                                                // list "15,25".
                                                if (("," + productsIds + ",").contains("," + mDataList.get(i).getId() + ",")) {
                                                    mDataList.get(i).setIsRecommend(1);
                                                    // The selection of each matched product is cleared,
                                                    // so no matched row is selected after the call.
                                                    mDataList.get(i).setIsSelected(false);
                                                    mIsRefreshPhoto = true;
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        Toast.makeText(getActivity(), "店长推荐成功", Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        break;
                                }
                            } else if (recommendType == 1) {
                                switch (shouldRecommend) {
                                    case 0:
                                        Toast.makeText(getActivity(), "取消热销排行成功", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 1:
                                        // Same in-place update as for 店长推荐, but it sets the hot
                                        // flag, so the bind shows the hot icon instead.
                                        if (!TextUtils.isEmpty(productsIds) && mDataList != null && mDataList.size() > 0) {
                                            int size = mDataList.size();
                                            for (int i = 0; i < size; i++) {
                                                if (("," + productsIds + ",").contains("," + mDataList.get(i).getId() + ",")) {
                                                    mDataList.get(i).setIsHot(1);
                                                    mDataList.get(i).setIsSelected(false);
                                                    mIsRefreshPhoto = true;
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        Toast.makeText(getActivity(), "热销排行设置成功", Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        break;
                                }
                            }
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
     * 加载商品数据
     *
     * @param startIndex 初始位置
     */
    private void loadData(int startIndex) {
        // The session user is read again on every call, so requests always carry the current
        // token. With no user, nothing is sent.
        userInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            params.put("userType", String.valueOf(userInfo.getIsService()));
            // The value sent is pageIndex, counted from 1. The second page sends startIndex=2 with
            // pageSize=20.
            params.put("startIndex", String.valueOf(startIndex));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("sortNumber", String.valueOf(sortNumber));
            params.put("sortType", String.valueOf(sortType));
            params.put("listType", String.valueOf(listType));
            // A keyword set through setKeyword wins over the search box text. After one use it
            // is moved into mProductName, so paging with pull-up keeps the same name filter.
            if (!TextUtils.isEmpty(mType)) {
                params.put("name", mType);
                mProductName = mType;
                mType = null;
            } else if (!TextUtils.isEmpty(mProductName)) {
                params.put("name", mProductName);
            }
            VolleyRequest.RequestPost(getActivity(), "https://www.shop-api.example/api/product/list-merchant-product", "merchantProductsList", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.optBoolean("success");
                        if (success) {
                            jsonObject.optString("data");
                            // serializeNulls keeps null fields when each map is turned back into
                            // JSON below.
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            JSONObject data1 = jsonObject.getJSONObject("data");
                            JSONArray list = data1.getJSONArray("list");
                            String jsonlist1 = list.toString();
                            // The list is first read as generic maps and then each map is encoded
                            // and decoded again as ProductsInfo, so every element becomes a typed
                            // product.
                            List<Map<String, Object>> list1 = gson.fromJson(jsonlist1, List.class);
                            if (!list1.isEmpty()) {
                                for (Map<String, Object> map : list1) {
                                    ProductsInfo info = gson.fromJson(gson.toJson(map), ProductsInfo.class);
                                    // contains relies on ProductsInfo.equals, so an item that
                                    // equals one already loaded is not added twice when pages
                                    // overlap.
                                    if (!mDataList.contains(info)) {
                                        mDataList.add(info);
                                    }
                                }
                                mIsRefreshPhoto = true;

                                adapter.notifyDataSetChanged();
                            } else {
                                CommonUtils.showToast("暂无商品");
                                // An empty page means there is nothing more. The page number goes
                                // back down so that pageIndex still names the last page that had
                                // data.
                                pageIndex--;
                            }
                        } else {
                            // A reply that reports failure also rolls the page back, and the
                            // server's "info" text is shown.
                            pageIndex--;
                            String info = jsonObject.optString("info");
                            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A reply that cannot be parsed rolls the page back as well, so a retry
                        // asks for the same page.
                        pageIndex--;
                        e.printStackTrace();
                    }

                    // onMyError also rolls the page back and completes the pull-to-refresh
                    // indicator after a network error.
                    goodslist.onRefreshComplete();
                }

                @Override
                public void onMyError(VolleyError error) {
                    // A network error undoes the increment made before the request, so a pull-up
                    // or retry asks for the same page again.
                    pageIndex--;
                    Toast.makeText(getActivity(), "networkError", Toast.LENGTH_SHORT).show();
                    goodslist.onRefreshComplete();
                }
            });
        }
    }

}
