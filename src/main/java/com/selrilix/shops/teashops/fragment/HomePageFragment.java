/*
 * Builds a home screen that loads a home payload for the logged-in merchant user and fills a
 * banner pager, two horizontal strips and several list sections from it, beside a fixed
 * eight-entry menu grid. onCreateView binds the views, wires the search button and
 * pull-to-refresh, builds the grid and calls autoRefresh. The refresh listener re-reads the
 * session user and calls loadData only when one exists. loadData posts the user's identifiers,
 * parses the reply into the shared bean field, and initView then rebuilds every data section from
 * that bean. Section taps open a web view screen with the tapped entry, while the grid and "more"
 * links route to other activities, some gated on login and team state.
 */
package com.selrilix.shops.teashops.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.store.purchase.StockUpActivity;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.dialog.NoTeamHintDialog;
import com.selrilix.shops.entity.HomeBean;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.model.AddressModel;
import com.selrilix.shops.teashops.MyGridView;
import com.selrilix.shops.teashops.activity.DiscoverActivity;
import com.selrilix.shops.teashops.activity.FansActivity;
import com.selrilix.shops.teashops.activity.HeadLineActivity;
import com.selrilix.shops.teashops.activity.HoldEventActivity;
import com.selrilix.shops.teashops.activity.LoginActivity;
import com.selrilix.shops.teashops.activity.OrderAllActivity;
import com.selrilix.shops.teashops.activity.SearchActivity;
import com.selrilix.shops.teashops.activity.SignInActivity;
import com.selrilix.shops.teashops.activity.TeaSchoolActivity;
import com.selrilix.shops.teashops.activity.TeamActivity;
import com.selrilix.shops.teashops.activity.WebViewActivity;
import com.selrilix.shops.teashops.adapter.ArticleAdapter;
import com.selrilix.shops.teashops.adapter.ImageLoopAdapter;
import com.selrilix.shops.teashops.adapter.PosterAdapter;
import com.selrilix.shops.teashops.adapter.TeaBookAdapter;
import com.selrilix.shops.teashops.adapter.TeaBookBottomAdapter;
import com.selrilix.shops.teashops.adapter.TeaSpaseAdapter;
import com.selrilix.shops.teashops.adapter.TeaTourAdapter;
import com.selrilix.shops.teashops.adapter.VideoAdapter;
import com.selrilix.shops.teashops.entity.CommonTypeBean;
import com.selrilix.shops.teashops.entity.ProductTypeBean;
import com.selrilix.shops.teashops.util.LoopImageUtil;
import com.selrilix.shops.util.CacheUtils;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.GsonUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields marked with BindView are filled by ButterKnife.bind in onCreateView and are only valid
 * until onDestroyView unbinds them.
 */
public class HomePageFragment extends BaseFragment {
    @BindView(R.id.home_gridview)
    MyGridView mHomeGridview;
    @BindView(R.id.rpv_viewpager)
    RollPagerView mRpvViewpager;
    @BindView(R.id.tv_poster_title)
    TextView tvPosterTitle;
    @BindView(R.id.rv_poster)
    EasyRecyclerView mRvPoster;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.lv_video)
    ListView mLvVideo;
    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;
    @BindView(R.id.lv_article)
    ListView mLvArticle;
    @BindView(R.id.tv_tea_book_title)
    TextView tvTeaBookTitle;
    @BindView(R.id.rv_teabook)
    EasyRecyclerView mRvTeabook;
    @BindView(R.id.tv_tea_space_title)
    TextView tvTeaSpaceTitle;
    @BindView(R.id.lv_tea_space)
    ListView mLvTeaSpace;
    @BindView(R.id.tv_tea_tour_title)
    TextView tvTeaTourTitle;
    @BindView(R.id.lv_tea_tour)
    ListView mLvTeaTour;
    @BindView(R.id.lv_teabook_bottom)
    ListView mLvTeabookBottom;
    /**
     * Holds the binding returned by ButterKnife.bind so onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.sv_all)
    ScrollView mSvAll;
    @BindView(R.id.tv_teashool_more)
    TextView mTvTeashoolMore;
    @BindView(R.id.tv_teaspace_more)
    TextView mTvTeaspaceMore;
    @BindView(R.id.tv_teatour_more)
    TextView mTvTeatourMore;
    @BindView(R.id.iv_search_btn)
    ImageView mIvSearchBtn;
    @BindView(R.id.rlyt_title_bar)
    RelativeLayout rlytTitleBar;
    private FragmentActivity mActivity;
    /**
     * Latest parsed home payload, replaced on each successful load. The set* methods read it, and
     * the list click listeners index into it at tap time, so a tap resolves against the most
     * recent data.
     */
    private HomeBean bean;
    /**
     * Created in setViewPager, so it stays null until the first successful load;
     * setUserVisibleHint checks for that.
     */
    private ImageLoopAdapter viewAdapter;
    private VideoAdapter videoAdapter;
    private ArticleAdapter articleAdapter;
    private TeaSpaseAdapter teaSpaceAdapter;
    private TeaTourAdapter teaTourAdapter;
    private TeaBookAdapter teaBookAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private PosterAdapter posterAdapter;
    private String[] mMenuTextArray;
    private int[] mMenuIconArray;
    private MyAdapter adapter;
    /**
     * Session user snapshot, taken in onCreateView and re-taken at each refresh; loadData's
     * parameters and the menu gating read this snapshot.
     */
    private UserInfo mUserInfo;
    private final int TODAY_TASK = 1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homepage_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        mUserInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
        mActivity = getActivity();
        // The search icon opens SearchActivity with no extras.
        mIvSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, SearchActivity.class);
                startActivity(intent);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Re-reading the session on every refresh picks up a login that happened after the
                // fragment was created. With no user no request is sent, so the spinner has to be
                // stopped here; otherwise loadData's callbacks stop it.
                mUserInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
                if (mUserInfo != null) {
                    loadData();
                } else {
                    mSmartRefreshLayout.finishRefresh();
                }
            }
        });
        // The grid comes from fixed arrays and needs no network data, so it is usable before and
        // without any load.
        setGridview();
        // autoRefresh triggers the refresh listener above, so the first load takes the same path
        // as a pull-down.
        mSmartRefreshLayout.autoRefresh();
        return view;
    }

    /**
     * Called only from loadData's success path right after bean is assigned, so bean is non-null
     * here; each call rebuilds the adapters of the data sections.
     */
    private void initView() {
        // Must run before the notify call at the end, since it creates the viewAdapter that is
        // notified there.
        setViewPager();
        setPoster();
        setVideo();
        setArticle();
        setTeaTour();
        setTeaBook();
        setTeaBookBottom();
        setTeaSpace();
        viewAdapter.notifyDataSetChanged();
        // Moves the outer ScrollView to a vertical offset of 20 after the sections are rebuilt, so
        // each successful load leaves the page near its top.
        mSvAll.smoothScrollTo(0, 20);
    }

    /**
     * Builds a new adapter over spaceList on every load. The ListView's height is set through
     * CommonUtils only after setAdapter, because it is computed from the adapter's children.
     */
    private void setTeaSpace() {
        teaSpaceAdapter = new TeaSpaseAdapter(bean.getSpaceList(), getActivity());
        mLvTeaSpace.setAdapter(teaSpaceAdapter);
        CommonUtils.setListViewHeightBasedOnChildren(mLvTeaSpace);
        mLvTeaSpace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                // Each list tap sends the same three extras: detailurl, detailtitle (an empty
                // string when the title is null or empty), and beanJsonArt, the entry serialized
                // with serializeNulls so null fields still appear as JSON nulls.
                intent.putExtra("detailurl", bean.getSpaceList().get(position).getUrl());
                intent.putExtra("detailtitle", !TextUtils.isEmpty(bean.getSpaceList().get(position).getTitle()) ? bean.getSpaceList().get(position).getTitle() : "");
                intent.putExtra("beanJsonArt", new GsonBuilder().serializeNulls().create().toJson(bean.getSpaceList().get(position)));
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the whole bookList as a vertical list, including the first three entries that
     * setTeaBook leaves out of its horizontal strip.
     */
    private void setTeaBookBottom() {
        teaBookBottomAdapter = new TeaBookBottomAdapter(bean.getBookList(), getActivity());
        mLvTeabookBottom.setAdapter(teaBookBottomAdapter);
        CommonUtils.setListViewHeightBasedOnChildren(mLvTeabookBottom);
        mLvTeabookBottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("detailurl", bean.getBookList().get(position).getUrl());
                intent.putExtra("detailtitle", !TextUtils.isEmpty(bean.getBookList().get(position).getTitle()) ? bean.getBookList().get(position).getTitle() : "");
                intent.putExtra("beanJsonArt", new GsonBuilder().serializeNulls().create().toJson(bean.getBookList().get(position)));
                startActivity(intent);
            }
        });
    }

    /**
     * Assigned in setTeaBookBottom on every load.
     */
    private TeaBookBottomAdapter teaBookBottomAdapter;

    /**
     * Fires two independent requests and waits for neither. mUserInfo must be non-null here, which
     * the refresh listener checks. The userType parameter is taken from getIsService.
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        map.put("sysToken", mUserInfo.getSysToken());
        map.put("userType", String.valueOf(mUserInfo.getIsService()));

        // A Volley POST tagged "getHome". On success the "data" string is parsed into a HomeBean
        // and initView rebuilds the page.
        VolleyRequest.RequestPost(getActivity(), "https://www.teashop.example/api/home/init", "getHome", map, new
                VolleyInterface() {
                    @Override
                    public void onMySuccess(String result) {
                        // Callbacks can arrive after the view or activity is gone; returning early
                        // avoids touching released views.
                        if (getView() == null || getActivity() == null) {
                            return;
                        }
                        // Stopping the refresh before parsing ends the spinner whether the reply
                        // succeeds, reports failure or fails to parse.
                        mSmartRefreshLayout.finishRefresh();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optBoolean yields false when "success" is missing or not a boolean,
                            // so such replies take the else branch. There, getString throws
                            // JSONException if "info" is missing, which leads to the fixed error
                            // toast in the catch block.
                            if (jsonObject.optBoolean("success")) {
                                String data = jsonObject.optString("data");
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                // bean is replaced only here, so a failed or unparsable reply
                                // leaves the previous bean and the sections built from it in
                                // place.
                                bean = gson.fromJson(data, HomeBean.class);
                                initView();
                            } else {
                                Toast.makeText(getActivity(), jsonObject.getString("info"), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } catch (JSONException e) {
                            // Reached when the reply is not a JSON object or when "info" is
                            // missing from a failure reply.
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Same early-return guard as the success path; a request error only ends
                        // the spinner and shows no message.
                        if (getView() == null || getActivity() == null) {
                            return;
                        }
                        // Without this the pull-to-refresh indicator would stay visible after a
                        // failed request.
                        mSmartRefreshLayout.finishRefresh();
                    }
                });

        // Fetched alongside each home load. When the reply succeeds with non-null data, the list
        // is stored as JSON under the cache key "AddressList". Failures and errors are ignored,
        // leaving any earlier cached value.
        HttpAgent.getAddressList(getContext(), new HttpAgent.OnHttpAgentCallback<ResponseBean<AddressModel>>() {
            @Override
            public void onSuccess(ResponseBean<AddressModel> bean) {
                if (!bean.isSuccess() || bean.getData() == null) {
                    return;
                }
                CacheUtils.save(getContext(), "AddressList", GsonUtils.toJson(bean.getData()));
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Creates a new TeaBookAdapter on every load and lays it out horizontally. Example with five
     * books b0 to b4: the copy holds all five, three removals at index 0 leave [b3, b4], and
     * adapter position 0 maps to b3. With three or fewer books the adapter stays empty and newList
     * keeps whatever an earlier load assigned.
     */
    private void setTeaBook() {
        mRvTeabook.setAdapter(teaBookAdapter = new TeaBookAdapter(getActivity()));
        mRvTeabook.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        List<CommonTypeBean> list = bean.getBookList();
        // the horizontal list shows every book except the first three
        if (list.size() > 3) {
            // Works on a copy so the removals don't shrink bean.getBookList(), which
            // setTeaBookBottom and its click listener still use in full.
            newList = new ArrayList<>();
            for (CommonTypeBean commonTypeBean : list) {
                newList.add(commonTypeBean);
            }
            int size = 3;
            for (int i = 0; i < size; i++) {
                // Removing index 0 shifts the remaining entries left each time, so three removals
                // drop the first three books.
                newList.remove(0);
            }
            teaBookAdapter.addAll(newList);
        }
        // Indexes newList rather than bean, because the adapter was filled from newList and its
        // positions match that list.
        teaBookAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("detailurl", newList.get(position).getUrl());
                intent.putExtra("detailtitle", !TextUtils.isEmpty(newList.get(position).getTitle()) ? newList.get(position).getTitle() : "");
                intent.putExtra("beanJsonArt", new GsonBuilder().serializeNulls().create().toJson(newList.get
                        (position)));
                startActivity(intent);
            }
        });
    }

    /**
     * Shared between setTeaBook and its click listener; reassigned only on loads with more than
     * three books.
     */
    private ArrayList<CommonTypeBean> newList;

    /**
     * Same pattern as the other list sections, over travelList: a new adapter each load, height
     * set after setAdapter, and taps open the web view with url, title and the JSON of the entry.
     */
    private void setTeaTour() {
        teaTourAdapter = new TeaTourAdapter(bean.getTravelList(), getActivity());
        mLvTeaTour.setAdapter(teaTourAdapter);
        CommonUtils.setListViewHeightBasedOnChildren(mLvTeaTour);
        mLvTeaTour.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("detailurl", bean.getTravelList().get(position).getUrl());
                intent.putExtra("detailtitle", !TextUtils.isEmpty(bean.getTravelList().get(position).getTitle()) ?
                        bean.getTravelList().get(position).getTitle() : "");
                intent.putExtra("beanJsonArt", new GsonBuilder().serializeNulls().create().toJson(bean
                        .getTravelList().get(position)));
                startActivity(intent);
            }
        });
    }

    /**
     * Article taps send extra fields besides the common three: DetailImageUrl and DetailText
     * (cover image and description, each an empty string when null or empty), DetailArticleId, and
     * DetailIsSupportShare set to true.
     */
    private void setArticle() {
        articleAdapter = new ArticleAdapter(bean.getArticleList(), getActivity());
        mLvArticle.setAdapter(articleAdapter);
        CommonUtils.setListViewHeightBasedOnChildren(mLvArticle);
        mLvArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("detailurl", bean.getArticleList().get(position).getUrl());
                intent.putExtra("detailtitle", !TextUtils.isEmpty(bean.getArticleList().get(position).getTitle()) ?
                        bean.getArticleList().get(position).getTitle() : "");
                intent.putExtra("DetailImageUrl", !TextUtils.isEmpty(bean.getArticleList().get(position).getCoverImg
                        ()) ? bean.getArticleList().get(position).getCoverImg() : "");
                intent.putExtra("DetailText", !TextUtils.isEmpty(bean.getArticleList().get(position).getDesc()) ?
                        bean.getArticleList().get(position).getDesc() : "");

                intent.putExtra("DetailArticleId", bean.getArticleList().get(position).getId());
                intent.putExtra("DetailIsSupportShare", true);
                intent.putExtra("beanJsonArt", new GsonBuilder().serializeNulls().create().toJson(bean
                        .getArticleList().get(position)));
                startActivity(intent);
            }
        });
    }

    /**
     * Video entries supply their title from getName instead of getTitle; otherwise this follows
     * the same pattern as the other lists.
     */
    private void setVideo() {
        videoAdapter = new VideoAdapter(bean.getVideoList(), getActivity());
        mLvVideo.setAdapter(videoAdapter);
        CommonUtils.setListViewHeightBasedOnChildren(mLvVideo);
        mLvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("detailurl", bean.getVideoList().get(position).getUrl());
                intent.putExtra("detailtitle", !TextUtils.isEmpty(bean.getVideoList().get(position).getName()) ?
                        bean.getVideoList().get(position).getName() : "");
                intent.putExtra("beanJsonArt", new GsonBuilder().serializeNulls().create().toJson(bean
                        .getVideoList().get(position)));
                startActivity(intent);
            }
        });
    }

    /**
     * The layout manager and adapter are created on the first call only and reused on later loads.
     * The click listener is set again on each call. The posters come from a separate product-type
     * request made on every load, not from bean.
     */
    private void setPoster() {
        if (posterAdapter == null) {
            mRvPoster.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            posterAdapter = new PosterAdapter(getActivity());
            mRvPoster.setAdapter(posterAdapter);
        }
        posterAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // This local shadows the bean field; it is the tapped first-level type, whose id
                // and name go to StockUpActivity as FirstTypeId and FirstTypeName.
                CommonTypeBean bean = posterAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), StockUpActivity.class);
                intent.putExtra("FirstTypeId", bean.getId());
                intent.putExtra("FirstTypeName", bean.getName());
                startActivity(intent);
            }
        });
        HttpAgent.getProductTypeList(getContext(), new HttpAgent.OnHttpAgentCallback<ResponseBean<ProductTypeBean>
                >() {
            @Override
            public void onSuccess(ResponseBean<ProductTypeBean> bean) {
                // An unsuccessful reply keeps the current posters; otherwise clear followed by
                // addAll replaces the whole strip rather than appending to it.
                if (!bean.isSuccess()) {
                    return;
                }
                posterAdapter.clear();
                posterAdapter.addAll(bean.getData().getFirstType());
                posterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * The label and icon arrays are parallel: grid position i shows label i with icon i, and
     * MyAdapter's count is the icon array's length, eight here.
     */
    private void setGridview() {
        mMenuTextArray = new String[]{"头条", "客户", "订单", "团队", "艺博城", "百家艺廊", "精品汇", "微学堂"};
        mMenuIconArray = new int[]{R.mipmap.ic_yibo_01, R.mipmap.ic_yibo_02, R.mipmap.ic_yibo_03, R.mipmap
                .ic_yibo_04, R.mipmap.ic_yibo_05, R.mipmap.ic_yibo_06, R.mipmap.ic_yibo_07, R.mipmap.ic_yibo_08};
        adapter = new MyAdapter(mMenuIconArray, mMenuTextArray);
        mHomeGridview.setAdapter(adapter);

        mHomeGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getActivity() == null) {
                    return;
                }
                // Dispatch is by label text rather than position, so reordering both arrays
                // together keeps every entry's destination, but renaming a label also requires
                // changing its case below.
                switch (mMenuTextArray[position]) {
                    case "签到":
                        Intent intent = new Intent(getActivity(), SignInActivity.class);
                        intent.putExtra("choice", 1);
                        startActivity(intent);
                        break;
                    case "头条":
                        intent = new Intent();
                        intent.setClass(getActivity(), DiscoverActivity.class);
                        intent.putExtra("Title", "头条");
                        startActivity(intent);
                        break;
                    case "发现":
                    case "微学堂":
                        intent = new Intent();
                        intent.setClass(getActivity(), HeadLineActivity.class);
                        intent.putExtra("Title", "微学堂");
                        startActivity(intent);
                        break;
                    case "艺博城":
                    case "货源":
                        // Gating order: no user goes to login; a user with a committed team goes
                        // to TeamActivity whatever the user type; a user for whom
                        // UserTypeConstant.isUser is true sees NoTeamHintDialog; anyone else
                        // reaches StockUpActivity. Because isTeamCommit is checked first, the type
                        // check only applies to users without a committed team.
                        if (mUserInfo == null || getActivity() == null) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else if (mUserInfo.isTeamCommit()) {
                            intent = new Intent(getActivity(), TeamActivity.class);
                            startActivity(intent);
                        } else if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                            new NoTeamHintDialog(getActivity()).show();
                        } else {
                            intent = new Intent(getActivity(), StockUpActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case "活动":
                    case "百家艺廊":
                        intent = new Intent(getActivity(), HoldEventActivity.class);
                        startActivity(intent);
                        break;
                    case "学堂":
                    case "精品汇":
                        intent = new Intent(getActivity(), TeaSchoolActivity.class);
                        startActivity(intent);
                        break;
                    // Same gating as above, except that the last branch also opens TeamActivity.
                    case "团队":
                        if (mUserInfo == null || getActivity() == null) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else if (mUserInfo.isTeamCommit()) {
                            intent = new Intent(getActivity(), TeamActivity.class);
                            startActivity(intent);
                        } else if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                            new NoTeamHintDialog(getActivity()).show();
                        } else {
                            intent = new Intent(getActivity(), TeamActivity.class);
                            startActivity(intent);
                        }
                        break;
                    // Same gating, with OrderAllActivity as the destination for users who pass
                    // every check.
                    case "订单":
                        if (mUserInfo == null || getActivity() == null) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else if (mUserInfo.isTeamCommit()) {
                            intent = new Intent(getActivity(), TeamActivity.class);
                            startActivity(intent);
                        } else if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                            new NoTeamHintDialog(getActivity()).show();
                        } else {
                            intent = new Intent(getActivity(), OrderAllActivity.class);
                            startActivity(intent);
                        }
                        break;
                    // Same gating, with FansActivity as the destination for users who pass every
                    // check.
                    case "客户":
                        if (mUserInfo == null || getActivity() == null) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else if (mUserInfo.isTeamCommit()) {
                            intent = new Intent(getActivity(), TeamActivity.class);
                            startActivity(intent);
                        } else if (UserTypeConstant.isUser(mUserInfo.getLoginUserType())) {
                            new NoTeamHintDialog(getActivity()).show();
                        } else {
                            intent = new Intent(getActivity(), FansActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * The three "more" links all open DiscoverActivity with the same Title extra and differ only
     * by TabIndex: 0 for the tour link, 1 for the school link, 2 for the space link.
     */
    @OnClick({R.id.tv_teatour_more, R.id.tv_teaspace_more, R.id.tv_teashool_more})
    public void onViewClicked(View view) {
        if (getActivity() == null) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_teatour_more:
                intent = new Intent();
                intent.setClass(getActivity(), DiscoverActivity.class);
                intent.putExtra("Title", "头条");
                intent.putExtra("TabIndex", 0);
                startActivity(intent);
                break;
            case R.id.tv_teaspace_more:
                intent = new Intent();
                intent.setClass(getActivity(), DiscoverActivity.class);
                intent.putExtra("Title", "头条");
                intent.putExtra("TabIndex", 2);
                startActivity(intent);
                break;
            case R.id.tv_teashool_more:
                intent = new Intent();
                intent.setClass(getActivity(), DiscoverActivity.class);
                intent.putExtra("Title", "头条");
                intent.putExtra("TabIndex", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * getItem returns null and getItemId returns 0, so the grid's click handling works from the
     * position alone, looking the label up in mMenuTextArray.
     */
    private class MyAdapter extends BaseAdapter {
        private int[] mIconArray;
        private String[] mTextArray;

        MyAdapter(int[] iconArray, String[] textArray) {
            this.mIconArray = iconArray;
            this.mTextArray = textArray;
        }

        @Override
        public int getCount() {
            // The count comes from the icon array, so the text array must be at least as long or
            // getView would go out of bounds.
            return mIconArray.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh item view on every call and ignores the recycled view passed in;
            // with eight fixed items this stays cheap.
            View view2 = View.inflate(getContext(), R.layout.home_grid_item, null);
            ImageView imageView = view2.findViewById(R.id.grid_item_iv);
            TextView textView = view2.findViewById(R.id.grid_item_tv);
            textView.setText(mTextArray[i]);
            imageView.setImageResource(mIconArray[i]);
            return view2;
        }
    }

    /**
     * Binds a new ImageLoopAdapter to the pager on every load, and LoopImageUtil fills it from
     * bannerList.
     */
    private void setViewPager() {
        viewAdapter = new ImageLoopAdapter(mRpvViewpager);
        LoopImageUtil.setLoopImage(getActivity(), mRpvViewpager, viewAdapter, bean.getBannerList());
    }

    /**
     * When the fragment becomes visible after at least one load, the banner adapter is notified so
     * the pager redraws its current images.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewAdapter != null) {
            viewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. Home request callbacks that arrive after this point
        // return without touching the bound views.
        unbinder.unbind();
    }
}
