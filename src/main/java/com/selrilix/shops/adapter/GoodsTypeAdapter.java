/*
 * Shows second-level goods categories as a name plus a picture, inflating goods_second_type_item
 * for every row without reusing convertView. A null or empty list gives zero rows, and the picture
 * is loaded through ImageUtil.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.GoodsType;
import com.selrilix.shops.util.network.ImageUtil;

import java.util.List;

/**
 * 二级分类列表适配器
 */
public class GoodsTypeAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater mlayoutInflate;
    /**
     * The caller's list; it may be null because every method checks it.
     */
    protected List<GoodsType> mDatas;

    public GoodsTypeAdapter(Context context, List<GoodsType> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        mlayoutInflate = LayoutInflater.from(this.context);
    }


    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if(mDatas != null && mDatas.size() > 0){
            return mDatas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A position past the end of a non-empty list still throws from get.
        if(mDatas != null && mDatas.size() > 0){
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A new row is inflated for every call; convertView is not reused.
        view = mlayoutInflate.inflate(R.layout.goods_second_type_item, parent, false);
        TextView name = (TextView) view.findViewById(R.id.tv_third_type1);
        ImageView pic = (ImageView)view.findViewById(R.id.image_third_type1);
        LinearLayout line_more = (LinearLayout)view.findViewById(R.id.line_more);

        // The row is filled only when data exists; otherwise it keeps the layout's defaults.
        if(mDatas != null && mDatas.size() > 0 ){
            name.setText(mDatas.get(position).getName());
            ImageUtil.setImage(pic,mDatas.get(position).getPic());
        }
        return view;
    }
}
