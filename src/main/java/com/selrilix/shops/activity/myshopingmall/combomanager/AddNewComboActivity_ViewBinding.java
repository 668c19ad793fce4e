/*
 * Binds the views of an activity's window into that activity's fields, routes taps on one text
 * view to its onViewClicked, and undoes both in unbind. The constructor looks up every view by id
 * and assigns it to the target. It also keeps the clickable view in its own field. unbind clears
 * every field and detaches that listener, and it may run only once per binding.
 */
package com.selrilix.shops.activity.myshopingmall.combomanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class AddNewComboActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private AddNewComboActivity target;

  /**
   * Kept separately because unbind nulls the target's mTvAddRecommend but still needs this view to
   * remove its click listener.
   */
  private View tvAddRecommendView;

  @UiThread
  public AddNewComboActivity_ViewBinding(AddNewComboActivity activity) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AddNewComboActivity_ViewBinding(final AddNewComboActivity target, View view) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // quoted text names the field in that error.
    target.mBackImage = Utils.findRequiredViewAsType(view, R.id.backImage, "field 'mBackImage'", ImageButton.class);
    target.mLineBackeImage = Utils.findRequiredViewAsType(view, R.id.line_backe_image, "field 'mLineBackeImage'", LinearLayout.class);
    target.mHeadtitle = Utils.findRequiredViewAsType(view, R.id.headtitle, "field 'mHeadtitle'", TextView.class);
    target.mAddAction = Utils.findRequiredViewAsType(view, R.id.add_action, "field 'mAddAction'", ImageView.class);
    // Fetched untyped first so the same reference can be cast into the field, stored for unbind
    // and given the listener.
    View tvAddRecommend = Utils.findRequiredView(view, R.id.tv_add_recommend, "field 'mTvAddRecommend' and method 'onViewClicked'");
    target.mTvAddRecommend = Utils.castView(tvAddRecommend, R.id.tv_add_recommend, "field 'mTvAddRecommend'", TextView.class);
    tvAddRecommendView = tvAddRecommend;
    // The debouncing listener ignores further clicks until its posted reset runs, so a rapid
    // double tap calls onViewClicked only once.
    tvAddRecommend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mHeadline = Utils.findRequiredViewAsType(view, R.id.headline, "field 'mHeadline'", RelativeLayout.class);
    target.mEtNameCombo = Utils.findRequiredViewAsType(view, R.id.et_name_combo, "field 'mEtNameCombo'", EditText.class);
    target.mTvFreightModel = Utils.findRequiredViewAsType(view, R.id.tv_freight_model, "field 'mTvFreightModel'", TextView.class);
    target.mEtTotalCountCombo = Utils.findRequiredViewAsType(view, R.id.et_total_count_combo, "field 'mEtTotalCountCombo'", EditText.class);
    target.mEtSingleLimitCombo = Utils.findRequiredViewAsType(view, R.id.et_Single_limit_combo, "field 'mEtSingleLimitCombo'", EditText.class);
    target.mEtTotalPriceCombo = Utils.findRequiredViewAsType(view, R.id.et_total_price_combo, "field 'mEtTotalPriceCombo'", EditText.class);
    target.mLlViewholderCombo = Utils.findRequiredViewAsType(view, R.id.ll_viewholder_combo, "field 'mLlViewholderCombo'", LinearLayout.class);
    target.mBtnAddGoodsCombo = Utils.findRequiredViewAsType(view, R.id.btn_add_goods_combo, "field 'mBtnAddGoodsCombo'", TextView.class);
    target.mTvCanAddGoodsnum = Utils.findRequiredViewAsType(view, R.id.tv_can_add_goodsnum, "field 'mTvCanAddGoodsnum'", TextView.class);
    target.mActivityAddNewGoods = Utils.findRequiredViewAsType(view, R.id.activity_add_new_goods, "field 'mActivityAddNewGoods'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(view, R.id.lv_goods_list, "field 'mListView'", ListView.class);
    target.mLlFreightModel = Utils.findRequiredViewAsType(view, R.id.ll_freight_model, "field 'mLlFreightModel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewComboActivity target = this.target;
    // A second unbind ends here, because the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the guard above.
    this.target = null;

    target.mBackImage = null;
    target.mLineBackeImage = null;
    target.mHeadtitle = null;
    target.mAddAction = null;
    target.mTvAddRecommend = null;
    target.mHeadline = null;
    target.mEtNameCombo = null;
    target.mTvFreightModel = null;
    target.mEtTotalCountCombo = null;
    target.mEtSingleLimitCombo = null;
    target.mEtTotalPriceCombo = null;
    target.mLlViewholderCombo = null;
    target.mBtnAddGoodsCombo = null;
    target.mTvCanAddGoodsnum = null;
    target.mActivityAddNewGoods = null;
    target.mListView = null;
    target.mLlFreightModel = null;

    // Detaching the listener drops the anonymous class's hold on target, so the view stops
    // referencing the activity.
    tvAddRecommendView.setOnClickListener(null);
    tvAddRecommendView = null;
  }
}
