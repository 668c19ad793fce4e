/*
 * Connects the fields of HomeSearchViewHolder to the views of one row and disconnects them again.
 * The constructor assigns all six fields from the source view, and unbind sets them back to null.
 * unbind may run only once per binding.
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

public class HomeSearchViewHolder_ViewBinding implements Unbinder {
  private HomeSearchViewHolder target;

  @UiThread
  public HomeSearchViewHolder_ViewBinding(HomeSearchViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchViewHolder target = this.target;
    // A second call fails here, because the first call cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvRead = null;
    target.tvComment = null;
    target.tvShare = null;
  }
}
