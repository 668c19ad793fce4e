/*
 * Lists the merchant's invitations page by page and opens InvitationDetailsActivity either for a
 * tapped item (typeUrl 1 with that item's detailsUrl) or to create one (typeUrl 2 with addUrl from
 * the latest reply). loadData posts the logged-in user's ids, token and paging values, then
 * appends the parsed items to mDataList, which backs the adapter. onCreate and onResume load page
 * 1, onResume and pull-down clear the list first, and pull-up asks for the next page. pageNo is
 * shared by these paths and is stepped back whenever a request brings nothing.
 */
package com.selrilix.shops.activity.fans.vipmanager.invitationletter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.InvitationLetterAdapter;
import com.selrilix.shops.entity.InvitationLetterInfo;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des 邀请函列表
 */
public class InvitationLetterActivity extends AppCompatActivity implements View.OnClickListener {
    private PullToRefreshListView mList;
    private List<InvitationLetterInfo> mDataList = new ArrayList<>();
    private InvitationLetterAdapter<InvitationLetterInfo> mAdapter;
    /**
     * Page number sent as startIndex; it starts at 1, rises on pull-up and drops again when a page
     * brings no items.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private UserInfo userInfo;
    private String detailsUrl;
    private int listType;
    /**
     * Address used to create an invitation, taken from the latest list reply; it stays null until
     * a reply arrives.
     */
    private String addUrl;
    private TextView tvPublish;
    private InvitationLetterAdapter.PowerfulListener mPowerfulListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_letter);
        initUI();
        loadData(pageNo);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to this screen, including the first one right after onCreate, rebuilds the
        // list from page 1.
        pageNo = 1;
        mDataList.clear();
        loadData(pageNo);
        mAdapter.notifyDataSetChanged();

    }

    public void initUI() {
        TextView headTitle = (TextView) findViewById(R.id.headtitle);
        headTitle.setText("发布茶会");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        ImageView imgAdd = (ImageView) findViewById(R.id.add_action);
        imgAdd.setImageResource(R.mipmap.ic_plus_grey);
        imgAdd.setVisibility(View.VISIBLE);
        imgAdd.setOnClickListener(this);
        mList = (PullToRefreshListView) findViewById(R.id.pr_list_invitation);
        setData();
    }

    public void setData() {
        mAdapter = new InvitationLetterAdapter<InvitationLetterInfo>(this, mDataList, R.layout.invitationletter_item) {
            @Override
            public void convert(ViewHolder holder, InvitationLetterInfo item) {
                holder.setUrlToImageView(R.id.item_InvitationIma, item.getCoverImgUrl());
                holder.setTextToTextView(R.id.item_InvitationName, item.getName());
                // Only the part of createtime before its first space is shown, followed by the
                // publish label.
                holder.setTextToTextView(R.id.item_InvitationPublish, item.getCreatetime().split(" ")[0] + "  发布");
                holder.setTextToTextView(R.id.item_InvitationPersion, "报名人数  " + item.getRegistrationNumber() + "  人");
            }

            //设置监听点击事件
            @Override
            public void setListener(ViewHolder holder, int i, View.OnClickListener onClickListener) {
                // Attaches the listener supplied by the adapter to the tv_bargaining_action view
                // of each row.
                holder.setListenerToView(R.id.tv_bargaining_action, onClickListener);
            }
        };
        mPowerfulListener = new InvitationLetterAdapter.PowerfulListener() {
            @Override
            public void onClick(View view, int index) {
                int id = view.getId();
            }
        };
        mAdapter.setPowerfulListener(mPowerfulListener);
        mList.setAdapter(mAdapter);
        //下拉刷新、上拉加载
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared and redrawn before the request, so old rows disappear at
                // once and page 1 replaces them instead of being appended.
                pageNo = 1;
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moving from page 2 to page 3: if page 3 is empty, loadData sets pageNo back to
                // 2, so a later pull-up asks for page 3 again.
                pageNo++;
                loadData(pageNo);
            }
        });
        //点击事件
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(InvitationLetterActivity.this, InvitationDetailsActivity.class);
                intent.putExtra("typeUrl", 1);
                // Positions also count the list's refresh header, so position i maps to mDataList
                // index i - 1, and position 1 is the first invitation.
                detailsUrl = mDataList.get(i - 1).getDetailsUrl();
                intent.putExtra("detailsUrl", mDataList.get(i - 1).getDetailsUrl());
                startActivity(intent);
            }
        });
        //无数据可进行添加
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.view_invite_no_data, null);
        tvPublish = (TextView) view.findViewById(R.id.tv_publish);
        tvPublish.setOnClickListener(this);
        // The list shows this view while mDataList is empty, and its publish text opens the add
        // screen through onClick.
        mList.setEmptyView(view);
    }

    /**
     * 请求网络数据
     * merchantId
     * merchantUserId
     * userType
     * startIndex
     * pageSize
     */
    private void loadData(final int pageNo) {
        // The user is read from the session on each call; without a logged-in user no request is
        // sent.
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            HashMap<String, String> mMap;
            mMap = new HashMap<>();
            String merchantId = String.valueOf(userInfo.getMerchantId());
            String merchantUserId = String.valueOf(userInfo.getId());
            String sysToken = userInfo.getSysToken();
            String userType = String.valueOf(userInfo.getIsService());
            mMap.put("merchantId", merchantId);
            mMap.put("merchantUserId", merchantUserId);
            mMap.put("sysToken", sysToken);
            mMap.put("userType", userType);
            // startIndex carries the page number itself, not an item offset: page 3 with pageSize
            // 10 sends startIndex 3.
            mMap.put("startIndex", String.valueOf(pageNo));
            mMap.put("pageSize", String.valueOf(pageSize));
            VolleyRequest.RequestPost(this, "https://www.shop-service.example/api/invitation/list-invitation", "bargaining", mMap, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.optBoolean("success");
                        int total = jsonObject.optInt("total");
                        // The top-level addUrl is read first and, on success, replaced by
                        // data.addUrl, so the value inside data wins.
                        addUrl = jsonObject.optString("addUrl");
                        if (success) {
                            addUrl = jsonObject.getJSONObject("data").optString("addUrl");
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                            // Gson first yields generic maps; each one is written back to JSON and
                            // parsed as an InvitationLetterInfo, which is added after the rows
                            // already shown.
                            List<Map> dataList = gson.fromJson(jsonArray.toString(), List.class);
                            if (!dataList.isEmpty()) {
                                for (Map item : dataList) {
                                    InvitationLetterInfo mJsonInfo = gson.fromJson(gson.toJson(item), InvitationLetterInfo.class);
                                    mDataList.add(mJsonInfo);
                                }
                                mList.onRefreshComplete();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                                mList.onRefreshComplete();
                                // An empty page means the end was reached, so the increment made
                                // by pull-up is undone.
                                InvitationLetterActivity.this.pageNo--;
                            }

                        } else {
                            // When success is false, the server's info text is shown. Bad JSON and
                            // network errors likewise end the refresh animation and undo the page
                            // step.
                            String info = jsonObject.optString("info");
                            if (info != null) {
                                Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                            }
                            mList.onRefreshComplete();
                            InvitationLetterActivity.this.pageNo--;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        mList.onRefreshComplete();
                        InvitationLetterActivity.this.pageNo--;
                    }


                }

                @Override
                public void onMyError(VolleyError error) {
                    mList.onRefreshComplete();
                    InvitationLetterActivity.this.pageNo--;
                    Toast.makeText(getApplicationContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            // The add icon and the empty view's publish text share this branch, which opens the
            // details screen in add mode with the latest addUrl.
            case R.id.add_action:
            case R.id.tv_publish:
                Intent intent1 = new Intent(this,InvitationDetailsActivity.class);
                intent1.putExtra("typeUrl", 2);
                intent1.putExtra("detailsUrl",addUrl);
                startActivity(intent1);
                break;
        }
    }
}
