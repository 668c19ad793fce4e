/*
 * Connects an AddDiscountActivity to the views in its layout and wires up their click handlers.
 * The constructor looks up each required view by id under a root view and stores it, cast to the
 * right type, in the activity's fields. Five clickable views are also kept in private fields, so
 * that unbind can later detach their listeners. unbind clears the activity fields and removes
 * those listeners. The expected order is one constructor call followed by at most one unbind.
 */
package com.selrilix.shops.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class AddDiscountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Once it is null the bindings count as cleared, and a
   * further unbind call throws.
   */
  private AddDiscountActivity target;

  /**
   * Each of these five fields keeps one view that has a click listener, so unbind can remove that
   * listener. The activity's own field for the same view is cleared separately.
   */
  private View lineBackeImageView;

  private View tvAddRecommendView;

  private View llTypeGoodsView;

  private View etStartTimeView;

  private View etEndTimeView;

  @UiThread
  public AddDiscountActivity_ViewBinding(AddDiscountActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDiscountActivity_ViewBinding(final AddDiscountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error that quotes this description if the id is missing
    // or the view has a different type. A layout change therefore shows up here, at bind time.
    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'mBackImage'", ImageButton.class);
    // Looks the view up once and then casts it, because the same view is both stored in the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.line_backe_image, "field 'mLineBackeImage' and method 'onViewClicked'");
    target.mLineBackeImage = Utils.castView(view, R.id.line_backe_image, "field 'mLineBackeImage'", LinearLayout.class);
    lineBackeImageView = view;
    // The debouncing listener drops taps that repeat quickly, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Hands over the clicked view, which lets the shared handler tell this row apart from the
        // other sources.
        target.onViewClicked(clicked);
      }
    });
    target.mHeadtitle = Utils.findRequiredViewAsType(source, R.id.headtitle, "field 'mHeadtitle'", TextView.class);
    target.mAddAction = Utils.findRequiredViewAsType(source, R.id.add_action, "field 'mAddAction'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_recommend, "field 'mTvAddRecommend' and method 'onViewClicked'");
    target.mTvAddRecommend = Utils.castView(view, R.id.tv_add_recommend, "field 'mTvAddRecommend'", TextView.class);
    tvAddRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the other four listeners, this one calls the no-argument onViewClicked overload,
        // so that handler receives no view.
        target.onViewClicked();
      }
    });
    target.mHeadline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'mHeadline'", RelativeLayout.class);
    target.mTvMoneyIcon = Utils.findRequiredViewAsType(source, R.id.tv_money_icon, "field 'mTvMoneyIcon'", TextView.class);
    target.mEtPriceValueMoney = Utils.findRequiredViewAsType(source, R.id.et_price_value_money, "field 'mEtPriceValueMoney'", EditText.class);
    target.mEtNameDiscount = Utils.findRequiredViewAsType(source, R.id.et_name_discount, "field 'mEtNameDiscount'", EditText.class);
    target.mRbCommon = Utils.findRequiredViewAsType(source, R.id.rb_common, "field 'mRbCommon'", RadioButton.class);
    target.mRbDedicated = Utils.findRequiredViewAsType(source, R.id.rb_dedicated, "field 'mRbDedicated'", RadioButton.class);
    target.mRgCommonDedicated = Utils.findRequiredViewAsType(source, R.id.rg_common_dedicated, "field 'mRgCommonDedicated'", RadioGroup.class);
    target.mEtStockDiscount = Utils.findRequiredViewAsType(source, R.id.et_stock_discount, "field 'mEtStockDiscount'", EditText.class);
    target.mTvTypeGoods = Utils.findRequiredViewAsType(source, R.id.tv_type_goods, "field 'mTvTypeGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type_goods, "field 'mLlTypeGoods' and method 'onViewClicked'");
    target.mLlTypeGoods = Utils.castView(view, R.id.ll_type_goods, "field 'mLlTypeGoods'", LinearLayout.class);
    llTypeGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The goods-type row goes to the same onViewClicked(View) as the back row and both time
        // fields.
        target.onViewClicked(clicked);
      }
    });
    target.mLlTypeGoodsGone = Utils.findRequiredViewAsType(source, R.id.ll_type_goods_gone, "field 'mLlTypeGoodsGone'", LinearLayout.class);
    target.mRbUnlimited = Utils.findRequiredViewAsType(source, R.id.rb_unlimited, "field 'mRbUnlimited'", RadioButton.class);
    target.mRbLimitNum = Utils.findRequiredViewAsType(source, R.id.rb_limit_num, "field 'mRbLimitNum'", RadioButton.class);
    target.mRgLimitMoney = Utils.findRequiredViewAsType(source, R.id.rg_limit_money, "field 'mRgLimitMoney'", RadioGroup.class);
    target.mEtLimitMoneyNum = Utils.findRequiredViewAsType(source, R.id.et_limit_money_num, "field 'mEtLimitMoneyNum'", EditText.class);
    target.mEtEveryoneTake = Utils.findRequiredViewAsType(source, R.id.et_everyone_take, "field 'mEtEveryoneTake'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_start_time, "field 'mEtStartTime' and method 'onViewClicked'");
    // The start and end time fields are EditTexts, but they are bound with click listeners like
    // buttons.
    target.mEtStartTime = Utils.castView(view, R.id.et_start_time, "field 'mEtStartTime'", EditText.class);
    etStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_time, "field 'mEtEndTime' and method 'onViewClicked'");
    target.mEtEndTime = Utils.castView(view, R.id.et_end_time, "field 'mEtEndTime'", EditText.class);
    etEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as a CheckBox despite its prefix, so the activity field must have type CheckBox or a
    // supertype.
    target.mEtLimitOriginalPrice = Utils.findRequiredViewAsType(source, R.id.et_limit_original_price, "field 'mEtLimitOriginalPrice'", CheckBox.class);
    target.mEtDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'mEtDescription'", EditText.class);
    target.mActivityAddNewGoods = Utils.findRequiredViewAsType(source, R.id.activity_add_new_goods, "field 'mActivityAddNewGoods'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and the field cleared before any other work, so a second unbind fails at
    // the check instead of running again.
    AddDiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity no longer refers to its views after unbind.
    target.mBackImage = null;
    target.mLineBackeImage = null;
    target.mHeadtitle = null;
    target.mAddAction = null;
    target.mTvAddRecommend = null;
    target.mHeadline = null;
    target.mTvMoneyIcon = null;
    target.mEtPriceValueMoney = null;
    target.mEtNameDiscount = null;
    target.mRbCommon = null;
    target.mRbDedicated = null;
    target.mRgCommonDedicated = null;
    target.mEtStockDiscount = null;
    target.mTvTypeGoods = null;
    target.mLlTypeGoods = null;
    target.mLlTypeGoodsGone = null;
    target.mRbUnlimited = null;
    target.mRbLimitNum = null;
    target.mRgLimitMoney = null;
    target.mEtLimitMoneyNum = null;
    target.mEtEveryoneTake = null;
    target.mEtStartTime = null;
    target.mEtEndTime = null;
    target.mEtLimitOriginalPrice = null;
    target.mEtDescription = null;
    target.mActivityAddNewGoods = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable.
    lineBackeImageView.setOnClickListener(null);
    lineBackeImageView = null;
    tvAddRecommendView.setOnClickListener(null);
    tvAddRecommendView = null;
    llTypeGoodsView.setOnClickListener(null);
    llTypeGoodsView = null;
    etStartTimeView.setOnClickListener(null);
    etStartTimeView = null;
    etEndTimeView.setOnClickListener(null);
    etEndTimeView = null;
  }
}
