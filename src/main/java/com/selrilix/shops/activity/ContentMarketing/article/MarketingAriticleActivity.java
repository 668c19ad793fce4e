/*
 * Shows a paged, searchable, category-filtered list of marketing articles for the logged-in
 * merchant and lets the user preview or share each one. onCreate reads the launch extras and fires
 * the first page request and the category and user-group requests, then binds views, the adapter
 * and listeners; each network reply arrives through a VolleyInterface callback that updates shared
 * fields. Paging shares mDataList, articleIds and pageIndex: pull-down, search and category
 * confirm all clear them and reload page 1, pull-up advances the page, and empty or failed loads
 * step it back. Sharing goes through OnekeyShare; a completed share is reported to the server, and
 * when the screen was opened as today's task a confirmed report returns a result and closes it.
 */
package com.selrilix.shops.activity.ContentMarketing.article;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.selrilix.shops.activity.store.salemanager.EditSaleMsgActivity;
import com.selrilix.shops.activity.store.salemanager.MarketingArticleDetailActivity;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.ArticleInfo;
import com.selrilix.shops.entity.UserInfo;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the back area and the add icon itself; row buttons go through
 * mPowerfulListener instead.
 */
public class MarketingAriticleActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Pull-to-refresh list whose refresh callbacks drive paging; each load callback calls
     * onRefreshComplete on it to end the spinner.
     */
    private PullToRefreshListView marketing_article;
    private static final String TAG = "ArticleFragment";
    private EditText edit_search_content;
    private LinearLayout line_all_articles, line_backe_image;
    private TextView tv_choose_type, headtitle;
    /**
     * Dialog labels copied from mTypeList in chooseGroup; the single-choice callback reads the
     * chosen name back from it by index.
     */
    private String[] array;
    /**
     * Category names from getTypes with "所有文章" appended as the last entry; stays null until that
     * request succeeds.
     */
    private List<String> mTypeList;
    private ImageView add_action;
    /**
     * Set from the "todayTask" extra; when true, a server-confirmed share ends the screen with a
     * result instead of leaving it open.
     */
    private boolean isTodayTask = false;
    private final int TASK_RESULT = 2;//返回码
    private int typeBack;//获取指令传递进来的参数

    /**
     * Page most recently requested; the load callbacks step it back by one when a page brings
     * nothing, so the next pull-up asks for that page again.
     */
    private int pageIndex = 1;//当前页码
    private int pageSize = 10;//分页大小
    /**
     * Empty or "所有文章" means no type filter is sent to the server.
     */
    private String mType = "";//文章类型
    private String mSearchContent = "";//查询条件
    private PowerfulAdapter<ArticleInfo> mAdapter = null;
    private PowerfulAdapter.PowerfulListener mPowerfulListener;
    /**
     * Backing list of the adapter; preview and share read items from it by row position.
     */
    private List<ArticleInfo> mDataList = new ArrayList<>();
    /**
     * Ids already shown, checked with mDataList to skip repeats when pages overlap; cleared
     * together with mDataList on every reset.
     */
    private List<Integer> articleIds = new ArrayList<Integer>();
    private List<ArticleInfo> articleInfo;
    /**
     * Raw text of the "list" field from the user-group reply, passed unchanged to the add-article
     * screen; empty until that reply arrives.
     */
    private String listGroup = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定布局视图
        setContentView(R.layout.activity_marketing_ariticle);
        initData();
        // Only sends the request; its reply handler uses mAdapter and marketing_article, which
        // initView and setData assign below, so both must have run before a reply is handled.
        loadData(pageIndex);
        //请求文章类型
        getTypes();
        initView();
        // setData needs the list view found by initView, so the two keep this order.
        setData();
        // Fills listGroup for the add button; if its reply has not arrived when add is tapped, an
        // empty group string is passed on.
        getListGroup();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent result = getIntent();
        // When an extra is absent the defaults apply: not a task, and type 0.
        if (result != null){
            isTodayTask = result.getBooleanExtra("todayTask", false);
            typeBack = result.getIntExtra("type", 0);
        }
    }

    private void initView() {
        edit_search_content = (EditText) findViewById(R.id.edit_search_content);
        marketing_article = (PullToRefreshListView) findViewById(R.id.marketing_article);
        line_all_articles = (LinearLayout) findViewById(R.id.line_all_articles);
        tv_choose_type = (TextView) findViewById(R.id.tv_choose_type);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("营销文章");
        add_action = (ImageView)findViewById(R.id.add_action);
        add_action.setVisibility(View.VISIBLE);
    }

    /**
     * 设置列表适配器和刷新监听
     */
    private void setData() {
        // Each row shows cover and type images plus title and content; only the preview and share
        // buttons get click handlers, which report the row position to mPowerfulListener.
        mAdapter = new PowerfulAdapter<ArticleInfo>(MarketingAriticleActivity.this, mDataList, R.layout.marketing_article_item) {
            @Override
            public void convert(ViewHolder holder, ArticleInfo article) {
                ImageView iv_header = holder.getView(R.id.image_article);
                ImageView iv_type = holder.getView(R.id.image_article_type);
                ImageUtil.setImage(iv_header, article.getCoverImg());
                ImageUtil.setImage(iv_type, article.getTypeImg());
                holder.setTextToTextView(R.id.tv_article_title, article.getTitle());
                holder.setTextToTextView(R.id.tv_article_content, article.getContent());
            }

            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {
                holder.setListenerToView(R.id.btn_preview, listener);
                holder.setListenerToView(R.id.btn_share, listener);
            }
        };

        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(View view, int position) {
                // Preview hands the whole ArticleInfo to the detail screen as a Serializable
                // extra; share first asks which kind of share to use.
                switch (view.getId()){
                    case R.id.btn_preview:
                        Intent intent = new Intent(MarketingAriticleActivity.this, MarketingArticleDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("article", (Serializable) mDataList.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.btn_share:
                        showMyDialog(position);
                        break;
                }
            }
        };

        mAdapter.setPowerfulListener(mPowerfulListener);
        marketing_article.setAdapter(mAdapter);
        marketing_article.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and empties both the list and the id set, so the
                // repeat check in loadData does not drop the fresh page.
                pageIndex = 1;
                articleIds.clear();
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                loadData(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page; for example at page 3 it requests 4, and if page
                // 4 comes back empty the callback sets pageIndex back to 3.
                pageIndex ++;
                loadData(pageIndex);
            }
        });
    }

    private void setListener() {
        line_backe_image.setOnClickListener(this);
        add_action.setOnClickListener(this);
        edit_search_content.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key event with the Enter code starts a search from page 1 with the trimmed
                // text; returning false leaves the key to the EditText as well.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //执行查询
                    mSearchContent = edit_search_content.getText().toString().trim();
                    mDataList.clear();
                    articleIds.clear();
                    mAdapter.notifyDataSetChanged();
                    pageIndex = 1;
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
     * 选择要展示的文章类型
     */
    private void chooseGroup() {
        // The dialog lists the category names and preselects the current one; only the confirm
        // button reloads the list.
        AlertDialog.Builder builder = new AlertDialog.Builder(MarketingAriticleActivity.this);
        builder.setTitle("选择类型");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //article根据分组类型展示数据
                mDataList.clear();
                articleIds.clear();
                mAdapter.notifyDataSetChanged();
                pageIndex = 1;
                loadData(1);
            }
        });

        builder.setNegativeButton("取消", null);
        // When no categories have loaded, array keeps whatever it held before.
        if (mTypeList != null && mTypeList.size() > 0) {
            array = new String[mTypeList.size()];
            for (int i = 0; i < mTypeList.size(); i++) {
                array[i] = mTypeList.get(i);
            }
        }
        int mTypeId = 0;
        // Preselects the index of mType; if a name repeats the last match wins, and with no mType
        // index 0 is checked.
        if (!TextUtils.isEmpty(mType)) {
            // 传递过来的类型名称，判断该类型的所属的Id值
            for (int i = 0; i < mTypeList.size(); i++) {
                if (mTypeList.get(i).equals(mType)) {
                    mTypeId = i;
                }
            }
        }
        builder.setSingleChoiceItems(array, mTypeId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A tap only records the name and updates the label; loadData reads mType when
                // confirm reloads.
                mType = array[which];
                tv_choose_type.setText(mType);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showShare (String url, String title,
                            String smallImage, String content,
                            final int articleId){
        // Configures the share sheet: title link, page URL and site URL are all the article URL,
        // and the body is the content followed directly by the URL.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(title);
        // 标题链接
        oks.setTitleUrl(url);
        // 分享文本
        oks.setText(content+url);
        // 图片URL
        oks.setImageUrl(smallImage);
        // 分享链接
        oks.setUrl(url);
        // 网站名称
        oks.setSite(getString(R.string.app_name));
        // 网站地址
        oks.setSiteUrl(url);
        // 分享结果回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //分享回调
                Toast.makeText(MarketingAriticleActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                // Only a completed share is reported to the server; errors and cancels just show a
                // toast.
                shareSuccessCheck(articleId);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(MarketingAriticleActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(MarketingAriticleActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // 启动分享GUI
        oks.show(MarketingAriticleActivity.this);
    }

    /**
     * 加载文章数据
     * @param pageIndex      页码
     */
    private void loadData(final int pageIndex) {
        // Without a logged-in user no request is made.
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext().getApplicationContext()).getLoginUserInfo();
        if (loginUserInfo == null)
            return;
        Map<String, String> params = new HashMap<String, String>();
        // 商家ID
        params.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
        // 分页参数
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // 查询条件
        if (!TextUtils.isEmpty(mSearchContent)) {
            params.put("search", mSearchContent);
        }
        // 文章类型
        if (!TextUtils.isEmpty(mType) && !mType.equals("所有文章")) {
            params.put("type", mType);
        }
        Log.d(TAG, "loadData: https://api.shops.example/api/article/list" + params);
        VolleyRequest.RequestPost(MarketingAriticleActivity.this, "https://api.shops.example/api/article/list" , "article", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        // 截取文章数据
                        String data = jsonObject.optString("data");
                        Log.d(TAG, "onMySuccess: " + data);
                        Gson gson = new Gson();

                        // Both the outer object and its "data" object are needed; if "data" is not
                        // an object or lacks "list", an empty list is used. Each element comes
                        // back as a generic map and is converted again into ArticleInfo below.
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        JSONArray listArray = dataObject == null ? null : dataObject.optJSONArray("list");
                        List<Object> list = listArray == null ? new ArrayList<Object>() : gson.fromJson(listArray.toString(), List.class);
                        if(!list.isEmpty()) {
                            //解析文章数据，跳过已加载的文章
                            for (Object map :list) {
                                // Turns each generic map back into JSON and parses it as an
                                // ArticleInfo.
                                ArticleInfo article = gson.fromJson(gson.toJson(map), ArticleInfo.class);
                                // An article is skipped if mDataList already contains it or its id
                                // is already recorded, so a page that overlaps earlier rows adds
                                // only new ones.
                                if (mDataList.contains(article) || articleIds.contains(article.getId())) {
                                    continue;
                                }
                                mDataList.add(article);
                                articleIds.add(article.getId());
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MarketingAriticleActivity.this,"全部加载完毕",Toast.LENGTH_SHORT).show();
                            // Qualified with the activity because the parameter pageIndex shadows
                            // the field; an empty page steps the counter back so the next pull-up
                            // repeats it.
                            MarketingAriticleActivity.this.pageIndex--;
                        }
                    } else {
                        String info = jsonObject.optString("info");
                        Toast.makeText(MarketingAriticleActivity.this,info,Toast.LENGTH_SHORT).show();
                        // A reply without success shows its info text and undoes the page advance,
                        // as a parse failure does below.
                        MarketingAriticleActivity.this.pageIndex--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MarketingAriticleActivity.this.pageIndex--;
                }

                // Ends the pull-to-refresh spinner on every success path, including the empty and
                // failed ones. onMyError also ends it after stepping the page counter back.
                marketing_article.onRefreshComplete();
            }

            @Override
            public void onMyError(VolleyError error) {
                MarketingAriticleActivity.this.pageIndex--;
                marketing_article.onRefreshComplete();
            }
        });
    }

    private void getTypes() {

        // Requests the category names with no parameters; a failed request leaves mTypeList as it
        // was.
        VolleyRequest.RequestPost(MarketingAriticleActivity.this, "https://api.shops.example/api/article/category" , "articleCategory", null, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        // 截取类型数据
                        String data = jsonObject.getString("data");
                        String listString = new JSONObject(data).optString("list");
                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        mTypeList = gson.fromJson(listString,listType);
                        // A missing or null list becomes an empty list, so after a reply that
                        // parses, "所有文章" is still added as the last entry.
                        if (mTypeList == null) {
                            mTypeList = new ArrayList<>();
                        }
                        mTypeList.add("所有文章");
                        Log.d(TAG, "onMySuccess: " + mTypeList);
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

    /**
     * 分享后检查分享是否成功
     */
    private void shareSuccessCheck(int articleId) {
        // Reports the shared article's id; the reply changes anything only when the screen was
        // opened as today's task.
        HashMap<String,String> params = new HashMap<>();
        params.put("id", String.valueOf(articleId));

        VolleyRequest.RequestPost(MarketingAriticleActivity.this, "https://api.shops.example/api/article/share" , "shareCheck", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")) {
                        if (isTodayTask){
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("shareSuccess", true);
                            intent.putExtras(bundle);
                            // Returns result code TASK_RESULT (2) with shareSuccess set to true to
                            // the caller and then closes this screen.
                            MarketingAriticleActivity.this.setResult(TASK_RESULT, intent);
                            MarketingAriticleActivity.this.finish();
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

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.add_action:
                // Opens the editor in add mode with the latest listGroup text.
                Intent intent = new Intent( this, EditSaleMsgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "新增文章");
                bundle.putString("group", listGroup);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    private void getListGroup() {
        // Without a logged-in user the group request is skipped entirely and listGroup stays
        // empty.
        UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        HashMap<String, String> params = new HashMap<>();
        if (loginUserInfo != null) {
            params.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
            params.put("sysToken", loginUserInfo.getSysToken());
            params.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
            params.put("userType", String.valueOf(loginUserInfo.getIsService()));
            VolleyRequest.RequestPost(this, "https://api.shops.example/api/merchantMessage/list-user-group", "userGroup", params, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optBoolean("success")) {
                            // 截取分组数据
                            String data = jsonObject.optString("data");
                            JSONObject info = new JSONObject(data);

                            // Kept as raw JSON text, not parsed; optString gives an empty string
                            // when "list" is absent.
                            listGroup = info.optString("list");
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

    private void showMyDialog(final int position) {
        // Offers either a direct share of the row's article or a goods-based share through
        // GoodShareActivity.
        AlertDialog alertDialog2 = new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("请选择分享类型！")
                .setPositiveButton("直接分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the cover image as the share image and passes the article id on for
                        // the later server report.
                        showShare(mDataList.get(position).getUrl(),
                                mDataList.get(position).getTitle(),
                                mDataList.get(position).getCoverImg(),
                                mDataList.get(position).getContent(),
                                mDataList.get(position).getId());
                    }
                })
                .setNegativeButton("选择物品分享", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(MarketingAriticleActivity.this, GoodShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("article", (Serializable) mDataList.get(position));
                        intent.putExtras(bundle);
                        intent.putExtra("type", 10004);
                        // Started for a result with request code 10001 and type extra 10004;
                        // onActivityResult below only passes results on to the superclass.
                        startActivityForResult(intent, 10001 );
                        Log.i("alertdialog", " 请保存数据！");
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

}
