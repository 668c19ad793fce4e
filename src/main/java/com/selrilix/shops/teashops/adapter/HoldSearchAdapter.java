/*
 * Grid adapter for keyword strings: setData puts the caller's list in place and refreshes, and
 * convert writes each keyword into the cell's text view.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.View;

import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.util.ViewHolder;

import java.util.List;

/**
 * 搜索关键词（热门、历史）格子的适配器。setData 给的列表按引用持有，调用方改了列表后 notifyDataSetChanged 即可。
 */
public class HoldSearchAdapter extends PowerfulAdapter<String> {

    public HoldSearchAdapter(Context context) {
        // Starts with a null list; setData supplies the data later.
        super(context, null, R.layout.item_hold_search);
    }

    public void setData(List<String> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, String keyword) {
        holder.setTextToTextView(R.id.tv_hold_search, keyword);
    }

    /**
     * Attaches no listeners to the cell views.
     */
    @Override
    public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {
    }
}
