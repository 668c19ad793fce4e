/*
 * Supplies a ViewPager with a fixed list of ImageViews and fills each one when its page is
 * created. The isLocal flag, set by the constructor, chooses the source: picture addresses handed
 * to ImageUtil, or in-memory bitmaps. The page count comes from the view list alone, so the URL or
 * bitmap list must hold at least as many entries as there are views.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrilix.shops.entity.Picture;
import com.selrilix.shops.util.network.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class PageViewAdapter extends PagerAdapter {
    Context mcontext;
    List<ImageView> views;
    List<Picture> urls;
    List<Bitmap> merchantList;
    boolean isLocal=false;

    /**
     * On a fresh instance urls is still null here, so a new list is made and each string is
     * wrapped in a Picture, letting instantiateItem treat both URL-based constructors alike.
     */
    public PageViewAdapter(List<ImageView> views, Context context, List<String> list) {
        this.views = views;
        if (urls == null) {
            urls = new ArrayList<>();
        }
        for (String s : list) {
            urls.add(new Picture(s));
        }
        mcontext = context;
    }
    public PageViewAdapter(List<ImageView> views, Context context,List<Bitmap> list,boolean isLocal) {
        this.views = views;
        mcontext=context;
        merchantList=list;
        this.isLocal=isLocal;
    }
    public PageViewAdapter(List<ImageView> views, List<Picture> list, Context context) {
        this.views = views;
        urls = list;
        mcontext = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the ImageView itself as the
        // page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imgView = views.get(position);
        container.addView(imgView);
        if(!isLocal){
            // An empty URL list leaves the view without an image instead of indexing past the end.
            if(urls!=null&&urls.size()>0){
                ImageUtil.setImage(imgView, urls.get(position).getImage());
            }
        }else {
            imgView.setImageBitmap(merchantList.get(position));
        }

        return imgView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position from the same list instantiateItem added from, so the view list must
        // not change while the pager is showing it.
        container.removeView(views.get(position));
    }
}
