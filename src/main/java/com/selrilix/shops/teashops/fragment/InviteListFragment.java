/*
 * Shows the invited-friends list as a paged, pull-to-refresh recycler view whose footer loads
 * further pages. A refresh resets mPage to 0 and requests page 1. Each successful non-empty
 * response stores its page number in mPage and appends its items, clearing the adapter first when
 * it is page 1. Showing the load-more footer requests page mPage + 1, so mPage names the last page
 * that returned data, with 0 meaning none since the last refresh.
 */
package com.selrilix.shops.teashops.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrilix.shops.R;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.teashops.adapter.InviteFriendAdapter;
import com.selrilix.shops.teashops.entity.InviteFriendBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class InviteListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnMoreListener {
    @BindView(R.id.rv_list)
    EasyRecyclerView rvFriendList;

    /**
     * Items requested per page. With 2, a first page of 2 items sets mPage to 1 and resumes the
     * footer; a second page of 1 item then sets mPage to 2 and leaves the footer stopped.
     */
    static final int PAGE_SIZE = 2;
    int mPage = 0;
    Unbinder unbinder;
    InviteFriendAdapter adpFriendList;

    public static InviteListFragment newInstance() {
        return new InviteListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        adpFriendList = new InviteFriendAdapter(getActivity());

        rvFriendList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvFriendList.setRefreshingColorResources(R.color.text_color_primary_893E20);
        rvFriendList.setAdapterWithProgress(adpFriendList);
        rvFriendList.setRefreshListener(this);
        // Registers this fragment as the load-more listener, with view_more as the footer layout.
        adpFriendList.setMore(R.layout.view_more, this);
        // The first page is loaded by calling onRefresh directly, with the spinner shown by hand
        // beforehand.
        rvFriendList.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        load(mPage + 1);
    }

    private void load(final int page) {
        HttpAgent.getInviteFriendList(getContext(), page, PAGE_SIZE, new HttpAgent.OnHttpAgentCallback<ResponseBean<InviteFriendBean>>() {
            @Override
            public void onSuccess(ResponseBean<InviteFriendBean> response) {
                // The binding nulls rvFriendList in onDestroyView, so responses that arrive after
                // the view is gone are dropped.
                if (rvFriendList == null) return;
                rvFriendList.setRefreshing(false);
                // The footer is stopped on every response and is resumed below only for a full
                // page.
                adpFriendList.stopMore();
                if (response.isSuccess()) {
                    List<InviteFriendBean.ListBean> list = response.getData().getList();
                    // Page 1 comes from a refresh, so the old rows are dropped before the new ones
                    // are added.
                    if (page == 1) {
                        adpFriendList.clear();
                        adpFriendList.notifyDataSetChanged();
                    }

                    // An empty page leaves mPage unchanged and the footer stopped; after an empty
                    // first page mPage stays 0, and onMoreShow stops the footer again.
                    if (list == null || list.isEmpty()) return;

                    mPage = page;

                    adpFriendList.addAll(list);
                    adpFriendList.notifyDataSetChanged();

                    // a full page means there may be more to load
                    if (list.size() == PAGE_SIZE) adpFriendList.resumeMore();
                } else {
                    showToast(response.getInfo());
                }
            }

            @Override
            public void onError(String msg) {
                if (rvFriendList == null) return;
                // A failed load leaves mPage unchanged, so the next footer load asks for the same
                // page again.
                adpFriendList.stopMore();
                rvFriendList.setRefreshing(false);
                showToast(msg);
            }
        });
    }

    @Override
    public void onMoreShow() {
        // mPage 0 means no page has loaded since the last refresh, so there is nothing to continue
        // from.
        if (mPage == 0) adpFriendList.stopMore();
        else load(mPage + 1);
    }

    @Override
    public void onMoreClick() {

    }
}
