/*
 * Binds a list of sale orders to list rows and picks a row layout from each order's state. getView
 * reads that state through getItemViewType, inflates and fills the layout for it, and then adds
 * one goods row per product into the row's goods container when that container exists. Price
 * change, receipt delay and logistics taps go to the OnOrderListener set through
 * setOnOrderListener. Row and photo taps start detail screens directly: orders go as Gson JSON
 * under "datajson", and products go as their id under "goodsId".
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.myshopingmall.goods.GoodsDetail2Activity;
import com.selrilix.shops.activity.myshopingmall.ordermanager.OrderCompleteCloseDetailActivity;
import com.selrilix.shops.activity.myshopingmall.ordermanager.SendGoodsActivity;
import com.selrilix.shops.entity.SaleOrderGoodsInfo;
import com.selrilix.shops.entity.SaleOrderInfo;
import com.selrilix.shops.util.network.ImageUtil;

import java.util.List;

/**
 * Holds the caller's list by reference, so the caller's later edits to it show up once
 * notifyDataSetChanged is called.
 */
public class SaleOrderMemberListAdapter extends BaseAdapter {
    private List<SaleOrderInfo> mOrderList;
    private Context mContext;

    /**
     * The click handlers call this without a null check, so it must be set before a state 0 or
     * state 2 row's action text can be tapped.
     */
    private OnOrderListener mOnOrderListener;

    /**
     * OnChangePrice is fired from state 0 rows, and OnDelayReceive and OnCheckLogistics are fired
     * from state 2 rows.
     */
    public interface OnOrderListener {
        public void OnChangePrice(int position);

        public void OnDelayReceive(View delayTv, int position);

        /**
         * Receives the order's logistics code and number exactly as the order holds them.
         */
        public void OnCheckLogistics(String logisticCode,String logisticsNo);
    }

    /**
     * Replaces any earlier listener, and rows bound afterwards call the new one when tapped.
     */
    public void setOnOrderListener(OnOrderListener orderListener) {
        mOnOrderListener = orderListener;
    }

    public SaleOrderMemberListAdapter(List<SaleOrderInfo> orderList, Context mContext) {
        this.mOrderList = orderList;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return mOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying a
        // particular order.
        return position;
    }

    /**
     * Holds one row's views for a single getView call. It is never stored as a tag, so fields that
     * a given state's layout does not use stay null.
     */
    class VH {
        TextView order_state_text, order_download_time_text, order_receiver_text, customer_pay_text, change_price_text, delay_receive_time_text, check_logistics_text, margin_text;
        TextView orderCode;
        LinearLayout mGoods;
        TextView tv_total_orders;
        TextView tv_freight;
        TextView tv_total_cost;
        LinearLayout ll_root;
        RelativeLayout customer_pay_relative;
        LinearLayout line_cost;
    }

    /**
     * Returns the raw order state, for example 1 for an order awaiting shipment, which selects the
     * branch in getView.
     */
    @Override
    public int getItemViewType(int position) {
        // the order state is used as the view type
        if (mOrderList != null && position < mOrderList.size()) {
            int type = mOrderList.get(position).getState();


            return type;
        }
        // Out-of-range positions fall back to BaseAdapter, which returns 0.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The recycled view is dropped, so every call inflates the layout for the current state
        // and no listeners or visibility changes carry over from another order's row.
        convertView = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int type = getItemViewType(position);
        Log.d("+++", "getCount: " + getCount());
        final SaleOrderInfo orderInfo = (SaleOrderInfo) getItem(position);
        //定义holder对象用来临时保存已经实例化的View对象
        VH holder = new VH();
        // Branches are state 0 with price change, 1 opening SendGoodsActivity, 2 with receipt
        // delay and logistics, 5 and 6 sharing the transaction_deal_item layout, and any other
        // state going to default.
        switch (type) {
            case 0://待付款
                convertView = inflater.inflate(R.layout.pending_payment_fragment_listview_item, parent, false);
                holder.order_state_text = (TextView) convertView.findViewById(R.id.order_state_text);
                holder.order_download_time_text = (TextView) convertView.findViewById(R.id.order_download_time_text);
                holder.order_receiver_text = (TextView) convertView.findViewById(R.id.order_receiver_text);
                holder.customer_pay_text = (TextView) convertView.findViewById(R.id.customer_pay_text);
                holder.margin_text = (TextView) convertView.findViewById(R.id.margin_text);
                holder.change_price_text = (TextView) convertView.findViewById(R.id.change_price_text);
                holder.orderCode = (TextView) convertView.findViewById(R.id.order_code_text);
                holder.mGoods = (LinearLayout) convertView.findViewById(R.id.goods_list_linear);
                holder.tv_total_orders = (TextView) convertView.findViewById(R.id.tv_total_orders);
                holder.tv_freight = (TextView) convertView.findViewById(R.id.tv_freight);
                holder.tv_total_cost = (TextView) convertView.findViewById(R.id.tv_total_cost);
                // The order number, creation time and receiver name get Chinese label prefixes,
                // and an empty receiver name leaves only the label.
                holder.orderCode.setText("订单号：" + orderInfo.getOrderNumber());
                holder.order_state_text.setText(mOrderList.get(position).getStateStr());
                holder.order_download_time_text.setText("下单时间:" + orderInfo.getCreatetime());
                holder.order_receiver_text.setText("收货人:" + (!TextUtils.isEmpty(orderInfo.getReceiveName()) ? orderInfo.getReceiveName() : ""));
                holder.customer_pay_text.setText(orderInfo.getPayPrice() + "");
                holder.margin_text.setText(orderInfo.getCommissionAmount() + "");
                // The item count gets the "件" suffix, and freight and total cost get the "￥"
                // prefix. The default branch sets the same views without these labels.
                holder.tv_total_orders.setText(orderInfo.getOiListCount() + "件");
                holder.tv_freight.setText("￥" + orderInfo.getFreight());
                holder.tv_total_cost.setText("￥" + orderInfo.getPayPrice());
                //调价
                holder.change_price_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the position is passed, so the listener resolves the order from its
                        // own copy of the list.
                        mOnOrderListener.OnChangePrice(position);
                    }
                });

                break;
            case 1://待发货
                convertView = inflater.inflate(R.layout.pending_send_item, parent, false);
                holder.order_state_text = (TextView) convertView.findViewById(R.id.order_state_text);
                holder.order_download_time_text = (TextView) convertView.findViewById(R.id.order_download_time_text);
                holder.order_receiver_text = (TextView) convertView.findViewById(R.id.order_receiver_text);
                holder.orderCode = (TextView) convertView.findViewById(R.id.order_code_text);
                holder.mGoods = (LinearLayout) convertView.findViewById(R.id.goods_list_linear);

                // In state 1 the whole row is the tap target.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, SendGoodsActivity.class);
                        // Reads the order at this position when the tap happens. serializeNulls
                        // writes null fields as explicit JSON nulls, so the receiving screen still
                        // sees every key.
                        intent.putExtra("datajson", new GsonBuilder().serializeNulls().create().toJson(mOrderList.get(position)));
                        mContext.startActivity(intent);
                    }
                });

                holder.order_state_text.setText(orderInfo.getStateStr());
                holder.orderCode.setText("订单号：" + orderInfo.getOrderNumber());
                holder.order_download_time_text.setText("下单时间:" + orderInfo.getCreatetime());
                holder.order_receiver_text.setText("收货人:" + (!TextUtils.isEmpty(orderInfo.getReceiveName()) ? orderInfo.getReceiveName() : ""));
                break;
            case 2://待收货
                convertView = inflater.inflate(R.layout.pending_receive_listview_item, parent, false);
                holder.order_state_text = (TextView) convertView.findViewById(R.id.order_state_text);
                holder.order_download_time_text = (TextView) convertView.findViewById(R.id.order_download_time_text);
                holder.order_receiver_text = (TextView) convertView.findViewById(R.id.order_receiver_text);
                holder.delay_receive_time_text = (TextView) convertView.findViewById(R.id.delay_receive_time_text);
                holder.check_logistics_text = (TextView) convertView.findViewById(R.id.check_logistics_text);
                holder.orderCode = (TextView) convertView.findViewById(R.id.order_code_text);
                holder.mGoods = (LinearLayout) convertView.findViewById(R.id.goods_list_linear);


                holder.order_state_text.setText(orderInfo.getStateStr());
                holder.orderCode.setText("订单号：" + orderInfo.getOrderNumber());
                holder.order_download_time_text.setText("下单时间:" + orderInfo.getCreatetime());
                holder.order_receiver_text.setText("收货人:" + (!TextUtils.isEmpty(orderInfo.getReceiveName()) ? orderInfo.getReceiveName() : ""));

                //延长收货
                holder.delay_receive_time_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the tapped view so the listener can act on that exact text view.
                        mOnOrderListener.OnDelayReceive(v, position);
                    }
                });

                //查看物流
                holder.check_logistics_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the orderInfo captured when the row was bound.
                        mOnOrderListener.OnCheckLogistics(orderInfo.getLogisticsCode(),orderInfo.getLogisticsNo());
                    }
                });

                // In state 2 a tap on the row outside the two action texts opens the order detail
                // screen.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderCompleteCloseDetailActivity.class);
                        intent.putExtra("datajson", new GsonBuilder().serializeNulls().create().toJson(mOrderList.get(position)));
                        mContext.startActivity(intent);
                    }
                });
                break;

            case 5:
                convertView = inflater.inflate(R.layout.transaction_deal_item, parent, false);
                holder.orderCode = (TextView) convertView.findViewById(R.id.order_code_text);
                holder.orderCode.setText("订单号：" + orderInfo.getOrderNumber());
                holder.order_state_text = (TextView) convertView.findViewById(R.id.order_state_text);
                holder.order_state_text.setText(orderInfo.getStateStr());
                holder.mGoods = (LinearLayout) convertView.findViewById(R.id.goods_list_linear);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderCompleteCloseDetailActivity.class);
                        // Unlike states 1 and 2, this serializes the order captured at bind time.
                        intent.putExtra("datajson", new GsonBuilder().serializeNulls().create().toJson(orderInfo));
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 6:
                convertView = inflater.inflate(R.layout.transaction_deal_item, parent, false);
                holder.orderCode = (TextView) convertView.findViewById(R.id.order_code_text);
                holder.orderCode.setText("订单号：" + orderInfo.getOrderNumber());
                holder.order_state_text = (TextView) convertView.findViewById(R.id.order_state_text);
                holder.order_state_text.setText(orderInfo.getStateStr());
                holder.mGoods = (LinearLayout) convertView.findViewById(R.id.goods_list_linear);

                holder.ll_root = (LinearLayout) convertView.findViewById(R.id.ll_root);
                // State 6 puts the click on ll_root inside the layout rather than on the returned
                // row view.
                holder.ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderCompleteCloseDetailActivity.class);
                        intent.putExtra("datajson", new GsonBuilder().serializeNulls().create().toJson(orderInfo));
                        mContext.startActivity(intent);

                    }
                });
                break;
            default:
                // Reuses the pending payment layout but hides the price change button and the
                // customer pay block and shows the cost line. For example, an order with state 3
                // is drawn here.
                convertView = inflater.inflate(R.layout.pending_payment_fragment_listview_item, parent, false);
                holder.order_state_text = (TextView) convertView.findViewById(R.id.order_state_text);
                holder.order_download_time_text = (TextView) convertView.findViewById(R.id.order_download_time_text);
                holder.order_receiver_text = (TextView) convertView.findViewById(R.id.order_receiver_text);
                holder.customer_pay_text = (TextView) convertView.findViewById(R.id.customer_pay_text);
                holder.margin_text = (TextView) convertView.findViewById(R.id.margin_text);
                holder.change_price_text = (TextView) convertView.findViewById(R.id.change_price_text);
                holder.change_price_text.setVisibility(View.GONE);
                holder.line_cost = (LinearLayout) convertView.findViewById(R.id.line_cost);
                holder.line_cost.setVisibility(View.VISIBLE);
                holder.customer_pay_relative = (RelativeLayout) convertView.findViewById(R.id.customer_pay_relative);
                holder.customer_pay_relative.setVisibility(View.GONE);
                holder.orderCode = (TextView) convertView.findViewById(R.id.order_code_text);
                holder.mGoods = (LinearLayout) convertView.findViewById(R.id.goods_list_linear);
                holder.tv_total_orders = (TextView) convertView.findViewById(R.id.tv_total_orders);
                holder.tv_freight = (TextView) convertView.findViewById(R.id.tv_freight);
                holder.tv_total_cost = (TextView) convertView.findViewById(R.id.tv_total_cost);
                // Plain String.valueOf is used here, so the count, freight and cost show without
                // the "件" or "￥" labels that state 0 adds.
                holder.tv_total_orders.setText(String.valueOf(orderInfo.getOiListCount()));
                holder.tv_freight.setText(String.valueOf(orderInfo.getFreight()));
                holder.tv_total_cost.setText(String.valueOf(orderInfo.getPayPrice()));
                holder.orderCode.setText("订单号：" + orderInfo.getOrderNumber());
                holder.order_state_text.setText(mOrderList.get(position).getStateStr());
                holder.order_download_time_text.setText("下单时间:" + orderInfo.getCreatetime());
                holder.order_receiver_text.setText("收货人:" + (!TextUtils.isEmpty(orderInfo.getReceiveName()) ? orderInfo.getReceiveName() : ""));
                holder.customer_pay_text.setText(orderInfo.getPayPrice() + "");
                holder.margin_text.setText(orderInfo.getCommissionAmount() + "");


                break;

        }
        // Full width and wrap height are set on every goods row, because rows inflated with a null
        // parent get no layout params of their own.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //清空所有的子视图
        if (holder.mGoods != null) {
            // Clears any children already in the goods container so that only this order's
            // products are listed.
            holder.mGoods.removeAllViews();
            if (mOrderList != null && position >= 0 && position < mOrderList.size()) {
                //addView 添加商品
                //获取商品list<SaleOrderGoodsInfo>
                List<SaleOrderGoodsInfo> goodsInfos = null;
                // itemList is used when present and oiList otherwise. When both are null, no goods
                // rows are added.
                if (mOrderList.get(position).getItemList() != null) {
                    goodsInfos = mOrderList.get(position).getItemList();
                } else if (mOrderList.get(position).getOiList() != null) {
                    goodsInfos = mOrderList.get(position).getOiList();
                }
                if (goodsInfos != null) {
                    for (final SaleOrderGoodsInfo goodsinfo : goodsInfos) {
                        // Inflated with no parent, which is why the shared params are set on the
                        // next line.
                        final View view = inflater.inflate(R.layout.stockup_order_goods_item, null);
                        view.setLayoutParams(params);
                        final TextView goodName = (TextView) view.findViewById(R.id.stocekup_goods_name);
                        TextView goodprice = (TextView) view.findViewById(R.id.stockup_goods_price);
                        TextView goodnum = (TextView) view.findViewById(R.id.stockup_goods_num);
                        ImageView goodphoto = (ImageView) view.findViewById(R.id.stockup_goods_photo);
                        goodName.setText(goodsinfo.getProductName());
                        goodprice.setText(String.valueOf("￥" + goodsinfo.getProductSalePrice()));
                        goodnum.setText(String.valueOf("×" + goodsinfo.getQuantity() * 1));
                        // ImageUtil loads the thumbnail into the goods photo view.
                        ImageUtil.setImage(goodphoto, goodsinfo.getProductThumbnail());
                        holder.mGoods.addView(view);
                        // A tap on a goods photo opens the product detail screen with that
                        // product's id under "goodsId".
                        goodphoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, GoodsDetail2Activity.class);
                                intent.putExtra("goodsId", goodsinfo.getProductId());
                                Log.e("----",goodsinfo.getProductId()+"");
                                mContext.startActivity(intent);
                            }
                        });

                    }
                }
            }
        }

        //返回convertView
        return convertView;
    }
}
