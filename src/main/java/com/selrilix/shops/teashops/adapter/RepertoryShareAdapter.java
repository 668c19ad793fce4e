/*
 * Shows RepertoryProductBean.ListBean items in a recycler list with one RepertoryShareViewHolder
 * per row. The adapter's OnRepertoryCallback is copied into each holder when it is created. So the
 * callback must be set before rows are built for them to get it; holders created earlier keep the
 * older value, possibly null.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.teashops.callback.OnRepertoryCallback;
import com.selrilix.shops.teashops.entity.RepertoryProductBean;
import com.selrilix.shops.teashops.viewholder.RepertoryShareViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RepertoryShareAdapter extends RecyclerArrayAdapter<RepertoryProductBean.ListBean> {

    /**
     * Read only when a holder is created, not when an event fires.
     */
    private OnRepertoryCallback onRepertoryCallback;

    public RepertoryShareAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        RepertoryShareViewHolder repertoryShareViewHolder = new RepertoryShareViewHolder(parent);
        repertoryShareViewHolder.setOnRepertoryCallback(onRepertoryCallback);
        return repertoryShareViewHolder;
    }

    @Override
    public int getViewType(int position) {

        // Delegates to the base class, so all rows share one view type.
        return super.getViewType(position);
    }

    public void setOnRepertoryCallback(OnRepertoryCallback onRepertoryCallback) {
        this.onRepertoryCallback = onRepertoryCallback;

    }
}
