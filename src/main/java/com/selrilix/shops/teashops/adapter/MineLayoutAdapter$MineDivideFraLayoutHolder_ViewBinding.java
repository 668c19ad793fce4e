/*
 * Binds and releases the icon and name views of a MineDivideFraLayoutHolder. The constructor finds
 * both views in the row view by id and stores them on the holder. unbind clears them again and can
 * run only once.
 */
package com.selrilix.shops.teashops.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class MineLayoutAdapter$MineDivideFraLayoutHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MineLayoutAdapter.MineDivideFraLayoutHolder target;

  @UiThread
  public MineLayoutAdapter$MineDivideFraLayoutHolder_ViewBinding(MineLayoutAdapter.MineDivideFraLayoutHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view has another class, and
    // it names the quoted field in the message.
    target.mIvIconMine = Utils.findRequiredViewAsType(source, R.id.iv_icon_mine, "field 'mIvIconMine'", ImageView.class);
    target.mTvItemnameMine = Utils.findRequiredViewAsType(source, R.id.tv_itemname_mine, "field 'mTvItemnameMine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLayoutAdapter.MineDivideFraLayoutHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind throws instead of clearing a
    // holder twice.
    this.target = null;

    target.mIvIconMine = null;
    target.mTvItemnameMine = null;
  }
}
