/*
 * Shows a pageable, sortable list of products for the logged-in merchant. From it the user can put
 * products on sale one at a time or in a batch, delete one, or open a product's detail.
 * onCreateView starts the first load, looks up the views, builds the adapter over mDataList and
 * attaches the click handlers. Each load posts the page, sort, list type and optional name filter
 * to the server, then appends the parsed products to mDataList, which the adapter renders. The
 * page counter steps back when a load fails or comes back empty, and a successful put-on-sale or
 * delete clears the list and reloads it from page 1.
 */
package com.selrilix.shops.fragments.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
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

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.myshopingmall.goods.GoodsDetail2Activity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.PutupGoodsWindow;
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

/**
 * Acts as the click listener for the search button, the three sort headers, select-all and the
 * batch button. Taps inside a row go through mPowerfulListener instead.
 */
public class OffGoodsFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private PullToRefreshListView goodslist;

    private View mybgview;
    private EditText searchcontent;
    private ImageView search_button;
    private LinearLayout addtime, totalsale, retailprice;
    private TextView checkall, onekey_on;
    private ImageView image_addtime_sort, image_sales_sort, image_price_sort;
    private PowerfulAdapter<ProductsInfo> adapter;

    /**
     * 1-based page counter. Any reload from the top resets it to 1, and pull-up increments it.
     * loadData's callbacks decrement it when a request fails or returns an empty list, so the next
     * pull-up asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Sort direction flag, which this code only ever sets to 0 or 1. A click on any sort header
     * flips it, so moving from one header to another also flips the direction. Example: starting
     * at 0, a click on addtime sets 1, then a click on totalsale sets 0.
     */
    private int sortType = 0;
    /**
     * Which sort header was chosen last: 0, 1 or 2. It is sent with every load.
     */
    private int sortNumber = 0;
    /**
     * Fixed list type, sent with every load and appended to the request tag.
     */
    private int listType = 3;
    private PowerfulAdapter.PowerfulListener mPowerfulListener;
    private ProductsInfo mProdcuctsInfo;
    /**
     * Session user, read once in onCreate. operationProducts does nothing while it is null.
     */
    public UserInfo mUserInfo;

    private boolean mIsRefreshPhoto = true;
    /**
     * Backing list shared with the adapter. Each change to it is followed by notifyDataSetChanged
     * so the ListView stays in step.
     */
    private List<ProductsInfo> mDataList = new ArrayList<>();
    /**
     * Name filter sent with each later load, including sorts and pulls. The search button assigns
     * it before checking for empty input, so an empty search clears it.
     */
    private String mProductName = "";
    /**
     * Copy of the session user that loadData refreshes on each call. deleteProducts reads this
     * copy and sends nothing while it is null.
     */
    private UserInfo userInfo;

    public OffGoodsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Read only here. loadData reads the session again on each call and stores the result in
        // userInfo instead.
        mUserInfo = SessionUtils.getInstance(getContext()).getLoginUserInfo();
    }

    /**
     * index is the adapter position at the moment of the tap. The product at that position is taken
     * from mDataList right away, so a reload before the user confirms does not change it.
     */
    private void showPutupCheckwindow(View view, final int index, final String costPrice, final String salePrice) {
        final ProductsInfo product = mDataList.get(index);
        // Prompt, confirm label and cancel label passed to PutupGoodsWindow.
        String[] labels = new String[]{"是否确认上架该商品", "确定", "取消"};
        PutupGoodsWindow putupGoodsWindow = new PutupGoodsWindow(getActivity(), view, index, new PutupGoodsWindow.ResultListener() {
            @Override
            public void onchecked(int position, View menuView) {
                // Points the shared field back at the product captured at the tap, then sends it
                // with the prices captured at the same moment.
                mProdcuctsInfo = product;
                if (mProdcuctsInfo != null) {
                    operationProducts(String.valueOf(mProdcuctsInfo.getId()), costPrice, salePrice);
                }
            }
        }, labels);
        putupGoodsWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Packs the two strings into the arguments Bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public OffGoodsFragment newInstance(String param1, String param2) {
        OffGoodsFragment fragment = new OffGoodsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_put_on_goods, container, false);
        // The first page request goes out before the views are looked up. Its callback uses
        // goodslist and the adapter, which initView and setData set up next.
        loadData(pageIndex);
        initView(view);
        // Must follow initView, because it uses goodslist.
        setData();

        setListener();
        return view;
    }


    private void initView(View view) {

        searchcontent = (EditText) view.findViewById(R.id.searchcontent);
        search_button = (ImageView) view.findViewById(R.id.search_button);
        addtime = (LinearLayout) view.findViewById(R.id.addtime);
        totalsale = (LinearLayout) view.findViewById(R.id.totalsale);
        retailprice = (LinearLayout) view.findViewById(R.id.retailprice);
        checkall = (TextView) view.findViewById(R.id.checkall);
        onekey_on = (TextView) view.findViewById(R.id.onekey_on);
        goodslist = (PullToRefreshListView) view.findViewById(R.id.goodslist);
        // These labels apply only to the pull-up end (includeStart false, includeEnd true); the
        // pull-down end keeps the library defaults.
        goodslist.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        goodslist.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        goodslist.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        image_addtime_sort = (ImageView) view.findViewById(R.id.image_addtime_sort);
        image_sales_sort = (ImageView) view.findViewById(R.id.image_sales_sort);
        image_price_sort = (ImageView) view.findViewById(R.id.image_price_sort);

        // The first sort icon starts selected, matching the initial sortNumber of 0.
        image_addtime_sort.setSelected(true);
        image_sales_sort.setSelected(false);
        image_price_sort.setSelected(false);
    }

    private void setData() {
        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(View v, int position) {
                // This is cached for each row tap. The delete confirmation callback keeps its own
                // copy of the product taken at the tap, so a later tap on another row does not
                // change what gets deleted.
                mProdcuctsInfo = mDataList.get(position);
                switch (v.getId()) {
                    case R.id.delete_line:
                        ImageView cancelImage = (ImageView) v.findViewById(R.id.cancel_image);
                        TextView deleteText = (TextView) v.findViewById(R.id.delete_text);

                        // Toggles the selected look of the delete icon and text, then shows the
                        // confirmation window.
                        cancelImage.setSelected(!cancelImage.isSelected());
                        deleteText.setSelected(!deleteText.isSelected());

                        final ProductsInfo deleteInfo = mProdcuctsInfo;
                        String[] deleteLabels = new String[]{"是否确认删除该商品", "确定", "取消"};
                        PutupGoodsWindow deleteWidow = new PutupGoodsWindow(getActivity(), v, position, new PutupGoodsWindow.ResultListener() {
                            @Override
                            public void onchecked(int position, View menuView) {
                                if (deleteInfo != null) {
                                    deleteProducts(String.valueOf(deleteInfo.getId()));
                                }
                            }
                        }, deleteLabels);
                        deleteWidow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                        break;
                    case R.id.putonsale_line:

                        // The cost price is taken from getCostPrice() here, the same as the
                        // batch path.
                        showPutupCheckwindow(v, position, String.valueOf(mProdcuctsInfo.getCostPrice()), String.valueOf(mProdcuctsInfo.getSalePrice()));

                        // Toggles the put-on-sale text and icon after the confirmation window is
                        // shown.
                        TextView putonsaleText = (TextView) v.findViewById(R.id.putonsale_text);
                        ImageView putonsaleImage = (ImageView) v.findViewById(R.id.putonsale_image);

                        putonsaleText.setSelected(!putonsaleText.isSelected());
                        putonsaleImage.setSelected(!putonsaleImage.isSelected());

                        break;
                    case R.id.checkimage:
                        // The checkbox state is also stored on the item, because convert restores
                        // it from getIsSelected whenever a row view is reused.
                        v.setSelected(!v.isSelected());//不影响其他的条目
                        mDataList.get(position).setIsSelected(v.isSelected());

                        break;
                    case R.id.goodsImage:
                        Intent intent = new Intent(getActivity(), GoodsDetail2Activity.class);
                        // Opens the detail screen with the product id under the goodsId extra.
                        intent.putExtra("goodsId",mProdcuctsInfo.getId());
                        startActivity(intent);
                        break;

                }
            }
        };
        // One formatter shared by all rows. It keeps at most two fraction digits, so 3.14159 shows
        // as 3.14, and it groups digits by the default locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        // Every view in a row that forwards taps to mPowerfulListener.
        final int[] ids = {R.id.goodsName, R.id.goodsFactory, R.id.factoryPrice, R.id.retailprice,
                R.id.stock, R.id.hasSaled, R.id.totalsaleNo
                , R.id.lastsaleTime, R.id.checkimage, R.id.putonsale_line
                , R.id.delete_line, R.id.goodsImage};

        adapter = new PowerfulAdapter<ProductsInfo>(getActivity(), mDataList, R.layout.putoffitem) {
            @Override
            public void convert(ViewHolder viewHolder, ProductsInfo item) {
                viewHolder.setTextToTextView(R.id.goodsName, item.getName());
                viewHolder.setTextToTextView(R.id.goodsFactory, item.getFactoryName());
                // A price of -1 shows a placeholder instead of a number.
                viewHolder.setTextToTextView(R.id.factoryPrice, "出厂价:" + (item.getPrice() == -1 ? "[保密]" : nf.format(item.getPrice())));
                viewHolder.setTextToTextView(R.id.tv_retailprice, String.valueOf(nf.format(item.getSalePrice())));
                viewHolder.setTextToTextView(R.id.stock, "库存:" + (item.getStock()));
                viewHolder.setTextToTextView(R.id.hasSaled, "已售:" + item.getMerchantSaleCount());
                viewHolder.setTextToTextView(R.id.totalsaleNo, "总销量:" + item.getSales());
                viewHolder.setTextToTextView(R.id.lastsaleTime, item.getMerchantAddTime());
                viewHolder.setViewSelectStatus(R.id.checkimage, item.getIsSelected());
                final String url = item.getThumbnailStr();
                ImageUtil.setImage((ImageView) viewHolder.getView(R.id.goodsImage), url);
            }

            @Override
            public void setListener(ViewHolder viewHolder, int position, View.OnClickListener listener) {
                // Attaches the same listener to every id in ids on each row.
                for (int i = 0; i < ids.length; i++) {
                    viewHolder.setListenerToView(ids[i], listener);
                }
            }
        };
        adapter.setPowerfulListener(mPowerfulListener);
        goodslist.setAdapter(adapter);
        goodslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over: page 1, empty rows, fresh request.
                pageIndex = 1;
                mDataList.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // If this page fails or comes back empty, loadData's callback steps pageIndex
                // back.
                pageIndex++;
                loadData(pageIndex);
            }
        });
    }

    private void setListener() {
        search_button.setOnClickListener(this);
        addtime.setOnClickListener(this);
        totalsale.setOnClickListener(this);
        retailprice.setOnClickListener(this);
        checkall.setOnClickListener(this);
        onekey_on.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        boolean activated = false;
        switch (view.getId()) {
            case R.id.search_button:
                // The field is assigned before the empty check. An empty search therefore clears
                // the filter for later loads, shows the toast and does not reload now.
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
            case R.id.addtime:
                // Each sort header sets its sortNumber and icon, resets to page 1, flips sortType,
                // clears the list and reloads. The three cases differ only in sortNumber and in
                // which icon is selected.
                sortNumber = 0;
                image_addtime_sort.setSelected(true);
                image_sales_sort.setSelected(false);
                image_price_sort.setSelected(false);
                pageIndex = 1;
                switch (sortType) {
                    case 0:
                        sortType = 1;
                        mDataList.clear();
                        // pageIndex was reset above, so the re-sorted list starts from page 1,
                        // even after scrolling.
                        loadData(pageIndex);
                        break;
                    case 1:
                        sortType = 0;
                        mDataList.clear();
                        loadData(pageIndex);
                        break;
                    default:
                        break;
                }
                // Empties the visible rows right away while the new page loads.
                adapter.notifyDataSetChanged();
                break;
            case R.id.totalsale:
                sortNumber = 1;
                image_addtime_sort.setSelected(false);
                image_sales_sort.setSelected(true);
                image_price_sort.setSelected(false);
                pageIndex = 1;
                switch (sortType) {
                    case 0:
                        sortType = 1;
                        mDataList.clear();
                        loadData(pageIndex);
                        break;
                    case 1:
                        sortType = 0;
                        mDataList.clear();
                        loadData(pageIndex);
                        break;
                    default:
                        break;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.retailprice:
                image_addtime_sort.setSelected(false);
                image_sales_sort.setSelected(false);
                image_price_sort.setSelected(true);
                sortNumber = 2;
                pageIndex = 1;
                switch (sortType) {
                    case 0:
                        sortType = 1;
                        mDataList.clear();
                        loadData(pageIndex);
                        break;
                    case 1:
                        sortType = 0;
                        mDataList.clear();
                        loadData(pageIndex);
                        break;
                    default:
                        break;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.checkall:
                mIsRefreshPhoto = false;
                // The new state comes from the button's own selected flag, not from the rows, so
                // rows checked one by one do not change what the next tap does.
                activated = !view.isSelected();
                view.setSelected(activated);
                ((TextView) view).setText(activated ? "取消全选" : "全选");
                if (mDataList != null) {
                    for (ProductsInfo info : mDataList) {
                        info.setIsSelected(activated);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.onekey_on:
                // Builds three comma-separated lists in the same row order, so the n-th id matches
                // the n-th cost and sale price. Example: selected rows with ids 5 and 9 give
                // "5,9", and each price list follows that order.
                StringBuilder builder = new StringBuilder();
                StringBuilder builderCost = new StringBuilder();
                StringBuilder builderSale = new StringBuilder();
                // With an empty list nothing is sent and no toast appears.
                if (mDataList != null && !mDataList.isEmpty()) {
                    int size = mDataList.size();
                    for (int i = 0; i < size; i++) {
                        ProductsInfo info = mDataList.get(i);

                        if (info.isSelected()) {
                            // separate from the previously selected entry
                            if (builder.length() > 0) {
                                builder.append(",");
                                builderCost.append(",");
                                builderSale.append(",");
                            }
                            builder.append(info.getId());
                            builderCost.append(info.getCostPrice());
                            builderSale.append(info.getSalePrice());
                        }
                    }
                    String produdtIds = builder.toString();
                    String costPrices = builderCost.toString();
                    String salePrices = builderSale.toString();
                    // When no row is selected, all three strings are empty together, and the toast
                    // asks the user to choose a product.
                    if (!TextUtils.isEmpty(produdtIds) && !TextUtils.isEmpty(costPrices) && !TextUtils.isEmpty(salePrices)) {
                        operationProducts(produdtIds, costPrices, salePrices);
                    } else {
                        showToast("请先选择商品");
                    }
                }
                break;
        }
    }

    private void deleteProducts(String productId) {
        // Depends on the user stored by the most recent loadData.
        if (userInfo != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            params.put("userType", String.valueOf(userInfo.getIsService()));
            params.put("productIds", productId);

            VolleyInterface vif = new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    JSONObject json;
                    try {
                        json = new JSONObject(result);
                        // On success the list restarts from page 1, so the shown rows match the
                        // server after the delete.
                        if (json.optBoolean("success")) {
                            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                            mDataList.clear();
                            adapter.notifyDataSetChanged();
                            pageIndex = 1;
                            loadData(pageIndex);
                        } else {
                            // On failure the server's info text is shown and the list is left as
                            // is.
                            String info = json.optString("info");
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
            };
            VolleyRequest.RequestPost(getActivity(), "https://www.shop-api.example/api/product/del-product", "deleteProducts", params, vif);

        }
    }

    private void operationProducts(String produdtIds, String costPrices, String salePrices) {
        if (mUserInfo == null) {
            return;
        }
        String cost = null;
        String salePrice = null;
        // Only these three user types send the cost and sale prices; for any other type both stay
        // null.
        if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType())
                || UserTypeConstant.isSupplier(mUserInfo.getLoginUserType())
                || UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType())) {
            cost = costPrices;
            salePrice = salePrices;
        }
        HttpAgent.postFactoryProductUpAndDown(getContext(), produdtIds, cost, salePrice, 1, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(ResponseBean<String> bean) {
                if (!bean.isSuccess()) {
                    showToast(bean.getInfo());
                } else {
                    showToast("商品上架成功");
                    // On success the list is cleared and reloaded from page 1; on failure the
                    // server's info text is shown.
                    mDataList.clear();
                    pageIndex = 1;
                    adapter.notifyDataSetChanged();
                    loadData(pageIndex);
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    private void showToast(final String msg) {
        // Does nothing when the fragment is detached or the message is empty, so a null or empty
        // server info shows no toast.
        if (getActivity() == null || TextUtils.isEmpty(msg)) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again because the fragment may detach between posting the Runnable and
                // running it.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadData(int pageIndex) {

        // Reads the session user on every call and keeps it for deleteProducts. getActivity must
        // be non-null here.
        UserInfo user = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
        userInfo = user;
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("sysToken", userInfo.getSysToken());
        params.put("userType", String.valueOf(userInfo.getIsService()));
        // The 1-based page number goes out as startIndex, so the second page is sent as startIndex
        // 2 with pageSize 20.
        params.put("startIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("sortNumber", String.valueOf(sortNumber));
        params.put("sortType", String.valueOf(sortType));
        params.put("listType", String.valueOf(listType));
        // The name filter is sent only while it is non-empty.
        if (!TextUtils.isEmpty(mProductName)) {
            params.put("name", mProductName);
        }

        VolleyInterface vif = new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    if (json.optBoolean("success")) {
                        Log.d("+++", "onMySuccess: " + json.optString("data"));
                        // Parses the list into generic maps first, then turns each map back into
                        // JSON and reads it as ProductsInfo.
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        List data = gson.fromJson(json.getJSONObject("data").getJSONArray("list").toString(), List.class);
                        if (!data.isEmpty()) {
                            for (Object obj : data) {
                                ProductsInfo info = gson.fromJson(gson.toJson((Map) obj), ProductsInfo.class);
                                // Skips a product that contains reports is already in the list.
                                if (!mDataList.contains(info)) {
                                    mDataList.add(info);
                                }
                            }
                            mIsRefreshPhoto = true;
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page means there is nothing more. The counter goes back so
                            // a later pull-up retries the same page.
                            Toast.makeText(getActivity(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                            // The parameter pageIndex shadows the field, so the field is reached
                            // through OffGoodsFragment.this.
                            OffGoodsFragment.this.pageIndex--;
                        }
                    } else {
                        // A server-side failure also rolls the page back and shows the server's
                        // info text.
                        OffGoodsFragment.this.pageIndex--;
                        String info = json.optString("info");
                        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    OffGoodsFragment.this.pageIndex--;
                    e.printStackTrace();
                }

                // The pull-to-refresh spinner stops here on every success path, including JSON
                // errors. onMyError stops it separately after a network error.
                goodslist.onRefreshComplete();

            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(getActivity(), "networkError", Toast.LENGTH_SHORT).show();
                // A network error rolls the page back too, so the same page is requested next
                // time.
                OffGoodsFragment.this.pageIndex--;
                goodslist.onRefreshComplete();

            }
        };
        // The request tag joins a fixed prefix with listType.
        VolleyRequest.RequestPost(getActivity(), "https://www.shop-api.example/api/product/list-merchant-product", "merchantProductsList" + listType, params, vif);

    }
}
