/*
 * Search entry screen with a fixed set of hot keywords and a recent-keyword history, each shown in
 * a grid. Submitting from the keyboard or tapping either grid records the keyword through
 * addHisKey and opens SearchDetailActivity with it. addHisKey keeps the history free of
 * duplicates, with the latest keyword first. Between screens the history is stored as JSON under
 * "hisKeyWork": it is loaded in preInitData, written back in onDestroy, and blanked when the
 * delete row is tapped. setGridView is called after loading, so the history adapter starts with
 * the stored keywords.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.selrilix.shops.R;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.MyGridView;
import com.selrilix.shops.teashops.adapter.HoldSearchAdapter;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SharedPreferencesMgr;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends BaseBusActivity {

    @BindView(R.id.et_search_keyword)
    EditText mEtSearchKeyword;
    @BindView(R.id.tv_to_back)
    TextView mTvToBack;
    @BindView(R.id.gv_search)
    MyGridView mGvSearch;
    @BindView(R.id.gv_history)
    MyGridView mGvHistory;
    /**
     * Hot keywords as a fixed-size list from Arrays.asList; only the hot grid and its click
     * handler read it.
     */
    private List<String> holdList;
    private HoldSearchAdapter historyAdapter;
    /**
     * Most recent keyword at index 0; the list has no size limit.
     */
    private List<String> mHistoryList = new LinkedList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        String hisKeyStr = SharedPreferencesMgr.getString("hisKeyWork", "");
        // When nothing is stored yet, or the history was cleared, the list stays empty and Gson is
        // not called.
        if (!TextUtils.isEmpty(hisKeyStr)) {
            // The anonymous TypeToken subclass keeps the ArrayList<String> element type, which a
            // plain class literal would lose to erasure.
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            ArrayList<String> proList = gson.fromJson(hisKeyStr, type);
            mHistoryList.addAll(proList);
        }
        setGridView();
        mEtSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other editor actions do
                // nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mEtSearchKeyword.getText().toString().trim();
                    // Blank input, including input that is only spaces before trim, shows a toast
                    // instead of opening results.
                    if (!TextUtils.isEmpty(keyword)) {
                        addHisKey(keyword);
                        Intent intent = new Intent(mActivity, SearchDetailActivity.class);
                        intent.putExtra("keyword", keyword);
                        startActivity(intent);
                    } else {
                        CommonUtils.showToast("关键词不能为空");
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    private void setGridView() {
        String[] strings = {"绿茶", "红茶", "书院", "文章", "视频", "客户"};
        // 热门搜索
        HoldSearchAdapter searchAdapter = new HoldSearchAdapter(mActivity);
        mGvSearch.setAdapter(searchAdapter);
        holdList = Arrays.asList(strings);
        searchAdapter.setData(holdList);
        mGvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped hot keyword takes the same path as a typed search: it fills the box, is
                // recorded in history, and opens the results.
                String keyword = holdList.get(position);
                mEtSearchKeyword.setText(keyword);
                addHisKey(keyword);
                Intent intent = new Intent(mActivity, SearchDetailActivity.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
            }
        });
        // 历史搜索
        historyAdapter = new HoldSearchAdapter(mActivity);
        mGvHistory.setAdapter(historyAdapter);
        historyAdapter.setData(mHistoryList);
        mGvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads mHistoryList by position, so it depends on the grid showing the list in
                // its current order; addHisKey then moves this entry to the front.
                String keyword = mHistoryList.get(position);
                mEtSearchKeyword.setText(keyword);
                addHisKey(keyword);
                Intent intent = new Intent(mActivity, SearchDetailActivity.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
            }
        });
    }

    /**
     * Moves the keyword to the front and removes any earlier copy. For example, history [a, b, c]
     * with keyword b gives [b, a, c], and keyword d gives [d, a, b, c]. The break right after
     * remove ends the loop before the iterator is used again, which avoids a
     * ConcurrentModificationException.
     */
    private synchronized void addHisKey(String keyword) {
        for (String str : mHistoryList) {
            if (keyword.equals(str)) {
                mHistoryList.remove(str);
                break;
            }
        }
        mHistoryList.add(0, keyword);
        // historyAdapter must already exist, so addHisKey only works once setGridView has run.
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to this activity's views after the base
        // class has been created.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_to_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The history reaches storage only here, so keywords added since the screen opened are
        // saved only when it is destroyed.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String hisKeyStr = gson.toJson(mHistoryList);
        SharedPreferencesMgr.setString("hisKeyWork", hisKeyStr);
        super.onDestroy();
    }


    @OnClick(R.id.ll_delete)
    public void onDeleteClicked() {
        // Clears both the list in memory and the stored value, so the grid empties now and the
        // next launch also starts with no history.
        mHistoryList.clear();
        historyAdapter.notifyDataSetChanged();
        Gson gson = new GsonBuilder().serializeNulls().create();
        SharedPreferencesMgr.setString("hisKeyWork", "");
    }
}
