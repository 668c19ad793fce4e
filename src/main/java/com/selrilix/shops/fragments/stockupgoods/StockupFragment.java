/*
 * Shows a paged list of factory products that the user can search, sort, select and put on sale or
 * take off sale, for the category ids passed in through newInstance. loadData fetches 20 items per
 * page into mDataList, the same list the adapter draws, so every reset clears it, sets pageIndex
 * back to 1 and requests page 1 again. The fields sortType, sortNumber and mProductName carry the
 * current sort and search into each request. Each row's sale button moves between the labels "上架",
 * "确定" and "已上架", and the logged-in user's type decides which prices are sent. The bulk button
 * sends every selected in-stock row in one request, then reloads the list.
 */
package com.selrilix.shops.fragments.stockupgoods;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.myshopingmall.goods.GoodsDetailActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.fragments.AbstractFragment;
import com.selrilix.shops.popupwindow.CheckGoodsNumPopupWindow;
import com.selrilix.shops.teashops.entity.FactoryProductBean;
import com.selrilix.shops.util.NumberUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 进货
 */
public class StockupFragment extends AbstractFragment implements View.OnClickListener {
    /**
     * Argument keys that nothing in this class reads; newInstance and onCreate use their own
     * literal keys instead.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private LinearLayout addtime, totalsale, retailprice;
    private PullToRefreshListView goodslist;

    private PowerfulAdapter<ProductsInfo> adapter;
    private TextView checkall, onekey_on;
    private EditText searchcontent;
    private ImageView search_button;
    private ImageView moreImage;
    private ImageView image_addtime_sort;
    private ImageView image_sales_sort;
    private ImageView image_price_sort;
    private PowerfulAdapter.PowerfulListener mPowerfulListener;
    private ProductsInfo mproductsInfo;


    /**
     * Number of the page last requested; it is incremented before a pull-up load, and loadData
     * steps it back when that page fails or comes back empty, so the next pull-up asks for the
     * same page again.
     */
    private int pageIndex = 1;
    /**
     * Flips between 0 and 1 on every tap of any sort header and is passed unchanged to the list
     * request.
     */
    private int sortType = 0;
    private int sortNumber = 0;//(0:添加时间 1:总销量 2:零售价)
    /**
     * Never changed here, so every request sends 0.
     */
    private int listType = 0;


    private String mParam1;
    private String mParam2;
    /**
     * Filled only by isValid from the search box, so a search only changes it when the user taps
     * the search button.
     */
    private String mProductName = "";
    /**
     * Stay -1 when the fragment is built without arguments, and all three are sent as they are
     * with every list request.
     */
    private int mFirstTypeId = -1;
    private int mSecondTypeId = -1;
    private int mThirdTypeId = -1;
    /**
     * Backing list shared with the adapter: loadData appends to it, resets clear it, and the row
     * and bulk handlers read and change its items in place.
     */
    private List<ProductsInfo> mDataList = new ArrayList<>();


    /**
     * The three category ids are stored under "FirstTypeId", "SecondTypeId" and "ThirdTypeId";
     * onCreate reads them back with the same keys, so the keys must match in both places.
     */
    public static StockupFragment newInstance(int firstTypeId, int secondTypeId, int thirdTypeId) {
        StockupFragment fragment = new StockupFragment();
        Bundle args = new Bundle();
        args.putInt("FirstTypeId", firstTypeId);
        args.putInt("SecondTypeId", secondTypeId);
        args.putInt("ThirdTypeId", thirdTypeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the category ids keep their default of -1.
        if (getArguments() != null) {
            mFirstTypeId = getArguments().getInt("FirstTypeId", -1);
            mSecondTypeId = getArguments().getInt("SecondTypeId", -1);
            mThirdTypeId = getArguments().getInt("ThirdTypeId", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Page 1 is requested first, then the views are found, the adapter and row handlers are
        // built, and the header listeners are attached.
        View view = inflater.inflate(R.layout.fragment_put_on_goods, null);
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
        // The (false, true) proxy covers only the end (pull-up) loading layout, so these labels
        // apply to loading more pages and not to pull-down refresh.
        goodslist.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        goodslist.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        goodslist.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        checkall = (TextView) view.findViewById(R.id.checkall);
        onekey_on = (TextView) view.findViewById(R.id.onekey_on);
        searchcontent = (EditText) view.findViewById(R.id.searchcontent);
        search_button = (ImageView) view.findViewById(R.id.search_button);
        moreImage = (ImageView) view.findViewById(R.id.moreImage);
        // Hidden here, though setListener still attaches the click handler to it.
        moreImage.setVisibility(View.GONE);
        image_addtime_sort = (ImageView) view.findViewById(R.id.image_addtime_sort);
        image_sales_sort = (ImageView) view.findViewById(R.id.image_sales_sort);
        image_price_sort = (ImageView) view.findViewById(R.id.image_price_sort);
    }

    private void setdata() {
        // Receives clicks from the row child views that the adapter's setListener wires up;
        // postion indexes mDataList, which backs the rows, so the item matches the tapped row.
        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(View clickView, int postion) {
                // A null entry in the list ends the click with no action.
                mproductsInfo = mDataList.get(postion);
                if (mproductsInfo == null) {
                    return;
                }

                int id = mproductsInfo.getId();

                switch (clickView.getId()) {
                    case R.id.checkimage:
                        // The new checkbox state is copied into the item so it survives row reuse
                        // and is seen by the select-all and bulk put-on-sale code.
                        clickView.setSelected(!clickView.isSelected());
                        mDataList.get(postion).setIsSelected(clickView.isSelected());
                        break;

                    case R.id.goodsImage:
                        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                        // The detail screen gets only the product id, under the key "goodsId".
                        intent.putExtra("goodsId", id);
                        startActivity(intent);

                        break;

                    case R.id.stockup_product_line:
                        // Only a quantity of exactly 0 shows the out-of-stock toast here; any
                        // other value opens the quantity popup anchored to the bottom of the
                        // tapped row.
                        if (mproductsInfo.getFactoryQuantity() == 0) {
                            Toast.makeText(getActivity(), "商品库存不足", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (clickView.getId() == R.id.stockup_product_line) {
                                CheckGoodsNumPopupWindow checkGoodsNumPopupWindow = new CheckGoodsNumPopupWindow(getActivity(), clickView, mproductsInfo);
                                checkGoodsNumPopupWindow.showAtLocation(clickView, Gravity.BOTTOM, 0, 0);
                            }
                        }
                        break;
                }
            }
        };
        // Each row is built from stockupgoodsitem, and convert rebinds every field each time a row
        // view is reused for another item.
        adapter = new PowerfulAdapter<ProductsInfo>(getActivity(), mDataList, R.layout.stockupgoodsitem) {
            @Override
            public void convert(final ViewHolder holder, final ProductsInfo productsInfo) {
                holder.setTextToTextView(R.id.goodsName, productsInfo.getName());
                holder.setTextToTextView(R.id.goodsFactory, productsInfo.getFactoryName());

                //我的批发价格
                double outPrice = 0;

                // Boss, supplier and first-level distributor users see the product price; every
                // other user type sees the level cost price.
                if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType()) || UserTypeConstant.isSupplier(mUserInfo.getLoginUserType())
                        || UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType())) {
                    outPrice =  productsInfo.getPrice();
                } else {
                    outPrice = productsInfo.getLevelCostPrice();
                }

                // A price of -1 shows "[保密]" instead of a number; any other value is formatted and
                // followed by "元".
                holder.setTextToTextView(R.id.factoryPrice, "出厂价: " + (outPrice == -1 ? "[保密]" : NumberUtils.format(outPrice) + "元"));
                holder.setTextToTextView(R.id.tv_retailprice, NumberUtils.format(productsInfo.getSalePrice()) + "元");
                holder.setTextToTextView(R.id.stock, "库存: " + productsInfo.getFactoryQuantity());
                holder.setTextToTextView(R.id.tv_total_sales_str, "总销量: " + productsInfo.getMerchantSaleCount());
                holder.setTextToTextView(R.id.tv_merchant_add_time, productsInfo.getCreatetime());

                // The sold-out overlay is shown for items without stock and hidden for all others,
                // because row views are reused.
                if (productsInfo.getFactoryQuantity() == 0) {
                    holder.setVisableToView(R.id.image_sale_out_bg, View.VISIBLE);
                    holder.setVisableToView(R.id.image_sale_out, View.VISIBLE);
                } else {
                    holder.setVisableToView(R.id.image_sale_out_bg, View.GONE);
                    holder.setVisableToView(R.id.image_sale_out, View.GONE);
                }

                // Only an onsale value of 1 counts as on sale; any other value draws the white
                // icon and the "上架" label.
                if (productsInfo.getOnsale() == 1) {
                    holder.setResourceToImageView(R.id.putonsale_image, R.mipmap.putonsaleorange);
                    holder.setTextColor(R.id.putonsale_text, R.color.colorOrange);
                    holder.setTextToTextView(R.id.putonsale_text, "已上架");
                } else {
                    holder.setResourceToImageView(R.id.putonsale_image, R.mipmap.putonsalewhite);
                    holder.setTextColor(R.id.putonsale_text, R.color.ddd);
                    holder.setTextToTextView(R.id.putonsale_text, "上架");
                }

                // The checkbox is drawn from the item's own flag, so a reused row view does not
                // keep the previous item's check.
                holder.setViewSelectStatus(R.id.checkimage, productsInfo.getIsSelected());

                String picUrl = productsInfo.getThumbnailStr();
                ImageUtil.setImage((ImageView) holder.getView(R.id.goodsImage), picUrl);
                // Level-three tea stores get a struck-through initial price, the second
                // recommend-price block with weight 2 in place of the first, and no add-time text.
                if (mUserInfo.isTeaStoreLevelThree()) {
                    holder.setVisableToView(R.id.tv_init_price, View.VISIBLE);
                    //中划线价格
                    holder.setDeleteLineToTextView(R.id.tv_init_price);
                    holder.setTextToTextView(R.id.tv_init_price, NumberUtils.format(productsInfo.getInitCPrice()) + "元");
                    holder.setVisableToView(R.id.llyt_recommend_price, View.GONE);
                    holder.setVisableToView(R.id.llyt_recommend_price2, View.VISIBLE);
                    holder.setWeightToTextView(R.id.llyt_recommend_price2, 2f);

                    holder.setTextColorToTextView(R.id.tv_recommend_price, Color.parseColor("#666666"));
                    holder.setTextToTextView(R.id.tv_recommend_price, NumberUtils.format(productsInfo.getSalePrice()) + "元");
                    holder.setVisableToView(R.id.tv_merchant_add_time, View.GONE);
                }

                // A new listener is set on each bind and captures this holder and item, so it
                // always acts on the row's current product. The row's state is read back from the
                // button label: "上架" means off sale, "确定" means prices are being edited, and "已上架"
                // means on sale.
                holder.getView(R.id.putonsale_line).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String putonsaleStr = holder.getTextViewContent(R.id.putonsale_text);
                        if (TextUtils.equals(putonsaleStr, "上架")) {
                            //如果库存数量不足
                            if (productsInfo.getFactoryQuantity() <= 0) {
                                showToast("商品库存不足");
                                return;
                            }

                            // Boss, supplier and service staff do not send anything yet. The row
                            // switches to edit mode: the fields are cleared, their hints show the
                            // current prices, and the label becomes "确定" so the next tap submits.
                            if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType()) || UserTypeConstant.isSupplier(mUserInfo.getLoginUserType())
                                    || (UserTypeConstant.isStaff(mUserInfo.getLoginUserType()) && mUserInfo.isService())) {
                                //店主，弹出录入零售价
                                holder.setTextToEditText(R.id.et_level_price, "");
                                holder.setTextToEditTextHint(R.id.et_level_price, "￥" + NumberUtils.format(productsInfo.getPrice()));
                                holder.setTextToEditText(R.id.et_sale_price, "");
                                holder.setTextToEditTextHint(R.id.et_sale_price, "￥" + NumberUtils.format(productsInfo.getSalePrice()));
                                holder.showEditTextKeyboard(R.id.et_level_price);
                                holder.setTextToTextView(R.id.putonsale_text, "确定");

                                holder.setVisableToView(R.id.llyt_price, View.INVISIBLE);
                                holder.setVisableToView(R.id.llyt_price_edit, View.VISIBLE);
                                holder.setVisableToView(R.id.llyt_sale_price, View.INVISIBLE);
                                holder.setVisableToView(R.id.tv_total_sales_str, View.INVISIBLE);
                                holder.setVisableToView(R.id.llyt_sale_price_edit, View.VISIBLE);
                            } else if (UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType())) {
                                // First-level distributors put the item on sale at once, sending
                                // the product price as level cost price and the sale price as
                                // level price.
                                String productIds = String.valueOf(productsInfo.getId());
                                String levelCostPrice = String.valueOf(productsInfo.getPrice());
                                String levelPrice = String.valueOf(productsInfo.getSalePrice());

                                HttpAgent.postFactoryProductUpAndDown(getContext(), productIds, levelCostPrice, levelPrice, 1, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                                    @Override
                                    public void onSuccess(ResponseBean<String> data) {
                                        if (!data.isSuccess()) {
                                            showToast(data.getInfo());

                                            return;
                                        }

                                        // The model is updated along with the row, so later
                                        // rebinds keep the on-sale look; on failure the row stays
                                        // off sale.
                                        productsInfo.setOnsale(1);
                                        holder.setResourceToImageView(R.id.putonsale_image, R.mipmap.putonsaleorange);
                                        holder.setTextColor(R.id.putonsale_text, R.color.colorOrange);
                                        holder.setTextToTextView(R.id.putonsale_text, "已上架");
                                    }

                                    @Override
                                    public void onError(String errorInfo) {
                                        showToast(errorInfo);
                                    }
                                });
                            } else {
                                // All other user types send no prices and leave pricing to the
                                // server.
                                String productIds = String.valueOf(productsInfo.getId());


                                //上架
                                HttpAgent.postFactoryProductUpAndDown(getContext(), productIds, null, null, 1, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                                    @Override
                                    public void onSuccess(ResponseBean<String> data) {
                                        if (!data.isSuccess()) {
                                            showToast(data.getInfo());

                                            return;
                                        }

                                        productsInfo.setOnsale(1);
                                        holder.setResourceToImageView(R.id.putonsale_image, R.mipmap.putonsaleorange);
                                        holder.setTextColor(R.id.putonsale_text, R.color.colorOrange);
                                        holder.setTextToTextView(R.id.putonsale_text, "已上架");
                                    }

                                    @Override
                                    public void onError(String errorInfo) {
                                        showToast(errorInfo);
                                    }
                                });
                            }
                        } else if (TextUtils.equals(putonsaleStr, "确定")) {
                            final String levelCostPrice;
                            final String levelPrice;

                            // An empty field falls back to the current value. For example, an
                            // empty retail field with getSalePrice() of 30 sends
                            // String.valueOf(30.0), which is "30.0".
                            if (TextUtils.isEmpty(holder.getEditTextContent(R.id.et_level_price))) {
                                levelCostPrice = String.valueOf(productsInfo.getPrice());
                            } else {
                                levelCostPrice = holder.getEditTextContent(R.id.et_level_price);
                            }
                            if (TextUtils.isEmpty(holder.getEditTextContent(R.id.et_sale_price))) {
                                levelPrice = String.valueOf(productsInfo.getSalePrice());
                            } else {
                                levelPrice = holder.getEditTextContent(R.id.et_sale_price);
                            }

                            // Only the roles that can enter edit mode submit from it; for any
                            // other role the tap returns with the row unchanged.
                            if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType()) || UserTypeConstant.isSupplier(mUserInfo.getLoginUserType())
                                    || (UserTypeConstant.isStaff(mUserInfo.getLoginUserType()) && mUserInfo.isService())) {
                            } else {
                                return;
                            }

                            String productIds = String.valueOf(productsInfo.getId());

                            // The display fields come back before the request is sent, whatever
                            // its result; the label changes to "已上架" only on success.
                            holder.setVisableToView(R.id.llyt_price, View.VISIBLE);
                            holder.setVisableToView(R.id.llyt_price_edit, View.INVISIBLE);
                            holder.setVisableToView(R.id.llyt_sale_price, View.VISIBLE);
                            holder.setVisableToView(R.id.tv_total_sales_str, View.VISIBLE);
                            holder.setVisableToView(R.id.llyt_sale_price_edit, View.INVISIBLE);

                            //上架
                            HttpAgent.postFactoryProductUpAndDown(getContext(), productIds, levelCostPrice, levelPrice, 1, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                                @Override
                                public void onSuccess(ResponseBean<String> data) {
                                    if (!data.isSuccess()) {
                                        showToast(data.getInfo());

                                        return;
                                    }

                                    // The submitted strings are parsed back into the model so that
                                    // later rebinds show the new prices, and both retail price
                                    // views are refreshed at once.
                                    productsInfo.setSalePrice(Double.parseDouble(levelPrice));
                                    productsInfo.setLevelCostPrice(Double.parseDouble(levelCostPrice));
                                    productsInfo.setOnsale(1);

                                    holder.setTextToTextView(R.id.tv_retailprice, NumberUtils.format(productsInfo.getSalePrice()) + "元");
                                    holder.setTextToTextView(R.id.tv_recommend_price, NumberUtils.format(productsInfo.getSalePrice()) + "元");
                                    holder.setResourceToImageView(R.id.putonsale_image, R.mipmap.putonsaleorange);
                                    holder.setTextColor(R.id.putonsale_text, R.color.colorOrange);
                                    holder.setTextToTextView(R.id.putonsale_text, "已上架");
                                }

                                @Override
                                public void onError(String errorInfo) {
                                    showToast(errorInfo);
                                }
                            });
                        } else if (TextUtils.equals(putonsaleStr, "已上架")) {
                            // Taking an item off sale is allowed for boss, supplier, both
                            // distributor levels and service staff; for any other role the tap
                            // does nothing.
                            if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType()) || UserTypeConstant.isSupplier(mUserInfo.getLoginUserType())
                                    ||UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType())
                                    ||UserTypeConstant.isDistributorTwo(mUserInfo.getLoginUserType())
                                    || (UserTypeConstant.isStaff(mUserInfo.getLoginUserType()) && mUserInfo.isService())) {
                            } else {
                                return;
                            }

                            String productIds = String.valueOf(productsInfo.getId());
                            //下架
                            HttpAgent.postFactoryProductUpAndDown(getContext(), productIds, null, null, 0, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                                @Override
                                public void onSuccess(ResponseBean<String> data) {
                                    if (!data.isSuccess()) {
                                        showToast(data.getInfo());

                                        return;
                                    }

                                    productsInfo.setOnsale(0);
                                    holder.setResourceToImageView(R.id.putonsale_image, R.mipmap.putonsalewhite);
                                    holder.setTextColor(R.id.putonsale_text, R.color.ddd);
                                    holder.setTextToTextView(R.id.putonsale_text, "上架");
                                }

                                @Override
                                public void onError(String errorInfo) {
                                    showToast(errorInfo);
                                }
                            });
                        }
                    }
                });
            }

            // Child view ids that get the shared row click listener, which sends them on to
            // mPowerfulListener.
            final int[] ids = {R.id.goodsName, R.id.goodsFactory, R.id.factoryPrice, R.id.tv_retailprice, R.id.tv_recommend_price, R.id.stock, R.id.hasSaled, R.id.goodsImage, R.id.checkimage, R.id.putonsale_line, R.id.stockup_product_line};

            @Override
            public void setListener(ViewHolder holder, int viewType, View.OnClickListener listener) {
                for (int id : ids) {
                    // putonsale_line is skipped because convert gives it its own listener on each
                    // bind, tied to that row's item.
                    if (id == R.id.putonsale_line) {
                        continue;
                    }
                    holder.setListenerToView(id, listener);
                }
            }
        };

        // Pull-down clears the list and reloads from page 1; pull-up asks for the next page.
        adapter.setPowerfulListener(mPowerfulListener);
        goodslist.setAdapter(adapter);
        goodslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The increment happens before the request; loadData undoes it when the page fails
                // or is empty.
                pageIndex++;
                loadData(pageIndex);
            }
        });
    }

    /**
     * Every header, selection, bulk and search control is sent to this fragment's onClick.
     */
    private void setListener() {
        addtime.setOnClickListener(this);
        totalsale.setOnClickListener(this);
        retailprice.setOnClickListener(this);
        checkall.setOnClickListener(this);
        onekey_on.setOnClickListener(this);
        search_button.setOnClickListener(this);
        moreImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The four builders hold parallel comma-separated lists, and only the bulk put-on-sale
        // case fills them.
        StringBuilder productIds;
        StringBuilder costPrices;
        StringBuilder levelPrices;
        StringBuilder salePrices;

        switch (v.getId()) {
            // Each sort header sets its own sortNumber, but all headers share one sortType that
            // flips on every tap. For example, tapping add time moves it from 0 to 1, and then
            // tapping total sales moves it from 1 to 0. The list is cleared and page 1 is
            // reloaded.
            case R.id.addtime:
                image_addtime_sort.setSelected(true);
                image_sales_sort.setSelected(false);
                image_price_sort.setSelected(false);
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

                    default:
                        break;
                }
                // Redraws the list right away, so the cleared rows disappear before the new page
                // arrives.
                adapter.notifyDataSetChanged();
                break;

            case R.id.checkall:
                // With no rows, the button keeps its text and state.
                if (mDataList == null || mDataList.isEmpty()) {
                    return;
                }

                // The button's own selected state records the mode: selected shows "取消" and checks
                // every item, and unselected shows "全选" and unchecks them.
                boolean selected = !v.isSelected();
                ((TextView) v).setText(selected ? "取消" : "全选");
                v.setSelected(selected);

                for (ProductsInfo productsInfo : mDataList) {
                    productsInfo.setIsSelected(selected);
                }

                adapter.notifyDataSetChanged();
                break;

            case R.id.onekey_on:
                productIds = new StringBuilder();
                costPrices = new StringBuilder();
                levelPrices = new StringBuilder();
                salePrices = new StringBuilder();

                if (mDataList == null || mDataList.isEmpty()) {
                    return;
                }

                ProductsInfo productInfoTemp;

                // Entries in the four lists stay aligned by position. For example, selected
                // in-stock items with ids 5 and 9 give productIds "5,9", and the price lists hold
                // those two items' prices in the same order.
                for (int i = 0; i < mDataList.size(); i++) {
                    productInfoTemp = mDataList.get(i);

                    //如果没有选择，或者库存为0，则跳过
                    if (!productInfoTemp.isSelected() || productInfoTemp.getFactoryQuantity() <= 0) {
                        continue;
                    }

                    // A separator is written before every kept row except the first, so no
                    // string ends with a comma.
                    if (productIds.length() > 0) {
                        productIds.append(",");
                        costPrices.append(",");
                        levelPrices.append(",");
                        salePrices.append(",");
                    }

                    //商品Id该字符串
                    productIds.append(productInfoTemp.getId());
                    //扶持价字符串
                    costPrices.append(productInfoTemp.getCostPrice());
                    //批发价串
                    levelPrices.append(productInfoTemp.getPrice());
                    //零售价
                    salePrices.append(productInfoTemp.getSalePrice());
                }

                String upProductIds;
                String upLevelCostPrices;
                String upLevelPrices;

                // Boss and supplier users send the cost prices with the sale prices. First-level
                // distributors send the product prices with the sale prices. Any other type sends
                // null ids, which leads to the "请先选择商品" toast.
                if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType()) || UserTypeConstant.isSupplier(mUserInfo.getLoginUserType())) {
                    upProductIds = productIds.toString();
                    upLevelCostPrices = costPrices.toString();
                    upLevelPrices = salePrices.toString();
                } else if (UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType())) {
                    upProductIds = productIds.toString();
                    upLevelCostPrices = levelPrices.toString();
                    upLevelPrices = salePrices.toString();
                } else {
                    UserTypeConstant.isDistributorTwo(mUserInfo.getLoginUserType());
                    upProductIds = null;
                    upLevelCostPrices = null;
                    upLevelPrices = null;
                }

                // The ids are also empty when no row is both selected and in stock.
                if (TextUtils.isEmpty(upProductIds)) {
                    showToast("请先选择商品");
                    break;
                }

                //批量上架
                HttpAgent.postFactoryProductUpAndDown(getContext(), upProductIds, upLevelCostPrices, upLevelPrices, 1, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(ResponseBean<String> data) {
                        if (!data.isSuccess()) {
                            showToast(data.getInfo());

                            return;
                        }

                        // After a successful bulk request the whole list is reloaded, so on-sale
                        // flags and selections come from fresh server data.
                        onRefresh();
                    }

                    @Override
                    public void onError(String errorInfo) {
                        showToast(errorInfo);
                    }
                });
                break;

            case R.id.retailprice:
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

                    default:
                        break;
                }
                adapter.notifyDataSetChanged();
                break;

            // isValid copies the trimmed search text into mProductName; empty text shows a toast
            // and sends no request.
            case R.id.search_button:
                if (!isValid()) {
                    return;
                }
                pageIndex = 1;
                mDataList.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);
                break;

            // Same toggle-and-reload flow as the other sort headers, with sortNumber 1.
            case R.id.totalsale:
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

                    default:
                        break;
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Requests one page of 20 items using the current sort, list type, name filter and category
     * ids. Results are appended to mDataList. Page 1 also goes through this path, so every reset
     * must clear the list before calling it.
     */
    private void loadData(int pageNumber) {
        HttpAgent.getFactoryProductList(getActivity(), sortType, sortNumber, listType, mProductName, mFirstTypeId, mSecondTypeId, mThirdTypeId, pageNumber, 20, new HttpAgent.OnHttpAgentCallback<ResponseBean<FactoryProductBean>>() {

            @Override
            public void onSuccess(ResponseBean<FactoryProductBean> data) {
                if (!data.isSuccess()) {
                    showToast(data.getInfo());

                    return;
                }

                if (data.getData() == null || data.getData().getList() == null
                        || data.getData().getList().isEmpty()) {
                    // A null or empty page steps pageIndex back; for example, a pull-up from 3
                    // requests 4, gets nothing, and returns to 3.
                    --pageIndex;

                    goodslist.onRefreshComplete();

                    return;
                }

                mDataList.addAll(data.getData().getList());
                adapter.notifyDataSetChanged();
                // Ends the pull-to-refresh spinner once the new rows are drawn.
                goodslist.onRefreshComplete();
            }

            @Override
            public void onError(String errorInfo) {
                showToast(errorInfo);

                // A failed request steps the page back the same way as an empty one, so the next
                // pull-up retries that page.
                --pageIndex;

                goodslist.onRefreshComplete();
            }
        });
    }

    /**
     * Shared by pull-down and the bulk put-on-sale success path.
     */
    private void onRefresh() {
        pageIndex = 1;
        mDataList.clear();
        adapter.notifyDataSetChanged();
        loadData(pageIndex);
    }

    private boolean isValid() {
        // The trimmed text is stored even when it is empty, so an empty search also clears the
        // name filter used by later page loads.
        mProductName = searchcontent.getText().toString().trim();

        if (TextUtils.isEmpty(mProductName)) {
            Toast.makeText(getContext(), "请输入商品名称", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
