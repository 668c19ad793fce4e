/*
 * Lists today's tasks from the server and completes them. A tap on a row's button completes the
 * daily check-in at once, or opens a share screen for a result; onActivityResult then completes
 * the matching share task when that screen reports shareSuccess. finishTask posts the completion,
 * then marks the task done, adds its tea beans to the user object, saves that object through
 * SessionUtils and refreshes the header count. sessionParams supplies the user fields for both
 * requests, and the callbacks read and update the tasks held in the adapter.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.ContentMarketing.ModelTabAddActivity;
import com.selrilix.shops.activity.ContentMarketing.article.ModelTabAriticleActivity;
import com.selrilix.shops.entity.TaskInfo;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.adapter.SigninAdapter;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到 / 今日任务（"choice" 为 1）：列出今日任务，"每日签到"当场完成，"分享好文"、"分享好图"
 * 去文章、海报页分享，分享成功回来后完成任务；完成的任务把茶豆记到登录用户上。
 */
public class SignInActivity extends BaseBusActivity {
    /**
     * Default for the "choice" extra, so a launch without it shows the today-task title.
     */
    private static final int TODAY_TASK = 1;
    /**
     * Both share screens use this one request code, and the result code tells them apart.
     */
    private static final int SHARE_REQUEST = 1;
    /** 文章页、海报页分享成功后返回的结果码，带 "shareSuccess" */
    private static final int TASK_RESULT = 2;
    /**
     * In onActivityResult this result code selects the 分享好图 task.
     */
    private static final int POSTER_RESULT = 3;

    ImageView mIvToback;
    TextView mTvTitle;
    TextView mTvRankingBtn;
    EasyRecyclerView mRecyclerView;
    LinearLayout mActivitySaleOrderMember;

    private SigninAdapter mAdapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        // Every later step reads mUserInfo, so the screen closes at once when there is none.
        if (mUserInfo == null) {
            finish();
            return;
        }
        // Only the title depends on "choice"; the same task list loads in both cases.
        mTvTitle.setText(getIntent().getIntExtra("choice", TODAY_TASK) == TODAY_TASK ? "今日任务" : "签到");
        showBeans();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SigninAdapter(this);
        mAdapter.setCallback(new SigninAdapter.Callback() {
            @Override
            public void onGoToShare(int position) {
                TaskInfo task = mAdapter.getItem(position);
                // The task name sent by the server picks the action, and a name other than these
                // three does nothing.
                switch (task.getName()) {
                    case "每日签到":
                        finishTask(task);
                        break;
                    case "分享好文":
                        startShare(ModelTabAriticleActivity.class);
                        break;
                    case "分享好图":
                        startShare(ModelTabAddActivity.class);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        loadData();
    }

    public void onViewClicked() {
        finish();
    }

    private void showBeans() {
        // Reads the count from the user object, so it has to run again after that count changes,
        // as finishTask does.
        mTvRankingBtn.setText("茶豆：" + mUserInfo.getTeaBeans());
    }

    private void startShare(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("type", 100001);
        intent.putExtra("todayTask", true);
        // Started for a result, so the share screen's reply comes back to onActivityResult under
        // SHARE_REQUEST.
        startActivityForResult(intent, SHARE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, screens that return no data, and replies without the
        // shareSuccess flag.
        if (requestCode != SHARE_REQUEST || data == null || !data.getBooleanExtra("shareSuccess", false)) {
            return;
        }
        // Example: result code 2 selects 分享好文 and 3 selects 分享好图. Any other code gives null, which
        // matches no task name, so nothing is completed.
        String name = resultCode == TASK_RESULT ? "分享好文" : resultCode == POSTER_RESULT ? "分享好图" : null;
        // Every task with that name is sent, and finishTask itself skips any task already marked
        // done.
        for (TaskInfo task : mAdapter.getAllData()) {
            if (task.getName().equals(name)) {
                finishTask(task);
            }
        }
    }

    private Map<String, String> sessionParams() {
        // Builds a new map on each call, so finishTask can add its own keys without changing the
        // map used by other requests.
        Map<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map.put("sysToken", mUserInfo.getSysToken());
        map.put("userType", String.valueOf(mUserInfo.getIsService()));
        return map;
    }

    private void loadData() {
        VolleyRequest.RequestPost(this, "https://www.shop-service.example/api/todayTask/list-todayTask", "todayTask", sessionParams(), new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (!json.optBoolean("success")) {
                        showToast(json.optString("info"));
                        return;
                    }
                    JSONArray list = json.getJSONObject("data").getJSONArray("list");
                    // Clearing first means a reload replaces the tasks instead of duplicating
                    // them.
                    mAdapter.clear();
                    for (int i = 0; i < list.length(); i++) {
                        TaskInfo task = new Gson().fromJson(list.getJSONObject(i).toString(), TaskInfo.class);
                        // 行里的按钮按 position 报告是哪一项
                        task.setPosition(i);
                        // The adapter was just cleared, so the position set above is also this
                        // item's index in the adapter.
                        mAdapter.add(task);
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                showToast("网络错误");
            }
        });
    }

    private void finishTask(final TaskInfo task) {
        // Only a task with isOpera 0 is sent. It is set to 1 below after success, so this screen
        // does not send a finished task again.
        if (task.getIsOpera() != 0) {
            return;
        }
        Map<String, String> map = sessionParams();
        map.put("todayTaskId", String.valueOf(task.getId()));
        map.put("name", task.getName());
        map.put("teaBeansCount", String.valueOf(task.getTeaBeansCount()));
        // Check-in is sent with isManyTimes 0 and the share tasks with 1.
        map.put("isManyTimes", "每日签到".equals(task.getName()) ? "0" : "1");
        VolleyRequest.RequestPost(this, "https://www.shop-service.example/api/todayTask/newtodayTaskDetail", "finishTask", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (!json.optBoolean("success")) {
                        showToast(json.optString("info"));
                        return;
                    }
                    // Local state changes only after the server confirms; a failure toast leaves
                    // the task and the bean count unchanged.
                    task.setIsOpera(1);
                    mAdapter.notifyDataSetChanged();
                    // Example: 20 beans plus a task worth 5 gives 25, and the updated user object
                    // is saved through SessionUtils before the header is redrawn.
                    mUserInfo.setTeaBeans(mUserInfo.getTeaBeans() + task.getTeaBeansCount());
                    SessionUtils.getInstance(getApplicationContext()).saveLoginUserInfo(mUserInfo);
                    showBeans();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                showToast("网络错误");
            }
        });
    }
}
