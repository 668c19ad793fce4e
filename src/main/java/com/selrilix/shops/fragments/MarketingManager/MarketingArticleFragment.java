/*
 * Shows a paged, searchable list of marketing articles for the logged-in merchant, with preview
 * and share buttons on each row. onCreateView starts an article-list request and a category
 * request, then binds the views, the adapter and the listeners. The responses later fill mDataList
 * and mTypeList. loadData reads the shared state pageIndex, mSearchContent and mType. Pull-down,
 * pressing Enter in the search box and confirming the type dialog each reset to page 1 and clear
 * the list before reloading, while pull-up moves to the next page. Sharing goes through
 * OnekeyShare, and a completed share is reported back to the server by article id.
 */
package com.selrilix.shops.fragments.MarketingManager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.store.salemanager.MarketingArticleDetailActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.ArticleInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketingArticleFragment extends Fragment {
    private static final String TAG = "ArticleFragment";

    /**
     * Created in setData and handed to the adapter, which calls it with the tapped view and its
     * row position.
     */
    private PowerfulAdapter.PowerfulListener mPowerfulListener;

    private EditText edit_search_content;
    private PullToRefreshListView marketing_article;

    /**
     * The 1-based page number sent as pageNo. Pull-up raises it before the request, and loadData's
     * failure branches lower it again.
     */
    private int pageIndex=1;
    private int pageSize = 10;
    /**
     * An empty mType, or the "所有文章" entry, sends no type filter. An empty mSearchContent sends no
     * search parameter.
     */
    private String mType="", mSearchContent="";

    private LinearLayout line_all_articles;
    private TextView tv_choose_type;
    private PowerfulAdapter<ArticleInfo> mAdapter=null;
    /**
     * mDataList backs the adapter. articleIds records the ids already shown, so a page that
     * repeats earlier articles adds no duplicate rows. Clear both lists together, or later pages
     * would wrongly skip articles.
     */
    private List<ArticleInfo> mDataList = new ArrayList<>();
    private List<Integer> articleIds = new ArrayList<>();

    /**
     * Stays null until getTypes succeeds. After that it holds the server categories with "所有文章"
     * appended last.
     */
    private List<String> mTypeList;

    public MarketingArticleFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marketing_article, container, false);
        // Both requests start before the views and adapter exist. The list callback uses
        // marketing_article and mAdapter, so it relies on arriving after setData has run.
        loadData(pageIndex);
        getTypes();
        initView(view);
        setData();
        setListener();
        return view;
    }

    private void initView(View view) {
        edit_search_content = (EditText) view.findViewById(R.id.edit_search_content);
        marketing_article = (PullToRefreshListView) view.findViewById(R.id.marketing_article);
        line_all_articles = (LinearLayout) view.findViewById(R.id.line_all_articles);
        tv_choose_type = (TextView) view.findViewById(R.id.tv_choose_type);
    }

    private void setData() {
        // convert fills one row from an ArticleInfo. setListener attaches the supplied click
        // listener to the preview and share buttons, so mPowerfulListener below receives their
        // clicks.
        mAdapter = new PowerfulAdapter<ArticleInfo>(getActivity(), mDataList, R.layout.marketing_article_item) {
            @Override
            public void convert(ViewHolder holder, ArticleInfo articleInfo) {
                ImageView image_article = (ImageView) holder.getView(R.id.image_article);
                ImageView image_article_type = (ImageView) holder.getView(R.id.image_article_type);

                ImageUtil.setImage(image_article, articleInfo.getCoverImg());
                ImageUtil.setImage(image_article_type, articleInfo.getTypeImg());
                holder.setTextToTextView(R.id.tv_article_title, articleInfo.getTitle());
                holder.setTextToTextView(R.id.tv_article_content, articleInfo.getContent());

            }

            @Override
            public void setListener(ViewHolder holder, int pos, View.OnClickListener listener) {
                holder.setListenerToView(R.id.btn_preview, listener);
                holder.setListenerToView(R.id.btn_share, listener);
            }
        };
        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(final View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_preview :
                        Intent intent = new Intent(getActivity(), MarketingArticleDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // ArticleInfo must implement Serializable, or this cast throws
                        // ClassCastException.
                        bundle.putSerializable("article", (Serializable) mDataList.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.btn_share :
                        // The article URL is passed as the share link, and showShare also appends
                        // it to the share text.
                        showShare(mDataList.get(position).getUrl(), mDataList.get(position).getTitle(), mDataList.get(position).getCoverImg(),
                                mDataList.get(position).getContent(), mDataList.get(position).getId());
                        break;
                }
            }
        };
        mAdapter.setPowerfulListener(mPowerfulListener);
        marketing_article.setAdapter(mAdapter);
        marketing_article.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Clearing articleIds along with mDataList keeps the duplicate check in step with
                // what is shown. The notify call empties the list at once, before the first page
                // returns.
                pageIndex = 1;
                articleIds.clear();
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Example: while on page 3, a pull-up sends pageNo 4. If page 4 comes back empty
                // or fails, loadData lowers pageIndex to 3, so the next pull-up asks for page 4
                // again.
                pageIndex++;
                loadData(pageIndex);
            }
        });
    }

    private void setListener() {
        edit_search_content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The text is trimmed, so a blank search removes the search filter on reload.
                    // Returning false below lets the EditText still handle the key itself.
                    mSearchContent = edit_search_content.getText().toString().trim();
                    pageIndex = 1;
                    mDataList.clear();
                    articleIds.clear();
                    mAdapter.notifyDataSetChanged();
                    loadData(1);

                }
                return false;
            }
        });
        line_all_articles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseGroup();
            }
        });
    }

    /**
     * Copied from mTypeList each time the dialog opens, so the item callback can look up the
     * chosen name by index.
     */
    private String[] array;
    private void chooseGroup() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("选择类型");
        // Picking an item already sets mType and the label. Only this button clears the list and
        // reloads from page 1 with the new type.
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                pageIndex = 1;
                mDataList.clear();
                articleIds.clear();
                mAdapter.notifyDataSetChanged();
                loadData(1);
            }
        });
        alertDialog.setNegativeButton("取消", null);

        if (mTypeList != null && mTypeList.size() > 0) {
            array = new String[mTypeList.size()];
            for (int i = 0; i < mTypeList.size(); i++) {
                array[i] = mTypeList.get(i);
            }
        }
        // The dialog preselects the last index whose entry equals mType, or 0 when no type is set.
        // Example: for [A, B, 所有文章] with mType "B", the index is 1.
        int defaultIndex = 0;
        if (!TextUtils.isEmpty(mType)) {
            for (int i = 0; i < mTypeList.size(); i++) {
                if (mTypeList.get(i).equals(mType)) {
                    defaultIndex = i;
                }
            }
        }
        alertDialog.setSingleChoiceItems(array, defaultIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stored straight away, so loadData sends this type the next time it runs.
                mType = array[which];
                tv_choose_type.setText(mType);
            }
        });
        alertDialog.create().show();
    }
    private void showShare(String url, String title, String imageUrl, String text, final int articleId) {
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.disableSSOWhenAuthorize();
        onekeyShare.setTitle(title);
        onekeyShare.setTitleUrl(url);
        // The URL is joined directly after the text, with no separator.
        onekeyShare.setText(text+ url);
        onekeyShare.setImageUrl(imageUrl);
        onekeyShare.setUrl(url);
        onekeyShare.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Each callback posts to the UI thread before it shows a toast. On completion it
                // also starts shareSuccessCheck.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "分享成功", Toast.LENGTH_LONG).show();
                        // The toast here appears whatever the server says. shareSuccessCheck shows
                        // a second toast only if the server confirms the share.
                        shareSuccessCheck(articleId);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "onError" + throwable.toString(), Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "onCancel", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        onekeyShare.show(getActivity());
    }

    // 加载文章列表
    private void loadData(int pageIndex) {
        Map<String, String> pramMap = new HashMap<>();
        // Every request is scoped to the merchant id of the logged-in user in the session, so a
        // logged-in user is needed here.
        pramMap.put("merchantId",String.valueOf(SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo().getMerchantId()));
        pramMap.put("pageNo", String.valueOf(pageIndex));
        pramMap.put("pageSize", String.valueOf(pageSize));
        if (!TextUtils.isEmpty(mSearchContent)) {
            pramMap.put("search", mSearchContent);
        }
        // The type filter is sent only for a real category, never for the "所有文章" entry.
        if (!TextUtils.isEmpty(mType) && !mType.equals("所有文章")) {
            pramMap.put("type", mType);
        }
        Log.d(TAG, "loadData: " + "http://www.shop-api.example/api/article/list" + pramMap);
        VolleyRequest.RequestPost(getContext(), "http://www.shop-api.example/api/article/list", "article",
                pramMap, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        Log.d(TAG, "onMySuccess: " + jsonObject.optString("data"));
                        Gson gson = new Gson();
                            // data.list is first read as a generic list of maps. Each map is then
                            // turned back into JSON and parsed into an ArticleInfo.
                            List<Map<String, Object>> resultList = gson.fromJson(jsonObject.getJSONObject("data").getJSONArray("list").toString(),
                                    List.class);
                            if (!resultList.isEmpty()) {
                                for (Map<String, Object> map : resultList) {
                                    String json = gson.toJson(map);
                                    ArticleInfo articleInfo = gson.fromJson(json, ArticleInfo.class);
                                    // A row is added only if it is neither equal to one already
                                    // shown nor carries an id already recorded.
                                    if (!mDataList.contains(articleInfo) && !articleIds.contains(articleInfo.getId())) {
                                        mDataList.add(articleInfo);
                                        articleIds.add(articleInfo.getId());
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page counts as the end of the list.
                                Toast.makeText(getActivity(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                                // The outer field is named here because the method parameter
                                // pageIndex hides it. This undoes the earlier increment.
                                MarketingArticleFragment.this.pageIndex--;
                            }
                    } else {
                        String info = jsonObject.optString("info");
                        Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
                        MarketingArticleFragment.this.pageIndex--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MarketingArticleFragment.this.pageIndex--;
                }
                // Reached after success, a server-side failure and a parse failure alike, so the
                // refresh indicator always stops.
                marketing_article.onRefreshComplete();
            }

            @Override
            public void onMyError(VolleyError error) {
                // A network error also restores the page number and stops the indicator.
                MarketingArticleFragment.this.pageIndex--;
                marketing_article.onRefreshComplete();
            }
        });
    }

    // 查询文章类型
    private void getTypes() {
        VolleyRequest.RequestPost(getContext(), "http://www.shop-api.example/api/article/category", "articleCategory", null,
                new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optBoolean("success")) {
                                String data = jsonObject.getString("data");
                                JSONObject jsonObject2 = new JSONObject(data);
                                // If the list is missing, optString gives an empty string. Gson
                                // then returns null for it, which the null check below replaces
                                // with an empty list.
                                String jsonList = jsonObject2.optString("list");

                                Type type=new TypeToken<List<String >>(){}.getType();
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                // Each successful response replaces the whole list, so "所有文章" is
                                // appended only once per response.
                                mTypeList = gson.fromJson(jsonList, type);
                                if (mTypeList == null) {
                                    mTypeList = new ArrayList<>();
                                }

                                // 填入一个参数 “所有文章”
                                mTypeList.add("所有文章");
                                Log.d(TAG, "onMySuccess: " + String.valueOf(mTypeList));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // On a network error mTypeList is left as it was, which is null if no earlier
                    // call succeeded.
                    @Override
                    public void onMyError(VolleyError error) {

                    }
                });
    }

    /**
     * Reports one completed share for the given article id. A success toast appears only if the
     * server confirms, and errors are ignored.
     */
    private void shareSuccessCheck(int articleId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(articleId));
        VolleyRequest.RequestPost(getContext(), "http://www.shop-api.example/api/article/share", "shareCheck", map,
                new VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optBoolean("success")) {
                                Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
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
