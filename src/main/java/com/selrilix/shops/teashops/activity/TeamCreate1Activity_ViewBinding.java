/*
 * Connects TeamCreate1Activity's annotated fields to views found by id under a root view. It
 * attaches click listeners to the back arrow, the region row and the next button, each forwarding
 * to the activity's onViewClicked. unbind reverses this: it clears the fields, removes the
 * listeners and marks the binding as used up.
 */
package com.selrilix.shops.teashops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class TeamCreate1Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TeamCreate1Activity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View ivTobackView;

  private View llAreaView;

  private View tvNextBtnView;

  @UiThread
  public TeamCreate1Activity_ViewBinding(TeamCreate1Activity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamCreate1Activity_ViewBinding(final TeamCreate1Activity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, and the description string names the field and method in the error.
    // The same view both fills the field and gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_toback, "field 'mIvToback' and method 'onViewClicked'");
    target.mIvToback = Utils.castView(view, R.id.iv_toback, "field 'mIvToback'", ImageView.class);
    ivTobackView = view;
    // The debouncing listener drops clicks that arrive too soon after one it has just handled, so
    // a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    target.mEtStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'mEtStoreName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'mLlArea' and method 'onViewClicked'");
    target.mLlArea = Utils.castView(view, R.id.ll_area, "field 'mLlArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next_btn, "field 'mTvNextBtn' and method 'onViewClicked'");
    target.mTvNextBtn = Utils.castView(view, R.id.tv_next_btn, "field 'mTvNextBtn'", TextView.class);
    tvNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamCreate1Activity target = this.target;
    // Only one unbind is allowed per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvToback = null;
    target.mTvTitle = null;
    target.mEtCompany = null;
    target.mEtStoreName = null;
    target.mLlArea = null;
    target.mEtAddressDetail = null;
    target.mTvNextBtn = null;
    target.mTvArea = null;

    // Removing the listeners drops their references to the activity before the view references are
    // cleared.
    ivTobackView.setOnClickListener(null);
    ivTobackView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    tvNextBtnView.setOnClickListener(null);
    tvNextBtnView = null;
  }
}
