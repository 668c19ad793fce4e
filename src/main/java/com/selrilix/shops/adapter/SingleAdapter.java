/*
 * Shows VIP groups as a list of ChoiceListItemView rows, one per group. Each row gets the group's
 * name, its user count as text and its id.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrilix.shops.entity.VipGroupInfo;
import com.selrilix.shops.views.ChoiceListItemView;

import java.util.List;

public class SingleAdapter extends BaseAdapter{
    private List<VipGroupInfo> groupList;
    private Context mContext;

    /**
     * Keeps the given list by reference and calls no null check on it, so getCount requires a
     * non-null list.
     */
    public SingleAdapter(List<VipGroupInfo> groupList, Context context) {
        this.groupList = groupList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return groupList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new item view is built on every call, and the recycled view is ignored.
        ChoiceListItemView emptyView=new ChoiceListItemView(mContext);
        // A group with a null name still gets a row, but setData is never called for it.
        if(groupList.get(position).getName()!=null){
            emptyView.setData(groupList.get(position).getName(), String.valueOf(groupList.get(position).getUserCount()), groupList.get(position).getId(), mContext);
        }


        return emptyView;
    }
}
