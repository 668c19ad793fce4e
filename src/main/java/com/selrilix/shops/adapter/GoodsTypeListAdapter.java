/*
 * Flattens a list of GoodsTypeSecond groups into one list. Each group that has a child adapter
 * adds a title row followed by that adapter's rows, and groups without an adapter add nothing.
 * Subclasses build the title row in getTitleView, while child rows are delegated to the group's
 * adapter. For example, groups with 2 and 3 children give 7 rows: 0 is title A, 1–2 are A's
 * children, 3 is title B and 4–6 are B's children.
 */
package com.selrilix.shops.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrilix.shops.entity.GoodsTypeSecond;

import java.util.List;

public abstract class GoodsTypeListAdapter extends BaseAdapter {
    /**
     * Read on every call, so a list set through setmList changes the counts on the next query.
     */
    private List<GoodsTypeSecond> mList;

    public GoodsTypeListAdapter(List<GoodsTypeSecond> list) {
        mList = list;
    }

    public List<GoodsTypeSecond> getmList() {
        return mList;
    }

    public void setmList(List<GoodsTypeSecond> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // Each group with an adapter counts its children plus one title row.
        int count =0;
        if(mList != null && mList.size() > 0 ){
           for(GoodsTypeSecond second : mList){
               if(second.getAdapter() != null ){
                   count += second.getAdapter().getCount()+1;
               }
           }
        }
        return count ;
    }

    @Override
    public Object getItem(int position) {
        if(mList != null && mList.size() > 0){
            for(GoodsTypeSecond second : mList){
                if(second.getAdapter() != null ){
                    int size = second.getAdapter().getCount()+1;
                    // Position 0 within the current group is the group itself, meaning its title
                    // row; a smaller position below size maps to child position minus one.
                    if(position == 0){
                        return second;
                    }
                    if(position < size){
                        return second.getAdapter().getItem(position-1);
                    }
                    // Subtracting this group's size moves the position into the next group's
                    // range; with sizes 3 and 4, position 4 becomes 1, which is B's first child.
                    position = position-size;
                }
            }
        }
        // A position past the last group gives null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(mList != null && mList.size() > 0){
            for(GoodsTypeSecond second : mList){
               int size=0;
               // The title check requires an adapter, so a group without one is skipped with no
               // title row, in line with getCount.
               if(position == 0 && second.getAdapter() != null){
                   return getTitleView(second.getName(), convertView, parent);
               }
               if(second.getAdapter() != null ){
                   size = second.getAdapter().getCount()+1;
                   if(position < size){
                       return second.getAdapter().getView(position-1,convertView,parent);
                   }else{
                       position= position-size;
                   }
               }
            }
        }
        // A position past the end returns null.
        return null;
    }

    /**
     * Builds the title row from the group's name; convertView may be any recycled row from this
     * list.
     */
    public abstract View getTitleView(String title ,View convertView, ViewGroup parent);
}
