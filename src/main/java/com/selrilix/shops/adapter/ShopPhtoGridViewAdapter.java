/*
 * Feeds a photo grid with image paths and adds one trailing "add photo" slot while the list is
 * below its limit. The limit is five for store photos (type 0) and three for licences (type 1).
 * getCount decides whether that slot exists, and getView draws the placeholder in any position
 * past the last path.
 */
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

public class ShopPhtoGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> mDataList;
    private LayoutInflater layoutInflater;
    private static final int SHOP_PHOTO = 0;
    private static final int SHOP_LICENCE = 1;
    private static final int SHOP_PHOTO_MAX_NUMBER = 5;
    private static final int SHOP_LICENCE_MAX_NUMBER = 3;
    /**
     * Expected to be SHOP_PHOTO or SHOP_LICENCE. Only these two values are checked against the
     * limits in getCount.
     */
    private int mPhotoType;

    public ShopPhtoGridViewAdapter(Context context, List<String> dataList, int photoType) {
        this.context = context;
        this.mDataList = dataList;
        layoutInflater = LayoutInflater.from(context);
        this.mPhotoType = photoType;
    }

    public class ViewHolder {
        ImageView mImageView;
    }

    /**
     * Only swaps the list reference, so the grid redraws once the caller calls
     * notifyDataSetChanged.
     */
    public void updateData(List<String> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        //数据为空时
        if (mDataList == null || mDataList.size() == 0) {
            // An empty or null list still shows one cell, which is the add placeholder.
            return 1;
        } else if (mDataList.size() == SHOP_PHOTO_MAX_NUMBER && mPhotoType == SHOP_PHOTO) {
            //门店照片满五张时
            return SHOP_PHOTO_MAX_NUMBER;
        } else if (mDataList.size() == SHOP_LICENCE_MAX_NUMBER && mPhotoType == SHOP_LICENCE) {
            //营业执照满3张时
            return SHOP_LICENCE_MAX_NUMBER;
        }
        //未满时多留一个添加位
        else {
            // For example, three store photos give a count of 4, and the fourth cell is the add
            // slot.
            return mDataList.size() + 1;
        }
    }

    @Override
    public Object getItem(int i) {
        return mDataList != null ? mDataList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new cell and ignores the recycled view.
        view = layoutInflater.inflate(R.layout.refunds_activity_gridview_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mImageView = (ImageView) view.findViewById(R.id.image_goods_photo);
        if (mDataList == null || mDataList.size() == 0) {
            ImageUtil.show(viewHolder.mImageView, null, R.mipmap.addphoto);
        } else {
            int size = mDataList.size();
            // When the count exceeds the data size, the last cell, at index size, is the add slot.
            // For example, with 3 paths, index 3 shows addphoto and indexes 0 to 2 load their
            // paths.
            if (size < getCount()) {
                if (i > size - 1) {
                    ImageUtil.show(viewHolder.mImageView, null, R.mipmap.addphoto);
                } else {
                    ImageUtil.show(viewHolder.mImageView, mDataList.get(i), R.mipmap.basephotos);
                }
            } else {
                // A full grid has no add slot, so every cell shows a photo.
                ImageUtil.show(viewHolder.mImageView, mDataList.get(i), R.mipmap.basephotos);
            }
        }
        return view;
    }
}
