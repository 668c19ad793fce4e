// Stand-in for EasyRecyclerView's BaseViewHolder: a small working replacement written for this app; not the library's code.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A row of a RecyclerArrayAdapter; setData fills it with its item. */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    RecyclerArrayAdapter<?> mOwner;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Inflates res into parent's context, sized by parent. */
    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The row's index in the adapter's data, not counting header rows. */
    protected int getDataPosition() {
        return getAdapterPosition() - (mOwner == null ? 0 : mOwner.getHeaderCount());
    }
}
