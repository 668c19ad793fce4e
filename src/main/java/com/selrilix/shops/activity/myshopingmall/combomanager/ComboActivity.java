/*
 * Lists one merchant's combo group-buy entries in a pull-to-refresh list, with keyword search,
 * three sort columns, three filter tabs, bulk actions in a bottom bar and delete on long press.
 * Listing state is held in fields. pageIndex, sortName, sortType, mNameSearch, mIsOnSale and
 * mIsRecommend feed loadData, which posts them with the session's login credentials and appends
 * matching rows to mDataList, the list the adapter shows. Most actions change those fields, clear
 * mDataList, reset pageIndex to 1 and call loadData, while paging up only increments pageIndex and
 * appends. Bulk actions go through requestOperation and deletes through delCombo; each reloads
 * from page 1 on success.
 */
package com.selrilix.shops.activity.myshopingmall.combomanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.ComboAdapter;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.PutawayGroupBean;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.fragments.BaseActivity;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐管理
 */
public class ComboActivity extends BaseActivity {

    @BindView(R.id.iv_add_new)
    ImageView mIvAddNew;
    @BindView(R.id.et_search_keyword)
    EditText mEtSearchKeyword;
    @BindView(R.id.iv_search_btn)
    ImageView mIvSearchBtn;
    @BindView(R.id.tv_group_price_sort)
    TextView mTvGroupPriceSort;
    @BindView(R.id.iv_putaway_time_sort)
    ImageView mIvPutawayTimeSort;
    @BindView(R.id.tv_putaway_time_sort)
    TextView mTvPutawayTimeSort;
    @BindView(R.id.iv_price_sort)
    ImageView mIvPriceSort;
    @BindView(R.id.tv_group_sales_sort)
    TextView mTvGroupSalesSort;
    @BindView(R.id.iv_sales_sort)
    ImageView mIvSalesSort;
    @BindView(R.id.plv_combo)
    PullToRefreshListView mPlvCombo;
    @BindView(R.id.tv_combo_one)
    TextView mTvComboOne;
    @BindView(R.id.tv_combo_two)
    TextView mTvComboTwo;
    @BindView(R.id.tv_combo_tree)
    TextView mTvComboTree;
    @BindView(R.id.tv_checkall)
    TextView mTvCheckall;
    @BindView(R.id.tv_Recommend)
    TextView mTvRecommend;
    @BindView(R.id.tv_Recommend_line)
    TextView mTvRecommendLine;
    @BindView(R.id.tv_off_Recommend)
    TextView mTvOffRecommend;
    @BindView(R.id.tv_off_Recommend_line)
    TextView mTvOffRecommendLine;
    @BindView(R.id.tv_checkall_line)
    TextView mTvCheckallLine;
    @BindView(R.id.tv_off)
    TextView mTvOff;
    @BindView(R.id.tv_off_line)
    TextView mTvOffLine;
    @BindView(R.id.tv_on)
    TextView mTvOn;
    @BindView(R.id.ll_backe_image)
    LinearLayout mLlBackeImage;
    @BindView(R.id.ll_grouponprice)
    LinearLayout mLlGrouponprice;
    @BindView(R.id.ll_putaway_time)
    LinearLayout mLlPutawayTime;
    @BindView(R.id.ll_sales_groupon)
    LinearLayout mLlSalesGroupon;

    /**
     * Created in setListview, so it is null during the first loadData call made from initData.
     */
    private ComboAdapter adapter;
    private PowerfulAdapter.PowerfulListener mPowerfulListener;
    /**
     * Backing list handed to the adapter, so clearing or appending here followed by
     * notifyDataSetChanged is how the screen is updated; selection flags for bulk actions are
     * stored on these items.
     */
    private List<PutawayGroupBean.PutawayGroupInfo> mDataList = new ArrayList<>();
    private ComboActivity mContext;
    private UserInfo userInfo;
    /**
     * One-based page number sent as startIndex; a load that fails or returns nothing steps it back
     * so the next pull-up asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Also used as the expected isOnsale value when filtering a returned page: the on-sale tabs
     * keep items equal to OPERATION_UP, the off-shelf tab keeps items equal to OPERATION_DOWN.
     */
    public static final int OPERATION_DOWN = 0;//下架
    public static final int OPERATION_UP = 1;//上架
    /**
     * Passed as the type argument of requestOperation to choose whether the operation value is
     * sent as recommend or as onsale.
     */
    public static final int RECOM = 1;//推荐
    public static final int ONSALE = 2;//上下架
    /**
     * Both values are sent to the server unchanged on every list request and also pick which
     * column setSortImage highlights.
     */
    private int sortName = 0;//排序字段 0 上架时间 1 售价 2 销量
    private int sortType = 0;//排序方式 0 降序 1 升序
    /**
     * Sent as the name parameter only when non-empty.
     */
    private String mNameSearch = "";//搜索名称
    /**
     * This and mIsOnSale are never sent to the server; loadData uses them to filter each returned
     * page locally.
     */
    private int mIsRecommend = 0;//是否推荐
    private int mIsOnSale = 0;//是否上下架

    @Override
    protected void initData() {
        // The order matters: loadData runs before setListview creates the adapter, which is why
        // loadData checks the adapter for null.
        mContext = ComboActivity.this;
        userInfo = SessionUtils.getInstance(mContext.getApplicationContext()).getLoginUserInfo();
        initView();
        loadData();
        setListview();
    }

    private void initView() {
        // Marks the first tab as selected, matching the default mIsOnSale = 0 and mIsRecommend = 0
        // filters.
        mTvComboOne.setSelected(true);
        mTvComboTwo.setSelected(false);
        mTvComboTree.setSelected(false);
        mTvGroupPriceSort.setText("零售价");
    }

    private void setListview() {
        mLlBackeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Row layout item_combo is bound to mDataList; the per-row listener hook and the
        // PowerfulListener below do nothing here.
        adapter = new ComboAdapter(mContext, mDataList, R.layout.item_combo) {
            @Override
            public void setListener(ViewHolder holder, final int position, View.OnClickListener listener) {
            }
        };
        mPowerfulListener = new PowerfulAdapter.PowerfulListener() {
            @Override
            public void onClick(View view, int i) {
            }
        };
        adapter.setPowerfulListener(mPowerfulListener);
        mPlvCombo.setAdapter(adapter);
        mPlvCombo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the detail screen, passing the item's detail value under the extra key
                // detailurl.
                Intent intent = new Intent(mContext, CommonDetailActivity.class);
                // The list treats position 1 as the first data row, so i - 1 maps the clicked
                // position to its index in mDataList.
                intent.putExtra("detailurl", mDataList.get(i - 1).getDetail());
                startActivity(intent);
            }
        });
        mPlvCombo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Non-cancelable confirmation dialog; only the positive button deletes.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("删除套餐")
                        .setMessage("确定要删除这个套餐吗？")
                        .setCancelable(false)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i1) {
                                // Uses the outer long-click position i, not the dialog's button
                                // index i1, again shifted by one to index mDataList.
                                delCombo(mDataList.get(i - 1).getId());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
                // Returning true marks the long press as consumed.
                return true;
            }
        });
        mPlvCombo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pull down restarts from page 1 and empties the list first, so the reload
                // replaces rather than appends.
                pageIndex = 1;
                mDataList.clear();
                adapter.notifyDataSetChanged();
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pull up appends the next page; loadData undoes this increment when that page is
                // empty or the request fails.
                pageIndex++;
                loadData();
            }
        });
    }

    @OnClick({R.id.iv_search_btn, R.id.ll_putaway_time, R.id.ll_grouponprice, R.id.ll_sales_groupon,
            R.id.tv_combo_one, R.id.tv_combo_two, R.id.tv_combo_tree
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_btn:
                // The trimmed keyword is stored before the empty check, so an empty search shows a
                // prompt without reloading but still removes the name filter from later loads.
                mNameSearch = mEtSearchKeyword.getText().toString().trim();
                if (TextUtils.isEmpty(mNameSearch)) {
                    Toast.makeText(mContext, "请输入商品名称", Toast.LENGTH_SHORT).show();
                } else {
                    mDataList.clear();
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                    loadData();
                }
                break;
            case R.id.ll_putaway_time://上架时间
                // Every sort column flips the same sortType, so it alternates across columns. For
                // example, with sortName 0 and sortType 0, tapping the price column gives sortName
                // 1 and sortType 1.
                sortName = 0;
                switch (sortType) {
                    case 0:
                        sortType = 1;
                        mDataList.clear();
                        pageIndex = 1;
                        loadData();
                        break;
                    case 1:
                        sortType = 0;
                        mDataList.clear();
                        pageIndex = 1;
                        loadData();
                        break;
                }
                break;
            case R.id.ll_grouponprice://零售价
                sortName = 1;
                switch (sortType) {
                    case 0:
                        sortType = 1;
                        mDataList.clear();
                        pageIndex = 1;
                        loadData();
                        break;
                    case 1:
                        sortType = 0;
                        mDataList.clear();
                        pageIndex = 1;
                        loadData();
                        break;
                }
                break;
            case R.id.ll_sales_groupon://销量
                sortName = 2;
                switch (sortType) {
                    case 0:
                        sortType = 1;
                        mDataList.clear();
                        pageIndex = 1;
                        loadData();
                        break;
                    case 1:
                        sortType = 0;
                        mDataList.clear();
                        pageIndex = 1;
                        loadData();
                        break;
                }
                break;
            // All-items tab: on-sale items that are not recommended (mIsOnSale 0, mIsRecommend 0).
            case R.id.tv_combo_one:
                mTvComboOne.setSelected(true);
                mTvComboTwo.setSelected(false);
                mTvComboTree.setSelected(false);
                mIsOnSale = 0;
                mIsRecommend = 0;
                mDataList.clear();
                pageIndex = 1;
                loadData();
                break;
            // Recommended tab: on-sale items whose isRecommend is 1.
            case R.id.tv_combo_two://推荐
                mTvComboOne.setSelected(false);
                mTvComboTwo.setSelected(true);
                mTvComboTree.setSelected(false);
                mIsOnSale = 0;
                mIsRecommend = 1;
                mDataList.clear();
                pageIndex = 1;
                loadData();
                break;
            // Off-shelf tab: the filter in loadData checks only isOnsale here, so mIsRecommend has
            // no effect while mIsOnSale is 1.
            case R.id.tv_combo_tree://下架
                mTvComboOne.setSelected(false);
                mTvComboTwo.setSelected(false);
                mTvComboTree.setSelected(true);
                mIsOnSale = 1;
                mDataList.clear();
                pageIndex = 1;
                loadData();
                break;
            default:
                break;
        }
    }

    private void loadData() {
        // Refreshes rows for any clear done just before the call; the null check covers the first
        // call from initData.
        if (adapter != null) adapter.notifyDataSetChanged();
        if (userInfo != null) {
            // Headers and the bottom bar are updated before the request is sent, so they reflect
            // the new sort and tab even if the request fails.
            setSortImage();
            HashMap<String, String> map = new HashMap<>();
            map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
            map.put("sysToken", userInfo.getSysToken());
            map.put("merchantUserId", String.valueOf(userInfo.getId()));
            map.put("userType", String.valueOf(userInfo.getIsService()));
            // groupType is always 1 for this screen.
            map.put("groupType", String.valueOf(1));
            map.put("startIndex", String.valueOf(pageIndex));
            map.put("pageSize", String.valueOf(pageSize));
            map.put("sortName", String.valueOf(sortName));
            map.put("sortType", String.valueOf(sortType));
            if (!TextUtils.isEmpty(mNameSearch)) {
                map.put("name", mNameSearch);
            }


            VolleyRequest.RequestPost(mContext, "https://www.shop.example/api/groupbuy/list", "putawaygrouplist", map, new VolleyInterface() {
                @Override
                public void onMySuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // optBoolean returns false when success is missing, so a reply without it
                        // takes the failure branch.
                        if (object.optBoolean("success")) {
                            String data = object.optString("data");
                            PutawayGroupBean bean = new GsonBuilder().serializeNulls().create().fromJson(data, PutawayGroupBean.class);
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                for (PutawayGroupBean.PutawayGroupInfo info : bean.getList()) {
                                    // Keeps items whose isOnsale matches the tab: mIsOnSale 0
                                    // expects 1, mIsOnSale 1 expects 0. On-sale tabs also require
                                    // isRecommend to equal mIsRecommend. Example: on the
                                    // recommended tab, an item with isOnsale 1 and isRecommend 0
                                    // is dropped, so a page of 20 may add fewer rows.
                                    if (info.getIsOnsale() == (mIsOnSale == 0 ? OPERATION_UP : OPERATION_DOWN)) {
                                        if (mIsOnSale == 0) {
                                            if (info.getIsRecommend() == mIsRecommend) {
                                                mDataList.add(info);
                                            }
                                        } else {
                                            mDataList.add(info);
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(mContext, "没有套餐信息", Toast.LENGTH_SHORT).show();
                                // An empty page steps pageIndex back, so pulling up again requests
                                // the same page.
                                pageIndex--;
                            }
                        } else {
                            // Server-reported failure also steps the page back and shows the
                            // server's info message.
                            pageIndex--;
                            String info = object.optString("info");
                            Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Unparseable reply is treated like a failed page.
                        pageIndex--;
                        e.printStackTrace();
                    }
                    // Runs after every success callback so the list redraws and the
                    // pull-to-refresh indicator stops.
                    adapter.notifyDataSetChanged();
                    mPlvCombo.onRefreshComplete();
                }

                @Override
                public void onMyError(VolleyError error) {
                    // Network failure steps the page back and ends the refresh indicator without
                    // touching the list.
                    pageIndex--;
                    Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                    mPlvCombo.onRefreshComplete();
                }
            });
        }
    }

    private void setSortImage() {
        // Highlights the label of the active sort column and shows its down arrow for sortType 0
        // or up arrow for sortType 1; the other two columns get the neutral icon.
        switch (sortName) {
            case 0://上架时间
                mTvPutawayTimeSort.setTextColor(Color.parseColor("#FF5050"));
                mTvGroupPriceSort.setTextColor(Color.parseColor("#333333"));
                mTvGroupSalesSort.setTextColor(Color.parseColor("#333333"));
                if (sortType == 0) {
                    mIvPutawayTimeSort.setImageResource(R.mipmap.ic_group_down);
                    mIvPriceSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvSalesSort.setImageResource(R.mipmap.ic_group_nom);
                } else {
                    mIvPutawayTimeSort.setImageResource(R.mipmap.ic_group_up);
                    mIvPriceSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvSalesSort.setImageResource(R.mipmap.ic_group_nom);
                }
                break;
            case 1://售价
                mTvPutawayTimeSort.setTextColor(Color.parseColor("#333333"));
                mTvGroupPriceSort.setTextColor(Color.parseColor("#FF5050"));
                mTvGroupSalesSort.setTextColor(Color.parseColor("#333333"));
                if (sortType == 0) {
                    mIvPutawayTimeSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvPriceSort.setImageResource(R.mipmap.ic_group_down);
                    mIvSalesSort.setImageResource(R.mipmap.ic_group_nom);
                } else {
                    mIvPutawayTimeSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvPriceSort.setImageResource(R.mipmap.ic_group_up);
                    mIvSalesSort.setImageResource(R.mipmap.ic_group_nom);
                }
                break;
            case 2://销量
                mTvPutawayTimeSort.setTextColor(Color.parseColor("#333333"));
                mTvGroupPriceSort.setTextColor(Color.parseColor("#333333"));
                mTvGroupSalesSort.setTextColor(Color.parseColor("#FF5050"));
                if (sortType == 0) {
                    mIvPutawayTimeSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvPriceSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvSalesSort.setImageResource(R.mipmap.ic_group_down);
                } else {
                    mIvPutawayTimeSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvPriceSort.setImageResource(R.mipmap.ic_group_nom);
                    mIvSalesSort.setImageResource(R.mipmap.ic_group_up);
                }
                break;
        }
        // Shows only the bulk actions that fit the current tab: recommend and take-off on the
        // all-items tab, unrecommend and take-off on the recommended tab, and only put-on on the
        // off-shelf tab.
        if (mIsOnSale == 0) {
            if (mIsRecommend == 0) {
                mTvRecommend.setVisibility(View.VISIBLE);//设置推荐按钮显示
                mTvRecommendLine.setVisibility(View.VISIBLE);
                mTvOffRecommend.setVisibility(View.GONE);//设置取消推荐按钮不显示
                mTvOffRecommendLine.setVisibility(View.GONE);
                mTvOff.setVisibility(View.VISIBLE);//设置下架按钮显示
                mTvOffLine.setVisibility(View.VISIBLE);
                mTvOn.setVisibility(View.GONE);//上架按钮不显示
            } else {
                mTvRecommend.setVisibility(View.GONE);//设置推荐按钮不显示
                mTvRecommendLine.setVisibility(View.GONE);
                mTvOffRecommend.setVisibility(View.VISIBLE);//设置取消推荐按钮显示
                mTvOffRecommendLine.setVisibility(View.VISIBLE);
                mTvOff.setVisibility(View.VISIBLE);//设置下架按钮显示
                mTvOffLine.setVisibility(View.VISIBLE);
                mTvOn.setVisibility(View.GONE);//上架按钮不显示
            }
        } else {
            mTvRecommend.setVisibility(View.GONE);//设置推荐按钮不显示
            mTvRecommendLine.setVisibility(View.GONE);
            mTvOffRecommend.setVisibility(View.GONE);//设置取消推荐按钮不显示
            mTvOffRecommendLine.setVisibility(View.GONE);
            mTvOff.setVisibility(View.GONE);//设置下架隐藏
            mTvOffLine.setVisibility(View.GONE);
            mTvOn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_combo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields annotated with BindView and the OnClick handlers to this activity's
        // views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_add_new)
    public void onViewClicked() {
        Intent intent = new Intent(ComboActivity.this, AddNewComboActivity.class);
        // Request code 987 is checked in onActivityResult to reload after the add screen closes.
        startActivityForResult(intent, 987);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 whatever resultCode is, so returning from the add screen without
        // saving still refreshes.
        if (requestCode == 987) {
            pageIndex = 1;
            mDataList.clear();
            adapter.notifyDataSetChanged();
            loadData();
        }
    }

    @OnClick({R.id.tv_checkall, R.id.tv_Recommend, R.id.tv_off_Recommend, R.id.tv_off, R.id.tv_on})
    public void onViewClickedBottom(View view) {
        switch (view.getId()) {
            case R.id.tv_checkall:
                // The button's selected state holds the select-all toggle; its label switches and
                // every loaded item gets the same selection flag.
                view.setSelected(!view.isSelected());
                boolean isSelected = view.isSelected();
                ((TextView) view).setText(isSelected ? "全不选" : "全选");
                if (mDataList != null) {
                    for (PutawayGroupBean.PutawayGroupInfo bean : mDataList) {
                        bean.setSelected(isSelected);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_Recommend://选定推荐
                String ids1 = "";
                if (mDataList != null) {
                    for (PutawayGroupBean.PutawayGroupInfo bean : mDataList) {
                        if (bean.isSelected()) {
                            // Builds a comma-separated id list with a trailing comma that is cut
                            // off below. For example, selected ids 5 and 8 give "5,8," and then
                            // "5,8".
                            ids1 += bean.getId() + ",";
                        }
                    }
                }
                if (ids1.length() > 0) {
                    // Sends recommend=1 for the selected ids; with nothing selected no request is
                    // made.
                    requestOperation(ids1.substring(0, ids1.length() - 1), 1, RECOM);
                } else {
                    Toast.makeText(mContext, "请先选择套餐", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_off_Recommend://选定取消推荐
                String ids = "";
                if (mDataList != null) {
                    for (PutawayGroupBean.PutawayGroupInfo bean : mDataList) {
                        if (bean.isSelected()) {
                            ids += bean.getId() + ",";
                        }
                    }
                }
                if (ids.length() > 0) {
                    // Sends recommend=0 to remove the recommendation from the selected ids.
                    requestOperation(ids.substring(0, ids.length() - 1), 0, RECOM);
                } else {
                    Toast.makeText(mContext, "请先选择套餐", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_off://选定下架
                String ids3 = "";
                if (mDataList != null) {
                    for (PutawayGroupBean.PutawayGroupInfo bean : mDataList) {
                        if (bean.isSelected()) {
                            ids3 += bean.getId() + ",";
                        }
                    }
                }
                if (ids3.length() > 0) {
                    // Sends onsale=0 to take the selected ids off the shelf.
                    requestOperation(ids3.substring(0, ids3.length() - 1), 0, ONSALE);
                } else {
                    Toast.makeText(mContext, "请先选择套餐", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_on://选定上架
                String ids4 = "";
                if (mDataList != null) {
                    for (PutawayGroupBean.PutawayGroupInfo bean : mDataList) {
                        if (bean.isSelected()) {
                            ids4 += bean.getId() + ",";
                        }
                    }
                }
                if (ids4.length() > 0) {
                    // Sends onsale=1 to put the selected ids back on the shelf.
                    requestOperation(ids4.substring(0, ids4.length() - 1), 1, ONSALE);
                } else {
                    Toast.makeText(mContext, "请先选择套餐", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 删除套餐
     *
     * @param id 套餐id
     */
    private void delCombo(int id) {
        // Posts the single id with the same merchant, user, token and userType credentials the
        // list request uses; userInfo must be non-null here.
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(userInfo.getId()));
        map.put("sysToken", userInfo.getSysToken());
        map.put("userType", String.valueOf(userInfo.getIsService()));
        map.put("id", "" + id);

        VolleyRequest.RequestPost(mContext, "https://www.shop.example/api/groupbuy/delGroupbuy", "del", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // On success the whole list is reloaded from page 1 rather than removing the
                    // one row locally.
                    if (object.optBoolean("success")) {
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        mDataList.clear();
                        pageIndex = 1;
                        loadData();
                    } else {
                        Toast.makeText(mContext, object.optString("info"), Toast.LENGTH_SHORT).show();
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
     * 套餐操作(推荐，上下架)
     *
     * @param id        套餐id，多个以逗号分隔
     * @param operation 操作值 0 或 1
     * @param type      RECOM 推荐，其他为上下架
     */
    private void requestOperation(String id, int operation, int type) {
        // Sends one request for all ids in the comma-separated string; only one of recommend or
        // onsale is included, chosen by type.
        HashMap<String, String> map = new HashMap<>();
        map.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        map.put("merchantUserId", String.valueOf(userInfo.getId()));
        map.put("sysToken", userInfo.getSysToken());
        map.put("userType", String.valueOf(userInfo.getIsService()));
        map.put("ids", id);
        if (type == RECOM)   //判断是推荐还是上下架
            map.put("recommend", String.valueOf(operation));
        else
            map.put("onsale", String.valueOf(operation));

        VolleyRequest.RequestPost(mContext, "https://www.shop.example/api/groupbuy/update", "operationCombo", map, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Success clears the list and reloads page 1 so rows whose state changed drop
                    // out of the current tab's filter.
                    if (object.optBoolean("success")) {
                        Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                        mDataList.clear();
                        pageIndex = 1;
                        loadData();
                    } else {
                        Toast.makeText(mContext, object.optString("info"), Toast.LENGTH_SHORT).show();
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
