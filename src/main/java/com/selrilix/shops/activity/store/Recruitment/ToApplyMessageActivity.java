/*
 * Shows the logged-in merchant's job application messages in a pull-to-refresh list, loading them
 * page by page and marking one as read when it is opened. loadData posts the session credentials
 * with a page number. Its callback appends new records to mDataList, skips ids already in
 * mIdsList, and steps pageIndex back when a page fails or comes back empty. Pulling down resets
 * the page and both lists, and pulling up asks for the next page. Tapping a row sends the record
 * as JSON to the detail screen and calls setRead, which flips the row locally and then reports the
 * change to the server.
 */
package com.selrilix.shops.activity.store.Recruitment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.ToApplyMessage;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ToApplyMessageActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout line_backe_image;
    private TextView headtitle;
    private PullToRefreshListView message_list;
    /**
     * Page number sent as startIndex, starting at 1. A pull-up raises it before the request, and
     * each failed or empty response lowers it again, so the next pull-up asks for the same page.
     */
    private int pageIndex =1;
    private int pageSize =10;
    private PowerfulAdapter<ToApplyMessage>  mAdapter;
    private List<ToApplyMessage> mDataList = new ArrayList<>();
    /**
     * Ids of the records already in mDataList, used to drop repeats when a page overlaps what is
     * shown. It is cleared together with mDataList.
     */
    private List<Integer> mIdsList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_apply_message);
        //获得应聘列表
        loadData(pageIndex);

        initView();
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("应聘消息");
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
            
        message_list = (PullToRefreshListView)findViewById(R.id.pull_toapply_message_list);
        // getLoadingLayoutProxy(false, true) picks only the end indicator, so these three labels
        // change only the pull-up loading view.
        message_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");// 刚上拉时，显示的提示
        message_list.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        message_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");// 上拉达到一定距离时，显示的提示

        mAdapter = new PowerfulAdapter<ToApplyMessage>(this, mDataList, R.layout.itme_toapply_message) {
            @Override
            public void convert(ViewHolder holder, ToApplyMessage item) {
                holder.setTextToTextView(R.id.tv_item_toapply_employer, item.getResumeName());
                holder.setTextToTextView(R.id.tv_item_toapply_cys, item.getJobsName());
                holder.setTextToTextView(R.id.tv_item_toapply_time, item.getCreatetime());

                //说明已经阅读,已读
                holder.setViewSelectStatus(R.id.img_item_toapply_type, item.getState().equals("1"));

            }

            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener l) {

            }
        };

        message_list.setAdapter(mAdapter);
        message_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Clearing mIdsList along with mDataList is required: otherwise every record on
                // the reloaded first page would be skipped as a duplicate, and the list would stay
                // empty.
                pageIndex = 1;
                mDataList.clear();
                mIdsList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Example: with pageIndex at 2, a pull-up requests page 3. If that page is empty
                // or fails, the callback sets pageIndex back to 2, so the next pull-up asks for
                // page 3 again.
                pageIndex++;
                loadData(pageIndex);
            }
        });
        message_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ToApplyMessageActivity.this,EmployDetailsActivity.class);
                Gson gson = new GsonBuilder().serializeNulls().create();
                // Subtracting one maps the list row position to the mDataList index. The record
                // goes to the detail screen as a JSON string under "msg", and serializeNulls keeps
                // null fields as explicit entries.
                intent.putExtra("msg",gson.toJson(mDataList.get(position-1)));

                // The row is marked read before the detail screen starts, so the list already
                // shows it as read on return.
                setRead(mDataList.get(position-1),position-1);
                startActivity(intent);

            }
        });
    }

    /**
     * 修改单条消息状态
     */
    private void setRead(ToApplyMessage msg,int position){
        //修改本条消息
        msg.setState("1");
        // msg is the object taken from this same index, so set writes it back in place. The notify
        // call redraws its read marker.
        mDataList.set(position,msg);
        mAdapter.notifyDataSetChanged();

        //网络请求，修改消息状态
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        // Without a logged-in user only the local state changes, and no request is sent.
        if (loginUserInfo!=null){
            Map<String,String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
            params.put("merchantUserId",String.valueOf(loginUserInfo.getId()));
            params.put("sysToken", loginUserInfo.getSysToken());
            params.put("userType",String.valueOf(loginUserInfo.getIsService()));
                // applyJobRecordId names the record to update. The other four fields are the same
                // session credentials that loadData sends.
                params.put("applyJobRecordId",String.valueOf(msg.getId()));
            VolleyRequest.RequestPost(ToApplyMessageActivity.this.getApplicationContext(), "https://www.shop-service.example/api/applyJobRecord/updateState", "message", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // The success flag is read but nothing depends on it, and onMyError is
                        // empty. The row stays shown as read whatever the server answers.
                        object.optBoolean("success");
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
     * Requests one page. start is sent as startIndex and pageSize as the page length; for example,
     * start 3 sends startIndex "3" and pageSize "10".
     */
    private void loadData(int start) {
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (loginUserInfo!=null){
            Map<String,String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
            params.put("merchantUserId",String.valueOf(loginUserInfo.getId()));
            params.put("sysToken", loginUserInfo.getSysToken());
            params.put("userType",String.valueOf(loginUserInfo.getIsService()));
            params.put("startIndex",String.valueOf(start));
            params.put("pageSize",String.valueOf(pageSize));
            Log.d("+++", "loadData: https://www.shop-service.example/api/applyJobRecord/list-applyJobRecord startIndex=" + start);
            VolleyRequest.RequestPost(this, "https://www.shop-service.example/api/applyJobRecord/list-applyJobRecord", "listMsg", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        Log.d("+++", "onMySuccess: "+result);
                        boolean success = object.optBoolean("success");
                        if (success){
                            object.optString("data");
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            // data.list is first parsed into generic objects. Each one is then
                            // turned back into JSON and parsed as a ToApplyMessage.
                            List list = gson.fromJson(object.getJSONObject("data").getJSONArray("list").toString(), List.class);
                            if (!list.isEmpty()){
                                ToApplyMessage jobInfo ;
                                for (Object o: list) {
                                    jobInfo = gson.fromJson(gson.toJson(o), ToApplyMessage.class);
                                    // Records whose id is already shown are skipped, so
                                    // overlapping pages add no duplicate rows.
                                    if (mIdsList.contains(jobInfo.getId()))continue;
                                    mDataList.add(jobInfo);
                                    mIdsList.add(jobInfo.getId());
                                }
                                mAdapter.notifyDataSetChanged();
                            }else {
                                Toast.makeText(ToApplyMessageActivity.this, "已经是最后一页了", Toast.LENGTH_SHORT).show();
                                --pageIndex;
                            }
                        }else{
                            // When the server reports failure, its info text is shown and the page
                            // step is undone.
                            String info = object.optString("info");
                            Toast.makeText(ToApplyMessageActivity.this, info, Toast.LENGTH_SHORT).show();
                            --pageIndex;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        --pageIndex;
                    }
                    // This runs after the success, failure and parse-error paths alike, so the
                    // pull indicator stops in all three.
                    message_list.onRefreshComplete();
                }

                @Override
                public void onMyError(VolleyError error) {
                    // A network error also undoes the page step and stops the indicator.
                    --pageIndex;
                    message_list.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.line_backe_image){
            finish();
        }
    }
}
