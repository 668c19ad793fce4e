/*
 * Shows each SaleOrderInfo as an order card with its state text, order number, creation time and
 * receiver. It also shows payment and commission values, and a cost block with item count, freight
 * and total. Below these comes one nested row per ordered goods item. getView inflates a fresh
 * card on every call and sets the same visibility on every card: the change-price label and
 * customer-pay block are hidden and the cost block is shown. It then rebuilds the goods rows from
 * the order's oiList. The stored listener is set through setOnOrderListener and is not called
 * anywhere in this class.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.SaleOrderGoodsInfo;
import com.selrilix.shops.entity.SaleOrderInfo;
import com.selrilix.shops.util.network.ImageUtil;

import java.util.List;

/**
 * 订单列表
 * Adapter
 */

public class OrderListAdapter extends BaseAdapter {

    //订单列表集合
    private List<SaleOrderInfo> mOrderList ;

    private Context mContext ;
    /**
     * The listener type comes from SaleOrderMemberListAdapter, not from the OnOrderListener
     * declared at the end of this file.
     */
    private SaleOrderMemberListAdapter.OnOrderListener mOnOrderListener ;

    public void setOnOrderListener(SaleOrderMemberListAdapter.OnOrderListener onOrderListener) {
        mOnOrderListener = onOrderListener;
    }

    public OrderListAdapter(List<SaleOrderInfo> orderList, Context context) {
        mOrderList = orderList;
        mContext =  context;
    }

    @Override
    public int getCount() {
        // mOrderList must be non-null here, in getItem and in getView. Only getItemViewType checks
        // for null.
        return mOrderList.size();
    }

    @Override
    public Object getItem(int i) {
        return mOrderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {

        if (mOrderList != null && position < mOrderList.size()) {
            SaleOrderInfo mInfo = mOrderList.get(position);
            // The order state is reported as the row's view type. Positions past the end fall back
            // to BaseAdapter's default.
            return mInfo.getState();
        }
        return super.getItemViewType(position);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mContext) ;

        getItemViewType(position);
        Log.d("+++", "getCount: "+getCount());

        SaleOrderInfo mInfo = (SaleOrderInfo) getItem(position);
        VH vh = new VH() ;
        // The convertView argument is overwritten, so each call inflates a new card and no view is
        // recycled.
        convertView = inflater.inflate(R.layout.pending_payment_fragment_listview_item, parent, false);
        //进货订单状态
        vh.order_state_text = (TextView) convertView.findViewById(R.id.order_state_text);
        //下单时间
        vh.order_download_time_text = (TextView) convertView.findViewById(R.id.order_download_time_text);
        //收货人
        vh.order_receiver_text = (TextView) convertView.findViewById(R.id.order_receiver_text);
        //用户支付
        vh.customer_pay_text = (TextView) convertView.findViewById(R.id.customer_pay_text);
        //差价批发
        vh.margin_text = (TextView) convertView.findViewById(R.id.margin_text);
        //修改价格
        vh.change_price_text = convertView.findViewById(R.id.change_price_text);
        // Every card hides the change-price label and customer-pay block and shows the cost block,
        // whatever the order state.
        vh.change_price_text.setVisibility(View.GONE);
        //订单成本信息
        vh.line_cost = convertView.findViewById(R.id.line_cost);
        vh.line_cost.setVisibility(View.VISIBLE);
        //客户支付布局
        vh.customer_pay_relative = convertView.findViewById(R.id.customer_pay_relative);
        vh.customer_pay_relative.setVisibility(View.GONE);
        //订单编号
        vh.orderCode = convertView.findViewById(R.id.order_code_text);
        //订单项目
        vh.mGoods = convertView.findViewById(R.id.goods_list_linear);
        //订单数
        vh.tv_total_orders = convertView.findViewById(R.id.tv_total_orders);
        //运费
        vh.tv_freight = convertView.findViewById(R.id.tv_freight);
        //总成本
        vh.tv_total_cost = convertView.findViewById(R.id.tv_total_cost);



        // The cost block shows oiListCount as the order count, then the freight, then payPrice as
        // the total cost. payPrice also fills customer_pay_text below, inside the hidden
        // customer-pay block.
        vh.tv_total_orders.setText(String.valueOf(mInfo.getOiListCount()));
        vh.tv_freight.setText(String.valueOf(mInfo.getFreight()));
        vh.tv_total_cost.setText(String.valueOf(mInfo.getPayPrice()));

        vh.orderCode.setText("订单号："+mInfo.getOrderNumber());
        // The state text is read straight from the list entry, which is the same object as mInfo.
        vh.order_state_text.setText(mOrderList.get(position).getStateStr());
        vh.order_download_time_text.setText("下单时间:"+mInfo.getCreatetime());
        vh.order_receiver_text.setText("收货人:"+mInfo.getUserNickName());

        vh.customer_pay_text.setText(mInfo.getPayPrice() + "");

        vh.margin_text.setText(mInfo.getCommissionAmount() + "");

        // One params object is shared by every goods row. Each row spans the container's width and
        // takes its content's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        if (vh.mGoods != null){

            // Clears any existing children so the container holds only this order's goods rows.
            vh.mGoods.removeAllViews();

            // One row is added for each SaleOrderGoodsInfo. getOiList must not return null, and an
            // empty list leaves the container empty.
            for (SaleOrderGoodsInfo info :mOrderList.get(position).getOiList()){
                View view1 = inflater.inflate(R.layout.stockup_order_goods_item, null);
                view1.setLayoutParams(params);

                TextView stockup_goods_name = (TextView) view1.findViewById(R.id.stocekup_goods_name);
                TextView stockup_goods_price = (TextView) view1.findViewById(R.id.stockup_goods_price);
                TextView stockup_goods_num = (TextView) view1.findViewById(R.id.stockup_goods_num);
                ImageView stockup_goods_photo = (ImageView) view1.findViewById(R.id.stockup_goods_photo);

                stockup_goods_name.setText(info.getProductName());
                // Shows the modified price, not an original price, with a ￥ prefix.
                stockup_goods_price.setText("￥"+info.getModifyPrice());
                // The quantity gets a × prefix, so 3 shows as ×3.
                stockup_goods_num.setText("×"+info.getQuantity()*1);

                ImageUtil.setImage(stockup_goods_photo,info.getProductThumbnail());

                vh.mGoods.addView(view1);
            }
        }


        return convertView;
    }

    /**
     * Holds the card's views for one getView call only. It is never stored as a tag, so later
     * calls look every view up again.
     */
    class VH {
        TextView change_price_text ,//订单列表项=改价
                check_logistics_text,//订单列表项目=查看物流
        delay_receive_time_text;//订单列表项=延长收货按钮
        RelativeLayout customer_pay_relative;//订单列表=下单人实际支付布局
        TextView customer_pay_text,//订单列表=下单人实际支付
        margin_text,//订单列表=差价批发
                order_download_time_text,//下单时间
                order_receiver_text,//收货人
                order_state_text,//订单状态

                tv_freight,//运费
                tv_total_cost,//总成本
                tv_total_orders;//订单数
        LinearLayout line_cost;//成本布局

        LinearLayout mGoods;
        TextView orderCode;
    }

    /**
     * Callbacks for one row: changing the price by position, viewing logistics by order number and
     * name, and delaying receipt with the tapped view and position.
     */
    public interface OnOrderListener {
        void OnChangePrice(int position);//修改售价
        void OnCheckLogistics(String orderNumber,String name);//查看物流
        void OnDelayReceive(View view,int position);//延时收货
    }
}
