/*
 * Feeds CommonTypeBean items to a recycler list. OnCreateViewHolder ignores the view type and
 * builds a PosterViewHolder on the item_poster_home layout for every row.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.entity.CommonTypeBean;
import com.selrilix.shops.teashops.viewholder.PosterViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PosterAdapter extends RecyclerArrayAdapter<CommonTypeBean> {

    public PosterAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout id is passed in here, so this one argument sets the layout every row uses.
        return new PosterViewHolder(parent,R.layout.item_poster_home);
    }

}
