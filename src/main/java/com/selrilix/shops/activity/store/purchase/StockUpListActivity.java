/*
 * Shows the user's purchase (stock-up) list as a paged, pull-to-refresh list and lets them pick
 * rows, set quantities, then delete the picked rows or submit them as an order. loadData fetches
 * one page and appends its rows to mDataList, the list the adapter was built with. Selection flags
 * and chosen quantities are written onto each ProductsInfo, and onClick reads them back to build
 * comma-joined requests. pageIndex is shared between the refresh callbacks and loadData, which
 * rolls it back when a page brings nothing. A successful delete reloads from page 1, and a
 * successful submit opens StockUpOrderInfoCheckActivity and closes this screen.
 */
package com.selrilix.shops.activity.store.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.NumberSelectView;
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
 * 备货清单的Activity
 *
 */
public class StockUpListActivity extends BaseActivity implements View.OnClickListener {

	private ImageView add_action;
	private TextView check_all_text;
	private ImageView check_all_image;
	private ImageView search_button;
	private Button    stockup_goods_submit_btn;
	private Button btn_delete_purchase;
	private EditText searchcontent;
	private PullToRefreshListView stock_list ;
	private UserInfo userInfo;
	private LinearLayout line_backe_image;
	private TextView headtitle;
	/**
	 * Only cleared and appended, never reassigned, so the adapter built from it and each
	 * notifyDataSetChanged call see the same rows.
	 */
	private List<ProductsInfo> mDataList = new ArrayList<ProductsInfo>();
	private PowerfulAdapter<ProductsInfo> adapter;
	private ProductsInfo mProductsInfo;
	/**
	 * 1-based page number: pull-up adds one and loadData takes it back on an empty page or
	 * failure. Example: at page 3, pull-up makes 4, an empty reply returns it to 3, so the next
	 * pull-up asks for 4 again.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	/**
	 * Values of a row's isDel: loadData keeps only rows with 0, and the delete callback writes 1.
	 */
	private static final int PRODUCT_ISNOT_DELETED = 0;
	private static final int PRODUCT_IS_DELETED = 1;
	private PowerfulAdapter.PowerfulListener mPowerfulListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stockuplist);
		loadData(pageIndex);
		initView();
	}

	private void initView() {
		headtitle = (TextView)findViewById(R.id.headtitle);
		headtitle.setText("进货单");
		stockup_goods_submit_btn = (Button) findViewById(R.id.stockup_goods_submit_btn);
		btn_delete_purchase = (Button) findViewById(R.id.btn_delete_purchase);
		btn_delete_purchase.setOnClickListener(this);
		stock_list = (PullToRefreshListView)findViewById(R.id.stock_list);
		// The (false, true) proxy targets only the bottom loading layout, so these labels apply to
		// pull-up paging, not pull-down.
		stock_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		stock_list.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		stock_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
		check_all_image = (ImageView) findViewById(R.id.check_all_image);
		check_all_image.setOnClickListener(this);
		check_all_text = (TextView) findViewById(R.id.check_all_text);

		//Double转化
		final NumberFormat nf = NumberFormat.getInstance();
		// Caps prices at two decimals, e.g. 3.14159 shows as 3.14 and 12.5 stays 12.5.
		nf.setMaximumFractionDigits(2);
        // Views that get the adapter's click listener in setListener; of these, only checkimage is
        // acted on by mPowerfulListener.
        final int[] ids = new int[]{R.id.goodsName_text,R.id.tv_goodsFactory_name,R.id.goodsFactory_price,R.id.ratailprice,R.id.goodsMargin,R.id.total_saleNum,R.id.checkimage,R.id.goodsImage};
		adapter = new PowerfulAdapter<ProductsInfo>(StockUpListActivity.this,mDataList,R.layout.stockup_list_item) {
			@Override
			public void convert(ViewHolder holder, final ProductsInfo productsInfo) {
				holder.setTextToTextView(R.id.goodsName_text, productsInfo.getName());
				holder.setTextToTextView(R.id.tv_goodsFactory_name,productsInfo.getFactoryName());

				// A price of -1 shows a placeholder instead of a number.
				holder.setTextToTextView(R.id.goodsFactory_price, productsInfo.getPrice() == -1? "[保密]": "￥"+nf.format(productsInfo.getPrice()));
				holder.setTextToTextView(R.id.ratailprice,"￥"+nf.format(productsInfo.getSalePrice()));
				holder.setTextToTextView(R.id.goodsMargin,"￥"+nf.format(productsInfo.getCommissionAmount()));
				holder.setTextToTextView(R.id.total_saleNum,productsInfo.getFactoryQuantity()+"件");
                holder.setViewSelectStatus(R.id.checkimage,productsInfo.getIsSelected());
                ImageUtil.setImage((ImageView) holder.getView(R.id.goodsImage),productsInfo.getThumbnailStr());
				// Zero or negative stock replaces the count text set just above with a
				// stock-shortage message.
				if(productsInfo.getFactoryQuantity() <=0){
					holder.setTextToTextView(R.id.total_saleNum,"库存不足，请删除");
				}
				NumberSelectView view = (NumberSelectView) holder.getView(R.id.view_number_sel);
				// The selector's maximum is the stock. A saved quantity above stock is shown as 0,
				// but the row's purchaseNumber is left as it was until calTotal writes a new
				// value.
				view.setMaxNumber(productsInfo.getFactoryQuantity());
				if(productsInfo.getPurchaseNumber() > productsInfo.getFactoryQuantity()) {
					view.setCurNumber(0);
				}else{
					view.setCurNumber(productsInfo.getPurchaseNumber());
				}

				// Set again on every bind, so each callback writes into the ProductsInfo passed to
				// this convert call.
				view.setNumberListener(new NumberSelectView.numberListener() {
					@Override
					public void calTotal(int number) {
						productsInfo.setPurchaseNumber(number);
					}
				});
			}

			@Override
			public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {
				for(int i=0;i<ids.length;i++){
					holder.setListenerToView(ids[i],listener);
				}
			}
		};

		mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
			@Override
			public void onClick(View view, int position) {
				// The toggled state is copied onto the row's model so it survives rebinding and is
				// what submit and delete read.
				if(view.getId() == R.id.checkimage){
					view.setSelected(!view.isSelected());
				   mDataList.get(position).setIsSelected(view.isSelected());
				}
			}
		};

		adapter.setPowerfulListener(mPowerfulListener);
		stock_list.setAdapter(adapter);

		stock_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down starts over: page 1 and an empty list before the fetch, so old rows
				// don't mix with fresh ones.
				pageIndex = 1;
				mDataList.clear();
				adapter.notifyDataSetChanged();
				loadData(pageIndex);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Paging forward relies on loadData to undo this increment if the page is empty or
				// fails.
				pageIndex++;
				loadData(pageIndex);
			}
		});
		stockup_goods_submit_btn.setOnClickListener(this);
		line_backe_image = (LinearLayout)findViewById(R.id.line_backe_image);
		line_backe_image.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
        switch (view.getId()){
            case R.id.check_all_image://全选按钮
                // Flips the check-all icon and copies its new state to every row, then redraws so
                // each checkimage matches.
                view.setSelected(!view.isSelected());
				boolean isAllSelected = view.isSelected();
				if(mDataList !=null){
					for(ProductsInfo info :mDataList){
						info.setIsSelected(isAllSelected);
					}
				}
                adapter.notifyDataSetChanged();
                break;

			case R.id.stockup_goods_submit_btn:
				// Ids and quantities are appended in the same row order so the two lists pair by
				// position. Example: rows with purchaseId 5 (qty 2) and 9 (qty 1) become "5,9" and
				// "2,1" after the trailing comma is cut.
				String purchaseIds="";
				String purchaseNums = "";
				if(mDataList !=null){
					for(ProductsInfo info:mDataList){
						if(info.getIsSelected()){
							purchaseIds +=info.getPurchaseId()+",";
							purchaseNums +=info.getPurchaseNumber()+",";
						}
					}
				}
				// Both strings are non-empty only if at least one row is selected; substring drops
				// the trailing comma.
				if(purchaseIds.length()>0 && purchaseNums.length()>0){
					confirmStockUpList(purchaseIds.substring(0,purchaseIds.length()-1),purchaseNums.substring(0,purchaseNums.length()-1));
				}else{
					Toast.makeText(this,"请先选择商品",Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.line_backe_image:
				finish();
				break;
			case R.id.btn_delete_purchase:
				String productIds = "";
				if (mDataList != null) {
					for (ProductsInfo info : mDataList) {
						if (info.getIsSelected()) {

							// Collects purchaseIds, not product ids, of the selected rows for the
							// delete request.
							productIds += info.getPurchaseId() + ",";
						}
					}
				}
				if(productIds.length()>0){
					delePurchase(productIds.substring(0,productIds.length()-1));
				}else{
					Toast.makeText(this,"请先选择商品",Toast.LENGTH_SHORT).show();
				}
				break;

        }
	}
//删除商品的方法
	private void delePurchase(final String productIds) {
		// The same four session fields (merchantId, merchantUserId, sysToken, userType) go with
		// every request here; this method then adds the comma-joined purchaseIds.
		final UserInfo user = SessionUtils.getInstance(getApplicationContext())
				.getLoginUserInfo();
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("merchantId", String.valueOf(user.getMerchantId()));
		params.put("merchantUserId", String.valueOf(user.getId()));
		params.put("sysToken", user.getSysToken());
		params.put("userType", String.valueOf(user.getIsService()));
		params.put("purchaseIds",productIds);
		VolleyRequest.RequestPost(StockUpListActivity.this, "https://www.shop-api.example/api/product/del-purchase", "deleteStockUp", params, new VolleyInterface() {
			@Override
			public void onMySuccess(String result) {
				try {
					JSONObject jo = new JSONObject(result);

					if (jo.optBoolean("success")){
						if(!TextUtils.isEmpty(productIds)&& mDataList !=null && mDataList.size() >0 ){
							int length = mDataList.size();
							for(int i=0;i<length;i++){
								// Matches by substring: a row whose id text appears anywhere
								// inside productIds is marked.
								if(productIds.contains(String.valueOf(mDataList.get(i).getId()))){
									mDataList.get(i).setIsDel(PRODUCT_IS_DELETED);
									Log.d("+++", "删除是否设置成功,1为商品删除"+mDataList.get(i).getIsDel());
								}
							}
						}
						// The list is then cleared and refetched from page 1, so the screen shows
						// what the server returns.
						mDataList.clear();
						adapter.notifyDataSetChanged();
						pageIndex =1;
						loadData(pageIndex);
					Toast.makeText(StockUpListActivity.this,"删除进货单商品成功",Toast.LENGTH_SHORT).show();
					}else {
						// On a failed reply, the server's info text is shown as-is.
						String info = jo.optString("info");
						Toast.makeText(StockUpListActivity.this,info,Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onMyError(VolleyError error) {
				Toast.makeText(StockUpListActivity.this,"NetWorkError",Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Sends the paired id and quantity lists. On success, the raw data string is passed to
	 * StockUpOrderInfoCheckActivity under the "data" extra and this activity is closed.
	 */
	private void confirmStockUpList(String purchaseIds,String numbers) {
		final UserInfo user = SessionUtils.getInstance(getApplicationContext())
				.getLoginUserInfo();
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("merchantId", String.valueOf(user.getMerchantId()));
		params.put("merchantUserId", String.valueOf(user.getId()));
		params.put("sysToken", user.getSysToken());
		params.put("userType", String.valueOf(user.getIsService()));
		params.put("purchaseIds",String.valueOf(purchaseIds));
		params.put("numbers", String.valueOf(numbers));
		VolleyRequest.RequestPost(StockUpListActivity.this, "https://www.shop-api.example/api/purchase/confirm-order", "confirmStockUp", params, new VolleyInterface() {
			@Override
			public void onMySuccess(String result) {
				try {
					JSONObject jo = new JSONObject(result);
					if (jo.optBoolean("success")){
						String data= jo.optString("data");
						Intent intent = new Intent(StockUpListActivity.this ,StockUpOrderInfoCheckActivity.class);
						intent.putExtra("data",data);
						startActivity(intent);
						finish();
					}else{
						String info = jo.optString("info");
						Toast.makeText(StockUpListActivity.this,info,Toast.LENGTH_SHORT).show();
						Log.d("+++", "info"+info);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onMyError(VolleyError error) {
				Toast.makeText(StockUpListActivity.this,"NetWorkError",Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 加载数据
	 */
	private void loadData(final int pageIndex) {
        // With no logged-in user, no request is made.
        userInfo= SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if(userInfo!=null) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
			params.put("merchantUserId", String.valueOf(userInfo.getId()));
			params.put("sysToken", userInfo.getSysToken());
			params.put("userType", String.valueOf(userInfo.getIsService()));
			// The page number, not a row offset, is sent under startIndex, with pageSize 10 per
			// page.
			params.put("startIndex", String.valueOf(pageIndex));
			params.put("pageSize", String.valueOf(pageSize));
			VolleyRequest.RequestPost(StockUpListActivity.this, "https://www.shop-api.example/api/product/list-purchase", "stockupList", params, new VolleyInterface() {
				@Override
				public void onMySuccess(String result) {
					Log.d("+++", "url: https://www.shop-api.example/api/product/list-purchase");
					try {
						JSONObject jo = new JSONObject(result);
						if (jo.optBoolean("success")) {
							Log.d("+++", "onMySuccess: " + jo.optString("data"));
                            // The list is first read as raw maps, and each map is turned back into
                            // JSON and parsed as ProductsInfo. serializeNulls keeps null fields in
                            // that round trip.
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            List<Map> datas = gson.fromJson(jo.getJSONObject("data").getJSONArray("list").toString(),List.class);
                            if(!datas.isEmpty()){
								for(Map map : datas){
                                    ProductsInfo info  = gson.fromJson(gson.toJson(map), ProductsInfo.class);
                                    // contains relies on ProductsInfo's equals to skip rows
                                    // already loaded. Rows whose isDel isn't 0 are dropped.
                                    if(!mDataList.contains(info) && info.getIsDel()== PRODUCT_ISNOT_DELETED) {
                                        mDataList.add(info);
                                    }
								}
								adapter.notifyDataSetChanged();
                            }else{
								// An empty page means nothing more to load, so the page increment
								// from pull-up is undone.
								Toast.makeText(StockUpListActivity.this,"全部加载完毕",Toast.LENGTH_SHORT).show();
								StockUpListActivity.this.pageIndex -- ;
                            }
						} else {
							String info = jo.optString("info");
							Toast.makeText(StockUpListActivity.this, info, Toast.LENGTH_SHORT).show();
							Log.d("+++", "info:" + info);
							// A reply with success false also undoes the page increment.
							StockUpListActivity.this.pageIndex -- ;
						}

					} catch (JSONException e) {
						e.printStackTrace();
						// A malformed reply undoes the page increment too, so the same page is
						// asked for next time.
						StockUpListActivity.this.pageIndex--;
					}

					// Reached after success, an empty page, or a handled parse failure, so the
					// pull-to-refresh spinner stops in each of these cases.
					stock_list.onRefreshComplete();
					}

				@Override
				public void onMyError(VolleyError error) {
				}
			});
		}
	}
}
