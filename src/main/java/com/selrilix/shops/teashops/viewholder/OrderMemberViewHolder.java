/*
 * Draws one order in the order list: its number and state, a nested list of goods with count and
 * total, the freight, and one optional action button at the bottom. setData picks the goods list,
 * sums it, and then chooses the button's action from the order type and state. It stores that
 * action in mStatus, which the button's click listener reads later to call onChangePrice,
 * onDeliverGoods or onPayOrder on the Callback set by the owner. The user type given at
 * construction decides whether the deliver button is shown.
 */
package com.selrilix.shops.teashops.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.teashops.adapter.OrderGoodsAdapter;
import com.selrilix.shops.teashops.entity.TeasOrderBean;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.NumberUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 订单列表项
 */

public class OrderMemberViewHolder extends BaseViewHolder<TeasOrderBean> {
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;
    @BindView(R.id.lv_unit_goods)
    ListView mLvUnitGoods;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_goods_freight)
    TextView mTvGoodsFreight;
    @BindView(R.id.tv_bottom_btn)
    TextView mTvBottomBtn;
    @BindView(R.id.rlyt_botton_layout)
    RelativeLayout mLlBottonLayout;

    /**
     * Passed to UserTypeConstant.isBoss in setData. It only affects the deliver button for state
     * 1.
     */
    private String mUserType;       // 用户类型
    /**
     * Chosen in setData and read by the click listener; it is reset for after-sale orders and for
     * normal orders in other states, so other order types keep the value from the previous bind.
     */
    private int mStatus = 0;        // 底部按钮的操作类型
    /**
     * Action codes stored in mStatus. Only the first three have a case in the click listener, so
     * STATUS_OTHERS makes a click do nothing.
     */
    private static final byte STATUS_CHANGE_PRICE = 1;      // 改价
    private static final byte STATUS_DELIVER_GOOD = 2;      // 发货
    private static final byte STATUS_PAY_ORDER    = 3;      // 付款
    private static final byte STATUS_OTHERS       = 4;      // 售后暂未处理


    /**
     * May stay null. Each click checks it, so calling setCallback after binding still takes effect
     * for the next click.
     */
    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onChangePrice(TeasOrderBean orderBean);    // 改价
        void onDeliverGoods(TeasOrderBean orderBean);   // 发货
        void onPayOrder(TeasOrderBean orderBean);       // 付款
    }

    /**
     * The type string is kept for the boss check in setData.
     */
    public OrderMemberViewHolder(ViewGroup parent, String type) {
        super(parent, R.layout.item_order_teashop);
        mUserType = type;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(TeasOrderBean bean) {
        super.setData(bean);
        // oiList is used whenever it is non-null, even when it is empty; itemList is consulted
        // only when oiList is null.
        List<TeasOrderBean.GoodInfoBean> itenList = null;
        if (bean.getOiList() != null) {
            itenList = bean.getOiList();
        } else {
            itenList = bean.getItemList();  //售后订单与普通商品的订单获取方式不同
        }
        // With no goods, the nested list, the count and the total are not touched, so they keep
        // whatever the view held before.
        if (null != itenList && itenList.size() > 0) {
            OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(itenList, getContext());
            // The nested list is made unfocusable, unclickable and disabled so that it does not
            // react to touches as its own list.
            mLvUnitGoods.setFocusable(false);
            mLvUnitGoods.setClickable(false);
            mLvUnitGoods.setPressed(false);
            mLvUnitGoods.setEnabled(false);
            mLvUnitGoods.setAdapter(goodsAdapter);
            // Called after setAdapter because it sizes the list from the children the adapter
            // supplies.
            CommonUtils.setListViewHeightBasedOnChildren(mLvUnitGoods);


            // Adds quantities and subtotals across all goods. Example: quantities 1 and 3 with
            // subtotals 10.5 and 30 show "共计4件商品" and a total built from NumberUtils.format(40.5).
            int goodsCount = 0;
            double goodsTotalPrice = 0.00;
            for (TeasOrderBean.GoodInfoBean goodInfo : itenList) {
                goodsCount += goodInfo.getQuantity();
                goodsTotalPrice += goodInfo.getSubTotal();
            }
            mTvOrderCount.setText(String.valueOf("共计" + goodsCount + "件商品"));
            mTvTotalPrice.setText(String.valueOf("合计：￥"+ NumberUtils.format(goodsTotalPrice)));
        }
        // The freight line is set for every order, with or without goods.
        mTvGoodsFreight.setText(String.valueOf(" (含运费" + NumberUtils.format(bean.getFreight()) + ")"));
        mTvOrderState.setText(bean.getStateStr());


        // Order type 0 takes its number from orderNumber and its button from state. Type 1 takes
        // its number from afterNumber and never shows the button. Any other type changes neither
        // the number nor the button.
        if (bean.getOrderType() == 0) {
            mTvOrderCode.setText(String.valueOf("订单号：" + (TextUtils.isEmpty(bean.getOrderNumber()) ? "" : bean.getOrderNumber())));
            // States without a case hide the bottom layout and clear the button action.
            switch (bean.getState()) {
                case 0:
                    mStatus = STATUS_CHANGE_PRICE;
                    mLlBottonLayout.setVisibility(View.VISIBLE);
                    mTvBottomBtn.setText("改价");
                    break;
                case 1:
                    mStatus = STATUS_DELIVER_GOOD;
                    // 只有店主才能处理按钮
                    mLlBottonLayout.setVisibility(UserTypeConstant.isBoss( mUserType) ?  View.VISIBLE : View.GONE);
                    mTvBottomBtn.setText("发货");
                    break;
                // Example: state 99 sets mStatus to STATUS_PAY_ORDER and shows "去付款"; a click then
                // calls onPayOrder with this bean.
                case 99:
                    mStatus = STATUS_PAY_ORDER;
                    mLlBottonLayout.setVisibility(View.VISIBLE);
                    mTvBottomBtn.setText("去付款");
                    break;
                default:
                    mStatus = STATUS_OTHERS;
                    mLlBottonLayout.setVisibility(View.GONE);
                    break;
            }
        } else if (bean.getOrderType() == 1) {
            mTvOrderCode.setText(String.valueOf("订单号：" + (TextUtils.isEmpty(bean.getAfterNumber()) ? "" : bean.getAfterNumber())));
            mStatus = STATUS_OTHERS;
            mLlBottonLayout.setVisibility(View.GONE);
        }


        // A new listener replaces the previous one on each bind. It captures this call's bean, but
        // reads mStatus when clicked, so it acts on the most recent setData.
        mTvBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mStatus) {
                    case STATUS_CHANGE_PRICE:
                        if (mCallback != null)
                            mCallback.onChangePrice(bean);
                        break;
                    case STATUS_DELIVER_GOOD:
                        if (mCallback != null)
                            mCallback.onDeliverGoods(bean);
                        break;
                    case STATUS_PAY_ORDER:
                        if (mCallback != null)
                            mCallback.onPayOrder(bean);
                        break;
                }
            }
        });
    }
}
