/*
 * Lets the user choose and order article channels in two grids and saves the chosen order.
 * onCreate starts two concurrent requests, one for the user's channels and one for all channels.
 * Each response fills its own list, and whichever finishes second derives the "other" list: every
 * channel not already chosen. Taps move an item between mMine and mOther, show rebuilds both grids
 * from those lists, and save sends mMine's order and returns CHANNELRESULT.
 */
package com.selrilix.shops.activity.ContentMarketing.article;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.constant.UrlConstant;
import com.selrilix.shops.entity.AriticleCheckTab;
import com.selrilix.shops.entity.ChannelItem;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章频道选择：上面是我的文章频道，下面是其余频道，点一下在两边之间移动；
 * "完成"把我的频道按顺序（"id:序号"）保存，成功后以 CHANNELRESULT 返回，营销文章页据此重新加载标签。
 */
public class ChannelAriticleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Chosen channels in display order; each list index is the sequence number that save sends.
     */
    private final List<ChannelItem> mMine = new ArrayList<>();
    /**
     * Channels not chosen; filled only after both loads finish, then changed by taps.
     */
    private final List<ChannelItem> mOther = new ArrayList<>();
    /**
     * Full channel list from the server, used only to compute mOther.
     */
    private final List<ChannelItem> mAll = new ArrayList<>();
    private ArrayAdapter<String> mMineAdapter;
    private ArrayAdapter<String> mOtherAdapter;
    /**
     * Each flag is set when its response parses. Together they gate the mOther computation until
     * both lists are in, in whatever order the responses arrive. If either request fails, mOther
     * stays empty.
     */
    private boolean mMineLoaded;
    private boolean mAllLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_ariticle);
        ((TextView) findViewById(R.id.headtitle)).setText("频道选择");
        findViewById(R.id.line_backe_image).setOnClickListener(this);
        TextView done = (TextView) findViewById(R.id.tv_add_recommend);
        done.setText("完成");
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(this);
        // The adapters hold names only. show keeps their rows in the same order as mMine and
        // mOther, so a grid position is also a list index.
        mMineAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        mOtherAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        GridView mineGrid = (GridView) findViewById(R.id.gv_my_channel);
        GridView otherGrid = (GridView) findViewById(R.id.gv_other_channel);
        mineGrid.setAdapter(mMineAdapter);
        otherGrid.setAdapter(mOtherAdapter);
        mineGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The removed item goes to the end of the other list. Positions stay valid because
                // both grids are rebuilt from the lists after every change.
                mOther.add(mMine.remove(position));
                show();
            }
        });
        otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mMine.add(mOther.remove(position));
                show();
            }
        });
        // Loads are skipped without a user, since sessionParams reads mUserInfo.
        if (mUserInfo != null) {
            load(UrlConstant.URL_ARITICLE_TAB_CHECK, true);
            load(UrlConstant.URL_ARITICLE_TAB_ALL, false);
        }
    }

    /**
     * Session fields common to every request in this screen; callers must first make sure
     * mUserInfo is non-null.
     */
    private Map<String, String> sessionParams() {
        Map<String, String> params = new HashMap<>();
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        return params;
    }

    /** mine 为 true 时读我的频道（AriticleCheckTab），否则读全部频道（id、name） */
    private void load(String url, final boolean mine) {
        // The tag differs per request; mine selects which parser and which flag the response uses.
        VolleyRequest.RequestPost(this, url, mine ? "ariticleTypeMine" : "ariticleTypeAll", sessionParams(), new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (!json.optBoolean("success")) {
                        showToast(json.optString("info"));
                        return;
                    }
                    // A missing "data" or "list" throws JSONException, which is only logged; that
                    // response's flag then stays unset.
                    JSONArray list = json.getJSONObject("data").getJSONArray("list");
                    Gson gson = new Gson();
                    for (int i = 0; i < list.length(); i++) {
                        String item = list.getJSONObject(i).toString();
                        if (mine) {
                            // Entries for my channels come in a different shape. They are mapped
                            // to ChannelItem by id and name so that indexOf can compare them with
                            // the full list.
                            AriticleCheckTab tab = gson.fromJson(item, AriticleCheckTab.class);
                            ChannelItem channel = new ChannelItem();
                            channel.setId(tab.getArticleTypeId());
                            channel.setName(tab.getArticleTypeName());
                            mMine.add(channel);
                        } else {
                            mAll.add(gson.fromJson(item, ChannelItem.class));
                        }
                    }
                    if (mine) {
                        mMineLoaded = true;
                    } else {
                        mAllLoaded = true;
                    }
                    // Example: mine holds ids 2 and 5 and all holds 1, 2, 5 and 8, so mOther
                    // becomes 1 then 8, in the full list's order.
                    if (mMineLoaded && mAllLoaded) {
                        for (ChannelItem channel : mAll) {
                            if (indexOf(mMine, channel.getId()) < 0) {
                                mOther.add(channel);
                            }
                        }
                    }
                    // Called after each response, so the first list appears before the other
                    // arrives.
                    show();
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

    /**
     * Linear search by id; returns the first match's index, or -1 if absent.
     */
    private static int indexOf(List<ChannelItem> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebuilds both adapters from scratch on every change; ArrayAdapter.add refreshes the grid by
     * default.
     */
    private void show() {
        mMineAdapter.clear();
        for (ChannelItem channel : mMine) {
            mMineAdapter.add(channel.getName());
        }
        mOtherAdapter.clear();
        for (ChannelItem channel : mOther) {
            mOtherAdapter.add(channel.getName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.tv_add_recommend:
                save();
                break;
        }
    }

    /**
     * Builds "id:index" pairs in display order. Example: mine with ids 7, 3 and 9 gives
     * "7:0,3:1,9:2". An empty mine sends an empty string.
     */
    private void save() {
        if (mUserInfo == null) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < mMine.size(); i++) {
            ids.append(i == 0 ? "" : ",").append(mMine.get(i).getId()).append(":").append(i);
        }
        Map<String, String> params = sessionParams();
        params.put("articleTypeIds", ids.toString());
        VolleyRequest.RequestPost(this, UrlConstant.URL_ARITICLE_UPDATA_TYPE, "ariticleTypeUpdate", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optBoolean("success")) {
                        // Only the result code is set, with no Intent data. On failure the screen
                        // stays open and shows the server's "info".
                        setResult(ModelTabAriticleActivity.CHANNELRESULT);
                        finish();
                    } else {
                        showToast(json.optString("info"));
                    }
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
