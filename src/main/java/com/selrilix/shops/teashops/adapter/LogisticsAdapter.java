/*
 * Shows each LogisticsInfo as a one-line text row. The constructor copies the given list, so later
 * changes to the caller's list do not reach the adapter. getView inflates a row only when
 * convertView is null and stores a ViewHolder as its tag; a recycled row keeps its holder and only
 * gets new text.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.LogisticsInfo;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

    /**
     * The context is held weakly so the adapter does not keep it alive; get() returns null once it
     * has been collected.
     */
    private WeakReference<Context> mContextReference;

    private List<LogisticsInfo> mLogisticsList = new LinkedList<>();

    public LogisticsAdapter(Context context, List<LogisticsInfo> logisticsList) {
        mContextReference = new WeakReference<>(context);
        // Copies the items into the adapter's own list; a null argument makes addAll throw.
        mLogisticsList.addAll(logisticsList);
    }

    @Override
    public int getCount() {
        return mLogisticsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mLogisticsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LogisticsInfo info = mLogisticsList.get(position);
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContextReference.get()).inflate(R.layout.item_spinner_logistics, parent, false);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder stored by the branch above.
            viewHolder = (ViewHolder) view.getTag();
        }

        // String.valueOf turns the name into text, whatever its type; a null object reference
        // becomes the text "null" instead of throwing.
        viewHolder.tvName.setText(String.valueOf(info.getLogisticsName()));

        return view;
    }

    static class ViewHolder {
        TextView tvName;
    }
}
