/*
 * Shows ProductsInfo items in a recycler list, building a ShareProductViewHolder for every row,
 * with no callback attached.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.teashops.viewholder.ShareProductViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SameManagerAdapter extends RecyclerArrayAdapter<ProductsInfo> {
    public SameManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareProductViewHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        // Delegates to the base class, so every row has the same view type and holder.
        return super.getViewType(position);
    }

}
