/*
 * Shows ProductsInfo items in a recycler list with one RepertoryShareSubViewHolder per row.
 * getViewType delegates to the base class, so every row gets the same holder kind. The
 * OnRepertoryCallback is copied into each holder as it is created. So setOnRepertoryCallback must
 * be called before rows are built; later calls do not reach existing holders.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.teashops.callback.OnRepertoryCallback;
import com.selrilix.shops.teashops.viewholder.RepertoryShareSubViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RepertoryShareSubAdapter extends RecyclerArrayAdapter<ProductsInfo> {

    /**
     * Read only in OnCreateViewHolder; existing holders keep the value they were given.
     */
    private OnRepertoryCallback onRepertoryCallback;
    private int ITEM_TYPE_HEADER=0;
    private int ITEM_TYPE_CONTENT=1;
    private ProductsInfo mProductsInfo;

    public RepertoryShareSubAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type gets this holder.
        RepertoryShareSubViewHolder repertoryShareSubViewHolder = new RepertoryShareSubViewHolder(parent);
        repertoryShareSubViewHolder.setOnRepertoryCallback(onRepertoryCallback);
        return repertoryShareSubViewHolder;
    }

    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    public void setOnRepertoryCallback(OnRepertoryCallback onRepertoryCallback) {
        this.onRepertoryCallback = onRepertoryCallback;

    }


}
