/*
 * Adds drag reordering to the channel grid adapter by moving items within the list it holds.
 */
package com.selrilix.shops.adapter;

import android.content.Context;

import com.selrilix.shops.entity.ChannelItem;

import java.util.List;

/**
 * 已选频道格子的适配器：在 OtherAdapter 之上可拖动换位（DragGrid 调用 exchange），getChannnelLst 给出当前顺序
 */
public class DragAdapter extends OtherAdapter {

    public DragAdapter(Context context, List<ChannelItem> channelList) {
        super(context, channelList);
    }

    /**
     * 把 from 位置的频道移到 to 位置，其间的依次顺移
     */
    public void exchange(int from, int to) {
        // Example: [A,B,C,D] with from 0 and to 2 removes A to give [B,C,D], then inserts it at 2
        // for [B,C,A,D].
        mDataList.add(to, mDataList.remove(from));
        notifyDataSetChanged();
    }

    public List<ChannelItem> getChannnelLst() {
        // Returns the live list, so later drags change what the caller holds.
        return mDataList;
    }
}
