/*
 * Connects a TeaSchoolViewHolder to its item view by looking up nine views by id and assigning
 * them to the holder's fields; unbind reverses this by nulling each field. The constructor has to
 * run on the UI thread with the inflated item as source, before setData reads any field, and
 * unbind may run once: it clears target first, so a repeat call throws.
 */
package com.selrilix.shops.teashops.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class TeaSchoolViewHolder_ViewBinding implements Unbinder {
    private TeaSchoolViewHolder target;

    @UiThread
    public TeaSchoolViewHolder_ViewBinding(TeaSchoolViewHolder target, View source) {
        this.target = target;

        target.mIvTopPic = Utils.findRequiredViewAsType(source, R.id.iv_top_pic, "field 'mIvTopPic'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTeabeanCount = Utils.findRequiredViewAsType(source, R.id.tv_teabean_count, "field 'mTvTeabeanCount'", TextView.class);
        target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
        // The card is requested as CardView, so the layout must use that class or a subclass for
        // this id, or construction fails.
        target.mCvOnversionBtn = Utils.findRequiredViewAsType(source, R.id.cv_onversion_btn, "field 'mCvOnversionBtn'", CardView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after target is nulled.
        TeaSchoolViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTopPic = null;
        target.mTvTitle = null;
        target.mTvTeabeanCount = null;
        target.mTvOriginalPrice = null;
        target.mCvOnversionBtn = null;
        target.tvContent = null;
        target.tvReadCount = null;
        target.tvCommentCount = null;
        target.tvShareCount = null;
    }
}
