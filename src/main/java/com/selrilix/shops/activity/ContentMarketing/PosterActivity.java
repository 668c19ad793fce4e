/*
 * Shows a pull-to-refresh grid of the merchant's posters, fetched page by page from the server and
 * filtered by the text in the search box. Changing the search text or pulling down resets to page
 * 1, and pulling up requests the next page. Each reply is appended to mDataList, skipping ids
 * already in mIds, and the two lists are kept index-aligned so that a tapped cell can open
 * PosterDetailActivity with its poster and id. When the detail screen reports a successful share,
 * this activity passes that result back to its caller and closes.
 */
package com.selrilix.shops.activity.ContentMarketing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.PosterInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海报列表界面
 * 
 * 
 */
public class PosterActivity extends AppCompatActivity implements View.OnClickListener {

	private LinearLayout line_backe_image;

	private TextView headtitle;

	private EditText searchcontent;// 搜索框

	private PullToRefreshGridView bulletin_list;

	private PowerfulAdapter<PosterInfo> mAdapter;
	/**
	 * Index-aligned with mIds: an entry is added to both lists or to neither, so
	 * mIds.get(position) is the id of the poster shown at position.
	 */
	private List<PosterInfo> mDataList = new ArrayList<PosterInfo>();
	private EditText searhPoster;
	private List<Integer> mIds = new ArrayList<>();
	/**
	 * 1-based page number, sent to the server as "startIndex"; failed loads step it back by one.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	private final int ARTICLE_REQUEST = 1;
	private final int POSTER_RESULT = 3;
	private boolean isTodayTask = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poster);
		// setData needs bulletin_list from initView, and loadData's callback needs the adapter
		// from setData, so the three calls must run in this order.
		initData();
		initView();
		setData();
		loadData(pageNo,"");
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent!=null){
			isTodayTask = intent.getBooleanExtra("todayTask",false);
		}
	}

	private void initView() {
		line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
		headtitle = (TextView) findViewById(R.id.headtitle);
		headtitle.setText("海报");
		searchcontent = (EditText) findViewById(R.id.searchcontent);
		bulletin_list = (PullToRefreshGridView) findViewById(R.id.bulletin_list);

		line_backe_image.setOnClickListener(this);

		searhPoster = (EditText) findViewById(R.id.edit_search_bull);
		searhPoster.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each edit of the search box starts over from page 1 with the current text,
				// emptying both lists first so that results from the old query do not stay in the
				// grid.
				pageNo = 1;
				mDataList.clear();
				mIds.clear();
				mAdapter.notifyDataSetChanged();
				loadData(pageNo,s+"");
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void setData() {
		// Binds each grid cell from list_poster_item with the poster's picture URL and name.
		mAdapter = new PowerfulAdapter<PosterInfo>(getApplicationContext(), mDataList, R.layout.list_poster_item) {
			@Override
			public void convert(ViewHolder viewHolder, PosterInfo posterInfo) {
				String url = posterInfo.getPicUrl();
				viewHolder.setUrlToImageView(R.id.image_poster,posterInfo.getPicUrl());
				viewHolder.setTextToTextView(R.id.tv_poster_name,posterInfo.getName());
			}

			@Override
			public void setListener(ViewHolder viewHolder, int position, View.OnClickListener listener) {

			}
		};
		bulletin_list.setAdapter(mAdapter);
		// Pull-down resets to page 1 and clears both lists. Pull-up advances pageNo before
		// requesting, and sends the same search text as pull-down.
		bulletin_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				pageNo = 1;
				mDataList.clear();
				mIds.clear();
				mAdapter.notifyDataSetChanged();
				if (searhPoster.getText().toString().isEmpty()){
					loadData(pageNo,"");
				}else {
					loadData(pageNo,""+searhPoster.getText().toString());
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				if (searhPoster.getText().toString().isEmpty()){
					loadData(++pageNo,"");
				}else {
					loadData(++pageNo,""+searhPoster.getText().toString());
				}
			}

		});
		bulletin_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PosterActivity.this, PosterDetailActivity.class);
				Bundle bundle = new Bundle();
				// Passes the tapped poster, its id from mIds and the todayTask flag, and waits for
				// a POSTER_RESULT reply in onActivityResult.
				bundle.putSerializable("poster",mDataList.get(position));
				intent.putExtras(bundle);
				intent.putExtra("posterId",mIds.get(position));
				intent.putExtra("todayTask",isTodayTask);
				intent.putExtra("posterTitle",mDataList.get(position).getName());
				startActivityForResult(intent,ARTICLE_REQUEST);
			}
		});
	}

	/**
	 * 搜索操作
	 */
	private void submit() {
		// Shows a prompt and returns when the trimmed text of searchcontent is empty.
		String searchcontent_str = searchcontent.getText().toString().trim();
		if (TextUtils.isEmpty(searchcontent_str)) {
			Toast.makeText(PosterActivity.this, "输入商品名称", Toast.LENGTH_SHORT).show();
			return;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the detail screen returns POSTER_RESULT with shareSuccess set, the same extras are
		// handed on to this activity's caller and the activity closes.
		if (requestCode == ARTICLE_REQUEST && resultCode == POSTER_RESULT){
			Bundle bundle = data.getExtras();
			if (bundle.getBoolean("shareSuccess")){
				Intent intent = new Intent();
				bundle.putBoolean("shareSuccess",true);
				intent.putExtras(bundle);
				setResult(POSTER_RESULT,intent);
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.line_backe_image:
			finish();
			break;

		default:
			break;
		}
	}

	private void loadData(int pageNo, String name){
		Map<String,String > params = new HashMap<>();
		// The login user is read from SessionUtils again on every request.
		UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
		params.put("merchantUserId",String.valueOf(userInfo.getId()));
		params.put("sysToken",userInfo.getSysToken());
		params.put("merchantId",String.valueOf(userInfo.getMerchantId()));
		params.put("userType",String.valueOf(userInfo.getIsService()));
		// pageNo and pageSize go out as strings; for example, the third page is sent as startIndex
		// "3" with pageSize "10".
		params.put("startIndex",String.valueOf(pageNo));
		params.put("pageSize",String.valueOf(pageSize));
		params.put("name",name);
		VolleyRequest.RequestPost(getApplicationContext(), "https://www.shopserver.example/api/posters/list-merchant-posters", "poster", params, new VolleyInterface() {
			@Override
			public void onMySuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);

					if (object.optBoolean("success")){
						Gson gson = new GsonBuilder().serializeNulls().create();
						JSONObject object1 = object.getJSONObject("data");
						JSONArray array = object1.getJSONArray("list");
						List<Map> posterTypeTemps = gson.fromJson(array.toString(), List.class);
						if (!posterTypeTemps.isEmpty()){
							for (Map map : posterTypeTemps) {
								PosterInfo poster = gson.fromJson(gson.toJson(map), PosterInfo.class);
								// Skips posters whose id is already loaded, so overlapping pages
								// do not add duplicate cells.
								if (!mIds.contains(poster.getId())){
									mDataList.add(poster);
									mIds.add(poster.getId());
								}
							}
							// The refresh indicator is completed on every path.
							bulletin_list.onRefreshComplete();
							mAdapter.notifyDataSetChanged();
						}else {
							Toast.makeText(getApplicationContext().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
							// An empty page undoes the increment made by pull-up; for example,
							// pageNo 3 returning nothing goes back to 2, so the next pull-up asks
							// for page 3 again.
							PosterActivity.this.pageNo--;
							bulletin_list.onRefreshComplete();
						}

					}else {
						String info = object.optString("info");
						if (info!=null){
							Toast.makeText(getApplicationContext().getApplicationContext(), info, Toast.LENGTH_SHORT).show();
						}
						PosterActivity.this.pageNo--;
						bulletin_list.onRefreshComplete();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					PosterActivity.this.pageNo--;
					bulletin_list.onRefreshComplete();
				}
			}

			@Override
			public void onMyError(VolleyError error) {
				// A network failure also steps pageNo back by one and stops the refresh indicator
				// before showing a toast.
				PosterActivity.this.pageNo--;
				bulletin_list.onRefreshComplete();
				Toast.makeText(getApplicationContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

}
