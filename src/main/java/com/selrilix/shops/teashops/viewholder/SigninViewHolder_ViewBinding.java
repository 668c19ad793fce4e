/*
 * Finds the five views of a SigninViewHolder row by id and stores them in the holder's fields, and
 * nulls them again on unbind. Construction must happen on the UI thread with the inflated item
 * view; no listeners are attached here, since the holder sets its own in setData.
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

public class SigninViewHolder_ViewBinding implements Unbinder {
    private SigninViewHolder target;

    @UiThread
    public SigninViewHolder_ViewBinding(SigninViewHolder target, View source) {
        this.target = target;

        // A missing or wrongly typed view throws at once, with the quoted field name in the
        // message.
        target.mIdTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mIdTitle'", TextView.class);
        target.mTvTaskBeanCount = Utils.findRequiredViewAsType(source, R.id.tv_task_bean_count, "field 'mTvTaskBeanCount'", TextView.class);
        target.mIvCheckSuccess = Utils.findRequiredViewAsType(source, R.id.iv_check_success, "field 'mIvCheckSuccess'", ImageView.class);
        target.mTvCheckName = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'mTvCheckName'", TextView.class);
        target.mTvTosharedBtn = Utils.findRequiredViewAsType(source, R.id.tv_toshared_btn, "field 'mTvTosharedBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SigninViewHolder target = this.target;
        // A second unbind fails here because the line below clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdTitle = null;
        target.mTvTaskBeanCount = null;
        target.mIvCheckSuccess = null;
        target.mTvCheckName = null;
        target.mTvTosharedBtn = null;
    }
}
