package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selrilix.shops.R;
import com.selrilix.shops.util.network.ImageUtil;

import java.util.List;

/**
 * 九宫列表
 *
 */
public class ImageAdapter extends BaseAdapter {
    //列表数据
    private List<String> mUrlList;
    //上下文实体
    private Context mContext;

    /**
     * The list must be non-null, because getCount calls size on it directly.
     */
    public ImageAdapter(List<String> mUrlList, Context mContext) {
        this.mUrlList = mUrlList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mUrlList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUrlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        String imageUrl = mUrlList.get(position);
        VHolder holder;
        // The image is loaded on every call, so a recycled view shows the picture of its new row.
        if (convertView == null
                ) {
            convertView = inflater.inflate(R.layout.refunds_activity_gridview_item, parent, false);
            holder = new VHolder();
            holder.imageView = convertView.findViewById(R.id.image_goods_photo);
            convertView.setTag(holder);
        } else {
            //获取holder
            holder = (VHolder) convertView.getTag();
        }
        // Null or empty URLs are skipped; a new view then keeps the layout's default image.
        if (imageUrl != null && !imageUrl.equals("")) {
            ImageUtil.setImage(holder.imageView, imageUrl);//加载图片
        }
        return convertView;
    }

    class VHolder {
        ImageView imageView;
    }

}
