/*
 * Shows products in a recycler list with one RecommendProductViewHolder per row, all of one view
 * type. The callback is handed to each holder when it is created. So setOnRecommendCallback should
 * run before rows are built; holders made earlier keep the value set at that time, which may be
 * null.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.listener.OnRecommendCallback;
import com.selrilix.shops.teashops.viewholder.RecommendProductViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RecommendProductAdapter extends RecyclerArrayAdapter<ProductsInfo> {

    /**
     * Read only in OnCreateViewHolder. Changing it later does not reach holders that already
     * exist.
     */
    private OnRecommendCallback onRecommendCallback;

    public RecommendProductAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        RecommendProductViewHolder recommendProductViewHolder = new RecommendProductViewHolder(parent);
        recommendProductViewHolder.setOnRecommendCallback(onRecommendCallback);
        return recommendProductViewHolder;
    }

    @Override
    public int getViewType(int position) {
        // Delegates to the base class, so one holder kind serves every row.
        return super.getViewType(position);
    }


    public void setOnRecommendCallback(OnRecommendCallback onRecommendCallback) {
        this.onRecommendCallback = onRecommendCallback;
    }
}
