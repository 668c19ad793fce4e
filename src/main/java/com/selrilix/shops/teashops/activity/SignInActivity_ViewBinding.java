/*
 * Connects a SignInActivity to its layout: given the activity or any root view, it looks up five
 * views by id, stores them in the activity's fields, and routes clicks on the back icon to the
 * activity's onViewClicked. The binder keeps the target and the back icon view so that unbind can
 * later clear every field and detach the listener, and unbind may run only once.
 */
package com.selrilix.shops.teashops.activity;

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
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View ivTobackView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // With no root given, the search starts from the window's decor view, so the content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    ivTobackView = view;
    // Debouncing drops a repeat click that arrives before the previous one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRankingBtn = Utils.findRequiredViewAsType(source, R.id.tv_Ranking_btn, "field 'mTvRankingBtn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mActivitySaleOrderMember = Utils.findRequiredViewAsType(source, R.id.activity_sale_order_member, "field 'mActivitySaleOrderMember'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToback = null;
    target.mTvTitle = null;
    target.mTvRankingBtn = null;
    target.mRecyclerView = null;
    target.mActivitySaleOrderMember = null;

    ivTobackView.setOnClickListener(null);
    ivTobackView = null;
  }
}
