/*
 * Connects the widgets of ComboActivity's layout to the activity's fields and routes their clicks,
 * in ButterKnife's generated-binding style. The constructor looks up each id under a root view,
 * casts it to the field's type and stores it on the activity. Thirteen clickable views also get a
 * debouncing listener and are kept in fields of this binding. Clicks on the three combo tabs, the
 * search button and the three sort rows go to onViewClicked(View), the add button goes to the
 * no-argument onViewClicked(), and the five bottom-bar views go to onViewClickedBottom(View).
 * unbind reverses all of this exactly once, clearing the activity's fields and detaching every
 * listener.
 */
package com.selrilix.shops.activity.myshopingmall.combomanager;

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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ComboActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private ComboActivity target;

  /**
   * Each numbered view field holds one clickable view so unbind can remove its listener. Views
   * bound without a listener are written only to the activity and are not kept here.
   */
  private View view2131298583;

  private View view2131298586;

  private View view2131298585;

  private View view2131297233;

  private View view2131297424;

  private View view2131297416;

  private View view2131297427;

  private View view2131297169;

  private View view2131298571;

  private View view2131298488;

  private View view2131298772;

  private View view2131298776;

  private View view2131298773;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window.
   * setContentView must already have run, or the required lookups fail.
   */
  @UiThread
  public ComboActivity_ViewBinding(ComboActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComboActivity_ViewBinding(final ComboActivity target, View source) {
    this.target = target;

    View view;
    target.mLlBackeImage = Utils.findRequiredViewAsType(source, R.id.ll_backe_image, "field 'mLlBackeImage'", LinearLayout.class);
    // The same view is both the field and the click source. It is found once, cast to its field
    // type, then stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_combo_one, "field 'mTvComboOne' and method 'onViewClicked'");
    target.mTvComboOne = Utils.castView(view, R.id.tv_combo_one, "field 'mTvComboOne'", TextView.class);
    view2131298583 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets this one handler branch on which tab, button or sort row
        // fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_combo_two, "field 'mTvComboTwo' and method 'onViewClicked'");
    target.mTvComboTwo = Utils.castView(view, R.id.tv_combo_two, "field 'mTvComboTwo'", TextView.class);
    view2131298586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_combo_tree, "field 'mTvComboTree' and method 'onViewClicked'");
    target.mTvComboTree = Utils.castView(view, R.id.tv_combo_tree, "field 'mTvComboTree'", TextView.class);
    view2131298585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The keyword box has no listener; only the search button below reacts to clicks.
    target.mEtSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'mEtSearchKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_btn, "field 'mIvSearchBtn' and method 'onViewClicked'");
    target.mIvSearchBtn = Utils.castView(view, R.id.iv_search_btn, "field 'mIvSearchBtn'", ImageView.class);
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sort label and its arrow are bound only for display. The click for this sort is taken by
    // the ll_putaway_time row bound next; the price and sales sorts follow the same pattern.
    target.mTvPutawayTimeSort = Utils.findRequiredViewAsType(source, R.id.tv_putaway_time_sort, "field 'mTvPutawayTimeSort'", TextView.class);
    target.mIvPutawayTimeSort = Utils.findRequiredViewAsType(source, R.id.iv_putaway_time_sort, "field 'mIvPutawayTimeSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_putaway_time, "field 'mLlPutawayTime' and method 'onViewClicked'");
    target.mLlPutawayTime = Utils.castView(view, R.id.ll_putaway_time, "field 'mLlPutawayTime'", LinearLayout.class);
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGroupPriceSort = Utils.findRequiredViewAsType(source, R.id.tv_group_price_sort, "field 'mTvGroupPriceSort'", TextView.class);
    target.mIvPriceSort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'mIvPriceSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_grouponprice, "field 'mLlGrouponprice' and method 'onViewClicked'");
    target.mLlGrouponprice = Utils.castView(view, R.id.ll_grouponprice, "field 'mLlGrouponprice'", LinearLayout.class);
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGroupSalesSort = Utils.findRequiredViewAsType(source, R.id.tv_group_sales_sort, "field 'mTvGroupSalesSort'", TextView.class);
    target.mIvSalesSort = Utils.findRequiredViewAsType(source, R.id.iv_sales_sort, "field 'mIvSalesSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sales_groupon, "field 'mLlSalesGroupon' and method 'onViewClicked'");
    target.mLlSalesGroupon = Utils.castView(view, R.id.ll_sales_groupon, "field 'mLlSalesGroupon'", LinearLayout.class);
    view2131297427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pull-to-refresh list is bound as a plain field with no listener.
    target.mPlvCombo = Utils.findRequiredViewAsType(source, R.id.plv_combo, "field 'mPlvCombo'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_new, "field 'mIvAddNew' and method 'onViewClicked'");
    target.mIvAddNew = Utils.castView(view, R.id.iv_add_new, "field 'mIvAddNew'", ImageView.class);
    view2131297169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The add button calls the no-argument overload of onViewClicked, so that handler is not
        // told which view was clicked.
        target.onViewClicked();
      }
    });
    // From here on, the bottom-bar views (check all, recommend, off, on, off-recommend) all route
    // to onViewClickedBottom with the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_checkall, "field 'mTvCheckall' and method 'onViewClickedBottom'");
    target.mTvCheckall = Utils.castView(view, R.id.tv_checkall, "field 'mTvCheckall'", TextView.class);
    view2131298571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedBottom(p0);
      }
    });
    // The line views under the bottom-bar entries are bound without listeners.
    target.mTvCheckallLine = Utils.findRequiredViewAsType(source, R.id.tv_checkall_line, "field 'mTvCheckallLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Recommend, "field 'mTvRecommend' and method 'onViewClickedBottom'");
    target.mTvRecommend = Utils.castView(view, R.id.tv_Recommend, "field 'mTvRecommend'", TextView.class);
    view2131298488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedBottom(p0);
      }
    });
    target.mTvRecommendLine = Utils.findRequiredViewAsType(source, R.id.tv_Recommend_line, "field 'mTvRecommendLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_off, "field 'mTvOff' and method 'onViewClickedBottom'");
    target.mTvOff = Utils.castView(view, R.id.tv_off, "field 'mTvOff'", TextView.class);
    view2131298772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedBottom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_on, "field 'mTvOn' and method 'onViewClickedBottom'");
    target.mTvOn = Utils.castView(view, R.id.tv_on, "field 'mTvOn'", TextView.class);
    view2131298776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedBottom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_off_Recommend, "field 'mTvOffRecommend' and method 'onViewClickedBottom'");
    target.mTvOffRecommend = Utils.castView(view, R.id.tv_off_Recommend, "field 'mTvOffRecommend'", TextView.class);
    view2131298773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedBottom(p0);
      }
    });
    target.mTvOffRecommendLine = Utils.findRequiredViewAsType(source, R.id.tv_off_Recommend_line, "field 'mTvOffRecommendLine'", TextView.class);
    target.mTvOffLine = Utils.findRequiredViewAsType(source, R.id.tv_off_line, "field 'mTvOffLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the guard above trips even if a later step in this method
    // throws.
    this.target = null;

    // After this, any code in the activity that touches these fields sees null rather than a view
    // from the torn-down layout.
    target.mLlBackeImage = null;
    target.mTvComboOne = null;
    target.mTvComboTwo = null;
    target.mTvComboTree = null;
    target.mEtSearchKeyword = null;
    target.mIvSearchBtn = null;
    target.mTvPutawayTimeSort = null;
    target.mIvPutawayTimeSort = null;
    target.mLlPutawayTime = null;
    target.mTvGroupPriceSort = null;
    target.mIvPriceSort = null;
    target.mLlGrouponprice = null;
    target.mTvGroupSalesSort = null;
    target.mIvSalesSort = null;
    target.mLlSalesGroupon = null;
    target.mPlvCombo = null;
    target.mIvAddNew = null;
    target.mTvCheckall = null;
    target.mTvCheckallLine = null;
    target.mTvRecommend = null;
    target.mTvRecommendLine = null;
    target.mTvOff = null;
    target.mTvOn = null;
    target.mTvOffRecommend = null;
    target.mTvOffRecommendLine = null;
    target.mTvOffLine = null;

    // The anonymous listeners capture the activity. Removing them lets the activity be released
    // even if the views outlive it.
    view2131298583.setOnClickListener(null);
    view2131298583 = null;
    view2131298586.setOnClickListener(null);
    view2131298586 = null;
    view2131298585.setOnClickListener(null);
    view2131298585 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297427.setOnClickListener(null);
    view2131297427 = null;
    view2131297169.setOnClickListener(null);
    view2131297169 = null;
    view2131298571.setOnClickListener(null);
    view2131298571 = null;
    view2131298488.setOnClickListener(null);
    view2131298488 = null;
    view2131298772.setOnClickListener(null);
    view2131298772 = null;
    view2131298776.setOnClickListener(null);
    view2131298776 = null;
    view2131298773.setOnClickListener(null);
    view2131298773 = null;
  }
}
