/*
 * Lists the merchant's recruitment posts in a pull-to-refresh list, fetched from the server a page
 * of ten at a time, and lets the user open, edit or delete a post. mDataList backs the adapter,
 * and mIds records the ids already added so overlapping or repeated responses add no duplicate
 * rows. pageNo is the page last requested. onResume, pull-down and a successful delete each clear
 * both lists and reload from page 1. Each page response also reports applyJobRecordCount, which
 * picks the image of the toolbar icon that opens the applications screen. Every request carries
 * the logged-in user's session fields and is skipped when nobody is logged in.
 */
package com.selrilix.shops.activity.store.Recruitment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.KillPriceAllAdapter;
import com.selrilix.shops.entity.RecruitmentListInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.popupwindow.PopDelEditerWindow;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:招聘
 */

public class RecruitmentActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout line_backe_image;
    private PullToRefreshListView allList;
    /**
     * Rows shown by the adapter, in arrival order; loadData appends to it and every reset clears
     * it.
     */
    private List<RecruitmentListInfo> mDataList = new ArrayList<>();
    private KillPriceAllAdapter<RecruitmentListInfo> myAdapter = null;
    private UserInfo userInfo;
    private RelativeLayout rll_null, rll_have;
    private PopupWindow mPopWindow;
    private KillPriceAllAdapter.PowerfulListener mPowerfulListener;
    /**
     * Ids of rows already in mDataList, checked before each append. Clearing mDataList without
     * clearing this list would make reloaded posts be skipped as duplicates.
     */
    private List<Integer> mIds = new ArrayList<>();
    /**
     * A 1-based page number sent as startIndex. Pull-up raises it before requesting, and a failed
     * request lowers it again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private ImageView message;
    /**
     * The last count seen. A response without "data" keeps the previous value, so the icon keeps
     * its previous image.
     */
    private int applyJobRecordCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitment);
        // initUI must run first because setData uses allList and rll_null.
        initUI();
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start, onCreate and onResume together send three page-1 requests: setData, then
        // loadData, then setData again. All responses arrive after this clear, and mIds keeps each
        // post from being added more than once.
        pageNo = 1;
        mDataList.clear();
        mIds.clear();
        loadData(pageNo);
        setData();
        Log.e("onResume", "onResume" + pageNo);
    }

    private void initUI() {
        TextView title = (TextView) findViewById(R.id.headtitle);
        title.setText("招聘");
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        message = (ImageView) findViewById(R.id.add_action);
        // The icon stays visible; loadData only swaps its image.
        message.setVisibility(View.VISIBLE);
        message.setOnClickListener(this);
        allList = (PullToRefreshListView) findViewById(R.id.pull_recruitment);
        rll_null = (RelativeLayout) findViewById(R.id.rll_recruitment_null);
        rll_have = (RelativeLayout) findViewById(R.id.rll_recruitment_have);
        findViewById(R.id.rll_recruitment_push).setOnClickListener(this);
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image://返回
                finish();
                break;
            case R.id.rll_recruitment_push://发布招聘
                Intent intent = new Intent(RecruitmentActivity.this, AddRecruitmentActivity.class);
                // Type 1 opens the form empty, while the long-press edit path passes type 0
                // together with the chosen post.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.btn_pop_delediter_del://删除
                break;
            case R.id.add_action:
                Intent intent1 = new Intent(this, ToApplyMessageActivity.class);
                startActivity(intent1);
                break;
        }
    }

    private void setData() {
        // Each call builds a new adapter over the same mDataList, replacing the previous one and
        // re-registering every list listener, which is how onResume rebinds the list.
        myAdapter = new KillPriceAllAdapter<RecruitmentListInfo>(this, mDataList, R.layout.item_recruitment_list) {
            @Override
            public void convert(ViewHolder holder, RecruitmentListInfo item) {
                holder.setTextToTextView(R.id.tv_recruitment_item_name, item.getJobsName());
                holder.setTextToTextView(R.id.tv_recruitment_item_wage, item.getSalary());
                // The company column shows the logged-in merchant's name on every row. loadData
                // sets userInfo before any row can exist, since rows only come from its responses.
                holder.setTextToTextView(R.id.tv_recruitment_item_company, userInfo.getMerchantName());
                holder.setTextToTextView(R.id.tv_recruitment_item_address, item.getCity());
                holder.setTextToTextView(R.id.tv_recruitment_item_year, item.getWorkingYear());
                holder.setTextToTextView(R.id.tv_recruitment_item_degree, item.getEducationBackground());
                // For contact "Zhou" this shows "HR  Zhou".
                holder.setTextToTextView(R.id.tv_recruitment_item_hr, "HR" + "  " + item.getContact());
            }

            @Override
            public void setListener(ViewHolder holder, final int position, View.OnClickListener listener) {
                // Only the tv_bargaining_action view in each row receives the adapter's click
                // listener.
                holder.setListenerToView(R.id.tv_bargaining_action, listener);
            }
        };
        myAdapter.setPowerfulListener(mPowerfulListener);
        allList.setAdapter(myAdapter);
        allList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                mDataList.clear();
                mIds.clear();
                // Redrawing right away empties the list on screen while page 1 is being fetched.
                myAdapter.notifyDataSetChanged();
                loadData(pageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with pages 1 and 2 loaded, pull-up requests page 3. If that request
                // fails, onMyError sets pageNo back to 2. If page 3 comes back empty, the toast
                // appears and pageNo stays at 3.
                pageNo++;
                loadData(pageNo);
            }
        });
        allList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecruitmentActivity.this, RecruitmentWebActivity.class);
                Bundle bundle = new Bundle();
                // List positions are one ahead of mDataList indexes, so position 1 is the first
                // post. The cast requires RecruitmentListInfo to be Serializable.
                bundle.putSerializable("addRecruitmen", (Serializable) mDataList.get(position - 1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        allList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Labels for the popup; the switch below treats type 1 as delete and type 2 as
                // edit.
                String editers[] = {"", "删除", "编辑"};
                PopupWindow del_editer = new PopDelEditerWindow(RecruitmentActivity.this, view, position - 1, new PopDelEditerWindow.ResultListener() {
                    @Override
                    public void onchecked(int type, int index, View view) {
                        switch (type) {
                            case 1:
                                // index is used directly as the mDataList index.
                                RecruitmentListInfo recruitmentListInfo = mDataList.get(index);
                                deleteInfo(recruitmentListInfo.getId());
                                break;
                            case 2:
                                Intent intent = new Intent(RecruitmentActivity.this, AddRecruitmentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("addRecruitmen", (Serializable) mDataList.get(position - 1));
                                intent.putExtra("type", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                }, editers, false);
                del_editer.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // Returning true consumes the long press, so the item click handler does not also
                // open the post.
                return true;
            }
        });
        // loadData only starts an asynchronous request, so this check sees the list as it was
        // before. On a fresh screen it is empty, and the empty-state view shows until the response
        // switches to the list.
        loadData(pageNo);
        if (mDataList.size() == 0 || mDataList == null) {
            rll_null.setVisibility(View.VISIBLE);
            allList.setVisibility(View.GONE);
        }
    }

    // 删除招聘信息
    private void deleteInfo(final int id) {
        // The session is read again for each delete, so the request uses whichever user is logged
        // in at that moment.
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userType", String.valueOf(userInfo.getIsService()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("recruitmentId", String.valueOf(id));
            VolleyRequest.RequestPost(RecruitmentActivity.this, "https://www.shop-api.example/api/recruitment/delete-recruitment", "delectInfo",
                    params, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.optBoolean("success")) {
                                    // After a successful delete the list restarts from page 1, so
                                    // the removed post disappears and positions are renumbered.
                                    pageNo = 1;
                                    mDataList.clear();
                                    mIds.clear();
                                    loadData(pageNo);
                                    Toast.makeText(RecruitmentActivity.this, "已删除", Toast.LENGTH_SHORT).show();
                                } else {
                                    String msg = jsonObject.optString("info");
                                    if (msg != null) {
                                        Toast.makeText(RecruitmentActivity.this, msg, Toast.LENGTH_SHORT).show();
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

    private void setListener() {

    }

    /**
     * Builds a popup with delete and edit buttons wired to this activity's onClick, keeps it in
     * mPopWindow, and does not show it. An outside-touchable popup with a background drawable
     * closes when touched outside.
     */
    @SuppressLint("InflateParams")
    public void showPOP() {
        View view = getLayoutInflater().inflate(R.layout.pop_studyvideo_type_list, null);
        Button btn_del = (Button) view.findViewById(R.id.btn_pop_delediter_del);
        Button btn_editer = (Button) view.findViewById(R.id.btn_pop_delediter_editer);
        btn_del.setOnClickListener(this);
        btn_editer.setOnClickListener(this);
        mPopWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setAnimationStyle(R.style.MyPopAnimation);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    // 网络请求数据
    private void loadData(int pageNo) {
        userInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        if (userInfo != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userType", String.valueOf(userInfo.getIsService()));
            params.put("merchantUserId", String.valueOf(userInfo.getId()));
            params.put("sysToken", userInfo.getSysToken());
            // The page number, not a row offset, is sent as startIndex. Page 2 with pageSize 10
            // sends startIndex=2 and pageSize=10.
            params.put("startIndex", String.valueOf(pageNo));
            params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            params.put("pageSize", String.valueOf(pageSize));
            VolleyRequest.RequestPost(RecruitmentActivity.this, "https://www.shop-api.example/api/recruitment/list-recruitment", "recruitment",
                    params, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean success = jsonObject.optBoolean("success");
                                // This local shadows the icon field, which is why the icon is
                                // reached below through RecruitmentActivity.this.message.
                                boolean message = jsonObject.optBoolean("message");
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    applyJobRecordCount = data.optInt("applyJobRecordCount");
                                }
                                // The icon image is updated before the success check, so it
                                // follows the count even when the server reports failure.
                                if (applyJobRecordCount > 0) {
                                    RecruitmentActivity.this.message.setVisibility(View.VISIBLE);
                                    RecruitmentActivity.this.message.setImageResource(R.mipmap.have_employ_message);
                                } else {
                                    RecruitmentActivity.this.message.setVisibility(View.VISIBLE);
                                    RecruitmentActivity.this.message.setImageResource(R.mipmap.nohave_employ_message);
                                }
                                if (success) {
                                    Gson gson = new GsonBuilder().serializeNulls().create();
                                    // The list is read as raw maps, and each map is written back
                                    // to JSON and parsed as RecruitmentListInfo. If "data" or
                                    // "list" is missing, getJSONObject or getJSONArray throws
                                    // JSONException, which the catch only prints.
                                    List<Map> listmap = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(), List.class);
                                    if (!listmap.isEmpty()) {
                                        for (Map map : listmap) {
                                            String userTempeStr = gson.toJson(map);
                                            RecruitmentListInfo saleInfo = gson.fromJson(userTempeStr, RecruitmentListInfo.class);
                                            // mIds holds boxed ids, so contains compares them by
                                            // value.
                                            if (!mIds.contains(saleInfo.getId())) {
                                                mDataList.add(saleInfo);
                                                mIds.add(saleInfo.getId());
                                            }
                                        }
                                    } else {
                                        // An empty page means there is nothing further, so
                                        // refreshing stops and the all-loaded toast appears.
                                        allList.onRefreshComplete();
                                        Toast.makeText(RecruitmentActivity.this, "全部加载完毕", Toast.LENGTH_SHORT).show();
                                    }
                                    // Empty-state and list visibility follow the accumulated rows,
                                    // not just this page.
                                    if (!mDataList.isEmpty()) {
                                        rll_null.setVisibility(View.GONE);
                                        allList.setVisibility(View.VISIBLE);
                                    } else {
                                        rll_null.setVisibility(View.VISIBLE);
                                        allList.setVisibility(View.GONE);
                                    }
                                    allList.onRefreshComplete();
                                    // The adapter shares mDataList, so one notify shows every row
                                    // added above.
                                    myAdapter.notifyDataSetChanged();
                                } else {
                                    allList.onRefreshComplete();
                                    // optString returns an empty string when "info" is absent, so
                                    // the toast can be blank.
                                    String msg = jsonObject.optString("info");
                                    if (msg != null) {
                                        Toast.makeText(RecruitmentActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMyError(VolleyError error) {
                            // Refreshing stops even on network failure. The qualified pageNo is
                            // the field, since the parameter shadows it, and it never drops below
                            // 1.
                            allList.onRefreshComplete();
                            if (RecruitmentActivity.this.pageNo > 1) {
                                RecruitmentActivity.this.pageNo--;
                            }
                        }
                    });
        }
    }
}
