/*
 * Sets up a RollPagerView banner carousel from a list of banner entries. It sets the animation
 * duration to 3000, attaches an image adapter and lays a bottom-aligned caption view with type and
 * title over the carousel. It also installs an icon hint indicator, keeps the caption in step with
 * the selected page and opens WebViewActivity with the banner's title and link on tap.
 * initLoopImage creates its own ImageLoopAdapter, while setLoopImage takes one from the caller;
 * otherwise the two run the same steps in the same order, with the adapter attached to the view
 * before setImgs hands it the banners.
 */
package com.selrilix.shops.teashops.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.HomeBean;
import com.selrilix.shops.teashops.activity.WebViewActivity;
import com.selrilix.shops.teashops.adapter.ImageLoopAdapter;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;

import java.util.List;

/**
 * 轮播图的初始化
 */

public class LoopImageUtil {

    /**
     * 图片轮播效果
     *
     * @param mActivity activity
     * @param mRpv
     */
    public static void initLoopImage(final Activity mActivity, RollPagerView mRpv, final List<HomeBean.BannerListBean> banners) {
        mRpv.setAnimationDurtion(3000);
        final ImageLoopAdapter imgLoopAdapter = new ImageLoopAdapter(mRpv);
        mRpv.setAdapter(imgLoopAdapter);
        // The caption bar is inflated without a parent and given RelativeLayout params aligned to
        // the parent's bottom, so after addView it sits over the lower edge of the carousel.
        View topofbanner = View.inflate(mActivity, R.layout.image_type_title, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        topofbanner.setLayoutParams(layoutParams);
        final TextView mTvImageType = (TextView) topofbanner.findViewById(R.id.tv_image_type);
        final TextView mTvImageTitle = (TextView) topofbanner.findViewById(R.id.tv_image_title);
        // Only the first banner's texts are shown at the start, and only when the list has
        // entries; a null or empty list leaves the caption blank.
        if (banners != null && !banners.isEmpty()) {
            mTvImageType.setText(banners.get(0).getTypeName());
            mTvImageTitle.setText(banners.get(0).getTitle());
        }
        mRpv.addView(topofbanner);
        // The hint view takes one drawable for the current page's marker and one for the other
        // pages' markers.
        mRpv.setHintView(new IconHintView(mActivity, R.drawable.shape_hintview_fouce,
                R.drawable.shape_hintview_normal, 0));
        mRpv.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page positions are reduced modulo the banner count, so the caption matches when
                // the pager reports positions past the list end; for example, position 7 with 3
                // banners shows banner 1.
                int pos = position % banners.size();
                mTvImageType.setText("" + banners.get(pos).getTypeName());
                mTvImageTitle.setText("" + banners.get(pos).getTitle());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Banners are handed to the adapter only after it has been attached to the view above.
        imgLoopAdapter.setImgs(banners);
        mRpv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Extras under the keys detailtitle and detailurl carry the tapped banner's title
                // and link, with the click position used as the list index.
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("detailtitle", banners.get(position).getTitle());
                intent.putExtra("detailurl", banners.get(position).getLink());
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Runs the same set-up as initLoopImage but with a caller-supplied adapter; the first banner
     * is read without a null or empty check, so banners must hold at least one entry.
     */
    public static void setLoopImage(final Activity activity, RollPagerView mRpv, ImageLoopAdapter adapter, final List<HomeBean.BannerListBean> banners) {
        mRpv.setAnimationDurtion(3000);
        mRpv.setAdapter(adapter);
        final View topofbanner = View.inflate(activity, R.layout.image_type_title, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        topofbanner.setLayoutParams(layoutParams);
        final TextView mTvImageType = (TextView) topofbanner.findViewById(R.id.tv_image_type);
        final TextView mTvImageTitle = (TextView) topofbanner.findViewById(R.id.tv_image_title);
        mTvImageType.setText("" + banners.get(0).getTypeName());
        mTvImageTitle.setText("" + banners.get(0).getTitle());
        mRpv.addView(topofbanner);
        mRpv.setHintView(new IconHintView(activity, R.drawable.shape_hintview_fouce,
                R.drawable.shape_hintview_normal, 0));
        mRpv.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int pos = position % banners.size();
                mTvImageType.setText("" + banners.get(pos).getTypeName());
                mTvImageTitle.setText("" + banners.get(pos).getTitle());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The caller's adapter receives the banners here, after it has been attached to the view.
        adapter.setImgs(banners);
        mRpv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("detailtitle", banners.get(position).getTitle());
                intent.putExtra("detailurl", banners.get(position).getLink());
                activity.startActivity(intent);
            }
        });
    }
}
