/*
 * Shows the logged-in merchant's messages in a pull-to-refresh list that loads them page by page
 * and opens a detail screen when a row is tapped. loadData posts the session fields with a page
 * number, appends messages it has not seen yet to mDataList and refreshes the adapter. Pulling
 * down starts again from page 1, and pulling up asks for the next page. pageIndex, mDataList and
 * mIdsList are shared between the refresh listeners and the request callbacks, and each failure
 * path steps pageIndex back by one. Tapping a row passes its MessageInfo as JSON to the detail
 * screen and marks it read both locally and on the server.
 */
package com.selrilix.shops.activity.messagemanager;

import android.content.Intent;
import android.os.Bundle;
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
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.MessageInfo;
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

public class MessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Number of the last requested page. It starts at 1, is raised before each pull-up request and
     * is lowered again when that request brings nothing.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private TextView headtitle;
    private PowerfulAdapter<MessageInfo> mAdapter;
    private LinearLayout line_backe_image;
    private PullToRefreshListView message_list;
    private List<MessageInfo> mDataList = new ArrayList<>();
    /**
     * Holds the id of each message in mDataList so that messages already shown are skipped when
     * another page arrives.
     */
    private List<Integer> mIdsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        loadData(pageIndex);
        initView();
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("消息");
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
        message_list = (PullToRefreshListView) findViewById(R.id.message_list);
        // getLoadingLayoutProxy(false, true) selects only the end loading layout, so these labels
        // apply to pulling up for more. The pull-down labels keep the library defaults.
        message_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");// 刚上拉时，显示的提示
        message_list.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        message_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");// 上拉达到一定距离时，显示的提示

        mAdapter = new PowerfulAdapter<MessageInfo>(MessageActivity.this, mDataList, R.layout.message_list_item) {
            @Override
            public void convert(ViewHolder holder, MessageInfo item) {
                holder.setTextToTextView(R.id.tv_message_title, item.getTitle());
                holder.setTextToTextView(R.id.tv_message_content, item.getMtype());
                holder.setTextToTextView(R.id.tv_msg_create_time, item.getSendtime());

                // A state of 1 means the message is read. Read rows put their content, time and
                // icon views into the selected state so the item layout can style them apart.
                boolean read = item.getMessageItemState() == 1;
                holder.setViewSelectStatus(R.id.tv_message_content, read);
                holder.setViewSelectStatus(R.id.tv_msg_create_time, read);
                holder.setViewSelectStatus(R.id.image_msg, read);
            }

            @Override
            public void setListener(ViewHolder viewHolder, int position, View.OnClickListener clickListener) {

            }
        };
        message_list.setAdapter(mAdapter);
        message_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both lists are cleared, including the ids, so the reloaded first page is not
                // filtered out as duplicates.
                pageIndex = 1;
                mDataList.clear();
                mIdsList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request. If that page is empty or fails, the
                // callbacks step it back, so the next pull-up asks for the same page again.
                pageIndex += 1;
                loadData(pageIndex);
            }
        });

        message_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one higher than the data index here, so position-1 selects
                // the tapped message in mDataList.
                Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                // serializeNulls keeps null fields as keys in the JSON sent under "msg".
                Gson gson=new GsonBuilder().serializeNulls().create();
                intent.putExtra("msg",gson.toJson(mDataList.get(position-1)));
                // The row is marked read before the detail screen starts, so it already shows as
                // read when the user comes back.
                setRead(mDataList.get(position-1),position-1);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.line_backe_image) {
            finish();
        }
    }

    private void loadData(int pageIndex) {
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        // No request is sent when no user is logged in.
        if (userInfo != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            params.put("userType", String.valueOf(userInfo.getIsService()));
            // The page number is sent as startIndex together with pageSize.
            params.put("startIndex", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(pageSize));
            // the params hold the session token, so only the page is logged
            Log.d("+++", "loadData: https://www.merchant-api.example/api/merchant/list-message startIndex=" + pageIndex);
            VolleyRequest.RequestPost(MessageActivity.this, "https://www.merchant-api.example/api/merchant/list-message", "listMsg", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject response = new JSONObject(result);
                        Log.d("+++", "onMySuccess: "+result);
                        boolean success = response.optBoolean("success");
                        if (success) {
                            String data = response.optString("data");
                            Gson gson=new GsonBuilder().serializeNulls().create();
                            JSONObject jsonObject = response.getJSONObject("data");
                            // The list is first parsed into plain maps, and each map is then
                            // turned back into JSON and read as a MessageInfo.
                            List<Map> items = gson.fromJson(jsonObject.getJSONArray("list").toString(), List.class);
                            if (!items.isEmpty()) {
                                for (Map item : items) {
                                    MessageInfo messageInfo = gson.fromJson(gson.toJson(item),MessageInfo.class);
                                    // Only unseen ids are appended, in server order. For example,
                                    // if page 2 returns ids 9, 11 and 12 and id 9 came with page
                                    // 1, only 11 and 12 are added.
                                    if (!mIdsList.contains(messageInfo.getId())) {
                                        mDataList.add(messageInfo);
                                        mIdsList.add(messageInfo.getId());
                                    }
                                }

                                mAdapter.notifyDataSetChanged();
                            } else {
                                // An empty list is treated as the end of the data. For example, a
                                // request for page 3 that returns no items shows this notice and
                                // sets pageIndex back to 2.
                                Toast.makeText(MessageActivity.this, "已经是最后一页了", Toast.LENGTH_SHORT).show();
                                MessageActivity.this.pageIndex -= 1;
                            }

                        } else {
                            // The server's own "info" text is shown when success is false.
                            String error = response.optString("info");
                            Toast.makeText(MessageActivity.this, error, Toast.LENGTH_SHORT).show();
                            MessageActivity.this.pageIndex -= 1;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON, or a reply without a "data" object or a "list" array,
                        // lands here and also rolls the page back.
                        MessageActivity.this.pageIndex -= 1;
                    }
                    // This is reached after every outcome of the success callback, including
                    // caught parse errors, so the refresh indicator always stops.
                    message_list.onRefreshComplete();

                }

                @Override
                public void onMyError(VolleyError error) {
                    Toast.makeText(MessageActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    // On a network error the page is rolled back in the same way, and the
                    // indicator is stopped.
                    MessageActivity.this.pageIndex -= 1;
                    message_list.onRefreshComplete();
                }
            });
        }
    }

    private void setRead(MessageInfo messageInfo, int pos) {
        // The message is marked read locally before the request, so the list updates without
        // waiting for the server.
        messageInfo.setMessageItemState(1);
        mDataList.set(pos, messageInfo);
        mAdapter.notifyDataSetChanged();
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            params.put("userType", String.valueOf(userInfo.getIsService()));
            // messageId tells the server which message to update, together with the same session
            // fields that loadData sends.
            params.put("messageId", String.valueOf(messageInfo.getId()));
            VolleyRequest.RequestPost(getApplicationContext(), "https://www.merchant-api.example/api/merchantMessageItem/update-state", "message", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject response = new JSONObject(result);
                        boolean success = response.optBoolean("success");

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
}
