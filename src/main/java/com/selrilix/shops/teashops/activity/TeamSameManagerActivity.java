/*
 * Lists the entries returned by getMySameList for the current user in a pull-to-refresh list. It
 * reloads from the server on start, on each edit of the search box, on pull and after a delete.
 * Setup in preInitData keeps a fixed order: a missing mUserInfo finishes the screen, initView
 * creates the adapter, and only then are listeners attached and the first load sent. Tapping an
 * entry opens a screen chosen by its status, and the adapter's delete callback asks the server to
 * remove the entry.
 */
package com.selrilix.shops.teashops.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.adapter.BottomItemDecoration;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.constant.SameStatus;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.teashops.BaseBusActivity;
import com.selrilix.shops.teashops.adapter.SameManageAdapter;
import com.selrilix.shops.teashops.entity.TeamSameBean;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class TeamSameManagerActivity extends BaseBusActivity {

    /**
     * Each request asks for up to 200 entries, and mPage is never advanced, so only the first page
     * is loaded.
     */
    private static final int PAGE_SIZE = 200;
    @BindView(R.id.iv_toback)
    ImageView ivToback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_user_list)
    EasyRecyclerView rvUserList;

    /**
     * Created in initView; initListener calls setCallback on it, so initView must run first.
     */
    SameManageAdapter mAdapterSame;


    private int mPage = 1;
    /**
     * Null until the search box is first edited, then the trimmed text, which may be empty.
     */
    private String mKeyword;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_same_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void preInitData(@Nullable Bundle savedInstanceState) {
        // initData calls finish when mUserInfo is null, but finish does not end this method, so
        // the return below keeps a null user from reaching onRefresh.
        initData();
        if (mUserInfo == null) {
            return;
        }
        initView();
        initListener();
        onRefresh();
    }

    private void initData() {
        if (mUserInfo == null) {
            finish();
            return;
        }
    }

    private void initView() {
        tvTitle.setText(R.string.team_same_manager);

        rvUserList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvUserList.setRefreshingColorResources(R.color.text_color_primary_893E20);
        rvUserList.addItemDecoration(new BottomItemDecoration(2));

        mAdapterSame = new SameManageAdapter(mActivity);
        // Layout the adapter shows at the end of the list once no more items follow.
        mAdapterSame.setNoMore(R.layout.view_nomore);

        rvUserList.setAdapterWithProgress(mAdapterSame);
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change fires its own request with no delay, and whichever response arrives
                // last fills the list.
                mKeyword = s.toString().trim();
                onRefresh();
            }
        });
        rvUserList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The qualified call reaches the activity's private onRefresh instead of this
                // listener's own method of the same name.
                TeamSameManagerActivity.this.onRefresh();
            }
        });
        mAdapterSame.setCallback(new SameManageAdapter.Callback() {
            @Override
            public void onSelect(TeamSameBean.SameBean same) {
                // Only NORMAL and CHECK_PENDING entries react to a tap; any other status does
                // nothing.
                if (same.getStatus() == SameStatus.getCode(SameStatus.NORMAL)){
                    //所经营门店，进入到我的分享
                    Intent intent = new Intent();
                    intent.setClass(TeamSameManagerActivity.this,RepertoryMyShareActivity.class);
                    intent.putExtra("MerchantId",same.getMerchantId());
                    startActivity(intent);

                }else if (same.getStatus() == SameStatus.getCode(SameStatus.CHECK_PENDING)){
                    Intent intent = new Intent();
                    intent.setClass(TeamSameManagerActivity.this,SameCheckActivity.class);
                    // The whole entry travels under "SameBean", so TeamSameBean.SameBean must be
                    // Parcelable or Serializable for putExtra to accept it.
                    intent.putExtra("SameBean",same);
                    startActivity(intent);
                }
            }

            @Override
            public void onDelete(int id) {
                // The list reloads only after the server reports success, so a failed delete
                // leaves the rows as they were.
                HttpAgent.deleteShareMerchant(TeamSameManagerActivity.this, id, new HttpAgent.OnHttpAgentCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(ResponseBean<String> responseBean) {
                        if (responseBean.isSuccess()) {
                            showToast(getString(R.string.team_delete_same_success));
                            onRefresh();
                        }else {
                            showToast(responseBean.getInfo());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }
                });
            }
        });
    }

    private void onRefresh() {
        // Sends the user's token, merchant id, user id and service flag with the keyword and page,
        // so mUserInfo must be non-null here.
        HttpAgent.getMySameList(this, mUserInfo.getSysToken(), mUserInfo.getMerchantId(), mUserInfo.getId(), mUserInfo.getIsService(),
                mKeyword, mPage, PAGE_SIZE, new HttpAgent.OnHttpAgentCallback<ResponseBean<TeamSameBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<TeamSameBean> responseBean) {
                        if (!responseBean.isSuccess()) {
                            showToast(responseBean.getInfo());
                            rvUserList.setRefreshing(false);
                            return;
                        }

                        // Clearing before adding replaces the rows with the server's list instead
                        // of appending to them.
                        mAdapterSame.clear();
                        mAdapterSame.addAll(responseBean.getData().getList());
                        mAdapterSame.notifyDataSetChanged();
                    }

                    // A failed request shows its message and stops the spinner; the list stays.
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                        rvUserList.setRefreshing(false);
                    }
                });
    }


    @OnClick({R.id.iv_toback})
    public void onViewClicked(View view) {
        // Only the back arrow is bound to this handler, and it closes the screen.
        if (view.getId() == R.id.iv_toback) {
            finish();
        }
    }

}
