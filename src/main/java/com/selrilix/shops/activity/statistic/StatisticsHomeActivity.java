/*
 * Statistics menu screen: it sets the header title, makes the back area finish the screen, and
 * routes two tappable rows to the sales statistics screen and the money analysis screen through
 * explicit intents. It holds no data and makes no requests of its own.
 */
package com.selrilix.shops.activity.statistic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;

/**
 * 统计
 */
public class StatisticsHomeActivity extends BaseActivity {
	private TextView headtitle;
	private LinearLayout line_backe_image;
	private RelativeLayout statisticSale,statisticAnalysis;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics_home);
		initView();
		statisticSale = (RelativeLayout)findViewById(R.id.statistic_sale);
		statisticAnalysis = (RelativeLayout)findViewById(R.id.statistic_analysis);
		
		line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
		headtitle = (TextView) findViewById(R.id.headtitle);
		headtitle.setText("统计分析");
		line_backe_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Each tap starts a new instance of the target screen with no extras, so the target reads
		// everything it needs from the session itself.
		statisticSale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(StatisticsHomeActivity.this,StatisticsSaleActivity.class);
				startActivity(i);
			}
		});
		
		statisticAnalysis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(StatisticsHomeActivity.this,StatisticsAnalysisActivity.class);
				startActivity(i);
			}
		});
	}

	private void initView() {
		line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
	}

	
}
