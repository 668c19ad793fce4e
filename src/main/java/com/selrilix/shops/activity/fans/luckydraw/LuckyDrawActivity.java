/*
 * Shows the merchant's lucky-draw activities in a pull-to-refresh list, loaded page by page from a
 * server list call that carries the logged-in user's session values. The first load, typing in the
 * search box and pulling down each restart at page 1, using the current text as the name filter.
 * Pulling up asks for the next page, and each successful response appends its rows to mDataList,
 * which backs the adapter. The pageNo field is advanced before a pull-up request, and loadData
 * steps it back when the response is empty, unsuccessful, unparsable or a network error. Tapping a
 * row opens LuckDrawWebActivity with that activity's details, and the plus icon opens it with the
 * add address taken from the last response.
 */
package com.selrilix.shops.activity.fans.luckydraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.LuckDraw;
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

/**
 * 抽奖活动
 */
public class LuckyDrawActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout line_backe_image;
    private TextView headtitle;
    private EditText searchcontent;
    /**
     * Rows the adapter shows. Responses append to this list, and every restart at page 1 clears it
     * first.
     */
    private List<LuckDraw> mDataList = new ArrayList<>();
    private List<Integer> mIds = new ArrayList<>();
    private PowerfulAdapter<LuckDraw> mAdapter;
    private PullToRefreshListView bulletin_list;
    /**
     * Last page number requested, starting at 1. loadData has a parameter of the same name, so its
     * callbacks change this field through LuckyDrawActivity.this.
     */
    private int pageNo = 1;
    /**
     * Rows asked for per request, sent as pageSize with every call.
     */
    private int pageSize = 10;
    private EditText searhPoster;
    /**
     * Address for creating a new activity. Each response that has a data object replaces it with
     * data.addUrl, and the plus icon hands it on; before that it is null.
     */
    private String addUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_draw);
        // Views must exist before setData binds the adapter and listeners. The adapter must be
        // bound before the first, unfiltered page is requested.
        initView();
        setData();
        loadData(pageNo, "");
    }

    private void initView() {
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        ImageView head_action = (ImageView) findViewById(R.id.add_action);
        head_action.setImageResource(R.mipmap.ic_plus_grey);
        head_action.setVisibility(View.VISIBLE);
        head_action.setOnClickListener(this);
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("活动列表");
        searchcontent = (EditText) findViewById(R.id.searchcontent);
        bulletin_list = (PullToRefreshListView) findViewById(R.id.pull_luckdraw);
        line_backe_image.setOnClickListener(this);
        searhPoster = (EditText) findViewById(R.id.edit_search_luckdraw);
        searhPoster.addTextChangedListener(new TextWatcher() {
            /**
             * 数据变化前调用
             * @param s
             * @param start
             * @param count
             * @param after
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * 输入变化
             * @param s
             * @param start
             * @param before
             * @param count
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change restarts the list: old rows are dropped and page 1 is
                // requested with the whole current text as the name filter, so clearing the box
                // reloads the unfiltered list.
                pageNo = 1;
                mDataList.clear();
                mIds.clear();
                loadData(pageNo, "" + s);
            }

            /**
             * 数据变化后调用
             * @param s
             */
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setData() {
        // The adapter is given mDataList. loadData adds to that same list and then calls
        // notifyDataSetChanged.
        mAdapter = new PowerfulAdapter<LuckDraw>(getApplicationContext(), mDataList, R.layout.list_luckydraw_item) {
            @Override
            public void convert(ViewHolder holder, LuckDraw item) {
                // Only states "0" and "1" get a label. Any other value sets no text, so the row
                // keeps whatever text its view already had.
                switch (item.getState()) {
                    case "0":
                        holder.setTextToTextView(R.id.tv_list_luckydraw_item, "未发起");
                        break;
                    case "1":
                        holder.setTextToTextView(R.id.tv_list_luckydraw_item, "已发起");
                        break;
                }
            }

            @Override
            public void setListener(ViewHolder holder, int id, View.OnClickListener listener) {

            }
        };
        bulletin_list.setAdapter(mAdapter);
        bulletin_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down works like a new search: it clears the rows and reloads page 1 with
                // the box's current text, or an empty name when the box is empty.
                pageNo = 1;
                mDataList.clear();
                mIds.clear();
                if (searhPoster.getText().toString().isEmpty()) {
                    loadData(pageNo, "");
                } else {
                    loadData(pageNo, "" + searhPoster.getText().toString());
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up raises the field before the call, so page 2 follows page 1. Existing
                // rows are kept and the new page is appended after them.
                if (searhPoster.getText().toString().isEmpty()) {
                    // Responses that are empty, fail or cannot be parsed undo this step in loadData.
                    loadData(++pageNo, "");
                } else {
                    loadData(++pageNo, "" + searhPoster.getText().toString());
                }
            }
        });
        bulletin_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LuckyDrawActivity.this, LuckDrawWebActivity.class);
                Bundle bundle = new Bundle();
                // Positions given to this listener are one more than mDataList indexes, so the row
                // at position 1 reads index 0. The whole LuckDraw item is passed serialized under
                // "luck".
                bundle.putSerializable("luck", mDataList.get(position - 1));
                intent.putExtras(bundle);
                // Existing rows send urlType 1 with the item's detailsUrl, while the plus icon
                // sends urlType 2 with addUrl.
                intent.putExtra("urlType", 1);
                intent.putExtra("detailsUrl", mDataList.get(position - 1).getDetailsUrl());
                startActivity(intent);
            }
        });
    }

    /**
     * Checks only that the trimmed search text is not blank, and shows a prompt if it is; nothing
     * is sent either way.
     */
    private void submit() {
        // validate
        String content = searchcontent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(LuckyDrawActivity.this, "输入商品名称", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onClick(View v) {
        // The back area closes this screen; the plus icon opens the web page used for adding an
        // activity.
        switch (v.getId()) {
            case R.id.line_backe_image:
                LuckyDrawActivity.this.finish();
                break;
            case R.id.add_action:
                Intent intent = new Intent(LuckyDrawActivity.this, LuckDrawWebActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                intent.putExtra("urlType", 2);
                intent.putExtra("detailsUrl", addUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取列表数据
     *
     * @param pageNo
     * @param keyword
     */
    private void loadData(int pageNo, String keyword) {
        Map<String, String> params = new HashMap<String, String>();
        // Every request is identified by the logged-in user's id, token, merchant id and service
        // flag.
        UserInfo userInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext())
                .getLoginUserInfo();
        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("sysToken", userInfo.getSysToken());
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("userType", String.valueOf(userInfo.getIsService()));
        // startIndex carries the page number itself, not a row offset: page 3 sends startIndex 3
        // with pageSize 10.
        params.put("startIndex", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(this.pageSize));
        params.put("name", keyword);
        VolleyRequest.RequestPost(getApplicationContext(), "https://www.shopapi.example/api/activity/list-activity",
                "luckdraw", params, new VolleyInterface(
                ) {
                    @Override
                    public void onMySuccess(String result) {
                        // The pull-to-refresh spinner is stopped when any response arrives.
                        bulletin_list.onRefreshComplete();
                        try {
                            JSONObject json = new JSONObject(result);
                            boolean success = json.optBoolean("success");
                            // addUrl is read before success is checked. getJSONObject throws
                            // JSONException when data is missing, which lands in the catch below
                            // and steps pageNo back.
                            addUrl = json.getJSONObject("data").optString("addUrl");
                            if (success) {
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                // Parsing with the raw List.class gives a list of maps. Each map
                                // is written back to JSON and read again as a LuckDraw, which
                                // turns it into a typed row.
                                List<Map<String, Object>> list = gson.fromJson(json.getJSONObject("data").getJSONArray("list").toString(), List.class);
                                if (!list.isEmpty()) {
                                    for (Map<String, Object> item : list) {
                                        String json2 = gson.toJson(item);
                                        LuckDraw mpost = gson.fromJson(json2, LuckDraw.class);
                                        mDataList.add(mpost);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(getApplicationContext().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                                    // Pull-up has already advanced the field through ++pageNo, so
                                    // an empty page steps it back. The next pull-up then asks for
                                    // the same page again. For example, if pages 1 and 2 are
                                    // loaded and page 3 comes back empty, pageNo returns to 2.
                                    LuckyDrawActivity.this.pageNo--;
                                }

                            } else {
                                // An unsuccessful response shows the server's info text, adds no
                                // rows and undoes the page step.
                                String info = json.optString("info");
                                if (info != null) {
                                    Toast.makeText(getApplicationContext().getApplicationContext(), info, Toast.LENGTH_SHORT).show();

                                }
                                LuckyDrawActivity.this.pageNo--;
                            }
                        } catch (JSONException e) {
                            // Parse failures are only logged, and the page step is undone so the
                            // same page can be asked for again.
                            e.printStackTrace();
                            LuckyDrawActivity.this.pageNo--;
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Network errors also stop the spinner, show a retry message and undo the
                        // page step.
                        bulletin_list.onRefreshComplete();
                        Toast.makeText(getApplicationContext().getApplicationContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        LuckyDrawActivity.this.pageNo--;
                    }
                }
        );
    }
}
