/*
 * Lists TeamCheckListBean.ListBean items in an EasyRecyclerView, creating a TeamCheckViewHolder
 * for each holder the list needs; that holder does the binding.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.teashops.entity.TeamCheckListBean;
import com.selrilix.shops.teashops.viewholder.TeamCheckViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TeamCheckAdapter extends RecyclerArrayAdapter<TeamCheckListBean.ListBean> {
    public TeamCheckAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamCheckViewHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        // Returns the base type; OnCreateViewHolder ignores viewType, so every row uses the same
        // holder.
        return super.getViewType(position);
    }
}
