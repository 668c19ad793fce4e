/*
 * Lists CommonTypeBean items in an EasyRecyclerView list. Every row uses a HomeSearchViewHolder,
 * whatever the item's content type.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.teashops.entity.CommonTypeBean;
import com.selrilix.shops.teashops.viewholder.HomeSearchViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HomeSearchAdapter extends RecyclerArrayAdapter<CommonTypeBean> {

    public HomeSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored here, unlike in CommonTypeAdapter, which chooses a holder per
        // content type.
        return new HomeSearchViewHolder(parent);
    }
}
