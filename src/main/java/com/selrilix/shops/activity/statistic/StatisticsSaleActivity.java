/*
 * Shows a paged list of sales orders for a date range, together with totals. onCreate closes the
 * screen if the session has no user. Otherwise it sets the range to the last 31 days ending today,
 * builds a pull-to-refresh list over the shared list field, and loads page 1. loadData posts the
 * credentials, the dates and the page number. Its callback fills the totals on the first page,
 * appends orders not already held, and steps pageIndex back when a page brings nothing or fails.
 * Pull-down and the query button both clear the list and restart at page 1. Pull-up asks for the
 * next page. pageIndex is shared between the listeners and the callback.
 */
package com.selrilix.shops.activity.statistic;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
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
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.entity.StatisticOrder;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.DateUtils;
import com.selrilix.shops.util.NumberUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsSaleActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	/**
	 * Read once in onCreate; loadData uses its login type to pick the endpoint, while the posted
	 * parameters come from a fresh session read.
	 */
	private UserInfo mUserInfo;
	private LinearLayout line_backe_image;
	private ImageButton backImage;
	private TextView headtitle;
	private TextView startDate, endDate;// 开始/结束时间
	private TextView salesTotal, allTotal, totalEmployeFee;
	private PullToRefreshListView listOrders;
	/**
	 * Number of the last requested page, starting at 1; pull-up raises it before sending, and the
	 * callback lowers it again when that page yields nothing or fails.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	private PowerfulAdapter<StatisticOrder> adapter = null;
	// 保存加载的所有工单
	private List<StatisticOrder> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUserInfo = SessionUtils.getInstance(getApplicationContext())
				.getLoginUserInfo();
		// Returning here skips the layout and all view binding, so nothing below runs for a screen
		// with no user.
		if (mUserInfo == null) {
			this.finish();
			return;
		}
		setContentView(R.layout.activity_statistics_sale);
		initView();

		line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
		headtitle = (TextView) findViewById(R.id.headtitle);
		headtitle.setText("销量统计");

		startDate = (TextView) findViewById(R.id.startDate);
		endDate = (TextView) findViewById(R.id.endDate);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		endDate.setText(simpleDateFormat.format(c
						.getTime()));// 结束时间
		// The start date is 31 calendar days before the end date; both are shown as yyyy-MM-dd and
		// posted verbatim as beginTime and endTime.
		c.add(Calendar.DAY_OF_MONTH, -31);
		startDate.setText(simpleDateFormat.format(c
						.getTime()));// 开始时间
		line_backe_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.btnQuery).setOnClickListener(this);

		DateUtils.tvDatePick(this, startDate, false);
		DateUtils.tvDatePick(this, endDate, false);
		salesTotal = (TextView) findViewById(R.id.salesTotal);
		allTotal = (TextView) findViewById(R.id.allTotal);
		totalEmployeFee = (TextView) findViewById(R.id.totalEmployeFee);

		listOrders = (PullToRefreshListView) findViewById(R.id.listOrders);
		// The labels go only to the end (pull-up) loading layout, which is the gesture that
		// requests the next page.
		listOrders.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		listOrders.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		listOrders.getLoadingLayoutProxy(false, true)
				.setReleaseLabel("放开以加载");
		// The adapter wraps the same list instance that the callback appends to, so new rows
		// appear only after notifyDataSetChanged.
		adapter = new PowerfulAdapter<StatisticOrder>(
				StatisticsSaleActivity.this, list,
				R.layout.adpater_statistic_orderlist) {
			// Left empty, so rows get no per-item listeners.
			@Override
			public void setListener(ViewHolder holder, final int position,
					final android.view.View.OnClickListener listener) {
			}

			@Override
			public void convert(ViewHolder holder, StatisticOrder order) {
				holder.setTextToTextView(R.id.statistic_orderlist_id,
						String.valueOf(order.getOrderNumber()));
				holder.setTextToTextView(R.id.statistic_orderlist_price,
						NumberUtils.format(order.getPayPrice()));
				holder.setTextToTextView(R.id.statistic_orderlist_employeFee,
						NumberUtils.format(order.getCommissionAmount()));
				holder.setTextToTextView(R.id.statistic_orderlist_status,
						order.getStateStr());
			}
		};
		listOrders
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 下拉刷新
						pageIndex = 1;
						// Clearing and notifying before the request empties the view at once.
						// Since pageIndex is already 1, the callback also rewrites the totals.
						list.clear();
						adapter.notifyDataSetChanged();
						loadData(pageIndex);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pre-increment: from pageIndex 1 this requests page 2 and leaves
						// pageIndex at 2 while the reply is pending.
						loadData(++pageIndex);
					}

				});
		listOrders.setAdapter(adapter);
		loadData(pageIndex);
	}

	public void loadData(int pageNo) {
		String url = "https://www.shopserver.example/api/statistics/get-salesStatistics";
		// Boss and first-level distributor login types use the platform-wide endpoint; all others
		// use the per-merchant one.
		if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType())
				|| UserTypeConstant.isDistributorOne(mUserInfo
						.getLoginUserType())) {
			url = "https://www.shopserver.example/api/statistics/get-platSalesStatistics";
		}
		Map<String, String> params = new HashMap<>();
		UserInfo userinfo = SessionUtils.getInstance(getApplicationContext())
				.getLoginUserInfo();
		params.put("merchantUserId", String.valueOf(userinfo.getId()));
		params.put("sysToken", userinfo.getSysToken());
		params.put("merchantId", String.valueOf(userinfo.getMerchantId()));
		params.put("userType", String.valueOf(userinfo.getIsService()));
		params.put("pageNo", String.valueOf(pageNo));
		params.put("beginTime", startDate.getText().toString());
		params.put("endTime", endDate.getText().toString());
		params.put("pageSize", String.valueOf(pageSize));
		Log.d("+++", "loadData: " + url);
		String requestInfo = url + params;
		VolleyRequest.RequestPost(this, url, "statistic_analysis", params,
				new VolleyInterface() {
					@Override
					public void onMySuccess(String result) {
						Log.d("+++", "onResponse: " + result);
						try {
							JSONObject json = new JSONObject(result);
							if (json.optBoolean("success")) {// 若成功
								JSONObject resultData = json
										.optJSONObject("data");
								// Checks the field pageIndex rather than the pageNo argument, so
								// only a first-page reply rewrites the totals and later pages
								// leave them as they are.
								if (pageIndex <= 1) {
									salesTotal.setText(String.valueOf(resultData.optLong("totalSales", 0)));
									allTotal.setText(NumberUtils.format(resultData.optDouble("totalIncome", 0.0)));
									totalEmployeFee.setText(NumberUtils.format(resultData.optDouble("totalCommission", 0.0)));
								}
								
								// serializeNulls keeps null properties as explicit nulls when each
								// map is written back to JSON below.
								Gson gson = new GsonBuilder()
								.serializeNulls()//支持对象属性为空值的情况下转化为json为null的格式！
								.create();								
								List<Map> listObj = new ArrayList<>();// 截取列表中的信息
								if (resultData.has("list")) {
									// 返回工单列表
									String s = resultData.optJSONArray("list")
											.toString();
									// This early return skips the onRefreshComplete call at the
									// end, so the indicator is stopped here.
									if (s == null || s.equals("")) {
										listOrders.onRefreshComplete();
										return;
									}
									// Parsed into plain maps first; each map is then turned back
									// into JSON and read as a StatisticOrder, so its fields map
									// through that class's declarations.
									listObj = gson.fromJson(s,
											List.class);
									if (listObj != null&& !listObj.isEmpty()) {
										for (Map item : listObj) {// 列表中所有的数据
											StatisticOrder target = gson.fromJson(gson.toJson(item), StatisticOrder.class);
											// Duplicate rows are filtered through StatisticOrder's
											// equals, which contains uses.
											if (!list.contains(target)) {
												list.add(target);
											}
										}
										adapter.notifyDataSetChanged();
									} else {// 已全部加载
										Toast.makeText(
												StatisticsSaleActivity.this,
												"全部加载完毕", Toast.LENGTH_SHORT)
												.show();
										// An empty page marks the end of the data. Pulling up from
										// page 2 asks for page 3, gets nothing and sets pageIndex
										// back to 2, so the next pull-up asks for page 3 again.
										pageIndex -= 1;
									}
								} else {
									// 已全部加载
									Toast.makeText(StatisticsSaleActivity.this,
											"全部加载完毕", Toast.LENGTH_SHORT)
											.show();
								}
							} else {
								// A server-reported failure zeroes the totals but keeps any rows
								// already listed, and steps the page back like an empty page does.
								salesTotal.setText("0");
								allTotal.setText("0.00");
								totalEmployeFee.setText("0.00");
								pageIndex -= 1;
								Toast.makeText(StatisticsSaleActivity.this,
										json.optString("info"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// An unparseable reply also steps the page back, so the same page
							// number is requested again next time.
							pageIndex -= 1;
							e.printStackTrace();
						}
						// Stops the pull indicator on every success-callback path except the early
						// return above.
						listOrders.onRefreshComplete();
					}

					@Override
					public void onMyError(VolleyError error) {
						showToast("网络错误");
						pageIndex -= 1;
						listOrders.onRefreshComplete();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Query re-reads both date fields by restarting at page 1 with an empty list.
		case R.id.btnQuery:
			pageIndex = 1;
			list.clear();
			adapter.notifyDataSetChanged();
			loadData(1);
			break;
		}
	}

	private void initView() {
		line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
	}

}
