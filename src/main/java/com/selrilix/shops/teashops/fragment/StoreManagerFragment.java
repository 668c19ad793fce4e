/*
 * Shows a paged list of StoreManagerBean rows in an EasyRecyclerView with pull-to-refresh and
 * load-more. onCreateView sets up the adapter and schedules the first loadData two seconds later;
 * load-more raises pageIndex and loads after the same delay, while refresh resets pageIndex to 1
 * and loads at once. loadData builds the rows locally rather than fetching them, adding a fixed
 * batch per page.
 */
package com.selrilix.shops.teashops.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.entity.StoreManagerBean;
import com.selrilix.shops.teashops.viewholder.StoreManaViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class StoreManagerFragment extends Fragment {

    @BindView(R.id.recyclerView)
    com.jude.easyrecyclerview.EasyRecyclerView mRecyclerView;
    Unbinder unbinder;

    /**
     * Page to load next, starting at 1; page 1 means the list is cleared before rows are added.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private RecyclerArrayAdapter<StoreManagerBean> adapter;

    /**
     * Created with the fragment's thread and used to delay both the first load and each load-more
     * by 2000 ms.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recycle_common_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        setRecycleview();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(pageIndex);
            }
        }, 2000);
        return rootView;
    }

    private void setRecycleview() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshingColorResources(R.color.text_color_primary_893E20);
        adapter = new RecyclerArrayAdapter<StoreManagerBean>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new StoreManaViewHolder(parent, R.layout.item_store_manager);
            }
        };
        mRecyclerView.setAdapterWithProgress(adapter);

        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The pre-increment means the first load-more loads page 2, the next page
                        // 3, and so on.
                        loadData(++pageIndex);
                    }
                }, 2000);
            }
        });

//刷新
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshList();
            }
        });

        adapter.setNoMore(R.layout.view_nomore);

        // Both showing and clicking the error view call resumeMore so load-more can be tried
        // again.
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
    }

    /**
     * Example: page 1 clears and then adds four rows, since i runs from 1 to 4; one load-more then
     * loads page 2 and gives eight rows; a refresh drops back to four.
     */
    private void loadData(int pageIndex) {
        if (pageIndex == 1) {
            adapter.clear();
        }

        for (int i = 1; i < 5; i++) {
            StoreManagerBean b = new StoreManagerBean(1, "小明");
            adapter.add(b);
        }
        // Called once after all adds so the list redraws once per page rather than once per row.
        adapter.notifyDataSetChanged();
    }

    public void onRefreshList() {
        // Reset before loading so the next load-more continues from page 2.
        pageIndex = 1;
        loadData(pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
