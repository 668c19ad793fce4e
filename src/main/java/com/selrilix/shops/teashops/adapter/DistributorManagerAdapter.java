/*
 * Lists distributors in an EasyRecyclerView list and relays a row's selection to one callback set
 * on the adapter. Every row uses a DistributorViewHolder, and each holder gets an inner callback
 * that forwards onSelect to mCallback.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.teashops.entity.TeamDistributorBean;
import com.selrilix.shops.teashops.viewholder.DistributorViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DistributorManagerAdapter extends RecyclerArrayAdapter<TeamDistributorBean.DistributorBean> {

    private Callback mCallback;

    public DistributorManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        DistributorViewHolder holder = new DistributorViewHolder(parent);
        // The inner callback reads mCallback when the selection happens, not when the holder is
        // built. A callback set later still gets selections from rows already created, and with
        // none set the selection is dropped.
        holder.setCallback(new DistributorViewHolder.Callback() {
            @Override
            public void onSelect(TeamDistributorBean.DistributorBean distributor) {
                if (mCallback != null) {
                    mCallback.onSelect(distributor);
                }
            }
        });
        return holder;
    }

    @Override
    public int getViewType(int position) {
        // Defers to the library default; OnCreateViewHolder ignores viewType, so every row is
        // built the same way.
        return super.getViewType(position);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onSelect(TeamDistributorBean.DistributorBean distributor);
    }
}
