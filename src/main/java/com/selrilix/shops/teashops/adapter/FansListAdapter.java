/*
 * Lists VipInfo records in an EasyRecyclerView list, with a FansListViewHolder for every row.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.entity.VipInfo;
import com.selrilix.shops.teashops.viewholder.FansListViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class FansListAdapter extends RecyclerArrayAdapter<VipInfo> {

    public FansListAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansListViewHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        // Defers to the library default; OnCreateViewHolder ignores the view type, so all rows
        // share one holder class.
        return super.getViewType(position);
    }
}
