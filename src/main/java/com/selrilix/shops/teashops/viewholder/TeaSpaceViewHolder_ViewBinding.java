/*
 * Looks up the seven views of a TeaSpaceViewHolder item by resource id and stores them in the
 * holder's fields; unbind nulls them again. Construct it on the UI thread with the inflated item
 * view before setData runs, and call unbind only once.
 */
package com.selrilix.shops.teashops.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class TeaSpaceViewHolder_ViewBinding implements Unbinder {
    private TeaSpaceViewHolder target;

    @UiThread
    public TeaSpaceViewHolder_ViewBinding(TeaSpaceViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name goes into the exception message to point at the binding that failed.
        target.mIvTopPic = Utils.findRequiredViewAsType(source, R.id.iv_top_pic, "field 'mIvTopPic'", ImageView.class);
        target.mTvRedTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'mTvRedTitle'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        target.mTvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'mTvStar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeaSpaceViewHolder target = this.target;
        // Reached on a second unbind, because the next line nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTopPic = null;
        target.mTvRedTitle = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mTvReadCount = null;
        target.mTvComment = null;
        target.mTvStar = null;
    }
}
