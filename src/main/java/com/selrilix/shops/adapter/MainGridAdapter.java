/*
 * Fills a grid of menu cells, each showing an icon resource and a name from a MenuInfo, and reuses
 * cells through the ViewH holder stored as the view tag. Cells at certain positions get a gray
 * background, which gives the grid its alternating shading.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.MenuInfo;

import java.util.List;

/**
 * @ClassName MainGridAdapter
 * @Description 首页九宫格
 */
public class MainGridAdapter extends BaseAdapter {
    private Context mContext;
    //数据源
    private List<MenuInfo> mList;
    public MainGridAdapter(List<MenuInfo> list, Context context) {
        mContext = context;
        mList = list;
    }
    @Override
    public int getCount() {
        // mList must be non-null here and in getView.
        return mList.size();
    }
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewH holder;
        if (convertView == null) {
            holder = new ViewH();
            // On first use the cell is inflated and its three views are cached in the holder.
            // Recycled cells skip the lookups.
            convertView=inflater.inflate(R.layout.main_gridview_item, null);
            holder.itemImage = convertView.findViewById(R.id.itemImage);
            holder.itemtext = convertView.findViewById(R.id.itemtext);
            holder.relay_item = convertView.findViewById(R.id.relay_gridview_item);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewH) convertView.getTag();
        }
        // getResounce goes to setImageResource, so it must hold a drawable resource id.
        holder.itemImage.setImageResource(mList.get(position).getResounce());
        holder.itemtext.setText(mList.get(position).getName());
        // The gray branch is the else branch, taken when (position + position/2) is even.
        // Positions 0, 3, 4 and 7 give 0, 4, 6 and 10 and turn gray. Positions 1, 2, 5 and 6 give
        // 1, 3, 7 and 9 and do not. With two columns this makes a checkerboard.
        if (!(((position + position/2) % 2) == 0)){
        }else {
            holder.relay_item.setBackgroundColor(mContext.getResources().getColor(R.color.background_gray));
        }
        return convertView;
    }
    class ViewH {
        //背景
        RelativeLayout relay_item;
        //图片
        ImageView itemImage;
        //文字
        TextView itemtext;
    }
}
