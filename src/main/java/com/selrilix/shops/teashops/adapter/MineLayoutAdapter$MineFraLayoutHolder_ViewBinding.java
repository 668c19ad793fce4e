/*
 * Binds and releases the icon and name views of a MineFraLayoutHolder. The constructor finds both
 * views in the row view by id and stores them on the holder. unbind clears them again and can run
 * only once.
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

public class MineLayoutAdapter$MineFraLayoutHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is nulled by unbind, which lets a repeated unbind be detected and
   * rejected.
   */
  private MineLayoutAdapter.MineFraLayoutHolder target;

  @UiThread
  public MineLayoutAdapter$MineFraLayoutHolder_ViewBinding(MineLayoutAdapter.MineFraLayoutHolder target, View source) {
    this.target = target;

    // Both lookups fail at once if the id is missing or the view is of the wrong class.
    target.mIvIconMine = Utils.findRequiredViewAsType(source, R.id.iv_icon_mine, "field 'mIvIconMine'", ImageView.class);
    target.mTvItemnameMine = Utils.findRequiredViewAsType(source, R.id.tv_itemname_mine, "field 'mTvItemnameMine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLayoutAdapter.MineFraLayoutHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the holder from holding on to the row's views after
    // unbinding.
    target.mIvIconMine = null;
    target.mTvItemnameMine = null;
  }
}
