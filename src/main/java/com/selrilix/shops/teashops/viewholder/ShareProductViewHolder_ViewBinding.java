/*
 * Wires a ShareProductViewHolder to its item view: eight views are found by id and stored in the
 * holder's fields, and the select layout also gets a click listener that calls the holder's
 * onViewClicked. That view is kept in llytSelectView so unbind can remove the listener, which
 * holds a reference to the holder; unbind then nulls every field and may run only once.
 */
package com.selrilix.shops.teashops.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class ShareProductViewHolder_ViewBinding implements Unbinder {
    private ShareProductViewHolder target;

    private View llytSelectView;

    @UiThread
    public ShareProductViewHolder_ViewBinding(final ShareProductViewHolder target, View source) {
        this.target = target;

        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        View view;
        // The view is fetched once, kept in view and only then cast to LinearLayout, so the same
        // instance serves as both field and click target; the message names both field and method
        // if the lookup fails.
        target.llytSelect = Utils.castView(view = Utils.findRequiredView(source, R.id.llyt_select, "field 'llytSelect' and method 'onViewClicked'"), R.id.llyt_select, "field 'llytSelect'", LinearLayout.class);
        llytSelectView = view;
        // ButterKnife's debouncing listener ignores a repeat tap that arrives before the previous
        // one has been handled, so a quick double tap does not flip the selection straight back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvTradePrice = Utils.findRequiredViewAsType(source, R.id.tv_trade_price, "field 'tvTradePrice'", TextView.class);
        target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareProductViewHolder target = this.target;
        // Reached on a second unbind, because the next line clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSelect = null;
        target.llytSelect = null;
        target.tvType = null;
        target.tvName = null;
        target.tvCount = null;
        target.tvTradePrice = null;
        target.tvSalePrice = null;
        target.ivIcon = null;

        // Removing the listener drops the anonymous class's hold on the holder, which target being
        // final let it capture.
        llytSelectView.setOnClickListener(null);
        llytSelectView = null;
    }
}
