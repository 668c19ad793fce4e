/*
 * Binds channel names into grid cells and keeps two pieces of state for move animations: whether
 * the last cell is hidden, and a pending removal index.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.ChannelItem;
import com.selrilix.shops.util.ViewHolder;

import java.util.List;

/**
 * 频道格子的适配器（未选的频道）。移动动画期间：setVisible(false) 后 addItem 加到末尾的那一格先不显示，
 * setVisible(true) 后显示；setRemove 记下要移走的一格，remove 时才真正移走。
 */
public class OtherAdapter extends PowerfulAdapter<ChannelItem> {
    private boolean isVisible = true;
    private int mRemovePosition = -1;

    public OtherAdapter(Context context, List<ChannelItem> channelList) {
        super(context, channelList, R.layout.channel_grid_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Only the last cell is affected, matching addItem, which always appends; with 5 items and
        // visibility off, cell 4 is INVISIBLE but keeps its space.
        view.setVisibility(!isVisible && position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    @Override
    public void convert(ViewHolder holder, ChannelItem item) {
        holder.setTextToTextView(R.id.text_item, item.getName());
    }

    @Override
    public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void addItem(ChannelItem channel) {
        mDataList.add(channel);
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        mRemovePosition = position;
    }

    /**
     * An out-of-range or unset index removes nothing, and the index is reset to -1 so a second
     * call does not remove another item.
     */
    public void remove() {
        if (mRemovePosition >= 0 && mRemovePosition < mDataList.size()) {
            mDataList.remove(mRemovePosition);
        }
        mRemovePosition = -1;
        notifyDataSetChanged();
    }
}
