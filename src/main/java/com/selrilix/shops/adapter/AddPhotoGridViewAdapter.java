/*
 * Shows a GridView of photo thumbnails from a bitmap list, followed by one "add photo" cell. The
 * type sets the cap: SHOP_PHOTO allows 5 photos and SHOP_LICENCE allows 3. getCount decides how
 * many cells exist. getView draws the matching bitmap for positions below the list size and the
 * add icon at the position equal to the size. Rows are recycled through a ViewHolder stored as the
 * view's tag. The list is kept by reference, so changes made to it by the caller show up in the
 * next count.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selrilix.shops.R;

import java.util.List;

/**
 *  退货申请时添加图片的 GridView
 */

public class AddPhotoGridViewAdapter extends BaseAdapter {

    private List<Bitmap> list;

    private LayoutInflater layoutInflater;
    private static final int SHOP_PHOTO = 1;
    private static final int SHOP_LICENCE = 2;
    private int type;
    private Context context;

    public AddPhotoGridViewAdapter(Context context, List<Bitmap> list, int type) {
        this.context = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public int getCount() {
        // Example: with type SHOP_PHOTO and 2 bitmaps the count is 3, and the last cell is the add
        // button. At exactly 5 bitmaps the button cell is dropped. A type other than these two
        // gets size + 1.
        if (list.size() == 5 && type == SHOP_PHOTO) {
            //商铺照片:照片个数为5张时
            return 5;
        } else if (list.size() == 3 && type == SHOP_LICENCE) {
            //营业执照：照片个数为3张时
            return 3;
        } else {
            //多加一个增加图片按钮
            return list.size() + 1;
        }
    }

    @Override
    public Object getItem(int i) {
        // Only positions below list.size() have a bitmap here; the add-button cell has no backing
        // item.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the row, because the GridView adds it itself.
            convertView = layoutInflater.inflate(R.layout.refunds_activity_gridview_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.image_goods_photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For a type other than SHOP_PHOTO or SHOP_LICENCE the image is not set, so a recycled row
        // keeps its earlier picture.
        switch (type) {
            case SHOP_PHOTO:
                //判断当前的position等于照片集合大小时，设置增加一个Icon
                if (position == list.size()) {
                    viewHolder.mImageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.addphoto));
                    if (position == 5) {
                        //此处不会造成数组下标越界。因为最多能有5个view，编号为0--4
                        viewHolder.mImageView.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.mImageView.setImageBitmap(list.get(position));
                }
                break;
            case SHOP_LICENCE:
                //判断当前的position等于照片集合大小时，设置增加一个Icon
                if (position == list.size()) {
                    viewHolder.mImageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.addphoto));
                    if (position == 3) {
                        //此处不会造成数组下标越界。因为最多能有3个view，编号为0--2
                        viewHolder.mImageView.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.mImageView.setImageBitmap(list.get(position));
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView mImageView;
    }


}
