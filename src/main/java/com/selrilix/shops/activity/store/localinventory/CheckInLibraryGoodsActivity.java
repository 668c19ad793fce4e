/*
 * Lets a merchant pick products from a paged server list and hand the picks to
 * NewPutLibraryActivity. onCreate requests page 1 and then builds the UI; the title reads outbound
 * when the "type" extra is 2 and inbound otherwise. The fields pageIndex, mProductName and
 * mDataList hold the shared paging state. loadData appends each answer to mDataList, search edits
 * and pull-down reset the index to 1 and clear the list, and pull-up moves to the next page. Ticks
 * on a row's check image are stored on its ProductsInfo, and the put button collects the ticked
 * items and passes them on together with the type.
 */
package com.selrilix.shops.activity.store.localinventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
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

public class CheckInLibraryGoodsActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout addtime;
    private LinearLayout retailprice;
    private LinearLayout totalsale;
    private TextView checkall;
    /**
     * The 1-based page number, sent as startIndex. It is raised before a pull-up request and
     * lowered when that request fails or returns nothing. For example, from page 3 a pull-up asks
     * for 4, and an empty answer puts it back to 3, so the next pull-up asks for 4 again.
     */
    private int pageIndex = 1;
    /**
     * These request parameters are fixed, and the shown code never changes them, so every request
     * asks for 10 items with sort and list type 0.
     */
    private int pageSize = 10;
    private int sortType = 0;
    private int sortNumber = 0;
    private int listType = 0;
    private TextView onekey_on;
    private EditText searchcontent;
    private ImageView moreImage;
    private ImageView search_button;
    /**
     * Search text, sent as "name" only when it is non-empty, so clearing the field drops the
     * filter from the request.
     */
    private String mProductName = "";
    private PullToRefreshListView goodslist;
    private ImageView image_addtime_sort;
    private ImageView image_price_sort;
    private ImageView image_sales_sort;
    private ProductsInfo mproductsInfo;
    private boolean mIsRefreshPhoto = true;
    private PowerfulAdapter<ProductsInfo> adapter;
    /**
     * The list shared with the adapter. It is cleared and refilled in place and never replaced, so
     * the adapter always sees the same instance.
     */
    private List<ProductsInfo> mDataList = new ArrayList<ProductsInfo>();
    private UserInfo userInfo = null;
    private PowerfulAdapter.PowerfulListener mPowerfulListener;
    /**
     * Rebuilt on each put click from the ticked entries of mDataList.
     */
    private ArrayList<ProductsInfo> checkProductInfo = new ArrayList<ProductsInfo>();
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_library_goods);
        // The first page is requested before getData builds the adapter and list view that the
        // response handler uses.
        loadData(pageIndex);
        getData();
    }


    private void getData() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent. Only 2 is treated as outbound; every other value
        // counts as inbound.
        mType = intent.getIntExtra("type",0);

        initUI(mType);
    }


    private void initUI(int data) {
        TextView headtitle = (TextView) findViewById(R.id.headtitle);
        if(data==2){

            headtitle.setText("选择出库商品");
        }else{

            headtitle.setText("选择入库商品");
        }
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        // This screen reuses a product-list layout, so the search button, price and sales tabs and
        // the more icon are hidden, and the add-time tab is relabelled as local inventory.
        findViewById(R.id.search_button).setVisibility(View.GONE);
        findViewById(R.id.retailprice).setVisibility(View.GONE);
        findViewById(R.id.totalsale).setVisibility(View.GONE);
        TextView tv_localInventroy = (TextView) findViewById(R.id.tv_addtime);
        tv_localInventroy.setText("本地库存");
        findViewById(R.id.include_local_inventory).setVisibility(View.VISIBLE);
        RelativeLayout rll_put_inlibrary = (RelativeLayout) findViewById(R.id.rll_local_invebtory_put);
        rll_put_inlibrary.setOnClickListener(this);
        RelativeLayout rll_out_inlibrary = (RelativeLayout) findViewById(R.id.rll_local_invebtory_out);
        rll_out_inlibrary.setOnClickListener(this);

        // In outbound mode both action bars get the same background colour.
        if(data==2){
            rll_put_inlibrary.setBackgroundColor(getResources().getColor(R.color.bg_718FFF));
            rll_out_inlibrary.setBackgroundColor(getResources().getColor(R.color.bg_718FFF));
        }
        ((RelativeLayout) findViewById(R.id.rll_local_invebtory_null)).setVisibility(View.GONE);
        addtime = (LinearLayout) findViewById(R.id.addtime);
        totalsale = (LinearLayout) findViewById(R.id.totalsale);
        retailprice = (LinearLayout) findViewById(R.id.retailprice);
        goodslist = (PullToRefreshListView) findViewById(R.id.goodslist);
        // Only the pull-up footer labels are customised, since only the end-side loading proxy is
        // requested.
        goodslist.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        goodslist.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        goodslist.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");

        checkall = (TextView) findViewById(R.id.checkall);
        onekey_on = (TextView) findViewById(R.id.onekey_on);
        searchcontent = (EditText) findViewById(R.id.searchcontent);
        search_button = (ImageView) findViewById(R.id.search_button);
        moreImage = (ImageView) findViewById(R.id.moreImage);
        moreImage.setVisibility(View.GONE);

        image_addtime_sort = (ImageView) findViewById(R.id.image_addtime_sort);
        image_sales_sort = (ImageView) findViewById(R.id.image_sales_sort);
        image_price_sort = (ImageView) findViewById(R.id.image_price_sort);

        // The watcher added by searchData uses adapter, which setData creates right after this
        // call.
        searchData();
        setData();
    }

    /**
     * 按条件查找
     */
    private void searchData() {
        EditText editText = (EditText) findViewById(R.id.searchcontent);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each change to the search text restarts from page 1 with a cleared list. This
                // sends one request per keystroke; VolleyRequest cancels the earlier one under the
                // same tag, so an older answer never reaches the new list.
                mProductName = s.toString();
                pageIndex = 1;
                mDataList.clear();
                adapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setData() {


        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {

            @Override
            public void onClick(View v, int position) {

                mproductsInfo = mDataList.get(position);
                if (mproductsInfo != null) {
                    final int productId = mproductsInfo.getId();
                    switch (v.getId()) {
                        case R.id.item_allIma:
                            // Opens the product's detail screen, keyed by its id.
                            Intent intent = new Intent(CheckInLibraryGoodsActivity.this, LocalGoodsDetailsActivity.class);
                            intent.putExtra("goodsId", productId);
                            startActivity(intent);

                            break;

                        case R.id.checkimage:
                            // The tick is toggled on the view and copied to the product, because
                            // rows are recycled and convert restores each check image from the
                            // model.
                            v.setSelected(!v.isSelected());
                            mDataList.get(position).setIsSelected(v.isSelected());
                            break;
                        case R.id.tv_bargaining_action:

                            Toast.makeText(CheckInLibraryGoodsActivity.this, "--", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
        };

        final NumberFormat instance = NumberFormat.getInstance();
        instance.setMaximumFractionDigits(2);
        // These row views receive the adapter's click listener in setListener, and
        // mPowerfulListener then dispatches on the tapped view's id and the row position.
        int[] ids = {R.id.tv_bargaining_action, R.id.item_allIma, R.id.checkimage};

        // The adapter wraps mDataList itself, so calling notifyDataSetChanged after each in-place
        // change is enough to refresh the rows.
        adapter = new PowerfulAdapter<ProductsInfo>(CheckInLibraryGoodsActivity.this, mDataList, R.layout.item_check_inlibrary_goods) {
            @Override
            public void convert(ViewHolder viewHolder, ProductsInfo productsInfo) {
                // Each row shows the product's thumbnail, name, sale price and local stock count.
                viewHolder.setUrlToImageView(R.id.item_allIma, productsInfo.getThumbnailStr());
                viewHolder.setTextToTextView(R.id.item_allName, productsInfo.getName());
                viewHolder.setTextToTextView(R.id.item_allprice, "零售价:  ￥" + productsInfo.getSalePrice());
                viewHolder.setTextToTextView(R.id.item_allkillcount, "本地库存:  " + productsInfo.getMerchantQuantity());
                // Restores the tick from the model so that a recycled row shows its own product's
                // state.
                viewHolder.setViewSelectStatus(R.id.checkimage, productsInfo.getIsSelected());

            }

            @Override
            public void setListener(ViewHolder viewHolder, int position, View.OnClickListener onClickListener) {
                for (int i = 0; i < ids.length; i++) {
                    viewHolder.setListenerToView(ids[i], onClickListener);
                }
            }
        };
        adapter.setPowerfulListener(mPowerfulListener);


        goodslist.setAdapter(adapter);
        goodslist
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pull-down starts over at page 1, and the list is emptied first so the
                        // answer replaces the rows instead of extending them.
                        pageIndex = 1;
                        mDataList.clear();
                        adapter.notifyDataSetChanged();

                        loadData(pageIndex);


                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pull-up asks for the next page, and loadData's handlers step the index
                        // back if nothing new arrives.
                        pageIndex++;
                        loadData(pageIndex);
                    }

                });
    }

    /**
     * 网络请求
     *
     * @param startIndex
     */
    private void loadData(int startIndex) {
        // The login user is read on every request and must be present. Its merchant id, user id,
        // token and service flag identify the caller.
        userInfo = SessionUtils.getInstance(this.getApplicationContext()).getLoginUserInfo();
        String url = "https://www.shopservice.example/api/product/list-merchant-product";
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        mapParams.put("merchantUserId", String.valueOf(userInfo.getId()));
        mapParams.put("sysToken", userInfo.getSysToken());
        mapParams.put("userType", String.valueOf(userInfo.getIsService()));
        mapParams.put("startIndex", String.valueOf(startIndex));
        mapParams.put("pageSize", String.valueOf(pageSize));
        mapParams.put("sortNumber", String.valueOf(sortNumber));
        mapParams.put("sortType", String.valueOf(sortType));
        mapParams.put("listType", String.valueOf(listType));

        if (!TextUtils.isEmpty(mProductName)) {
            mapParams.put("name", mProductName);
        }
        VolleyRequest.RequestPost(this, url, "merchantProductsList",
                mapParams, new VolleyInterface() {

                    @Override
                    public void onMySuccess(String paramString) {

                        try {
                            JSONObject object = new JSONObject(paramString);
                            boolean success = object.optBoolean("success");
                            // Only a response with success set to true is parsed. Otherwise its
                            // "info" text is shown and the page index is rolled back.
                            if (success) {
                                Log.d("+++", "onMySuccess: " + object.optString("data"));

                                // serializeNulls keeps null fields when each map is written back
                                // to JSON.
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                JSONObject object1 = object.getJSONObject("data");
                                String array = object1.getJSONArray("list").toString();
                                // The list is first read as generic maps, and then each map is
                                // re-serialized and parsed as a ProductsInfo.
                                List<Map> dataMaps = gson.fromJson(array, List.class);
                                if (!dataMaps.isEmpty()) {
                                    for (Map map : dataMaps) {
                                        String value = gson.toJson(map);
                                        ProductsInfo info = gson.fromJson(value, ProductsInfo.class);
                                        // Skips items already present, as judged by ProductsInfo
                                        // equality, so a page fetched twice does not add duplicate
                                        // rows.
                                        if (!mDataList.contains(info)) {
                                            mDataList.add(info);
                                        }
                                    }
                                    mIsRefreshPhoto = true;
                                    adapter.notifyDataSetChanged();

                                } else {
                                    // An empty page marks the end of the list. The user is told,
                                    // and the index steps back so the next pull-up asks for this
                                    // page number again.
                                    Toast.makeText(CheckInLibraryGoodsActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                                    pageIndex--;
                                }

                            } else {
                                pageIndex--;
                                String errString = object.optString("info");
                                Toast.makeText(CheckInLibraryGoodsActivity.this, errString, Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            // A missing "data" object or "list" array lands here and is treated
                            // like a failed page.
                            pageIndex--;
                            e.printStackTrace();
                        }
                        // Stops the refresh indicator after a successful page, an empty page, a
                        // server error or a parse error alike.
                        goodslist.onRefreshComplete();


                    }

                    @Override
                    public void onMyError(VolleyError paramVolleyError) {
                        // On a network error the index is rolled back and the refresh indicator
                        // stops.
                        pageIndex--;
                        Toast.makeText(CheckInLibraryGoodsActivity.this, "networkError", Toast.LENGTH_SHORT).show();
                        goodslist.onRefreshComplete();
                    }
                });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back, put and out are the only views registered with this listener, and out simply
        // closes the screen as back does.
        if(id == R.id.line_backe_image){
            finish();
        }else if(id == R.id.rll_local_invebtory_put){
            String goodsId = "";
            if (mDataList != null) {
                for (ProductsInfo product : mDataList) {
                }
            }
            // Cleared first so that the list sent holds only the current ticks.
            checkProductInfo.clear();

            if (mDataList != null) {
                for (ProductsInfo product : mDataList) {
                    if (product.getIsSelected()) {
                        goodsId += product.getId() + ",";
                        checkProductInfo.add(product);
                    }
                }
            }
            // If nothing is ticked, warn the user and stay on this screen.
            if (checkProductInfo.size() <= 0) {
                Toast.makeText(this, "请先选择商品", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, NewPutLibraryActivity.class);
            Bundle bundle = new Bundle();

            intent.putExtra("type", mType);
            // The ArrayList is sent as a Serializable extra, along with the type taken from this
            // screen's own intent.
            intent.putExtra("productInfo",  checkProductInfo);
            startActivity(intent);

        }else if(id == R.id.rll_local_invebtory_out){
            finish();
        }
    }
}
