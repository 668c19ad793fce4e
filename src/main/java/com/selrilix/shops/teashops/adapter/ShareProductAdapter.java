/*
 * Lists ProductsInfo items in an EasyRecyclerView, creating a ShareProductViewHolder whenever the
 * list needs a new holder; putting each item into its row is left to that holder.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.teashops.viewholder.ShareProductViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ShareProductAdapter extends RecyclerArrayAdapter<ProductsInfo> {
    public ShareProductAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareProductViewHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        // Returns RecyclerArrayAdapter's own type; OnCreateViewHolder ignores viewType anyway, so
        // all rows share one holder class.
        return super.getViewType(position);
    }
}
