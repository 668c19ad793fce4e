/*
 * Looks up the six views of an order goods row by id and stores them on an
 * OrderGoodsAdapter.ViewHolder, then clears them again in unbind. The constructor fails at once if
 * any id is missing or its view has another class, and it names the field in the message. unbind
 * may be called only once per binding.
 */
package com.selrilix.shops.teashops.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class OrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind then throws instead of clearing the fields twice.
   */
  private OrderGoodsAdapter.ViewHolder target;

  @UiThread
  public OrderGoodsAdapter$ViewHolder_ViewBinding(OrderGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup checks the type against the field's class, so changing a view's class in the
    // layout breaks binding here.
    target.mIvGoodsPhoto = Utils.findRequiredViewAsType(source, R.id.iv_goods_photo, "field 'mIvGoodsPhoto'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'", TextView.class);
    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mLlPhotoInfo = Utils.findRequiredViewAsType(source, R.id.ll_photo_info, "field 'mLlPhotoInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding refuses reuse even if clearing the fields below
    // were interrupted.
    this.target = null;

    // Dropping the view references keeps the holder from holding on to the row's views once
    // unbound.
    target.mIvGoodsPhoto = null;
    target.mTvGoodsName = null;
    target.mTvGoodsPrice = null;
    target.mTvOnline = null;
    target.mTvGoodsCount = null;
    target.mLlPhotoInfo = null;
  }
}
