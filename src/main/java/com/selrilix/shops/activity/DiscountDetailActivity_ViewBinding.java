/*
 * ButterKnife view binding for DiscountDetailActivity. The constructor finds each bound view under
 * the source view, casts it to the field's type and stores it in the activity's field. For the
 * four clickable views it also installs debouncing listeners that call the activity's handlers.
 * unbind undoes all of it: it nulls the fields and detaches the listeners, and a second call
 * throws. The constructors are marked @UiThread, and the views must already exist under the source
 * when binding runs.
 */
package com.selrilix.shops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class DiscountDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and that cleared value is how unbind detects a repeated call.
   */
  private DiscountDetailActivity target;

  /**
   * The four views that get click listeners are kept here so unbind can remove those listeners,
   * since the listeners hold a reference to the activity.
   */
  private View lineBackeImageView;

  private View showTakeDetailView;

  private View llBtnUpdateView;

  private View ivSharedView;

  /**
   * Uses the window's decor view as the source, so the activity's content must already be set or
   * the required lookups will fail.
   */
  @UiThread
  public DiscountDetailActivity_ViewBinding(DiscountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountDetailActivity_ViewBinding(final DiscountDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'mBackImage'", ImageButton.class);
    // Clickable views are found and cast in two separate steps because the same view is also kept
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.line_backe_image, "field 'mLineBackeImage' and method 'onViewClicked'");
    target.mLineBackeImage = Utils.castView(view, R.id.line_backe_image, "field 'mLineBackeImage'", LinearLayout.class);
    lineBackeImageView = view;
    // The back area calls the no-argument onViewClicked, which only finishes the activity.
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mHeadtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'mHeadtitle'", TextView.class);
    target.mAddAction = Utils.findRequiredViewAsType(source, R.id.add_action, "field 'mAddAction'", ImageView.class);
    target.mTvAddRecommend = Utils.findRequiredViewAsType(source, R.id.tv_add_recommend, "field 'mTvAddRecommend'", TextView.class);
    target.mHeadline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'mHeadline'", RelativeLayout.class);
    target.mTvDiscountName = Utils.findRequiredViewAsType(source, R.id.tv_discount_name, "field 'mTvDiscountName'", TextView.class);
    target.mTvPriceValueMoney = Utils.findRequiredViewAsType(source, R.id.tv_price_value_money, "field 'mTvPriceValueMoney'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDedicated = Utils.findRequiredViewAsType(source, R.id.tv_dedicated, "field 'mTvDedicated'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    target.mTvLeavelCount = Utils.findRequiredViewAsType(source, R.id.tv_leavelCount, "field 'mTvLeavelCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_take_detail, "field 'mTvShowTakeDetail' and method 'onViewClicked'");
    target.mTvShowTakeDetail = Utils.castView(view, R.id.tv_show_take_detail, "field 'mTvShowTakeDetail'", TextView.class);
    showTakeDetailView = view;
    // The take-detail, stop and share views all call onViewClicked(View), which picks the action
    // from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLimitType = Utils.findRequiredViewAsType(source, R.id.tv_limit_type, "field 'mTvLimitType'", TextView.class);
    target.mTvLimitSatisfy = Utils.findRequiredViewAsType(source, R.id.tv_limit_satisfy, "field 'mTvLimitSatisfy'", TextView.class);
    target.mTvLimetEveryone = Utils.findRequiredViewAsType(source, R.id.tv_limet_everyone, "field 'mTvLimetEveryone'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvLimitOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_limit_original_price, "field 'mTvLimitOriginalPrice'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_update, "field 'mLlBtnUpdate' and method 'onViewClicked'");
    target.mLlBtnUpdate = Utils.castView(view, R.id.ll_btn_update, "field 'mLlBtnUpdate'", LinearLayout.class);
    llBtnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shared, "field 'mIvShared' and method 'onViewClicked'");
    target.mIvShared = Utils.castView(view, R.id.iv_shared, "field 'mIvShared'", ImageView.class);
    ivSharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_money_icon, "field 'mTvMoneyIcon'", TextView.class);
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
    target.mTvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'mTvAvailable'", TextView.class);
  }

  /**
   * Nulls every bound field and detaches the four listeners, so nothing here keeps the activity or
   * its views reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiscountDetailActivity target = this.target;
    // A second unbind fails fast, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImage = null;
    target.mLineBackeImage = null;
    target.mHeadtitle = null;
    target.mAddAction = null;
    target.mTvAddRecommend = null;
    target.mHeadline = null;
    target.mTvDiscountName = null;
    target.mTvPriceValueMoney = null;
    target.mTvName = null;
    target.mTvDedicated = null;
    target.mTvStock = null;
    target.mTvLeavelCount = null;
    target.mTvShowTakeDetail = null;
    target.mTvLimitType = null;
    target.mTvLimitSatisfy = null;
    target.mTvLimetEveryone = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvLimitOriginalPrice = null;
    target.mTvDescription = null;
    target.mLlBtnUpdate = null;
    target.mIvShared = null;
    target.mTvMoneyIcon = null;
    target.mRlBg = null;
    target.mTvAvailable = null;

    lineBackeImageView.setOnClickListener(null);
    lineBackeImageView = null;
    showTakeDetailView.setOnClickListener(null);
    showTakeDetailView = null;
    llBtnUpdateView.setOnClickListener(null);
    llBtnUpdateView = null;
    ivSharedView.setOnClickListener(null);
    ivSharedView = null;
  }
}
