/*
 * Shows one poster image as a list row built entirely in code, without an inflated layout. The
 * constructor creates the ImageView that serves as the row and sets its width and scaling. setData
 * fixes the height and loads the image from the bean's URL with Glide.
 */
package com.selrilix.shops.teashops.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrilix.shops.teashops.entity.PosterImageBean;
import com.selrilix.shops.util.CommonUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 海报  ImageView
 */

public class PosterImagerViewHolder extends BaseViewHolder<PosterImageBean> {

    ImageView imgPicture;

    public PosterImagerViewHolder(ViewGroup parent) {
        // The ImageView itself is the row's itemView, so imgPicture and itemView refer to the same
        // view.
        super(new ImageView(parent.getContext()));
        imgPicture = (ImageView) itemView;
        imgPicture.setClickable(false);
        imgPicture.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // FIT_XY stretches the picture to fill the full width and the fixed height, ignoring its
        // aspect ratio.
        imgPicture.setScaleType(ImageView.ScaleType.FIT_XY);
    }


    @Override
    public void setData(PosterImageBean data) {
        super.setData(data);
        ViewGroup.LayoutParams lp = imgPicture.getLayoutParams();
        // The height is reset to 192 dp on every bind, converted to pixels for the current screen
        // density. This replaces the WRAP_CONTENT height set in the constructor.
        lp.height = CommonUtils.dip2px(getContext(), 192);
        imgPicture.setLayoutParams(lp);

    Glide.with(getContext())
            .load(data.getPicUrl())
            .into(imgPicture);
    }
}
