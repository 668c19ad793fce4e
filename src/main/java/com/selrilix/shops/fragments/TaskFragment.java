/*
 * Shows the logged-in merchant's daily task list and tea-bean totals, and reports task completions
 * to the shop service. Each resume fetches the task list by POST and merges rows by id into the
 * adapter's backing list. A row tap either finishes the sign-in task at once or opens a share
 * screen for a result. A successful completion credits the beans locally once: it updates the row,
 * today's total and the stored user total.
 */
package com.selrilix.shops.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.ContentMarketing.ModelTabAddActivity;
import com.selrilix.shops.activity.ContentMarketing.article.ModelTabAriticleActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.TaskInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.selrilix.shops.views.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code for both share screens; the click listener passes the literal 1, which equals
     * this, so onActivityResult only handles results from those launches.
     */
    private final int ARTICLE_REQUEST = 1;
    /**
     * Result codes the share screens return: TASK_RESULT finishes the "分享好文" task and
     * POSTER_RESULT finishes the "分享好图" task.
     */
    private final int TASK_RESULT = 2;
    private final int POSTER_RESULT = 3;

    private TextView tv_my_tea_bean;
    private TextView tv_today_beans;
    private ListView list_task;
    private TextView tv_shop_name;
    private RoundedImageView imageview_shoplogo;
    private PowerfulAdapter<TaskInfo> mAdapter;
    /**
     * Backing list shared with mAdapter; it is mutated in place and followed by
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private List<TaskInfo> mDataList = new ArrayList<>();
    /**
     * Ids already in mDataList, kept in step with it so that repeated loads on every resume add
     * only rows with new ids.
     */
    private List<Integer> idList = new ArrayList<>();
    /**
     * Today's bean count: overwritten by each successful load, then increased by addTeaBeans.
     */
    private int mTodayBeans = 0;
    /**
     * Set after the first credited sign-in, so a second success for "每日签到" from this fragment
     * instance adds no beans again.
     */
    private boolean hasSign = false;
    private String mParam1;
    private String mParam2;
    /**
     * Read once in onCreateView; finishTask and addTeaBeans use this copy, while loadData reads
     * the session again.
     */
    private UserInfo mUserInfo;

    public TaskFragment() {
        // Required empty public constructor
    }


    /**
     * Completes a share task only when the result carries extras with shareSuccess true. Each row
     * whose name matches is sent to finishTask with its own index.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ARTICLE_REQUEST) {
            // A back press or cancel can return no Intent, so nothing is read.
            if (data == null) return;
            Bundle bundle = data.getExtras();
            boolean isSuccess = bundle.getBoolean("shareSuccess");
            if (resultCode == TASK_RESULT && isSuccess) {
                //完成分享好文
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).getName().equals("分享好文")) {
                        finishTask(mDataList.get(i), i);
                    }
                }
            }
            if (resultCode == POSTER_RESULT && isSuccess) {
                //完成分享好图
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).getName().equals("分享好图")) {
                        finishTask(mDataList.get(i), i);
                    }
                }
            }
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TaskFragment.
     */
    public static TaskFragment newInstance(String param1, String param2) {
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * initView must run before setData, which writes into the views. initData must run before
     * setData, which needs mUserInfo for the header.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        initView(view);
        initData();
        setData();
        return view;
    }

    /**
     * Reloading on every resume also picks up tasks after returning from a share screen; the id
     * check in loadData keeps rows from doubling.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void initData() {
        //获取默认登陆商家
        mUserInfo = SessionUtils.getInstance(getActivity()).getLoginUserInfo();
    }

    private void initView(View view) {
        tv_my_tea_bean = (TextView) view.findViewById(R.id.tv_my_tea_bean);
        tv_today_beans = (TextView) view.findViewById(R.id.tv_today_beans);
        list_task = (ListView) view.findViewById(R.id.list_task);
        tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
        imageview_shoplogo = (RoundedImageView) view.findViewById(R.id.imageview_shoplogo);
    }

    /**
     * Fills the header from the cached user, if any, and binds the list. The adapter starts over
     * the still-empty mDataList, which loadData fills later.
     */
    private void setData() {
        if (mUserInfo != null) {
            tv_my_tea_bean.setText(String.valueOf(mUserInfo.getTeaBeans()));
            tv_shop_name.setText(mUserInfo.getMerchantName());
            ImageUtil.setImageCircle(imageview_shoplogo, mUserInfo.getMerchantLogo());
        }

        mAdapter = new PowerfulAdapter<TaskInfo>(getActivity(), mDataList, R.layout.list_task_item) {
            @Override
            public void convert(ViewHolder viewHolder, TaskInfo item) {
                viewHolder.setTextToTextView(R.id.tv_task_name, item.getName());
                viewHolder.setTextToTextView(R.id.tv_beans_count, "(" + item.getTeaBeansCount() + "豆" + ")");
                // Only the sign-in row gets the signed/unsigned labels and the selected style once
                // isOpera is 1. Other rows show done or not done.
                if (item.getName().equals("每日签到")) {
                    viewHolder.setTextToTextView(R.id.tv_operate, item.getIsOpera() == 0 ? "未签到" : "已签到");
                    if (item.getIsOpera() == 1) {
                        viewHolder.setViewSelectStatus(R.id.tv_operate, true);
                    }
                } else {
                    viewHolder.setTextToTextView(R.id.tv_operate, item.getIsOpera() == 0 ? "未完成" : "已完成");
                }
                if (item.getName().equals("分享好文")) {
                    viewHolder.setTextToTextView(R.id.tv_operate, item.getIsOpera() == 0 ? "未完成" : "已完成");
                }
                if (item.getName().equals("分享好图")) {
                    viewHolder.setTextToTextView(R.id.tv_operate, item.getIsOpera() == 0 ? "未完成" : "已完成");
                }
            }

            @Override
            public void setListener(ViewHolder viewHolder, int pos, View.OnClickListener listener) {

            }
        };
        list_task.setAdapter(mAdapter);
        // Dispatches on the task name; a name other than the three listed does nothing.
        list_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (mDataList.get(position).getName()) {
                    case "每日签到":
                        finishTask(mDataList.get(position), position);
                        break;
                    case "分享好文":
                        Intent i = new Intent(getActivity(), ModelTabAriticleActivity.class);
                        i.putExtra("type", 100001);
                        i.putExtra("todayTask", true);
                        // Flags ask the article screen to act as today's task. Its result comes
                        // back through onActivityResult with request code 1.
                        startActivityForResult(i, 1);
                        break;
                    case "分享好图":
                        Intent j = new Intent(getActivity(), ModelTabAddActivity.class);
                        j.putExtra("type", 100001);
                        j.putExtra("todayTask", true);
                        startActivityForResult(j, 1);
                        break;
                }
            }
        });
    }

    /**
     * Posts the merchant's credentials to the task-list endpoint. On success it sets today's bean
     * count and appends rows whose ids are new. Existing rows keep their current state even if the
     * server has changed them.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        UserInfo userInfo = SessionUtils.getInstance(getActivity()).getLoginUserInfo();
        // Without a logged-in user no request is sent and the list stays as it was.
        if (userInfo != null) {
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("sysToken", userInfo.getSysToken());
            map.put("userType", String.valueOf(userInfo.getIsService()));
            VolleyRequest.RequestPost(getActivity(), "http://www.shop-service.example/api/todayTask/list-todayTask", "todayTask", map,
                    new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            CommonUtils.printErrLog("今日任务" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getBoolean("success")) {
                                    String data = jsonObject.optString("data");
                                    JSONObject jo = new JSONObject(data);
                                    // optInt yields 0 when the key is absent, so the label then
                                    // shows 0.
                                    mTodayBeans = jo.optInt("toDayTeaBeans");
                                    tv_today_beans.setText(String.valueOf(mTodayBeans));

                                    Log.d("+++", "onMySuccess: " + data);
                                    Gson gson = new GsonBuilder().serializeNulls().create();
                                    // The list is parsed into generic maps, and each map is
                                    // written back to JSON and read as a TaskInfo. A missing
                                    // "list" key throws JSONException, which the catch below
                                    // swallows.
                                    List<Map> data0 = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                                    if (!data0.isEmpty()) {
                                        for (Map data1 : data0) {
                                            TaskInfo ta = gson.fromJson(gson.toJson(data1), TaskInfo.class);
                                            // For example, if ids 3 and 5 are loaded and a later
                                            // response holds 3, 5 and 7, only task 7 is appended.
                                            if (!idList.contains(ta.getId())) {
                                                mDataList.add(ta);
                                                idList.add(ta.getId());
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        // An empty list only shows a toast; rows loaded earlier
                                        // stay on screen.
                                        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (jsonObject.has("info")) {
                                    Toast.makeText(getActivity(), jsonObject.optString("info"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Network errors are ignored, so the list and totals simply stay
                        // unchanged.
                        @Override
                        public void onMyError(VolleyError error) {

                        }
                    });
        }

    }

    /**
     * 完成任务
     *
     * @param taskInfo
     * @param pos
     */
    private void finishTask(final TaskInfo taskInfo, final int pos) {
        // Reports one task as done for the cached user and, on success, credits beans locally
        // through addTeaBeans. The pos argument must be the task's index in mDataList, since
        // addTeaBeans replaces that slot. Nothing is sent when mUserInfo is null.
        HashMap<String, String> map = new HashMap<>();
        if (mUserInfo != null) {
            map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
            map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
            map.put("sysToken", mUserInfo.getSysToken());
            map.put("userType", String.valueOf(mUserInfo.getIsService()));
            map.put("todayTaskId", String.valueOf(taskInfo.getId()));
            map.put("name", taskInfo.getName());
            map.put("teaBeansCount", String.valueOf(taskInfo.getTeaBeansCount()));
            // The sign-in task is sent with isManyTimes "0" and every other task with "1".
            map.put("isManyTimes", taskInfo.getName().equals("每日签到") ? "0" : "1");
            VolleyRequest.RequestPost(getActivity(), "http://www.shop-service.example/api/todayTask/newtodayTaskDetail", "finishTask",
                    map, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getBoolean("success")) {
                                    // Beans are credited only while the row is still unfinished
                                    // (isOpera 0). Sign-in is further limited to one credit per
                                    // fragment instance through hasSign. A success for a finished
                                    // row changes nothing locally.
                                    if (taskInfo.getName().equals("每日签到") && !hasSign && taskInfo.getIsOpera() == 0) {
                                        hasSign = true;
                                        addTeaBeans(pos, taskInfo);
                                    } else if (!taskInfo.getName().equals("每日签到") && taskInfo.getIsOpera() == 0) {
                                        addTeaBeans(pos, taskInfo);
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
     * Marks the row finished and adds its beans both to today's count and to the user's stored
     * total. The updated user is saved back to the session. For example, with today at 10, a
     * stored total of 120 and a 5-bean task, the labels become 15 and 125.
     */
    private void addTeaBeans(int pos, TaskInfo taskInfo) {
        taskInfo.setIsOpera(1);
        mDataList.set(pos, taskInfo);
        mAdapter.notifyDataSetChanged();
        // Adds to the value from the last load, not to the label text; the next loadData replaces
        // it with the server's figure.
        mTodayBeans = mTodayBeans + taskInfo.getTeaBeansCount();
        tv_today_beans.setText(String.valueOf(mTodayBeans));
        // The total comes from the cached mUserInfo, so the saved session user takes this
        // in-memory copy, including any earlier changes to it.
        int total = mUserInfo.getTeaBeans() + taskInfo.getTeaBeansCount();
        mUserInfo.setTeaBeans(total);
        SessionUtils.getInstance(getActivity()).saveLoginUserInfo(mUserInfo);
        tv_my_tea_bean.setText(String.valueOf(total));
    }
}
