/*
 * Shows team SameBean entries in a recycler list with a SameViewHolder per row. Each holder gets a
 * listener that forwards select and delete events to the adapter's Callback. The listener reads
 * mCallback when the event fires, so the callback can be set at any time, and events are dropped
 * while it is null.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.teashops.entity.TeamSameBean;
import com.selrilix.shops.teashops.viewholder.SameViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SameManageAdapter extends RecyclerArrayAdapter<TeamSameBean.SameBean> {

    /**
     * Checked for null on every event instead of being copied into holders.
     */
    private Callback mCallback;

    public SameManageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        SameViewHolder viewHolder = new SameViewHolder(parent);
        viewHolder.setCallback(new SameViewHolder.Callback() {
            @Override
            public void onSelect(TeamSameBean.SameBean teamBean) {
                if (mCallback != null) {
                    mCallback.onSelect(teamBean);
                }
            }

            @Override
            public void onDelete(int position) {
                if (mCallback != null) {
                    // Passes on the position reported by the holder. This adapter removes nothing
                    // itself; that is left to the callback.
                    mCallback.onDelete(position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public int getViewType(int position) {
        // Delegates to the base class, so every row uses SameViewHolder.
        return super.getViewType(position);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * onSelect receives the row's bean, while onDelete receives only a position.
     */
    public interface Callback {

        void onSelect(TeamSameBean.SameBean sameBean);

        void onDelete(int position);

    }

}
