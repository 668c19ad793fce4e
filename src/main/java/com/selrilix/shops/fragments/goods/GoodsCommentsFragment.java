/*
 * Shows a product's comments as a paged, pull-to-refresh list. The arguments carry a title and a
 * product JSON string, which onCreate decodes into mproductsInfo. The product's id is posted to
 * the product comments endpoint along with the logged-in user's session fields and the page
 * number. Each response appends comments not yet shown to mCommentList. That list backs a
 * PowerfulAdapter that fills one row per comment with avatar, name, text, time and pictures.
 * Pull-down restarts at page 1, pull-up advances pageIndex first, and any failed or empty load
 * steps it back.
 */
package com.selrilix.shops.fragments.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.CommentInfo;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link GoodsCommentsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GoodsCommentsFragment extends Fragment {
    /**
     * Argument keys for the title and the product JSON string.
     */
    private static final String ARG_PARAM1 = "title";
    private static final String ARG_PARAM2 = "data";

    private String mParam1;
    private String mParam2;
    private PullToRefreshListView list_comment;
    private PowerfulAdapter<CommentInfo> mCommentAdapter;
    /**
     * Backs the adapter directly, so it is cleared and appended in place; ids holds the same
     * comments' ids for duplicate checks.
     */
    private List<CommentInfo> mCommentList = new ArrayList<CommentInfo>();
    /**
     * Twenty comments per page; pageIndex is the one-based page last requested.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    private List<Integer> ids=new ArrayList<Integer>();
    /**
     * Stays null when no product JSON was passed, in which case requests go out without a
     * productId.
     */
    private ProductsInfo mproductsInfo;
    private String mData;
    private String title;

    public GoodsCommentsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param title Parameter 1.
     * @param data  Parameter 2.
     * @return A new instance of fragment GoodsCommentsFragment.
     */
    public static GoodsCommentsFragment newInstance(String title, String data) {
        GoodsCommentsFragment fragment = new GoodsCommentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        // The String is stored with putSerializable; onCreate reads it back with getString, which
        // returns it because the stored object is a String.
        args.putSerializable(ARG_PARAM2, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM1);
            mData = getArguments().getString(ARG_PARAM2);
            if (mData != null && !TextUtils.isEmpty(mData)) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                mproductsInfo = gson.fromJson(mData, ProductsInfo.class);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_goods_comments, container, false);
        // The first request is sent before setCommentData builds the adapter; the success callback
        // uses mCommentAdapter, so this order relies on the response arriving after onCreateView
        // returns.
        initView(view);
        loadComment(pageIndex);
        setCommentData();
        return view;
    }

    private void initView(View view) {
        list_comment = (PullToRefreshListView) view.findViewById(R.id.list_comment);
    }

    private void setCommentData() {
        // Built with the application context and bound to mCommentList; convert sets the views of
        // one row for the comment it is given.
        mCommentAdapter = new PowerfulAdapter<CommentInfo>(getActivity().getApplicationContext(), mCommentList, R.layout.list_comment_item) {
            @Override
            public void convert(ViewHolder viewHolder, CommentInfo commentInfo) {
                // Name and avatar are cleared when absent, so a recycled row does not keep the
                // last values it held.
                if (commentInfo.getPic() != null) {
                    ImageUtil.setImage((ImageView) viewHolder.getConvertView().findViewById(R.id.image_user_logo), commentInfo.getPic());
                } else {
                    ImageView logo = (ImageView) viewHolder.getConvertView().findViewById(R.id.image_user_logo);
                    Glide.clear(logo);
                    logo.setImageDrawable(null);
                }
                if (commentInfo.getUserNickName() != null) {
                    viewHolder.setTextToTextView(R.id.tv_user_name, commentInfo.getUserNickName());
                } else {
                    viewHolder.setTextToTextView(R.id.tv_user_name, "");
                }
                viewHolder.setTextToTextView(R.id.tv_comment_content, commentInfo.getContent());
                viewHolder.setTextToTextView(R.id.tv_comment_time, commentInfo.getCreatetime());
                ImageView image_comment1 = (ImageView) viewHolder.getConvertView().findViewById(R.id.image_comment1);
                ImageView image_comment2 = (ImageView) viewHolder.getConvertView().findViewById(R.id.image_comment2);
                ImageView image_comment3 = (ImageView) viewHolder.getConvertView().findViewById(R.id.image_comment3);
                List<ImageView> imageViews = new ArrayList<ImageView>();
                imageViews.add(image_comment1);
                imageViews.add(image_comment2);
                imageViews.add(image_comment3);
                // One image view is filled per picture, up to three. All slots are cleared first so
                // unused ones do not keep what a recycled row showed before.
                for (ImageView imageView : imageViews) {
                    Glide.clear(imageView);
                    imageView.setImageDrawable(null);
                }
                if (commentInfo.getPicList()!=null&&commentInfo.getPicList().size()>0){
                    // Math.min caps the loop at the number of slots: five pictures fill all three,
                    // while two pictures fill the first two and leave the third cleared.
                    for (int i=0; i<Math.min(commentInfo.getPicList().size(), imageViews.size());i++){
                        ImageUtil.setImage(imageViews.get(i),commentInfo.getPicList().get(i));
                    }
                }
            }

            @Override
            public void setListener(ViewHolder viewHolder, int position, View.OnClickListener onClickListener) {

            }
        };
        list_comment.setAdapter(mCommentAdapter);
        list_comment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears the list and ids before reloading page 1. The adapter is told of the
                // change at once.
                pageIndex = 1;
                mCommentList.clear();
                ids.clear();
                mCommentAdapter.notifyDataSetChanged();
                loadComment(pageIndex);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before the request; each failure path in loadComment's callbacks steps
                // it back.
                pageIndex++;
                loadComment(pageIndex);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; the callbacks change the field through
     * GoodsCommentsFragment.this, not this argument.
     */
    private void loadComment(int pageIndex) {
        UserInfo userInfo = SessionUtils.getInstance(getActivity().getApplicationContext()).getLoginUserInfo();
        Map<String, String> map = new HashMap<String, String>();
        map.put("merchantUserId", String.valueOf(userInfo.getId()));
        map.put("sysToken", userInfo.getSysToken());
        map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        map.put("userType", String.valueOf(userInfo.getIsService()));
        map.put("startIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        // productId is sent only when a product was decoded in onCreate.
        if (mproductsInfo!=null){
            map.put("productId", String.valueOf(mproductsInfo.getId()));
        }
        // Posted with the application context and the fixed tag "goodsComment".
        VolleyRequest.RequestPost(getActivity().getApplicationContext(), "https://www.shopapi.example/api/product/list-product-comments", "goodsComment", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                // A response for a fragment no longer attached is dropped before any toast or list
                // change, and the refresh indicator is not stopped on this path.
                if (getActivity() == null) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        String re = jsonObject.getJSONObject("data").getJSONArray("list").toString();
                        List<Map> maps = gson.fromJson(re, List.class);
                        // Each item is checked against both the equal object and the id list, so a
                        // comment repeated across pages is added once; the adapter is notified
                        // once after the whole page.
                        if (!maps.isEmpty()) {
                            for (Map m : maps) {
                                CommentInfo commentInfo = gson.fromJson(gson.toJson(m), CommentInfo.class);
                                if (!mCommentList.contains(commentInfo)&&!ids.contains(commentInfo.getId())) {
                                    mCommentList.add(commentInfo);
                                    ids.add(commentInfo.getId());
                                }
                            }
                            mCommentAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page means the end, and undoing the advance lets the next
                            // pull-up ask for that page again. Example: page 5 comes back empty,
                            // pageIndex returns to 4, and the next pull-up requests 5.
                            Toast.makeText(getActivity().getApplicationContext(), "全部加载完毕", Toast.LENGTH_SHORT).show();
                            GoodsCommentsFragment.this.pageIndex--;
                        }
                    } else {
                        // The server's info message is shown, then the page advance is undone.
                        String info=jsonObject.optString("info");
                        if (info!=null){
                            Toast.makeText(getActivity().getApplicationContext(),info,Toast.LENGTH_SHORT).show();
                        }
                        GoodsCommentsFragment.this.pageIndex--;

                    }
                } catch (JSONException e) {
                    // A missing data object or list, or text that is not JSON, lands here and also
                    // undoes the page.
                    e.printStackTrace();
                    GoodsCommentsFragment.this.pageIndex--;
                }
                // Runs on every success path, including a JSON error. The network-error branch
                // stops the pull indicator as well.
                list_comment.onRefreshComplete();
            }

            @Override
            public void onMyError(VolleyError error) {
                // Same detached-fragment guard as the success path.
                if (getActivity() == null) {
                    return;
                }
                // An error undoes the pageIndex++ done by pull-up, so the next pull-up retries it.
                GoodsCommentsFragment.this.pageIndex--;
                Toast.makeText(getActivity().getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
                list_comment.onRefreshComplete();
            }
        });
    }

}
