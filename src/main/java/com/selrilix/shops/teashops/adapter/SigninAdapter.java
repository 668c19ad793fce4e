/*
 * Lists TaskInfo items with SigninViewHolder rows and passes each row's share request, as a
 * position, up to the one Callback the adapter holds.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.entity.TaskInfo;
import com.selrilix.shops.teashops.viewholder.SigninViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SigninAdapter extends RecyclerArrayAdapter<TaskInfo> {
    /**
     * Set by setCallback and read only at tap time, so it may be set before or after any rows
     * exist.
     */
    Callback mCallback;

    public SigninAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        SigninViewHolder holder = new SigninViewHolder(parent);
        holder.setCallback(new SigninViewHolder.Callback() {
            @Override
            public void onGoToShare(int position) {
                // A tap before setCallback, or after setCallback(null), is dropped instead of
                // throwing.
                if (mCallback != null) {
                    mCallback.onGoToShare(position);
                }
            }
        });
        return holder;
    }

    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onGoToShare(int position);
    }
}
