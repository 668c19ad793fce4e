/*
 * Shows one paged list of content items for the category held in a TypeInfo.ListBean, fetching it
 * from a web API the first time the fragment becomes visible. onCreateView builds the list view,
 * adapter and listeners. Load-more, pull-to-refresh and the first show all call loadData, which
 * posts the session user, paging values and category filters and appends the parsed items to the
 * adapter. pageIndex is shared state: callers move it forward or reset it, and the response
 * handler steps it back when a page brings nothing. Tapping an item opens a web view with its
 * details, optionally for a result.
 */
package com.selrilix.shops.teashops.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.activity.WebViewActivity;
import com.selrilix.shops.teashops.adapter.CommonTypeAdapter;
import com.selrilix.shops.teashops.entity.CommonTypeBean;
import com.selrilix.shops.teashops.entity.TypeInfo;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonTypeFragment extends Fragment {
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;

    private FragmentActivity mActivity;
    private CommonTypeAdapter adapter;
    /**
     * Page number counted from 1 and sent as startIndex. Load-more advances it, refresh resets it
     * to 1, and a failed or empty response steps it back by one.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private UserInfo mUserInfo;
    /**
     * Set after the first load so later visibility changes do not fetch the list again.
     */
    private boolean mHasLoadedOnce = false;
    private TypeInfo.ListBean mFormBean;
    /**
     * When true, item taps open the detail page for a result, with request code REUQEST_TODAY_TASK
     * and a todayTask extra.
     */
    private boolean isTodayTask = false;

    public static final int REUQEST_TODAY_TASK = 10;

    public CommonTypeFragment() {
    }

    /**
     * Optional host hook. When it is set, today-task detail pages are started through it instead
     * of through this fragment, so the result goes wherever the host starts the activity.
     */
    private Callback mCallback;

    private static final String ARG_FORM_BEAN = "formBean";

    /**
     * mFormBean is set on the field and also kept in arguments as JSON, so a fragment the system
     * recreates gets it back in onCreate.
     */
    public static CommonTypeFragment getInstance(TypeInfo.ListBean mFormBean) {
        CommonTypeFragment fragment = new CommonTypeFragment();
        fragment.mFormBean = mFormBean;
        Bundle args = new Bundle();
        args.putString(ARG_FORM_BEAN, new Gson().toJson(mFormBean));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is null when the system has recreated the fragment through the empty
        // constructor, so the bean is rebuilt from its JSON argument.
        if (mFormBean == null && getArguments() != null) {
            mFormBean = new Gson().fromJson(getArguments().getString(ARG_FORM_BEAN), TypeInfo.ListBean.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.recycle_common_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        setRecycleview();
        // The visibility hint may have arrived before the view existed, while adapter was still
        // null and the load was skipped. Repeating it now that setRecycleview has built the
        // adapter starts that first load.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
        return view;
    }

    /**
     * 优化加载
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//判断当前fragment是否显示
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are needed: loadData writes into adapter, and a hint that comes before
        // onCreateView finds it null.
        if (isVisibleToUser && adapter != null) {
            if (!mHasLoadedOnce) {//如果没有加载过，加载网络数据
                // The session user is read just before the first load and reused by every later
                // page and refresh.
                mUserInfo = SessionUtils.getInstance(Myapplication.getApp()).getLoginUserInfo();
                loadData();
                mHasLoadedOnce = true;
            }
        }
    }

    /**
     * Media_RecycleView展示
     */
    private void setRecycleview() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setRefreshingColorResources(R.color.text_color_primary_893E20);
        adapter = new CommonTypeAdapter(mActivity);

        // The progress view stays up until the adapter first receives data.
        mRecyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number goes up before the request, and a failed or empty page brings it
                // back down. For example, a failed page 3 leaves pageIndex at 2, so the next
                // load-more asks for page 3 again.
                pageIndex++;
                loadData();
            }
        });
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshList();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        // Both error callbacks put the footer back into its load-more state, so scrolling or
        // tapping can reach onLoadMore again.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        //recycleview item 点击事件
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 栏目类型，1：文章，2：茶空间，3：茶之旅，4：兑换，5：视频

                CommonTypeBean bean = adapter.getAllData().get(position);
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("detailurl", bean.getUrl());
                // serializeNulls keeps null fields in the JSON extra as explicit nulls rather than
                // dropping them.
                Gson beanDtJson = new GsonBuilder().serializeNulls().create();
                String beanJsonDt = beanDtJson.toJson(bean);
                intent.putExtra("beanJsonArt", beanJsonDt);
                // Only articles (type 1) pass a title, cover image, description, id and share
                // flag. The other known types get a fixed page title, and unknown types get no
                // title at all.
                switch (bean.getContentType()) {
                    case 1:
                        intent.putExtra("detailtitle", TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
                        intent.putExtra("detailurl", bean.getUrl());
                        intent.putExtra("DetailImageUrl", bean.getCoverImg());
                        intent.putExtra("DetailText", bean.getDesc());
                        intent.putExtra("DetailArticleId", bean.getId());
                        intent.putExtra("DetailIsSupportShare", true);
                        break;
                    case 2:
                        intent.putExtra("detailtitle", "茶空间详情");
                        break;
                    case 3:
                        intent.putExtra("detailtitle", "茶之旅详情");
                        break;
                    case 4:
                        intent.putExtra("detailtitle", "兑换详情");
                        break;
                    case 5:
                        intent.putExtra("detailtitle", "视频详情");
                        break;
                    default:
                        break;
                }

                if (isTodayTask) {
                    intent.putExtra("todayTask", isTodayTask);
                    if (mCallback != null) {
                        mCallback.onStartActivityForResult(intent, REUQEST_TODAY_TASK);
                    } else {
                        startActivityForResult(intent, REUQEST_TODAY_TASK);
                    }
                } else {
                    // Outside the today-task mode no result is expected, so the page is started
                    // plainly.
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * 分页加载内容列表
     */
    protected void loadData() {
        Map<String, String> map = new HashMap<>();
        // Every request carries the session user's merchant id, user id, token and service flag.
        // mUserInfo has been set in setUserVisibleHint before the first loadData runs.
        map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map.put("sysToken", mUserInfo.getSysToken());
        map.put("userType", String.valueOf(mUserInfo.getIsService()));
        map.put("startIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));

        // Category filters come from mFormBean and are turned into strings by concatenation with
        // an empty string.
        map.put("orderFlag", "" + mFormBean.getOrderFlag());
        map.put("typeId", "" + mFormBean.getTypeId());
        map.put("contentType", "" + mFormBean.getContentType());
        map.put("superType", "" + mFormBean.getSuperType());

        VolleyRequest.RequestPost(mActivity, "https://www.shopapi.example/api/ctt/list", "cttList", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                // Page 1 replaces the list. A refresh therefore clears the old items only when its
                // response arrives, whatever that response holds.
                if (pageIndex == 1) {
                    adapter.clear();
                }
                try {
                    JSONObject data = new JSONObject(result);
                    if (data.optBoolean("success")) {
                        Gson GsonMap = new GsonBuilder().serializeNulls().create();
                        // The list is first read as raw maps. Each map is then written back to
                        // JSON and parsed into a CommonTypeBean, one item at a time, in server
                        // order.
                        List<Map> list = GsonMap.fromJson(data.getJSONObject("data").getJSONArray("list").toString(), List.class);
                        if (!list.isEmpty()) {
                            for (Map m : list) {
                                Gson GsonBean = new GsonBuilder().serializeNulls().create();
                                CommonTypeBean commonTypeBean = GsonMap.fromJson(GsonBean.toJson(m), CommonTypeBean.class);
                                adapter.add(commonTypeBean);
                            }
                        } else {
                            // An empty page stops further loading, and pageIndex returns to the
                            // last page that had items; for example, an empty page 4 leaves it at
                            // 3.
                            adapter.stopMore();
                            pageIndex--;
                        }
                    } else {
                        // A response with success false shows the server's info text and undoes
                        // the page step.
                        CommonUtils.showToast(data.optString("info"));
                        pageIndex--;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable JSON also undoes the page step, so the same page is requested
                    // next time.
                    pageIndex--;
                }
                // Runs on every path, so a first page cleared above is redrawn even when parsing
                // fails.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onMyError(VolleyError error) {
                // A network error steps pageIndex back, and pauseMore shows the error
                // view where a tap resumes loading.
                pageIndex--;
                adapter.notifyDataSetChanged();
                adapter.pauseMore();
            }
        });
    }

    public void onRefreshList() {
        // Restarts at the first page; the success handler then clears the adapter before adding
        // page 1.
        pageIndex = 1;

        loadData();
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view reference once the view is gone, while the fragment and its other
        // fields stay.
        unbinder.unbind();
    }

    /**
     * Affects only how later item taps start the detail page.
     */
    public void setTodayTask(boolean todayTask) {
        isTodayTask = todayTask;
    }

    /**
     * Lets a host start the detail activity itself. It receives the intent carrying the todayTask
     * extra, together with REUQEST_TODAY_TASK.
     */
    public interface Callback {
        void onStartActivityForResult(Intent it, int requestCode);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
