/*
 * Feeds banner pictures to a RollPagerView that loops through them. setImgs replaces the list and
 * notifies the pager so it redraws. getRealCount reports how many banners exist, the number
 * LoopPagerAdapter loops over.
 */
package com.selrilix.shops.teashops.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrilix.shops.entity.HomeBean;
import com.selrilix.shops.util.network.ImageUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class ImageLoopAdapter extends LoopPagerAdapter {

    private List<HomeBean.BannerListBean> mList;

    public ImageLoopAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    public void setImgs(List<HomeBean.BannerListBean> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new full-size ImageView is built for each page with a white background. FIT_XY
        // stretches the picture to fill it without keeping the aspect ratio.
        ImageView view = new ImageView(container.getContext());
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageUtil.setImage(view, mList.get(position).getPic());
        return view;
    }

    @Override
    public int getRealCount() {
        // mList is null until setImgs is called, which gives zero pages.
        return mList != null ? mList.size() : 0;
    }
}
