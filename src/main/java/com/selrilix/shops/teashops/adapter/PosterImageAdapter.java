/*
 * Feeds PosterImageBean items to a recycler list. OnCreateViewHolder ignores the view type and
 * returns a new PosterImagerViewHolder for every row, with no callback or extra state attached.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.teashops.entity.PosterImageBean;
import com.selrilix.shops.teashops.viewholder.PosterImagerViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PosterImageAdapter extends RecyclerArrayAdapter<PosterImageBean> {


    public PosterImageAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterImagerViewHolder(parent);
    }

}
