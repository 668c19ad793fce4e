/*
 * Shows order beans in a recycler list, with one OrderMemberViewHolder per row built with the user
 * type given at construction. Each holder gets a listener that forwards pay, deliver and
 * change-price actions to the adapter's Callback. The listener reads mCallback only when an action
 * fires. So setCallback may be called before or after rows are created, and actions are dropped
 * while no callback is set.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.teashops.entity.TeasOrderBean;
import com.selrilix.shops.teashops.viewholder.OrderMemberViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class OrderAdapter extends RecyclerArrayAdapter<TeasOrderBean> {

    /**
     * Passed unchanged to every holder created.
     */
    private String mUserType;
    private Callback mCallback;

    public OrderAdapter(Context context, String userType) {
        super(context);
        this.mUserType = userType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        OrderMemberViewHolder viewHolder = new OrderMemberViewHolder(parent, mUserType);
        // An anonymous listener is made per holder, but each one only relays to the current
        // mCallback.
        viewHolder.setCallback(new OrderMemberViewHolder.Callback() {
            @Override
            public void onPayOrder(TeasOrderBean teasOrderBean) {
                if (mCallback != null) {
                    mCallback.onPayOrder(teasOrderBean);
                }
            }

            @Override
            public void onDeliverGoods(TeasOrderBean teasOrderBean) {
                if (mCallback != null) {
                    mCallback.onDeliverGoods(teasOrderBean);
                }
            }

            @Override
            public void onChangePrice(TeasOrderBean teasOrderBean) {
                if (mCallback != null) {
                    mCallback.onChangePrice(teasOrderBean);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public int getViewType(int position) {
        // Delegates to the base class, so all rows share one view type and one holder kind.
        return super.getViewType(position);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Receives row actions together with the order bean of the row that fired them.
     */
    public interface Callback {

        void onPayOrder(TeasOrderBean teasOrderBean);

        void onDeliverGoods(TeasOrderBean teasOrderBean);

        void onChangePrice(TeasOrderBean teasOrderBean);

    }

}
