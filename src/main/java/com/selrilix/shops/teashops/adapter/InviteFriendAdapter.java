/*
 * Lists InviteFriendBean.ListBean entries in an EasyRecyclerView list. Every row is an
 * InviteFriendViewHolder, and the data list is kept by RecyclerArrayAdapter.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.teashops.entity.InviteFriendBean;
import com.selrilix.shops.teashops.viewholder.InviteFriendViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class InviteFriendAdapter extends RecyclerArrayAdapter<InviteFriendBean.ListBean> {

    public InviteFriendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InviteFriendViewHolder(parent);
    }
}
