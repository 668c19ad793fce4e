/*
 * Shows a paged, searchable grid of marketing articles for one channel, fetched from an
 * article-list endpoint and shared through OnekeyShare. Arguments read in onCreate set the channel
 * id, name type and today-task flag, and the first page is requested before the view exists;
 * onCreateView then builds the adapter that responses fill. The host activity's search box,
 * pull-down refresh and pull-up paging all go through loadData, which appends unseen articles to
 * mDataList, the list the adapter shows. A confirmed share during a today-task run, or a
 * TASK_RESULT from a screen it launched, ends the host activity with a shareSuccess flag.
 */
package com.selrilix.shops.activity.ContentMarketing.article;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.ContentMarketing.EndFragment;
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
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ariticle2Fragment extends Fragment {
    private View view;
    /**
     * Result code handed to the host activity's caller, and also the code expected back from
     * screens started with request code 10001.
     */
    private final int TASK_RESULT = 2;
    private static final String TAG = "ArticleFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private EditText mSearch;
    private PullToRefreshGridView marketing_article;
    /**
     * Built in setData, so it stays null until onCreateView has run.
     */
    private PowerfulAdapter<ArticleInfo> mAdapter = null;
    /**
     * Backing list shared with the adapter: cleared on a new search or pull-down, appended to by
     * loadData, and indexed by the positions the click listeners receive.
     */
    private List<ArticleInfo> mDataList = new ArrayList<>();
    /**
     * One-based number of the last page requested.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Search text seen on the previous keystroke, so clearing the box can be told apart from an
     * already empty box.
     */
    private String preKeyWord = "";
    private String mParam1;
    private String mParam2;
    /**
     * Taken from the "id" argument (default 0) and sent to the server as the "type" parameter.
     */
    private int channel_id = 0;
    /**
     * Set by setUserVisibleHint; typing in the shared search box triggers a reload only while this
     * is true.
     */
    private boolean isFragmentVisible;

    private PowerfulAdapter.PowerfulListener mPowerfulListener;
    /**
     * From the arguments; forwarded to launched screens and decides whether a server-confirmed
     * share finishes the host.
     */
    private boolean isTodayTask;
    private String text = "";
    private final int POSTER_RESULT = 2;

    public Ariticle2Fragment() {

    }

    /**
     * Stores param1 and param2 under ARG_PARAM1 and ARG_PARAM2 in the arguments of the returned
     * fragment.
     */
    public static EndFragment newInstance(String param1, String param2) {
        EndFragment fragment = new EndFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("启动", "AriticleFragment _onCreate");
        // Runs in onCreate, so the first page request goes out before onCreateView builds the
        // grid.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("启动", "AriticleFragment_onPause");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("启动", "AriticleFragment_onCreateView");
        view = inflater.inflate(R.layout.ariticle_fragment, container, false);
        initView();
        // Must follow initView, because setData attaches the adapter and refresh listener to
        // marketing_article.
        setData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("启动", "AriticleFragment_onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("启动", "AriticleFragment_onDestroyView");
        Log.d("onDestroyView", "channel_id = " + channel_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("启动", "AriticleFragment_onDestroy");
        Log.d("", "channel_id = " + channel_id);
    }

    /**
     * Reads the launch arguments; with no arguments, text stays "", nameType stays null and
     * channel_id stays 0 before the first page is requested.
     */
    private void initData() {
        mDataList.clear();
        if (getArguments() != null) {

            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            Bundle bundle = getArguments();
            isTodayTask = bundle != null ? bundle.getBoolean("isTodayTask") : false;
            text = bundle != null ? bundle.getString("searchName") : "";
            channel_id = bundle != null ? bundle.getInt("id", 0) : 0;
            nameType = bundle != null ? bundle.getString("nameId") : "";
        }
        initJsonData();
    }

    private String nameType;

    private void initJsonData() {
        // When searchName equals this label, type 1 is requested whatever channel_id is;
        // otherwise, for example, id 5 requests type 5. The page is pageIndex, which is still 1
        // here.
        if (text.equals("热点")) {
            loadData(pageIndex, "", nameType, 1);
        } else {
            loadData(pageIndex, "", nameType, channel_id);
        }
    }


    private void initView() {
        marketing_article = (PullToRefreshGridView) view.findViewById(R.id.bulletin_list);

    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        Log.e("启动", "AriticleFragment_onAttach");

        // Only a ModelTabAriticleActivity host works; any other host makes this cast throw
        // ClassCastException. A new watcher is added on every attach.
        mSearch = ((ModelTabAriticleActivity) context).getSearchView();
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so each change of the text sends a fresh request for
                // page 1.
                if (isFragmentVisible) {
                    String keyWord = s + "";
                    // Since && binds tighter than ||, this reloads when the new text is non-empty
                    // or when the box has just been emptied. Example: "ab" to "a" reloads with
                    // "a"; "a" to "" reloads with no search term; "" to "" does nothing.
                    if (!preKeyWord.equals("") && keyWord.equals("") || !keyWord.equals("")) {
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                        // A new search always starts from page 1 of the new results.
                        pageIndex = 1;
                        // Cases 0 and 1 pass the same value as channel_id, so every branch sends
                        // channel_id as the type, without the override used in initJsonData.
                        switch (channel_id) {
                            case 0:

                                loadData(pageIndex, keyWord, nameType, 0);
                                break;
                            case 1:
                                loadData(pageIndex, keyWord, nameType, 1);
                                break;
                            default:
                                loadData(pageIndex, keyWord, nameType, channel_id);
                                break;
                        }
                    }
                    // Updated even when no reload happened, so the next keystroke compares against
                    // the latest text.
                    preKeyWord = keyWord;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isFragmentVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the preview screen and the goods-share screen are started with 10001. Their extras
        // are passed up with shareSuccess set, whether or not isTodayTask is set.
        if (requestCode == 10001 && resultCode == TASK_RESULT) {
            Bundle bundle = data.getExtras();
            Intent intent = new Intent();
            bundle.putBoolean("shareSuccess", true);
            intent.putExtras(bundle);
            getActivity().setResult(TASK_RESULT, intent);
            getActivity().finish();
        }
    }


    private void setData() {
        // The adapter reads mDataList directly, so every change to that list must be followed by
        // notifyDataSetChanged.
        mAdapter = new PowerfulAdapter<ArticleInfo>(getActivity().getApplicationContext(), mDataList, R.layout.marketing_article_item) {
            @Override
            public void convert(ViewHolder holder, ArticleInfo t) {

                ImageView imageArticle = (ImageView) holder.getView(R.id.image_article);
                ImageView imageArticleType = (ImageView) holder.getView(R.id.image_article_type);

                ImageUtil.setImage(imageArticle, t.getCoverImg());

                holder.setTextToTextView(R.id.tv_article_title, t.getTitle());
                holder.setTextToTextView(R.id.tv_article_content, t.getContent());
                // The type icon is hidden for every row.
                holder.setVisableToView(R.id.image_article_type, View.GONE);
            }

            @Override
            public void setListener(ViewHolder holder, int getPosition, View.OnClickListener listener) {
                // Only the preview and share buttons get the click listener; mPowerfulListener
                // then tells them apart by view id.
                holder.setListenerToView(R.id.btn_preview, listener);
                holder.setListenerToView(R.id.btn_share, listener);
            }

        };

        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.btn_preview:
                        Intent intent = new Intent(getActivity(), MarketingArticleDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The article travels as a Serializable extra; the cast throws
                        // ClassCastException unless ArticleInfo implements Serializable.
                        bundle.putSerializable("article", (Serializable) mDataList.get(position));
                        intent.putExtras(bundle);
                        intent.putExtra("isTodayTask", isTodayTask);
                        startActivityForResult(intent, 10001);
                        break;

                    case R.id.btn_share:
                        showMyDialog(position);
                        break;
                    default:
                        break;
                }
            }
        };

        mAdapter.setPowerfulListener(mPowerfulListener);

        marketing_article.setAdapter(mAdapter);

        marketing_article.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Resets to page 1 and empties the grid before reloading; the keyword is trimmed
                // here, unlike in onTextChanged, which sends the raw text.
                pageIndex = 1;
                mDataList.clear();
                mAdapter.notifyDataSetChanged();

                String keyWord = mSearch.getText().toString().trim();
                loadData(pageIndex, keyWord, nameType, channel_id);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                String keyWord = mSearch.getText().toString().trim();
                // The page number goes up before the request, so an empty page is not
                // retried; the next pull asks for the page after it. Example: after pages 1 and 2
                // the next pull sends pageNo=3. A failed request steps the page number back.
                loadData(++pageIndex, keyWord, nameType, channel_id);
            }
        });
    }

    /**
     * The positive button shares at once; the negative one opens GoodShareActivity with request
     * code 10001, so its result returns to onActivityResult.
     */
    private void showMyDialog(final int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle("")
                .setMessage("请选择分享类型！")
                .setPositiveButton("直接分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads mDataList at click time using the position captured when the
                        // dialog opened.
                        showShare(mDataList.get(position).getUrl(), mDataList.get(position).getTitle(), mDataList.get(position).getCoverImg(), mDataList.get(position).getContent(), mDataList.get(position).getId());
                    }
                })
                .setNegativeButton("选择物品分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), GoodShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("article", (Serializable) mDataList.get(position));
                        intent.putExtras(bundle);
                        intent.putExtra("type", 10004);
                        intent.putExtra("isTodayTask", isTodayTask);
                        startActivityForResult(intent, 10001);
                        Log.i("alertdialog", " 请保存数据！");
                    }
                }).show();
    }

    private void showShare(String articleUrl, String title, String imageUrl, String content, int id) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(articleUrl);
        // Content and URL are joined with no separator; content "Hi" and URL "u" give the text
        // "Hiu".
        oks.setText(content + articleUrl);
        oks.setImageUrl(imageUrl);
        oks.setUrl(articleUrl);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(articleUrl);



        // Only a completed share is reported to the server; an error or a cancel just shows a
        // toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> data) {
                Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
                shareSuccessCheck(id);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

        oks.show(getActivity());
    }

    /**
     * Posts the article id; only a response with success true during a today-task run finishes the
     * host with TASK_RESULT. Network errors are ignored, and unparsable JSON is only printed.
     */
    private void shareSuccessCheck(int id) {
        String url = "https://www.shop.example/api/article/share";
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        VolleyRequest.RequestPost(getActivity(), url, "shareCheck", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("success")) {
                        if (isTodayTask) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("shareSuccess", true);
                            intent.putExtras(bundle);
                            getActivity().setResult(TASK_RESULT, intent);
                            getActivity().finish();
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

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

            }
        }
    };

    /**
     * Builds the request from the logged-in user. With no user it returns silently, so no request
     * is sent and the refresh indicator is not ended. Requests are tagged "article_" plus the
     * type.
     */
    private void loadData(final int pageNo, String str, String nameType, final int type) {
        final UserInfo userInfo = SessionUtils.getInstance(getContext()).getLoginUserInfo();
        if (userInfo == null) {
            return;
        }
        UUID.randomUUID().toString().replace("-", "");
        Map<String, String> params = new HashMap<>();
        params.put("sysToken", String.valueOf(userInfo.getSysToken()));
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("loginUserType", String.valueOf(userInfo.getLoginUserType()));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("type", String.valueOf(type));
        // shareTimes is always sent as 1.
        params.put("shareTimes", String.valueOf(1));
        // The search parameter is left out when the term is null or empty.
        if (!TextUtils.isEmpty(str)) {
            params.put("search", str);
        }

        VolleyRequest.RequestPost(getActivity(), "https://www.shop.example/api/article/list", "article_" + type, params, new VolleyInterface() {
            @Override
            public void onMySuccess(String str) {
                try {
                    final JSONObject jsonObject = new JSONObject(str);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        Log.d(TAG, "onMySuccess: " + jsonObject.optString("data"));
                        Gson gson = new Gson();
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray jsonArray = data == null ? null : data.optJSONArray("list");
                        // Gson parses the array into a raw List of Maps, and each map is turned
                        // back into JSON to build an ArticleInfo. A missing "data" or "list" gives
                        // an empty list.
                        List<Map> list = jsonArray == null ? new ArrayList<Map>() : gson.fromJson(jsonArray.toString(), List.class);

                        if (!list.isEmpty()) {
                            for (Map map : list) {
                                ArticleInfo articleInfo = gson.fromJson(gson.toJson(map), ArticleInfo.class);
                                // Duplicate filtering relies on ArticleInfo.equals; under Object's
                                // default identity equality, freshly parsed articles never match
                                // and nothing is filtered.
                                if (!mDataList.contains(articleInfo)) {
                                    mDataList.add(articleInfo);
                                }

                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page leaves the list unchanged and shows the all-loaded
                            // message.
                            Toast.makeText(getActivity(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                            marketing_article.onRefreshComplete();
                        }
                    } else {
                        // When success is false, the server's info text is shown as the toast.
                        String info = jsonObject.optString("info");
                        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Ends the pull-to-refresh indicator whenever a response arrives, whether it
                // succeeded or not, unless an unchecked exception was thrown above. A network
                // error also ends it.
                marketing_article.onRefreshComplete();
            }

            @Override
            public void onMyError(VolleyError error) {
                // Steps back only when this failed request was the newest pull-up page. Example: a
                // pull-up moves pageIndex to 3, the request for page 3 fails, pageIndex returns to
                // 2, and the next pull asks for 3 again. Failures on page 1 leave it as it is.
                if (pageNo > 1 && pageIndex == pageNo) {
                    pageIndex--;
                }
                // Guards the case where the request fails before onCreateView has set
                // marketing_article.
                if (marketing_article != null) {
                    marketing_article.onRefreshComplete();
                }
            }
        });

    }

}
