/*
 * Renders after-sales orders in a list. Each row shows the after-sales number, a process button
 * labelled by afterType, the state text, the request time, the buyer nickname, and a goods list
 * built inline from the order's items. Taps on the process button and on the order-detail area are
 * forwarded to an OnServiceListener set through setmOnServiceListener. The row layout comes in as
 * layoutId, and every view lookup is null-checked, so a layout lacking some ids still binds the
 * rest.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.AfterOrderGoodsInfo;
import com.selrilix.shops.entity.AfterOrderInfo;
import com.selrilix.shops.util.NumberUtils;
import com.selrilix.shops.util.network.ImageUtil;

import java.util.List;

public class AfterOrderListAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount reads its size on every call, so the adapter follows changes
     * made by the owner.
     */
    private List<AfterOrderInfo> mList;
    private Context mCotext;
    /**
     * Row layout inflated for each new row; ids it lacks leave the matching Viewholder fields
     * null, which getView checks before use.
     */
    private int layoutId;
    /**
     * Both click handlers call this directly, so it must be set before rows can be tapped.
     */
    private AfterOrderListAdapter.OnServiceListener mOnServiceListener;

    public void setmOnServiceListener(AfterOrderListAdapter.OnServiceListener mOnServiceListener) {
        this.mOnServiceListener = mOnServiceListener;
    }

    public AfterOrderListAdapter(List<AfterOrderInfo> mList, Context mCotext, int layoutId) {
        this.mList = mList;
        this.mCotext = mCotext;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches the row's view lookups in the view tag so recycled rows skip findViewById; any field
     * may be null when layoutId lacks that id.
     */
    class Viewholder {
        TextView order_code_text;//售后编号
        TextView order_state_text;//订单状态
        TextView refund_request_time;//申请时间
        TextView order_buyer_text;//买方
        LinearLayout order_goods_detail_list;//订单内的商品信息列表
        TextView process_mode_text_btn;//处理方式
        LinearLayout line_order_detail;//订单详情
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Viewholder viewholder;
        // The same inflater is reused below for each goods row of this order.
        LayoutInflater layoutInflater = LayoutInflater.from(mCotext);
        // Final so the click listeners capture this position's order; the listeners are replaced
        // on every bind, so a recycled row reports the order it currently shows.
        final AfterOrderInfo orderInfo = mList.get(i);
        View views = null;
        if (view == null) {
            viewholder = new Viewholder();
            view = layoutInflater.inflate(layoutId, viewGroup, false);
            viewholder.order_code_text = (TextView) view.findViewById(R.id.order_code_text);
            viewholder.order_state_text = (TextView) view.findViewById(R.id.order_state_text);
            viewholder.refund_request_time = (TextView) view.findViewById(R.id.refund_request_time);
            viewholder.order_buyer_text = (TextView) view.findViewById(R.id.order_buyer_text);
            viewholder.order_goods_detail_list = (LinearLayout) view.findViewById(R.id.order_goods_detail_list);
            viewholder.process_mode_text_btn = (TextView) view.findViewById(R.id.process_mode_text_btn);
            viewholder.line_order_detail = (LinearLayout) view.findViewById(R.id.line_order_detail);
            view.setTag(viewholder);
        } else {
            viewholder = (Viewholder) view.getTag();
        }
        if (viewholder.order_code_text != null && viewholder.process_mode_text_btn != null) {
            // afterType 1 means refund, 2 means return plus refund, and 3 means exchange; for
            // other values neither text is set here.
            switch (orderInfo.getAfterType()) {
                case 1:
                    viewholder.order_code_text.setText("售后编号：" + orderInfo.getAfterNumber());
                    viewholder.process_mode_text_btn.setText("退款处理");
                    break;
                case 2:
                    viewholder.order_code_text.setText("售后编号：" + orderInfo.getAfterNumber());
                    viewholder.process_mode_text_btn.setText("退货退款处理");
                    break;
                case 3:
                    viewholder.order_code_text.setText("售后编号：" + orderInfo.getAfterNumber());
                    viewholder.process_mode_text_btn.setText("换货处理");
                    break;
            }
            //只有状态为1时才显示处理按钮
            if (orderInfo.getState() == 1) {
                viewholder.process_mode_text_btn.setVisibility(View.VISIBLE);
            } else {
                viewholder.process_mode_text_btn.setVisibility(View.GONE);
            }
            // The listener is attached even while the button is hidden, since visibility alone
            // keeps it from being tapped.
            viewholder.process_mode_text_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnServiceListener.onlistener(orderInfo);
                }
            });
        }
        //设置整个订单详情的监听
        if (viewholder.line_order_detail != null) {
            viewholder.line_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnServiceListener.onDealListener(orderInfo);
                }
            });
        }
        //订单状态、申请时间、买方
        if (viewholder.order_state_text != null && viewholder.refund_request_time != null && viewholder.order_buyer_text != null) {
            viewholder.order_state_text.setText(orderInfo.getStateStr());
            viewholder.refund_request_time.setText("申请时间：" + orderInfo.getCreatetime());
            viewholder.order_buyer_text.setText("买方：" + orderInfo.getUserNickName());
        }
        //商品详情列表
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (viewholder.order_goods_detail_list != null) {
            viewholder.order_goods_detail_list.removeAllViews();//防止数据累加
            // getItemList() must not be null for the loop; an empty list leaves the goods area
            // empty after the clear above.
            List<AfterOrderGoodsInfo> orderGoodsInfos = orderInfo.getItemList();
            for (AfterOrderGoodsInfo info : orderGoodsInfos) {
                // Inflated with a null parent, so the root's XML layout params are dropped; that
                // is why params is set on the next line.
                views = layoutInflater.inflate(R.layout.stockup_order_goods_item, null);
                views.setLayoutParams(params);
                TextView goods_name_text = (TextView) views.findViewById(R.id.stocekup_goods_name);
                TextView good_price_text = (TextView) views.findViewById(R.id.stockup_goods_price);
                TextView goods_count_text = (TextView) views.findViewById(R.id.stockup_goods_num);
                ImageView photo_img = (ImageView) views.findViewById(R.id.stockup_goods_photo);
                //设置数据
                goods_name_text.setText(info.getProductName());
                good_price_text.setText("￥" + NumberUtils.format(info.getPrice()));
                // Example: a quantity of 2 shows as "×2".
                goods_count_text.setText("×" + info.getQuantity());
                ImageUtil.setImage(photo_img, info.getProductThumbnail());
                viewholder.order_goods_detail_list.addView(views);
            }
        }
        return view;
    }

    /**
     * onlistener fires from the process button and onDealListener fires from the order-detail
     * area; each receives the order bound to that row at the time of the tap.
     */
    public interface OnServiceListener {
        //点击处理按钮
        void onlistener(AfterOrderInfo orderInfo);

        //整个订单
        void onDealListener(AfterOrderInfo orderInfo);
    }
}
