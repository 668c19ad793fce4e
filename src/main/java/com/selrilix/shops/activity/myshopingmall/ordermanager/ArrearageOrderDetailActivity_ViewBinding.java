/*
 * Binds the views of an arrears order detail screen into the fields of an
 * ArrearageOrderDetailActivity and connects two click handlers to it. The constructor looks up
 * each view by id under a root view, assigns it to the activity's field, and wires the pay button
 * to onPayClicked and the back area to onViewClicked. The binding keeps its own references to
 * those two clickable views so that unbind can detach their listeners later. unbind must be called
 * at most once, after which every bound field on the activity is null again.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrilix.shops.R;

public class ArrearageOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ArrearageOrderDetailActivity target;

  /**
   * Raw views kept only so unbind can remove their click listeners.
   */
  private View mTvGotoPayBtnView;
  private View mLlBackeView;

  @UiThread
  public ArrearageOrderDetailActivity_ViewBinding(ArrearageOrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArrearageOrderDetailActivity_ViewBinding(final ArrearageOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mLvUnitGoods = Utils.findRequiredViewAsType(source, R.id.lv_unit_goods, "field 'mLvUnitGoods'", ListView.class);
    target.mTvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'mTvOperator'", TextView.class);
    target.mTvClientName = Utils.findRequiredViewAsType(source, R.id.tv_clientName, "field 'mTvClientName'", TextView.class);
    target.mTvTakebackTime = Utils.findRequiredViewAsType(source, R.id.tv_takebackTime, "field 'mTvTakebackTime'", TextView.class);
    target.mTvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'mTvPaytype'", TextView.class);
    target.mTvDiscountTicket = Utils.findRequiredViewAsType(source, R.id.tv_discount_ticket, "field 'mTvDiscountTicket'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvRealityPrice = Utils.findRequiredViewAsType(source, R.id.tv_reality_price, "field 'mTvRealityPrice'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderVipUser = Utils.findRequiredViewAsType(source, R.id.tv_order_vip_user, "field 'mTvOrderVipUser'", TextView.class);
    target.mTvCreatOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_order_time, "field 'mTvCreatOrderTime'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    // Found and cast in two steps because the uncast View is also stored and given a listener; the
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_goto_pay_btn, "field 'mTvGotoPayBtn' and method 'onPayClicked'");
    target.mTvGotoPayBtn = Utils.castView(view, R.id.tv_goto_pay_btn, "field 'mTvGotoPayBtn'", TextView.class);
    mTvGotoPayBtnView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap starts at most one payment
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_backe, "field 'mLlBacke' and method 'onViewClicked'");
    target.mLlBacke = Utils.castView(view, R.id.ll_backe, "field 'mLlBacke'", LinearLayout.class);
    mLlBackeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mTvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'mTvTotalTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearageOrderDetailActivity target = this.target;
    // A second unbind fails loudly instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvUnitGoods = null;
    target.mTvOperator = null;
    target.mTvClientName = null;
    target.mTvTakebackTime = null;
    target.mTvPaytype = null;
    target.mTvDiscountTicket = null;
    target.mTvIntegral = null;
    target.mTvDiscount = null;
    target.mTvTotalPrice = null;
    target.mTvRealityPrice = null;
    target.mTvOrderNum = null;
    target.mTvOrderVipUser = null;
    target.mTvCreatOrderTime = null;
    target.mTvRemarks = null;
    target.mTvGotoPayBtn = null;
    target.mLlBacke = null;
    target.mTvTotalTitle = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    mTvGotoPayBtnView.setOnClickListener(null);
    mTvGotoPayBtnView = null;
    mLlBackeView.setOnClickListener(null);
    mLlBackeView = null;
  }
}
