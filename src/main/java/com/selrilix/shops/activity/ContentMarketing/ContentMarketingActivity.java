/*
 * Shows a hub of promotion entry points and, on open, loads today's task list from the server into
 * mDataList, skipping ids already in idList. Tapping an entry opens another screen, and the
 * article and poster entries are started for a result under ARTICLE_REQUEST. When one of those
 * screens returns shareSuccess, onActivityResult maps its result code to a task name and calls
 * finishTask on each matching task. finishTask posts the completion and, on success for a task
 * whose isOpera is 0, addTeaBeans marks it handled and credits its beans to the saved session
 * user.
 */
package com.selrilix.shops.activity.ContentMarketing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.ContentMarketing.article.ModelTabAriticleActivity;
import com.selrilix.shops.activity.DiscountCodeActivity;
import com.selrilix.shops.activity.fans.luckydraw.LuckyDrawActivity;
import com.selrilix.shops.activity.fans.vipmanager.bargainingacction.BargainingAcctionActivity;
import com.selrilix.shops.activity.fans.vipmanager.invitationletter.InvitationLetterActivity;
import com.selrilix.shops.activity.myshopingmall.combomanager.ComboActivity;
import com.selrilix.shops.entity.TaskInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentMarketingActivity extends AutoLayoutActivity implements View.OnClickListener {
	private TextView headtitle;
	private LinearLayout line_backe_image;
	private LinearLayout line_article;
	private LinearLayout line_poster;
	private LinearLayout ll_Groupon;
	private LinearLayout ll_combo;
	private LinearLayout ll_coupon;
	private LinearLayout line_lottery_draw;//抽奖
	private LinearLayout line_tea;//赠送奶茶
	private LinearLayout line_bargain;//砍价
	/**
	 * ARTICLE_REQUEST is the request code sent by both share entries. TASK_RESULT and
	 * POSTER_RESULT are result codes the started screens send back, and each maps to one task name
	 * in onActivityResult.
	 */
	private final int ARTICLE_REQUEST = 1;
	private final int TASK_RESULT = 2;
	private final int POSTER_RESULT = 3;

	private UserInfo mUserInfo;
	/**
	 * Today's tasks, in server order without repeats; the loop index into this list is what
	 * finishTask later passes to addTeaBeans. idList holds the ids already added, so a repeated id
	 * in the response is skipped.
	 */
	private List<TaskInfo> mDataList = new ArrayList<>();
	private List<Integer> idList = new ArrayList<>();
	private ContentMarketingActivity mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_content_marketing);
		initView();

		// Cached for finishTask and addTeaBeans; loadData reads the session user again on its own.
		mUserInfo = SessionUtils.getInstance(this).getLoginUserInfo();
		loadData();
	}

	/**
	 * Posts the session user's merchant id, user id, token and user type. If no user is logged in
	 * nothing is sent and the list stays empty. A failed response toasts its info text when that
	 * key is present, and network errors are ignored.
	 */
	private void loadData() {
		HashMap<String, String> hashMap = new HashMap<>();
		UserInfo loginUserInfo = SessionUtils.getInstance(mContext).getLoginUserInfo();
		if (null != loginUserInfo) {
			hashMap.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
			hashMap.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
			hashMap.put("sysToken", loginUserInfo.getSysToken());
			hashMap.put("userType", String.valueOf(loginUserInfo.getIsService()));

			// 今日任务列表
			VolleyRequest.RequestPost(mContext,
					"http://www.shop-platform.example/api/todayTask/list-todayTask", "todayTask", hashMap, new VolleyInterface() {
						@Override
						public void onMySuccess(String jsonObject) {
							try {
								JSONObject json = new JSONObject(jsonObject);
								if (json.getBoolean("success")) {
									String data = json.optString("data");
									JSONObject JSONData = new JSONObject(data);
									Log.d("+++", "onMySuccess: " + data);
									Gson gson = new GsonBuilder().serializeNulls().create();
									List<Map<String, String>> toBeStoredObjectsArray = gson
											.fromJson(json.getJSONObject("data").getJSONArray("list").toString(), List.class);
									if (!toBeStoredObjectsArray.isEmpty()) {
										for (Map itemMap : toBeStoredObjectsArray) {
											// Each list element was parsed as a raw map, so it is
											// serialised back to JSON and read again as a typed
											// TaskInfo.
											TaskInfo entity = gson.fromJson(gson.toJson(itemMap), TaskInfo.class);
											if (!idList.contains(entity.getId())) {
												mDataList.add(entity);
												idList.add(entity.getId());
											}
										}
									} else {
										Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
									}
								} else {
									if (json.has("info")) {
										Toast.makeText(mContext, json.optString("info"), Toast.LENGTH_SHORT).show();
									}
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

	/**
	 * Binds each entry view and registers this activity as its click listener, so onClick
	 * dispatches by view id.
	 */
	private void initView() {
		headtitle = (TextView) findViewById(R.id.headtitle);
		headtitle.setText("一键推广");
		line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
		line_article = (LinearLayout) findViewById(R.id.line_article);
		line_poster = (LinearLayout) findViewById(R.id.line_poster);
		ll_Groupon = (LinearLayout) findViewById(R.id.ll_Groupon);
		line_lottery_draw = (LinearLayout) findViewById(R.id.line_lottery_draw);
		line_lottery_draw.setOnClickListener(this);
		line_tea = (LinearLayout) findViewById(R.id.line_tea);
		line_tea.setOnClickListener(this);
		line_bargain = (LinearLayout) findViewById(R.id.line_bargain);
		line_bargain.setOnClickListener(this);
		line_bargain = (LinearLayout) findViewById(R.id.line_bargain);
		line_bargain.setOnClickListener(this);

		line_backe_image.setOnClickListener(this);
		line_article.setOnClickListener(this);
		line_poster.setOnClickListener(this);
		line_poster.setOnClickListener(this);
		ll_Groupon.setOnClickListener(this);
		ll_combo = (LinearLayout) findViewById(R.id.ll_combo);
		ll_combo.setOnClickListener(this);
		ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
		ll_coupon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The article and poster entries pass type 100001 and the todayTask flag and are started
		// for a result, so a share can be reported back. The other entries open their screens
		// without expecting a result.
		switch (v.getId()) {
			case R.id.line_backe_image:
				finish();
				break;
			case R.id.line_article:
				intent = new Intent(mContext, ModelTabAriticleActivity.class);
				intent.putExtra("type", 100001);
				intent.putExtra("todayTask", true);
				startActivityForResult(intent, ARTICLE_REQUEST);
				break;
			case R.id.line_poster:
				intent = new Intent(mContext, ModelTabAddActivity.class);
				intent.putExtra("type", 100001);
				intent.putExtra("todayTask", true);
				startActivityForResult(intent, ARTICLE_REQUEST);
				break;
			case R.id.ll_coupon:
				startActivity(new Intent(this, DiscountCodeActivity.class));
				break;
			case R.id.ll_Groupon:
				startActivity(new Intent(mContext, GrouponActivity.class));
				break;
			case R.id.line_lottery_draw:
				//抽奖
				startActivity(new Intent(this, LuckyDrawActivity.class));
				break;
			case R.id.line_tea:
				//赠送奶茶
				startActivity(new Intent(this, InvitationLetterActivity.class));
				break;
			case R.id.line_bargain:
				//砍价
				startActivity(new Intent(this, BargainingAcctionActivity.class));
				break;
			case R.id.ll_combo:
				//组合销售
				startActivity(new Intent(this, ComboActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only results from the share screens are handled, and a null intent carries nothing to
		// read.
		if (requestCode != ARTICLE_REQUEST) {
			return;
		}
		if (intent == null) {
			return;
		}
		Bundle bundle = intent.getExtras();
		// A missing shareSuccess extra reads as false, so no task is finished.
		boolean shareSuccess = bundle.getBoolean("shareSuccess");
		// TASK_RESULT finishes every entry named 分享好文, and POSTER_RESULT every entry named 分享好图.
		// Each call passes that entry's list index for the later update.
		if (resultCode == TASK_RESULT && shareSuccess) {
			for (int i = 0; i < mDataList.size(); i++) {
				if (mDataList.get(i).getName().equals("分享好文")) {
					finishTask(mDataList.get(i), i);
				}
			}
		}
		if (resultCode == POSTER_RESULT && shareSuccess) {
			for (int i = 0; i < mDataList.size(); i++) {
				if (mDataList.get(i).getName().equals("分享好图")) {
					finishTask(mDataList.get(i), i);
				}
			}
		}
	}

	/**
	 * Sends the task's id, name and bean count with isManyTimes fixed at 1, and sends nothing when
	 * mUserInfo is null. Beans are credited only on a success response while the task's isOpera is
	 * still 0, so a task already set to 1 is not credited again from this screen.
	 */
	private void finishTask(final TaskInfo taskInfo, final int index) {
		HashMap<String, String> hashMap = new HashMap<>();
		if (null != mUserInfo) {
			hashMap.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
			hashMap.put("merchantUserId", String.valueOf(mUserInfo.getId()));
			hashMap.put("sysToken", mUserInfo.getSysToken());
			hashMap.put("userType", String.valueOf(mUserInfo.getIsService()));
			hashMap.put("todayTaskId", String.valueOf(taskInfo.getId()));
			hashMap.put("name", taskInfo.getName());
			hashMap.put("teaBeansCount", String.valueOf(taskInfo.getTeaBeansCount()));
			hashMap.put("isManyTimes", "1");
			VolleyRequest.RequestPost(mContext, "http://www.shop-platform.example/api/todayTask/newtodayTaskDetail",
					"finishTask", hashMap, new VolleyInterface() {
				@Override
				public void onMySuccess(String jsonObject) {
					try {
						JSONObject json = new JSONObject(jsonObject);
						if (json.getBoolean("success")) {
							if (taskInfo.getIsOpera() == 0) {
								addTeaBeans(index, taskInfo);
							}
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

	/**
	 * Sets isOpera to 1, writes the task back at index, then adds its bean count to the user's
	 * total and saves the user to the session. For example, a user holding 20 beans who finishes a
	 * task worth 5 is saved with 25.
	 */
	private void addTeaBeans(int index, TaskInfo taskInfo) {
		taskInfo.setIsOpera(1);
		mDataList.set(index, taskInfo);
		mUserInfo.setTeaBeans(mUserInfo.getTeaBeans() + taskInfo.getTeaBeansCount());
		SessionUtils.getInstance(mContext).saveLoginUserInfo(mUserInfo);
	}
}
