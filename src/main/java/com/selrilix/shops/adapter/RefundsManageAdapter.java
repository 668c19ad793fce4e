/*
 * Turns a list of after-sales operation records into message-style rows, choosing each row's
 * layout from two codes on the record: getItemViewType returns the record's getOrderAfterType (1,
 * 2 or 3), and getType gives the operation (0 to 5). getView inflates a fresh layout for every row
 * and passes it to one of five helpers. The helper looks up that layout's views into a short-lived
 * ViewHolder and fills the shared parts: avatar, time and bubble background. getView then writes
 * the text for that case. Whether merchantId is above zero or exactly zero decides the background,
 * which header views show and which labels fill the shared TextViews.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.AfterOrderOperate;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.views.RoundedImageView;

import java.util.List;

/**
 * 售后管理界面的Adapter（退款、退货、换货、拒绝、同意以及修改退款退货的申请）
 */
public class RefundsManageAdapter extends BaseAdapter {

    /**
     * Used to get the LayoutInflater in getView, and passed to each ImageAdapter built for picture
     * grids.
     */
    private Context mContext;
    /**
     * Held by reference and read on every call, so rows always reflect the list's current
     * contents; may be null, which getCount and getItem treat as empty.
     */
    private List<AfterOrderOperate> list;

    /**
     * Neither argument is checked; a null list is tolerated by getCount, getItem and
     * getItemViewType, but getView indexes it directly.
     */
    public RefundsManageAdapter(Context mContext, List<AfterOrderOperate> list) {
        this.mContext = mContext;
        this.list = list;
    }
    /**
     * A null list counts as zero rows, so the list view asks getView for nothing.
     */
    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Returns null for a null list or a position at or past the end instead of throwing, e.g.
     * position 5 on a 5-element list gives null.
     */
    @Override
    public Object getItem(int position) {
        return list != null && position < list.size() ? list.get(position) : null;
    }


    //获取不同布局的类型
    @Override
    public int getItemViewType(int position) {
        // The record's order-after type becomes the view type and also drives the outer switch in
        // getView; out-of-range positions and a null list fall back to BaseAdapter's default of 0.
        return list != null && position < list.size() ? list.get(position).getOrderAfterType() : super.getItemViewType(position);
    }

    /**
     * Row ids are just positions, so an id is not stable if records are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds every row from scratch: a new ViewHolder, a newly inflated layout chosen by the two
     * type codes, then a helper call before any case-specific setText, because the holder's fields
     * are only set inside those helpers.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Read before any null check, so this method relies on the list being non-null and the
        // position in range.
        AfterOrderOperate bean = list.get(position);
        int listItemType = getItemViewType(position);
        // Second level of the choice: within each order-after type, the operation code picks the
        // layout and wording, e.g. type 2 with operation 3 gives refunds_msg_item with a refusal
        // reason.
        int operateType = list.get(position).getType();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Not stored on the view with setTag, so it only gathers view lookups for the duration of
        // this call.
        ViewHolder holder = new ViewHolder();
        switch (listItemType) {
            //退款
            case 1:
                switch (operateType) {
                    //申请
                    case 0:
                        convertView = inflater.inflate(R.layout.refunds_client_request_item, viewGroup, false);
                        refundsApplication(holder, bean, convertView);
                        // Same five TextViews carry different labels by sender: with merchantId 5
                        // the first line shows the status and the second the refund number; with
                        // merchantId 0 the first shows the number, the second the time and the
                        // third the status. A negative merchantId matches neither branch and
                        // leaves the layout's text.
                        if (bean.getMerchantId() > 0) {
                            holder.refund_order_code.setText("申请状态：买方已发起退款申请，等待卖方处理");
                            holder.refund_request_time.setText("退款编号：" + bean.getAfterNumber());
                            holder.refund_order_request_state.setText("退款金额：" + bean.getPrice());
                            holder.return_money_text.setText("退款原因：" + bean.getReason());
                            holder.refund_describe_text.setText("退款说明：" + bean.getRemark());
                        } else if (bean.getMerchantId() == 0) {
                            holder.tv_request_state.setText("买家已申请退款");
                            holder.refund_order_code.setText("退款编号：" + bean.getAfterNumber());
                            holder.refund_request_time.setText("申请时间：" + bean.getCreatetime());
                            holder.refund_order_request_state.setText("申请状态:买方已发起退货退款申请，等待卖方处理");
                            holder.return_money_text.setText("退款金额：" + bean.getPrice() + "元");
                            holder.refund_describe_text.setText("退款说明：" + bean.getRemark());
                        }
                        break;
                    //卖家修改
                    case 1:
                        // The edit, refuse and agree operations share one message layout;
                        // editApplication sets the common parts and each case writes its own
                        // heading and detail.
                        convertView = inflater.inflate(R.layout.refunds_msg_item, viewGroup, false);
                        editApplication(holder, bean, convertView);
                        holder.edit_refunds_request_text.setText("修改退款申请");
                        // Shows only the first changed field found, checking price, then a
                        // non-empty reason, then a non-empty remark; e.g. price 0 with reason
                        // "damaged" shows the reason line, and nothing set gives an empty detail.
                        if (bean.getPrice() > 0) {
                            holder.edit_refunds_request_detail_text.setText("【退款金额】修改为：" + bean.getPrice() + "元");
                        } else if (bean.getReason() != null && !bean.getReason().equals("")) {
                            holder.edit_refunds_request_detail_text.setText("修改退款理由：" + bean.getReason());
                        } else if (bean.getRemark() != null && !bean.getRemark().equals("")) {
                            holder.edit_refunds_request_detail_text.setText("修改退款说明：" + bean.getRemark());
                        } else {
                            holder.edit_refunds_request_detail_text.setText("");
                        }
                        break;
                    //同意退款
                    case 2:
                        // Only the shared parts are filled here; the heading and detail keep
                        // whatever text the layout provides.
                        convertView = inflater.inflate(R.layout.refunds_msg_item, viewGroup, false);
                        editApplication(holder, bean, convertView);
                        break;
                    //拒绝
                    case 3:
                        convertView = inflater.inflate(R.layout.refunds_msg_item, viewGroup, false);
                        editApplication(holder, bean, convertView);
                        holder.edit_refunds_request_text.setText("拒绝");
                        holder.edit_refunds_request_detail_text.setText("拒绝原因：" + bean.getReasonably());

                        break;
                    //买方取消
                    case 4:
                        // Cancellation rows use their own layout; cancelOrDeal fills avatar, time
                        // and background.
                        convertView = inflater.inflate(R.layout.refunds_canel_refuse_item, viewGroup, false);
                        cancelOrDeal(holder, bean, convertView);
                        break;
                    //同意
                    case 5:
                        convertView = inflater.inflate(R.layout.refunds_msg_item, viewGroup, false);
                        editApplication(holder, bean, convertView);
                        holder.edit_refunds_request_text.setText("同意");
                        holder.edit_refunds_request_detail_text.setText("退款申请达成");
                        break;

                }
                break;
            //退货退款
            case 2:
                switch (operateType) {
                    //申请
                    case 0:
                        convertView = inflater.inflate(R.layout.refunds_client_request_item, viewGroup, false);
                        refundsApplication(holder, bean, convertView);
                        // Mirrors the refund application case with return-and-refund labels; the
                        // merchant branch shows the price without a currency suffix, the buyer
                        // branch appends one.
                        if (bean.getMerchantId() > 0) {
                            holder.refund_order_code.setText("申请状态:买方已发起退货退款申请，等待卖方处理");
                            holder.refund_request_time.setText("退货退款编号："+ bean.getAfterNumber());
                            holder.refund_order_request_state.setText("退款金额："+ bean.getPrice());
                            holder.return_money_text.setText("退货退款原因："+bean.getReason());
                            holder.refund_describe_text.setText("退货退款说明："+bean.getRemark());
                        } else if (bean.getMerchantId() == 0) {
                            holder.tv_request_state.setText("买家已申请退货退款");
                            holder.refund_order_code.setText("退货退款编号："+ bean.getAfterNumber());
                            holder.refund_request_time.setText("申请时间："+ bean.getCreatetime());
                            holder.refund_order_request_state.setText("申请状态:买方已发起退货退款申请，等待卖方处理");
                            holder.return_money_text.setText("退款金额："+ bean.getPrice()+ "元");
                            holder.refund_describe_text.setText("退货退款说明："+bean.getRemark());
                        }
                        break;
                    //卖家修改
                    case 1:
                        convertView = inflater.inflate(R.layout.refunds_msg_item, viewGroup, false);
                        editApplication(holder, bean, convertView);
                        holder.edit_refunds_request_text.setText("修改退货退款申请");
                        if (bean.getPrice() > 0) {
                            holder.edit_refunds_request_detail_text.setText("【退款金额】修改为：" + bean.getPrice() + "元");
                        } else if (bean.getReason() != null && !bean.getReason().equals("")) {
                            holder.edit_refunds_request_detail_text.setText("修改退货退款理由：" + bean.getReason());
                        } else if (bean.getRemark() != null && !bean.getRemark().equals("")) {
                            holder.edit_refunds_request_detail_text.setText("修改退货退款说明：" + bean.getRemark());
                        } else {
                            holder.edit_refunds_request_detail_text.setText("");
                        }
                        break;
                    //同意退货地址
                    case 2:
                        // A non-empty logistics name means the buyer has entered shipping details,
                        // so the logistics layout is shown; a null or empty name falls back to the
                        // return address layout.
                        if (bean.getLogisticsName() != null && !bean.getLogisticsName().equals("")) {
                            convertView = inflater.inflate(R.layout.refunds_logistics_item, viewGroup, false);
                            logisticsMsg(holder, bean, convertView);
                        } else {
                            convertView = inflater.inflate(R.layout.refunds_address_item, viewGroup, false);
                            addressMsg(holder, bean, convertView);
                        }
                        break;
                    //拒绝
                    case 3:
                        convertView = inflater.inflate(R.layout.refunds_msg_item, viewGroup, false);
                        editApplication(holder, bean, convertView);
                        holder.edit_refunds_request_text.setText("拒绝");
                        holder.edit_refunds_request_detail_text.setText("拒绝原因：" + bean.getReasonably());
                        break;
                    //买方取消
                    case 4:
                        convertView = inflater.inflate(R.layout.refunds_canel_refuse_item, viewGroup, false);
                       cancelOrDeal(holder, bean, convertView);
                        break;
                    //同意
                    case 5:
                        convertView = inflater.inflate(R.layout.refunds_msg_item, viewGroup, false);
                        editApplication(holder, bean, convertView);
                        holder.edit_refunds_request_text.setText("同意");
                        holder.edit_refunds_request_detail_text.setText("退货退款申请达成");
                        break;
                    default:
                        break;
                }
                break;
            //换货
            case 3:
                switch (operateType) {
                    //申请
                    case 0:
                        convertView = inflater.inflate(R.layout.refunds_client_request_item, viewGroup, false);
                        refundsApplication(holder, bean, convertView);
                        if (bean.getMerchantId() > 0) {
                            holder.refund_order_code.setText("申请状态：买方申请换货，等待卖方处理");
                            holder.refund_request_time.setText("换货编号：" + bean.getAfterNumber());
                            // Hidden only in the merchant branch; because each call inflates a new
                            // view, this visibility change cannot carry over to another row.
                            holder.refund_order_request_state.setVisibility(View.GONE);
                            holder.return_money_text.setText("换货原因：" + bean.getReason());
                            holder.refund_describe_text.setText("换货说明：" + bean.getRemark());
                        } else if (bean.getMerchantId() == 0) {
                            holder.tv_request_state.setText("买家发起换货申请");
                            holder.refund_order_code.setText("换货编号：" + bean.getAfterNumber());
                            holder.refund_request_time.setText("申请时间：" + bean.getCreatetime());
                            holder.refund_order_request_state.setText("申请状态:买方申请换货，等待卖方处理");
                            holder.return_money_text.setText("换货原因：" + bean.getReason());
                            holder.refund_describe_text.setText("换货说明：" + bean.getRemark());
                        }
                        break;
                    //卖家修改
                    case 1:
                        convertView = inflater.inflate(R.layout.refunds_msg_item, viewGroup, false);
                        editApplication(holder, bean, convertView);
                        holder.edit_refunds_request_text.setText("修改换货申请");
                        // Exchange edits have no price, so the check starts at the reason and
                        // falls back to the remark, then to empty text.
                        if (bean.getReason() != null && !bean.getReason().equals("")) {
                            holder.edit_refunds_request_detail_text.setText("修改换货理由：" + bean.getReason());
                        } else if (bean.getRemark() != null && !bean.getRemark().equals("")) {
                            holder.edit_refunds_request_detail_text.setText("修改换货说明：" + bean.getRemark());
                        } else {
                            holder.edit_refunds_request_detail_text.setText("");
                        }
                        break;
                    //同意换货地址
                    case 2:
                        // Same choice as the return case: a non-empty logistics name picks the
                        // logistics layout, anything else the address layout.
                        if (bean.getLogisticsName() != null && !bean.getLogisticsName().equals("")) {
                            convertView = inflater.inflate(R.layout.refunds_logistics_item, viewGroup, false);
                            logisticsMsg(holder, bean, convertView);
                        } else {
                            convertView = inflater.inflate(R.layout.refunds_address_item, viewGroup, false);
                            addressMsg(holder, bean, convertView);
                        }
                        break;
                    //拒绝
                    case 3:
                        convertView = inflater.inflate(R.layout.refunds_msg_item, viewGroup, false);
                        editApplication(holder, bean, convertView);
                        holder.edit_refunds_request_text.setText("拒绝");
                        holder.edit_refunds_request_detail_text.setText("拒绝原因：" + bean.getReasonably());

                        break;
                    //买方取消
                    case 4:
                        convertView = inflater.inflate(R.layout.refunds_canel_refuse_item, viewGroup, false);
                        cancelOrDeal(holder, bean, convertView);
                        break;
                    //同意
                    case 5:
                        convertView = inflater.inflate(R.layout.refunds_msg_item, viewGroup, false);
                        editApplication(holder, bean, convertView);
                        holder.edit_refunds_request_text.setText("同意");
                        holder.edit_refunds_request_detail_text.setText("换货申请达成");
                        break;

                }
                break;
        }
        // The view built in the matching branch; it is the convertView argument only when no case
        // matched.
        return convertView;
    }

    /**
     * 改变背景颜色
     *
     * @param holder holder
     * @param bean   bean
     */
    private void changeBackground(ViewHolder holder, AfterOrderOperate bean) {
        if (bean.getMerchantId() > 0) {
            holder.client_request_line.setBackground(mContext.getResources().getDrawable(R.mipmap.blue));
        } else if (bean.getMerchantId() == 0) {
            holder.client_request_line.setBackground(mContext.getResources().getDrawable(R.mipmap.orange));
        }
    }

    //页面共有的条目
    private void refundsApplication(ViewHolder holder, AfterOrderOperate bean, View convertView) {
        // Binds the application layout's views; these lookups must happen before getView writes to
        // refund_order_code and the other detail fields.
        holder.user_icon = (RoundedImageView) convertView.findViewById(R.id.user_icon);
        holder.get_msg_time = (TextView) convertView.findViewById(R.id.get_msg_time);
        holder.client_request_line = (LinearLayout) convertView.findViewById(R.id.client_request_line);
        holder.tv_request_state = (TextView) convertView.findViewById(R.id.tv_request_state);
        holder.tv_devide_line = (TextView) convertView.findViewById(R.id.tv_devide_line);
        // Merchant-sent applications hide the header status line and divider and use the orange
        // bubble; buyer-sent ones (merchantId 0) show both and use blue.
        if (bean.getMerchantId() > 0) {
            holder.tv_request_state.setVisibility(View.GONE);
            holder.tv_devide_line.setVisibility(View.GONE);
            holder.client_request_line.setBackgroundResource(R.mipmap.orange);
        } else if (bean.getMerchantId() == 0) {
            holder.tv_request_state.setVisibility(View.VISIBLE);
            holder.tv_devide_line.setVisibility(View.VISIBLE);
            holder.client_request_line.setBackgroundResource(R.mipmap.blue);
        }
        // The five detail TextViews below are looked up for both senders; getView decides what
        // each one says.
        holder.refund_order_code = (TextView) convertView.findViewById(R.id.refund_order_code);
        holder.refund_request_time = (TextView) convertView.findViewById(R.id.refund_request_time);
        holder.refund_order_request_state = (TextView) convertView.findViewById(R.id.refund_order_request_state);
        holder.return_money_text = (TextView) convertView.findViewById(R.id.return_money_text);
        holder.refund_describe_text = (TextView) convertView.findViewById(R.id.refund_describe_text);
        holder.gridview_order_goods_image = (GridView)convertView.findViewById(R.id.gridview_order_goods_image);
        // Every helper sets the avatar from getMerchantLogo and the time from getCreatetime,
        // whichever side sent the record.
        ImageUtil.setImage(holder.user_icon, bean.getMerchantLogo());
        holder.get_msg_time.setText(bean.getCreatetime());
        List<String> picList=bean.getAfterPicList();
        // The picture grid is made visible and given a new ImageAdapter only when there is at
        // least one picture; with a null or empty list it keeps the layout's own visibility.
        if (picList!=null&&picList.size()>0){
            holder.gridview_order_goods_image.setVisibility(View.VISIBLE);
            ImageAdapter adapter = new ImageAdapter(picList, mContext);
            holder.gridview_order_goods_image.setAdapter(adapter);
        }
    }

    //卖方修改申请和同意拒绝
    private void editApplication(ViewHolder holder, AfterOrderOperate bean, View convertView) {
        // Binds the shared message layout used by the edit, agree and refuse operations; getView
        // fills edit_refunds_request_text and its detail afterwards.
        holder.user_icon = (RoundedImageView) convertView.findViewById(R.id.user_icon);
        holder.get_msg_time = (TextView) convertView.findViewById(R.id.get_msg_time);
        holder.edit_refunds_request_text = (TextView) convertView.findViewById(R.id.edit_refunds_request_text);
        holder.edit_refunds_request_detail_text = (TextView) convertView.findViewById(R.id.edit_refunds_request_detail_text);
        holder.client_request_line= (LinearLayout) convertView.findViewById(R.id.client_request_line);
        // Orange for merchant-sent records (merchantId above 0), blue for merchantId 0; other
        // values leave the layout's background.
        if (bean.getMerchantId() > 0) {
            holder.client_request_line.setBackgroundResource(R.mipmap.orange);
        } else if (bean.getMerchantId() == 0) {
            holder.client_request_line.setBackgroundResource(R.mipmap.blue);
        }
        ImageUtil.setImage(holder.user_icon, bean.getMerchantLogo());
        holder.get_msg_time.setText(bean.getCreatetime());
    }

    //取消申请和达到协议
    private void cancelOrDeal(ViewHolder holder,AfterOrderOperate bean,View convertView){
        // Binds the cancellation layout with the same avatar, time and background rule as the
        // other helpers; cancel_msg_text is looked up but gets no text here.
        holder.user_icon = (RoundedImageView) convertView.findViewById(R.id.user_icon);
        holder.get_msg_time = (TextView) convertView.findViewById(R.id.get_msg_time);
        holder.cancel_msg_text = (TextView) convertView.findViewById(R.id.cancel_msg_text);
        holder.client_request_line = (LinearLayout) convertView.findViewById(R.id.client_request_line);
        if (bean.getMerchantId() > 0) {
            holder.client_request_line.setBackgroundResource(R.mipmap.orange);
        } else if (bean.getMerchantId() == 0) {
            holder.client_request_line.setBackgroundResource(R.mipmap.blue);
        }
        ImageUtil.setImage(holder.user_icon, bean.getMerchantLogo());
        holder.get_msg_time.setText(bean.getCreatetime());
    }

    //物流信息
    private void logisticsMsg(ViewHolder holder, AfterOrderOperate bean, View convertView) {
        // Fills the logistics row entirely here, so getView adds nothing after calling it.
        holder.user_icon = (RoundedImageView) convertView.findViewById(R.id.user_icon);
        holder.get_msg_time = (TextView) convertView.findViewById(R.id.get_msg_time);
        holder.client_request_line = (LinearLayout) convertView.findViewById(R.id.client_request_line);
        holder.refunds_logistics_msg_text = (TextView) convertView.findViewById(R.id.refunds_logistics_msg_text);
        holder.refunds_logistics_company_name = (TextView) convertView.findViewById(R.id.refunds_logistics_company_name);
        holder.logistics_code = (TextView) convertView.findViewById(R.id.logistics_code);
        holder.tv_logistics_title = (TextView) convertView.findViewById(R.id.tv_logistics_title);
        holder.tv_devide_line = (TextView) convertView.findViewById(R.id.tv_devide_line);
        // Merchant-sent records hide the logistics title and divider and use orange; buyer records
        // show them and use blue.
        if (bean.getMerchantId() > 0) {
            holder.tv_logistics_title.setVisibility(View.GONE);
            holder.tv_devide_line.setVisibility(View.GONE);
            holder.client_request_line.setBackgroundResource(R.mipmap.orange);
        } else if (bean.getMerchantId() == 0) {
            holder.tv_logistics_title.setVisibility(View.VISIBLE);
            holder.tv_devide_line.setVisibility(View.VISIBLE);
            holder.client_request_line.setBackgroundResource(R.mipmap.blue);
        }
        ImageUtil.setImage(holder.user_icon, bean.getMerchantLogo());
        holder.get_msg_time.setText(bean.getCreatetime());
        // The carrier and tracking number come straight from the record; an unset value is
        // concatenated as the text "null".
        holder.refunds_logistics_msg_text.setText("退回商品并填写退货信息");
        holder.refunds_logistics_company_name.setText("快递公司：" + bean.getLogisticsName());
        holder.logistics_code.setText("快递单号：" + bean.getLogisticsNo());
    }

    //地址
    private void addressMsg(ViewHolder holder, AfterOrderOperate bean, View convertView) {
        // Fills the return address row entirely here, including receiver name, phone and address.
        holder.user_icon = (RoundedImageView) convertView.findViewById(R.id.user_icon);
        holder.get_msg_time = (TextView) convertView.findViewById(R.id.get_msg_time);
        holder.address_text = (TextView) convertView.findViewById(R.id.address_text);
        holder.tv_devide_line = (TextView) convertView.findViewById(R.id.tv_devide_line);
        holder.tv_receive_name = (TextView) convertView.findViewById(R.id.tv_receive_name);
        holder.tv_receive_phone = (TextView) convertView.findViewById(R.id.tv_receive_phone);
        holder.refund_address_text = (TextView) convertView.findViewById(R.id.refund_address_text);
        holder.client_request_line = (LinearLayout) convertView.findViewById(R.id.client_request_line);
        ImageUtil.setImage(holder.user_icon, bean.getMerchantLogo());
        holder.get_msg_time.setText(bean.getCreatetime());
        // Both senders show the address heading and divider; the branches differ only in bubble
        // background, and a negative merchantId leaves visibility and background as inflated.
        if (bean.getMerchantId() > 0) {
            holder.address_text.setVisibility(View.VISIBLE);
            holder.tv_devide_line.setVisibility(View.VISIBLE);
            holder.client_request_line.setBackgroundResource(R.mipmap.orange);
        } else if (bean.getMerchantId() == 0) {
            holder.address_text.setVisibility(View.VISIBLE);
            holder.tv_devide_line.setVisibility(View.VISIBLE);
            holder.client_request_line.setBackgroundResource(R.mipmap.blue);
        }
        // The receiver and phone labels concatenate the values, so null shows as "null"; the
        // address is set as is.
        holder.tv_receive_name.setText("收货人：" + bean.getReceiveName());
        holder.tv_receive_phone.setText("联系电话："+bean.getMobile());
        holder.refund_address_text.setText(bean.getAddress());
    }


    /**
     * Holds the union of view references from all five row layouts; each helper fills only the
     * fields its layout contains and the rest stay null.
     */
    static class ViewHolder {
        RoundedImageView user_icon;
        TextView get_msg_time;
        TextView refund_order_code;
        TextView refund_request_time;
        TextView refund_order_request_state;
        GridView gridview_order_goods_image;
        TextView return_money_text;
        TextView refund_describe_text;
        TextView edit_refunds_request_text;
        TextView edit_refunds_request_detail_text;
        TextView refunds_logistics_msg_text;
        TextView refunds_logistics_company_name;
        TextView logistics_code;
        TextView tv_logistics_title;
        TextView tv_devide_line;
        TextView address_text;
        TextView tv_receive_name;
        TextView tv_receive_phone;
        TextView refund_address_text;
        LinearLayout client_request_line;
        TextView tv_request_state;
        TextView cancel_msg_text;
    }
}
