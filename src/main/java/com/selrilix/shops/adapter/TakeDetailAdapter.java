/*
 * Supplies list rows showing the wxName and createTime of each DiscountInfo.TakeInfo. A new row is
 * inflated and given a ViewHolder stored as its tag, and a reused row gets that holder back from
 * its tag. Positions map directly to list indexes, and the list is held by reference, so later
 * changes to it show in the rows.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.DiscountInfo;

import java.util.List;

public class TakeDetailAdapter extends BaseAdapter {
    private List<DiscountInfo.TakeInfo> mDataList;
    private Context mContext;
    private final LayoutInflater inflater;

    public TakeDetailAdapter(List<DiscountInfo.TakeInfo> mDataList, Context context) {
        this.mDataList = mDataList;
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        getItemViewType(i);
        DiscountInfo.TakeInfo info = mDataList.get(i);
        ViewHolder holder;
        if (view == null) {
            // Passing the parent with attachToRoot false applies the layout's params without
            // adding the view to the parent here.
            view = inflater.inflate(R.layout.item_take_detail, viewGroup, false);
            holder = new ViewHolder(view);
            holder.mTvTakeName.setText(info.getWxName());
            holder.mTvTakeTime.setText(info.getCreateTime());
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Text is set on every call for new and reused rows alike, so a recycled row never keeps a
        // previous item's values.
        holder.mTvTakeName.setText(info.getWxName());
        holder.mTvTakeTime.setText(info.getCreateTime());
        return view;
    }

    /**
     * Its fields are filled by the generated binding class, which is why they are package-visible
     * rather than private.
     */
    static class ViewHolder {
        @BindView(R.id.tv_take_name)
        TextView mTvTakeName;
        @BindView(R.id.tv_take_time)
        TextView mTvTakeTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
