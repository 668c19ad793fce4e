/*
 * Connects the two TextViews of a TakeDetailAdapter row holder to their ids when constructed, and
 * unbind() nulls them again. findRequiredViewAsType throws if a view is missing or has another
 * type, so a layout without these ids fails at bind time.
 */
package com.selrilix.shops.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class TakeDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TakeDetailAdapter.ViewHolder target;

    @UiThread
    public TakeDetailAdapter$ViewHolder_ViewBinding(TakeDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvTakeName = Utils.findRequiredViewAsType(source, R.id.tv_take_name, "field 'mTvTakeName'", TextView.class);
        target.mTvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'mTvTakeTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeDetailAdapter.ViewHolder target = this.target;
        // The target is nulled on the first call, so a second unbind() throws instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTakeName = null;
        target.mTvTakeTime = null;
    }
}
