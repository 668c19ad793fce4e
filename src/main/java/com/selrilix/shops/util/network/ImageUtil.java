/*
 * Loads remote images into ImageViews through Glide, with each static helper choosing its own
 * placeholder, error image, circle crop or fade. Every helper returns at once on a null view,
 * turns a null or empty URL into an empty string, and rewrites backslashes to forward slashes
 * before loading. setImageAndClickEvent builds on setImage and adds a tap that opens a full photo
 * view.
 */
package com.selrilix.shops.util.network;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.PhotoViewActivity;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ImageUtil {
    /**
     * The regex matches one literal backslash, so img\a.jpg loads as img/a.jpg. Loads go through
     * the application context, so they are not tied to an activity's lifecycle.
     */
    public static void setImage(ImageView imageView, String img_url) {
        if (imageView == null) {
            return;
        }
        Glide.with(Myapplication.getApp())
                .load(TextUtils.isEmpty(img_url) ? "" : img_url.replaceAll("\\\\", "/"))
                .placeholder(R.mipmap.basephotos).into(imageView);
    }

    /**
     * Same URL handling as setImage, but with no placeholder or error image set.
     */
    public static void show(ImageView imageView, String img_url) {
        if (imageView == null) {
            return;
        }
        Glide.with(Myapplication.getApp())
                .load(TextUtils.isEmpty(img_url) ? ""
                        : img_url.replaceAll("\\\\", "/"))
                .into(imageView);
    }

    /**
     * Crops to a circle using the view's own context and fades in over 1000 ms. The circle shape
     * drawable shows while loading and when the load fails.
     */
    public static void setImageCircle(ImageView imageView, String img_url) {
        if (imageView == null) {
            return;
        }
        Glide.with(Myapplication.getApp())
                .load(TextUtils.isEmpty(img_url) ? "" : img_url.replaceAll("\\\\", "/"))
                .bitmapTransform(new CropCircleTransformation(imageView.getContext()))
                .crossFade(1000)
                .error(R.drawable.shape_circle_poster)
                .placeholder(R.drawable.shape_circle_poster)
                .into(imageView);
    }

    /**
     * Same pipeline as setImageCircle, with the default avatar as both placeholder and error
     * image.
     */
    public static void ShowCircleAvatar(ImageView imageView, String img_url) {
        if (imageView == null) {
            return;
        }
        Glide.with(Myapplication.getApp())
                .load(TextUtils.isEmpty(img_url) ? "" : img_url.replaceAll("\\\\", "/"))
                .bitmapTransform(new CropCircleTransformation(imageView.getContext()))
                .crossFade(1000)
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(imageView);
    }

    /**
     * The click opens PhotoViewActivity with the url exactly as passed, not the slash-normalized
     * form, and replaces any click listener the view already had.
     */
    public static void setImageAndClickEvent(ImageView imageView, String url, Context context) {
        if (imageView == null) {
            return;
        }
        setImage(imageView, url);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(PhotoViewActivity.createIntent(context, url));
            }
        });
    }

    /**
     * The given resource serves as both placeholder and error image, after a 1000 ms fade.
     */
    public static void show(ImageView imageView, String img_url, int defaultPhoto) {
        if (imageView == null) {
            return;
        }
        Glide.with(Myapplication.getApp())
                .load(TextUtils.isEmpty(img_url) ? ""
                        : img_url.replaceAll("\\\\", "/"))
                .crossFade(1000)
                .placeholder(defaultPhoto)
                .error(defaultPhoto)
                .into(imageView);
    }
}
