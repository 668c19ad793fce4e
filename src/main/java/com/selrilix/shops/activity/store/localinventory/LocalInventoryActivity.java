/*
 * Shows the logged-in merchant's local stock as a paged pull-to-refresh list. Each page is fetched
 * by a POST built from the session's user info plus the current search text and sort settings.
 * Pull-up moves pageIndex forward before the request, and the load callbacks move it back when a
 * page is empty or a request fails. refreshList returns to page one by clearing the shared
 * mDataList, which the adapter renders. Tapping a row opens a detail screen or an alert-quantity
 * dialog, whose confirm posts the value and reloads the list. Bottom buttons open the stock-in,
 * stock-out or add-goods screens.
 */
package com.selrilix.shops.activity.store.localinventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.selrilix.shops.activity.myshopingmall.goods.AddNewGoodsActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.CommonUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalInventoryActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Set in onCreate and used as the Context for the dialog and for resource lookups inside the
     * anonymous adapter and listener classes.
     */
    private LocalInventoryActivity mActivity;
    private TextView checkall;
    private TextView onekey_on;
    private EditText searchcontent;
    private ImageView search_button;
    private ImageView moreImage;
    private LinearLayout addtime;
    private LinearLayout totalsale;
    private LinearLayout retailprice;
    private ImageView image_price_sort, image_sales_sort, image_addtime_sort;
    // 商品列表
    private PullToRefreshListView goodslist;
    // 页数
    private int pageIndex = 1, pageSize = 20;
    // 排序方向
    private int sortType = 0;
    // 排序字段
    private int sortNumber = 3;
    // 商品列表类型
    private int listType = 0;
    /**
     * Holds the search box text. While it is empty, no "name" parameter is added to the list
     * request.
     */
    private String mProductName = "";
    private boolean mIsRefreshPhoto = true;
    /**
     * The same list instance is handed to the adapter. It must be cleared and added to, not
     * replaced, for notifyDataSetChanged to show the change.
     */
    private List<ProductsInfo> mDataList = new ArrayList<>();
    /**
     * Read once in onCreate. setWarnNum checks it for null before use, while loadData uses it
     * directly.
     */
    private UserInfo userInfo = null;
    // 适配器
    private PowerfulAdapter<ProductsInfo> adapter;
    private PowerfulAdapter.PowerfulListener mPowerfulListener;
    private RelativeLayout mNull;
    /**
     * The row most recently tapped, read from mDataList by the adapter click listener.
     */
    private ProductsInfo mproductsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_inventory);
        mActivity = this;
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        // Page one is requested before initUI runs. The response callback uses goodslist, adapter
        // and mNull, which initUI and setData assign.
        loadData(pageIndex);
        initUI();
    }

    private void initUI() {
        TextView header = (TextView) findViewById(R.id.headtitle);
        header.setText("本地库存");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        // Hides the search button and the price and sales sort headers, so only the add-time
        // header can change the sort.
        findViewById(R.id.search_button).setVisibility(View.GONE);
        findViewById(R.id.retailprice).setVisibility(View.GONE);
        findViewById(R.id.totalsale).setVisibility(View.GONE);

        TextView addTimeTextView = (TextView) findViewById(R.id.tv_addtime);
        // The add-time header's label is reused to show the screen title text.
        addTimeTextView.setText("本地库存");
        findViewById(R.id.include_local_inventory).setVisibility(View.VISIBLE);
        findViewById(R.id.rll_local_invebtory_put).setOnClickListener(this);
        findViewById(R.id.rll_local_invebtory_out).setOnClickListener(this);
        findViewById(R.id.rll_local_invebtory_putgoods).setOnClickListener(this);
        mNull = (RelativeLayout) findViewById(R.id.rll_local_invebtory_null);
        addtime = (LinearLayout) findViewById(R.id.addtime);
        addtime.setOnClickListener(this);
        totalsale = (LinearLayout) findViewById(R.id.totalsale);
        retailprice = (LinearLayout) findViewById(R.id.retailprice);

        goodslist = (PullToRefreshListView) findViewById(R.id.goodslist); // 商品列表
        // getLoadingLayoutProxy(false, true) targets only the bottom (pull-up) loading layout, so
        // these labels apply to loading the next page.
        goodslist.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        goodslist.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        goodslist.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");

        checkall = (TextView) findViewById(R.id.checkall);
        onekey_on = (TextView) findViewById(R.id.onekey_on);
        searchcontent = (EditText) findViewById(R.id.searchcontent); // 搜寻内容
        // Set before searchData attaches the watcher, so this preset text does not start a search.
        searchcontent.setText("搜索关键字");
        search_button = (ImageView) findViewById(R.id.search_button); // 搜寻按钮
        moreImage = (ImageView) findViewById(R.id.moreImage);
        moreImage.setVisibility(View.GONE);

        image_addtime_sort = (ImageView) findViewById(R.id.image_addtime_sort);
        image_sales_sort = (ImageView) findViewById(R.id.image_sales_sort);
        image_price_sort = (ImageView) findViewById(R.id.image_price_sort);
        /**
         * 给搜索框添加文字变化监听
         */
        searchData();
        /**
         * 设置数据
         */
        setData();
    }



    private void searchData() {
        EditText searchcontent = (EditText) findViewById(R.id.searchcontent);

        searchcontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every text change starts a new search from page one. Typing "abc" sends three
                // requests, with names "a", "ab" and "abc".
                mProductName = s.toString();
                refreshList();
            }

        });
    }

    /**
     * 数据
     */
    public void setData() {
        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(View view, int position) {
                // The click position is used as an index into mDataList, which is the list the
                // adapter displays.
                mproductsInfo = mDataList.get(position);
                if (mproductsInfo != null) {
                    int id = mproductsInfo.getId();
                    switch (view.getId()) {
                        case R.id.tv_early_warning : // 设置预警
                            // Opens the alert-quantity dialog for this product's id. Confirming it
                            // posts the new value for that one product.
                            showSetWarnNumDialog(mproductsInfo.getId());
                            break;
                        case R.id.item_allIma : // 图片
                            // The image opens LocalGoodsDetailsActivity with only the product id.
                            // Tapping the row body opens GoodsDetailsActivity with the name, art
                            // number and id.
                            Intent intent = new Intent(LocalInventoryActivity.this, LocalGoodsDetailsActivity.class);
                            intent.putExtra("goodsId", id);
                            startActivity(intent);
                            break;
                        case R.id.ll_content : // 条目
                            Intent intent1 = new Intent(LocalInventoryActivity.this, GoodsDetailsActivity.class);
                            intent1.putExtra("goodsName", mproductsInfo.getName());
                            intent1.putExtra("goodsNum", mproductsInfo.getArtNum());
                            intent1.putExtra("goodsId", mproductsInfo.getId());
                            startActivity(intent1);
                            break;
                        case R.id.checkimage : // 选择
                            view.setSelected(!view.isSelected());
                            break;

                    }

                }
            }
        };

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);// 取2位小数点后

        // These are the row views to which setListener attaches the adapter's click listener, so
        // taps on them reach mPowerfulListener.
        final int[] ids = new int[]{R.id.ll_content, R.id.item_allIma, R.id.tv_early_warning};

        adapter = new PowerfulAdapter<ProductsInfo>(this, mDataList, R.layout.item_local_inventory) {
            @Override
            public void convert(ViewHolder holder, ProductsInfo entity) {
                holder.setUrlToImageView(R.id.item_allIma, entity.getThumbnailStr());
                holder.setTextToTextView(R.id.item_allName, entity.getName());
                // The sale price is appended as returned by getSalePrice, with no formatting
                // applied.
                holder.setTextToTextView(R.id.item_allprice, "零售价:  ￥" + entity.getSalePrice());
                TextView tv_killcount = (TextView) holder.getView(R.id.item_allkillcount);
                TextView tv_alert = (TextView) holder.getView(R.id.tv_alertQuantityStr);
                // Concatenating with an empty string turns the quantity into text before it is
                // set.
                tv_killcount.setText(""+entity.getMerchantQuantity());
                tv_alert.setText(entity.getAlertQuantityStr());

                // A non-empty alert string shows the stock count in orange; otherwise it is shown
                // in grey. The alert text is displayed next to the count either way.
                if (!TextUtils.isEmpty(entity.getAlertQuantityStr())) {
                    tv_killcount.setTextColor(mActivity.getResources().getColor(R.color.colorOrange));
                }else {
                    tv_killcount.setTextColor(mActivity.getResources().getColor(R.color.text_color_666666));
                }
            }

            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {
                for (int id : ids) {
                    holder.setListenerToView(id, listener);
                }
            }
        };

        adapter.setPowerfulListener(mPowerfulListener);
        goodslist.setAdapter(adapter);
        // OnRefreshListener2 handles the two pull directions separately: pull-down reloads from
        // page one and pull-up fetches the next page.
        goodslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is moved forward before the request. If the page comes back
                // empty or fails, the callback moves it back so the next pull-up asks for the same
                // page. For example, from page 3 a pull-up asks for 4, and an empty page 4 returns
                // pageIndex to 3.
                pageIndex++;
                loadData(pageIndex);
            }

        });
    }

    private void refreshList() {
        pageIndex = 1;
        // Clearing and notifying before the request empties the list at once, so rows from the old
        // search or sort never mix with the new results.
        mDataList.clear();
        adapter.notifyDataSetChanged();
        loadData(pageIndex);
    }

    /**
     * 设置预警数量对话框
     */
    private void showSetWarnNumDialog(int goodId) {

        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.popw_set_waring_num, null, false);
        ImageView iv_dismiss = (ImageView) dialogView.findViewById(R.id.iv_dismiss);
        final EditText et_input_num_popw = (EditText) dialogView.findViewById(R.id.et_input_num_popw);
        TextView tv_confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);

        // Not cancelable, so Back and outside touches do nothing. Only the close icon, cancel and
        // confirm can dismiss the dialog.
        final AlertDialog dialogDetail = new AlertDialog.Builder(mActivity).setView(dialogView).setCancelable(false)
                .create();
        iv_dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogDetail.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogDetail.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The product id goes out as a string in productIds. The typed quantity is trimmed
                // and sent as it is, even if empty.
                setWarnNum("" + goodId ,et_input_num_popw.getText().toString().trim());
                dialogDetail.dismiss();
            }
        });

        dialogDetail.show();
    }

    // 设置预警
    private void setWarnNum(String goodsIds, String alertQuantity) {
        // With no logged-in user, nothing is sent and no message is shown.
        if (userInfo != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("sysToken", userInfo.getSysToken());
            map.put("userType", String.valueOf(userInfo.getIsService()));
            map.put("alertQuantity", alertQuantity);
            map.put("productIds", goodsIds);
            // 日志中不输出令牌
            HashMap<String, String> logMap = new HashMap<String, String>(map);
            logMap.remove("sysToken");
            CommonUtils.printErrLog("sendType::"+"url::"+ "https://www.shop-api.example/api/product/updateAlertQuantity"+"::map::"+logMap);
            VolleyRequest.RequestPost(mActivity, "https://www.shop-api.example/api/product/updateAlertQuantity", "update_alert_quantity", map,
                    new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.optBoolean("success")) {
                                    CommonUtils.showToast("预警设置成功");
                                    // Reloads from page one so the rows show the updated alert
                                    // strings.
                                    refreshList();
                                } else {
                                    CommonUtils.showToast(jsonObject.optString("info"));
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

    private void loadData(int index) {
        // 表单
        HashMap<String, String> map = new HashMap<>();
        // userInfo is dereferenced here without a null check.
        map.put("sysToken", userInfo.getSysToken());
        map.put("merchantUserId", String.valueOf(userInfo.getId()));
        map.put("userType", String.valueOf(userInfo.getIsService()));
        if (!TextUtils.isEmpty(mProductName)) {
            map.put("name", mProductName);
        }
        map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        // The page number, not an item offset, is sent as startIndex.
        map.put("startIndex", String.valueOf(index));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("sortNumber", String.valueOf(sortNumber));
        map.put("sortType", String.valueOf(sortType));
        map.put("listType", String.valueOf(listType));

        VolleyRequest.RequestPost(this, "https://www.shop-api.example/api/product/list-merchant-product", "merchantProductsList", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        Log.d("+++", "onMySuccess: " + jsonObject.optString("data"));
                        // serializeNulls keeps null fields when each item map is written back to
                        // JSON, so they reach ProductsInfo as explicit nulls.
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonObject2.getJSONArray("list");
                        // The array is first parsed into generic maps. Each map is then
                        // re-serialized and parsed again as a ProductsInfo.
                        List<Map<String,Object>> goodsList = gson.fromJson(jsonArray.toString(), List.class);
                        if (!goodsList.isEmpty()) {
                            for (Map<String, Object> goods : goodsList) {
                                ProductsInfo info = gson.fromJson(gson.toJson(goods), ProductsInfo.class);
                                // Duplicates are skipped with contains, so which items count as
                                // the same depends on ProductsInfo's equals.
                                if (!mDataList.contains(info)) {
                                    mDataList.add(info);
                                }
                            }

                            mIsRefreshPhoto = true;
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page means there is nothing more to load. pageIndex is
                            // moved back so a later pull-up asks for the same page again.
                            Toast.makeText(LocalInventoryActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                            pageIndex--;
                        }
                        // The empty-state layout is shown only when the list holds no items after
                        // a successful response, including after a search with no matches.
                        mNull.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
                    } else {
                        // When the server reports failure, the page number is rolled back and the
                        // server's info message is shown as a toast.
                        pageIndex--;
                        String info = jsonObject.optString("info");
                        Toast.makeText(LocalInventoryActivity.this, info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    pageIndex--;
                    e.printStackTrace();
                }
                // This stops the pull-to-refresh spinner on the success, failure and JSON-error
                // paths. onMyError also calls it.
                goodslist.onRefreshComplete();
            }

            @Override
            public void onMyError(VolleyError error) {
                // On a network error, the page number is rolled back the same way so the next
                // pull-up retries this page.
                pageIndex--;
                Toast.makeText(LocalInventoryActivity.this, "networkError", Toast.LENGTH_SHORT).show();
                goodslist.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image: // 返回
                finish();
                break;
            case R.id.addtime: // 添加时间
                // Marks the add-time sort arrow as selected and clears the other two. Their
                // headers are hidden in initUI.
                image_addtime_sort.setSelected(true);
                image_sales_sort.setSelected(false);
                image_price_sort.setSelected(false);

                // Each tap flips the sort direction and reloads from page one. With the starting
                // sortType of 0, the first tap sends sortNumber 0 with sortType 1 and the next
                // sends sortType 0. Any other sortType value falls to default, which leaves it
                // unchanged and does not reload.
                sortNumber = 0;
                switch (sortType) {
                    case 0:
                        sortType = 1;
                        refreshList();
                        break;
                    case 1:
                        sortType = 0;
                        refreshList();
                        break;
                    default:
                        break;
                }

                break;
            case R.id.rll_local_invebtory_put : // 入库
                Intent intent = new Intent(this, PutLibraryMenuActivity.class);
                // Stock-in and stock-out open the same activity, told apart by the "type" extra: 1
                // for in and 2 for out.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rll_local_invebtory_out : // 出库
                Intent intent1 = new Intent(this, PutLibraryMenuActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            case R.id.rll_local_invebtory_putgoods : // 上架
                startActivity(new Intent(this, AddNewGoodsActivity.class));
                break;
        }
    }
}
