/*
 * Shows merchant posters in a pull-to-refresh grid, loading them page by page from a server, and
 * opens a detail screen when one is tapped. onCreate reads the launch extras, binds the views,
 * builds the adapter and listeners, then asks for the first page. Each response adds posters whose
 * ids are not yet known to mDataList, and their ids to mIds, so a tapped grid position indexes
 * both lists. The pageNo field is advanced before a request and rolled back when the page fails or
 * comes back empty. A share success reported by the detail screen is passed back to this screen's
 * caller, which then closes.
 */
package com.selrilix.shops.activity.ContentMarketing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享海报
 */
public class SharePosterActivity extends AppCompatActivity implements View.OnClickListener {

    private PullToRefreshGridView bulletin_list;
    private String mTitle;
    private LinearLayout line_backe_image;
    private TextView headtitle;
    private PowerfulAdapter<PosterInfo> mAdapter;
    /**
     * Backs the adapter; only appended to by loadData and emptied by pull-down refresh.
     */
    private List<PosterInfo> mDataList = new ArrayList<PosterInfo>();
    /**
     * Runs parallel to mDataList, one id per poster at the same index, and doubles as the set used
     * to skip duplicate posters.
     */
    private List<Integer> mIds = new ArrayList<>();
    /**
     * One-based page number shared by the refresh listeners and the response callbacks, which
     * reach it as SharePosterActivity.this.pageNo because loadData's parameter hides it.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private final int ARTICLE_REQUEST = 1;
    /**
     * Expected back from the detail screen and reused as this screen's own result code.
     */
    private final int POSTER_RESULT = 3;
    /**
     * Only forwarded to each detail screen.
     */
    private boolean isTodayTask = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_poster);

        // Order matters: initView needs mTitle, setData needs bulletin_list, and loadData needs
        // mAdapter for notifyDataSetChanged.
        initData();
        initView();
        setData();
        loadData(pageNo, "");

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            isTodayTask = intent.getBooleanExtra("todayTask", false);
            mTitle = intent.getStringExtra("title");
        }
        // Falls back to the default title when there is no intent or the extra is missing or
        // empty.
        mTitle = !TextUtils.isEmpty(mTitle) ? mTitle : "海报";
    }

    private void initView() {
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText(mTitle);
        bulletin_list = (PullToRefreshGridView) findViewById(R.id.bulletin_list);
        line_backe_image.setOnClickListener(this);
    }


    private void setData() {
        // Each grid cell shows the poster's image from its URL and its name.
        mAdapter = new PowerfulAdapter<PosterInfo>(this.getApplicationContext(),
                mDataList,
                R.layout.list_share_poster_item) {
            @Override
            public void convert(ViewHolder holder, PosterInfo item) {
                item.getPicUrl();
                holder.setUrlToImageView(R.id.image_poster, item.getPicUrl());
                holder.setTextToTextView(R.id.tv_poster_name, item.getName());
            }

            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener l) {
            }
        };
        bulletin_list.setAdapter(mAdapter);
        bulletin_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Clearing mIds as well as mDataList is needed, or the duplicate check would drop
                // every reloaded poster and the grid would stay empty.
                pageNo = 1;
                mDataList.clear();
                mIds.clear();
                loadData(pageNo, "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pre-increments the field, so from page 2 this requests page 3; if that page
                // fails, the callback puts the field back to 2 and the next pull asks for page 3
                // again.
                loadData(++pageNo, "");
            }
        });
        bulletin_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SharePosterActivity.this, PosterDetailActivity.class);
                Bundle bundle = new Bundle();
                // Position indexes both lists safely because loadData always appends a poster and
                // its id together.
                bundle.putSerializable("poster", (Serializable) mDataList.get(position));
                intent.putExtras(bundle);
                intent.putExtra("posterId", mIds.get(position));
                intent.putExtra("todayTask", isTodayTask);
                intent.putExtra("posterTitle", mDataList.get(position).getName());

                startActivityForResult(intent, ARTICLE_REQUEST);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to the detail request returning POSTER_RESULT; the same extras bundle is
        // forwarded with shareSuccess set, so the caller also sees any other extras.
        if (requestCode == ARTICLE_REQUEST && resultCode == POSTER_RESULT) {
            Bundle bundle = data.getExtras();
            boolean shareSuccess = bundle.getBoolean("shareSuccess");
            if (shareSuccess) {
                Intent intent = new Intent();
                bundle.putBoolean("shareSuccess", true);
                intent.putExtras(bundle);
                setResult(POSTER_RESULT, intent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.line_backe_image) {
            finish();
        }
    }

    /**
     * The pageNo parameter is sent as startIndex, so it carries a page number; the second argument
     * is sent as name, and every call here passes an empty string.
     */
    private void loadData(int pageNo, String operatorUserId) {
        Map<String, String> map = new HashMap<>();
        // The logged-in session user supplies the identity and token parameters for every page
        // request.
        UserInfo userInfo = SessionUtils.getInstance(this.getApplicationContext().getApplicationContext()).getLoginUserInfo();
        map.put("merchantUserId", String.valueOf(userInfo.getId()));
        map.put("sysToken", userInfo.getSysToken());
        map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        map.put("userType", String.valueOf(userInfo.getIsService()));//service用户类型
        map.put("startIndex", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("name", operatorUserId);
        VolleyRequest.RequestPost(this.getApplicationContext(), "http://www.shopapi.example/api/posters/list-merchant-posters", "poster", map,
                new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        JSONObject resultJson = null;
                        try {
                            resultJson = new JSONObject(result);
                            if (resultJson.optBoolean("success")) {
                                //请求成功
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                // The list is first read as generic maps, and each map is written
                                // back to JSON and read as a PosterInfo; serializeNulls keeps null
                                // fields in that intermediate JSON.
                                List<Map<String, Object>> list = gson.fromJson(resultJson.getJSONObject("data").getJSONArray("list").toString(), List.class);
                                if (!list.isEmpty()) {
                                    for (Map<String, Object> map : list) {
                                        PosterInfo item = gson.fromJson(gson.toJson(map), PosterInfo.class);
                                        // Skips posters already shown, for example one that moved
                                        // onto the next page between requests, which keeps both
                                        // lists aligned and free of repeats.
                                        if (!mIds.contains(item.getId())) {
                                            mDataList.add(item);
                                            mIds.add(item.getId());
                                        }
                                    }
                                    // The pull indicator is stopped in each branch so the grid
                                    // accepts another pull.
                                    bulletin_list.onRefreshComplete();
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    bulletin_list.onRefreshComplete();
                                    Toast.makeText(getApplicationContext().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                                    // An empty page means nothing is left, so the page counter is
                                    // rolled back and a later pull-up asks for the same page
                                    // again.
                                    SharePosterActivity.this.pageNo--;
                                }
                            } else {
                                //没有数据或传参有误
                                bulletin_list.onRefreshComplete();
                                // The server reported failure; its info text, if any, is shown
                                // before the counter is rolled back.
                                String info = resultJson.optString("info");
                                if (info != null) {
                                    Toast.makeText(getApplicationContext().getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                                }
                                SharePosterActivity.this.pageNo--;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparseable response is treated like a failed page and the
                            // counter is rolled back.
                            SharePosterActivity.this.pageNo--;
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // A network failure stops the indicator and rolls back the counter, so the
                        // next pull-up retries the same page.
                        bulletin_list.onRefreshComplete();
                        Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
                        SharePosterActivity.this.pageNo--;
                    }
                });
    }


}
