/*
 * Shows the logged-in merchant's money figures for today, yesterday, this week and this month.
 * onCreate inflates the layout, makes the back area close the screen, binds the four figure views
 * and then calls loadData. loadData posts the session's ids and token. Its callback writes the
 * four figures on a successful reply. On a server-reported failure it resets them to "0.0" and
 * toasts the server's info text. The four views must be bound before loadData runs, because only
 * the callback writes into them.
 */
package com.selrilix.shops.activity.statistic;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsAnalysisActivity extends BaseActivity{
	private LinearLayout line_backe_image;
	private TextView headtitle;
	/**
	 * Set only by loadData's success or failure branch; if the session has no user they keep the
	 * layout's text.
	 */
	private TextView todayMoney,yesterdayMoney,thisWeekMoney,thisMonthMoney;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics_analysis);
		initView();
		
		headtitle = (TextView) findViewById(R.id.headtitle);
		headtitle.setText("统计分析");
		line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
		line_backe_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Bound before loadData at the end of onCreate, since the response callback writes into
		// these fields.
		todayMoney = (TextView)findViewById(R.id.todayMoney);
		yesterdayMoney = (TextView)findViewById(R.id.yesterdayMoney);
		thisWeekMoney = (TextView)findViewById(R.id.thisWeekMoney);
		thisMonthMoney = (TextView)findViewById(R.id.thisMonthMoney);
		
		loadData();
		
	}
	/**
	 * Posts the logged-in user's ids and token; nothing is requested when the session holds no
	 * user.
	 */
	public void loadData() {
		String url = "https://www.shopserver.example/api/statistics/data-analysis";

		Map<String, String> params = new HashMap<>();
		UserInfo userinfo = SessionUtils.getInstance(getApplicationContext())
				.getLoginUserInfo();
		if (userinfo == null) {
			return;
		}
		params.put("merchantUserId", String.valueOf(userinfo.getId()));
		params.put("sysToken", userinfo.getSysToken());
		params.put("merchantId", String.valueOf(userinfo.getMerchantId()));
		// The userType parameter takes its value from getIsService.
		params.put("userType", String.valueOf(userinfo.getIsService()));

		// The reply arrives through the VolleyInterface callbacks below, not as a return value.
		VolleyRequest.RequestPost(this, url, "statistic_analysis", params,
				new VolleyInterface() {
					@Override
					public void onMySuccess(String result) {
						Log.d("tag", "onResponse: " + result);
						try {
							JSONObject json = new JSONObject(result);
							// optBoolean gives false when "success" is absent or not a boolean, so
							// such a reply takes the reset branch.
							if (json.optBoolean("success")) {// 若成功
								JSONObject resultdata = json
										.optJSONObject("data");
								// optDouble gives NaN for a missing key, so a data object without
								// "today" shows "NaN", while 12.5 shows "12.5".
								todayMoney.setText(String.valueOf(resultdata.optDouble("today")));
								yesterdayMoney.setText(String.valueOf(resultdata.optDouble("yesterday")));
								thisWeekMoney.setText(String.valueOf(resultdata.optDouble("week")));
								thisMonthMoney.setText(String.valueOf(resultdata.optDouble("month")));
							} else {
								todayMoney.setText("0.0");
								yesterdayMoney.setText("0.0");
								thisWeekMoney.setText("0.0");
								thisMonthMoney.setText("0.0");
								Toast.makeText(StatisticsAnalysisActivity.this,
										json.optString("info"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onMyError(VolleyError error) {
						Toast.makeText(StatisticsAnalysisActivity.this,
								"NetWorkError", Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	private void initView() {
		line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
	}
}
