/*
 * Renders purchase orders in a list, picking a row layout and its buttons from each order's state
 * code (0 through 6). Every getView call inflates a fresh row and stores a new Viewholder in the
 * shared mholder field. It then runs initView, setData and setLinear, which all read and write
 * that field, so they must follow it in that order. Button and row clicks go to the
 * OnPurchaseOrderListener given to setmOnPurchaseOrderListener, which must be set before any
 * click. Completed orders are the exception: their row opens the detail screen directly.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.myshopingmall.ordermanager.OrderDetailStockUpPendingPaySendActivity;
import com.selrilix.shops.entity.PurchaseOrderGoodsInfo;
import com.selrilix.shops.entity.PurchaseOrderInfo;
import com.selrilix.shops.util.network.ImageUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 全款购买订单的adapter
 */
public class PurchaseOrderAdapter extends BaseAdapter {
	private Context mContext;
	private List<PurchaseOrderInfo> mlist;
	private OnPurchaseOrderListener mOnPurchaseOrderListener;
	/**
	 * Shared by every row; getView caps it at two fraction digits before use, so 3.14159 shows as
	 * 3.14. It follows the device locale, so grouping may appear, e.g. 1234.5 as 1,234.5 in an
	 * English locale.
	 */
	final NumberFormat nf = NumberFormat.getInstance();// 设置显示格式
	/**
	 * Holds only the row currently being built; the helper methods reach its views through this
	 * field instead of taking them as arguments.
	 */
	private Viewholder mholder;

	public PurchaseOrderAdapter(Context mContext, List<PurchaseOrderInfo> mlist) {
		super();
		this.mContext = mContext;
		this.mlist = mlist;
	}

	public void setmOnPurchaseOrderListener(
			OnPurchaseOrderListener mOnPurchaseOrderListener) {
		this.mOnPurchaseOrderListener = mOnPurchaseOrderListener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		if (mlist != null) {
			return mlist.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (mlist != null && position < mlist.size()) {
			return mlist.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		if (mlist != null && position < mlist.size()) {
			// The order's state code doubles as the view type that getView switches on.
			return mlist.get(position).getState();
		}
		return super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// 为了订单名称
		final PurchaseOrderInfo orderInfo = mlist.get(position);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Kept only for the default case: a state outside 0 to 6 returns the recycled convertView
		// untouched, which may be null.
		View view = convertView;
		nf.setMaximumFractionDigits(2);
		// A fresh holder on every call, so views looked up for a previous row are never carried
		// into this one.
		mholder = new Viewholder();
		// 各种状态的布局
		switch (type) {
		case 0:// 待付款0
			view = inflater.inflate(
					R.layout.purchase_order_pending_payment_item, parent, false);
			// initView must come before setData and setLinear because both read the views it looks
			// up.
			initView(view);
			setData(orderInfo);
			setLinear(orderInfo, inflater);

			mholder.pay_delete_btn = (Button) view
					.findViewById(R.id.pay_delete_btn);
			mholder.cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
			// Needs pay_delete_btn and cancel_btn looked up first, since it attaches click
			// handlers to them directly.
			pendingPayListent(orderInfo);

			// In state 0 a tap on the order body also reports onPayOrder, the same as the pay
			// button.
			mholder.line_order_detail
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							mOnPurchaseOrderListener.onPayOrder(orderInfo);
						}
					});
			view.setTag(mholder);
			break;
		case 1:// 待发货1
			view = inflater
					.inflate(R.layout.purchase_order_pending_send_item,
							parent, false);
			initView(view);

			setData(orderInfo);
			mholder.line_order_detail
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							mOnPurchaseOrderListener.toOrderDetail(orderInfo);
						}
					});
			setLinear(orderInfo, inflater);
			view.setTag(mholder);

			break;
		case 2:// 待收货2
			view = inflater.inflate(
					R.layout.purchase_order_pending_receive_item, parent, false);
			initView(view);
			// In state 2 this button reports oncheckReceive.
			mholder.btn_check_receive = (Button) view.findViewById(R.id.btn_check_receive);
			mholder.goods_list_linear = (LinearLayout) view
					.findViewById(R.id.goods_list_linear);
			setData(orderInfo);
			setLinear(orderInfo, inflater);
			mholder.btn_check_receive.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mOnPurchaseOrderListener.oncheckReceive(orderInfo);
				}
			});
			view.setTag(mholder);

			break;
		// Closed orders reuse the pending-send layout, and no click handler is attached to the
		// body here.
		case 3:// 交易关闭3
			view = inflater
					.inflate(R.layout.purchase_order_pending_send_item,
							parent, false);// 与待发货的一样
			initView(view);
			mholder.goods_list_linear = (LinearLayout) view
					.findViewById(R.id.goods_list_linear);
			setData(orderInfo);
			setLinear(orderInfo, inflater);
			view.setTag(mholder);
			break;

		case 4:// 交易完成4
			view = inflater
					.inflate(R.layout.purchase_order_pending_send_item,
							parent, false);// 与待发货的一样
			initView(view);
			mholder.line_order_detail.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 现货的
					Intent intent = new Intent(mContext,
							OrderDetailStockUpPendingPaySendActivity.class);
					// Completed orders start the detail activity themselves instead of calling the
					// listener, passing the state as the string closed and the whole order as
					// JSON.
					intent.putExtra("orderState", "closed");
					// serializeNulls writes null fields as explicit JSON nulls, so every key is
					// present in the passed string.
					Gson gson = new GsonBuilder().serializeNulls().create();
					String jsonString = gson.toJson(orderInfo);
					intent.putExtra("orderInfo", jsonString);
					mContext.startActivity(intent);
				}
			});
			setData(orderInfo);
			setLinear(orderInfo, inflater);
			view.setTag(mholder);
			break;
		case 5:// 等待审核5
			view = inflater.inflate(
					R.layout.purchase_order_pending_payment_item, parent, false);
			initView(view);
			setData(orderInfo);
			setLinear(orderInfo, inflater);
			mholder.btn_relative = (RelativeLayout) view
					.findViewById(R.id.btn_relative);
			// States 5 and 6 reuse the pending-payment layout but hide its button bar, leaving
			// only the body click, which still reports onPayOrder.
			mholder.btn_relative.setVisibility(View.GONE);

			mholder.line_order_detail
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							mOnPurchaseOrderListener.onPayOrder(orderInfo);
						}
					});
			view.setTag(mholder);
			break;

		case 6:// 拒绝6
			view = inflater.inflate(
					R.layout.purchase_order_pending_payment_item, parent, false);
			initView(view);
			setData(orderInfo);
			setLinear(orderInfo, inflater);
			mholder.btn_relative = (RelativeLayout) view
					.findViewById(R.id.btn_relative);
			mholder.btn_relative.setVisibility(View.GONE);

			mholder.line_order_detail
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							mOnPurchaseOrderListener.onPayOrder(orderInfo);
						}
					});
			view.setTag(mholder);
			break;
		default:
			break;
		}
		return view;
	}

	// 待支付监听
	private void pendingPayListent(final PurchaseOrderInfo orderInfo) {

		// 支付监听
		mholder.pay_delete_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mOnPurchaseOrderListener.onPayOrder(orderInfo);
			}
		});
		// 取消订单
		mholder.cancel_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel reports onCancelOrder with the same captured order.
				mOnPurchaseOrderListener.onCancelOrder(orderInfo);

			}
		});
	}

	/**
	 * Looks up the views shared by the state layouts; state-specific buttons are found in getView.
	 * An id missing from the inflated layout leaves that field null.
	 */
	private void initView(View view) {
		mholder.order_code_text = (TextView) view
				.findViewById(R.id.order_code_text);
		mholder.order_state_text = (TextView) view
				.findViewById(R.id.order_state_text);
		mholder.order_download_time_text = (TextView) view
				.findViewById(R.id.order_download_time_text);
		mholder.order_receiver_text = (TextView) view
				.findViewById(R.id.order_receiver_text);
		mholder.txt_actually_pay = (TextView) view
				.findViewById(R.id.txt_actually_pay);

		mholder.goods_list_linear = (LinearLayout) view
				.findViewById(R.id.goods_list_linear);
		mholder.line_order_detail = (LinearLayout) view
				.findViewById(R.id.line_order_detail);
	}

	/**
	 * initView must have run for this row first, because every header field is dereferenced
	 * without a null check.
	 */
	private void setData(PurchaseOrderInfo orderInfo) {
		mholder.order_code_text.setText("订单号: " + orderInfo.getOrderNumber());
		mholder.order_state_text.setText(orderInfo.getStateStr());
		mholder.order_download_time_text.setText("下单时间: "
				+ orderInfo.getCreatetime());
		mholder.order_receiver_text.setText("收货人: "
				+ orderInfo.getReceiveName());
		// 实付金额
		mholder.txt_actually_pay.setText(nf.format(orderInfo.getPayPrice())
				+ "");
	}

	/**
	 * Rebuilds the goods list under the order. It uses itemList when that list is non-empty,
	 * otherwise oiList, and adds nothing when both are empty. Clearing first drops any children
	 * already in the container.
	 */
	private void setLinear(PurchaseOrderInfo ordInfo, LayoutInflater inflater) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A layout without a goods container skips the list entirely.
		if (mholder.goods_list_linear != null) {
			mholder.goods_list_linear.removeAllViews();
		} else {
			return;
		}
		List<PurchaseOrderGoodsInfo> list = new ArrayList<>();
			if (ordInfo.getItemList() != null && ordInfo.getItemList().size() > 0	) {
				list = ordInfo.getItemList();
			} else if (ordInfo.getOiList() != null
					&& ordInfo.getOiList().size() > 0) {
				list = ordInfo.getOiList();
			}
		if (list != null&&list.size()>0) {
			for (PurchaseOrderGoodsInfo index : list) {
				// Inflated without a parent, so full width and wrapped height are set by hand.
				View view = inflater.inflate(R.layout.stockup_order_goods_item,
						null);
				view.setLayoutParams(lp);
				TextView mStocekup_goods_name = (TextView) view
						.findViewById(R.id.stocekup_goods_name);
				TextView mStockup_goods_price = (TextView) view
						.findViewById(R.id.stockup_goods_price);
				TextView mStockup_goods_num = (TextView) view
						.findViewById(R.id.stockup_goods_num);
				ImageView mStockup_goods_photo = (ImageView) view
						.findViewById(R.id.stockup_goods_photo);
				mStocekup_goods_name.setText(index.getProductName());
				mStockup_goods_price
						.setText("￥" + nf.format(index.getModifyPrice()));
				// Quantity is shown after a multiplication sign, e.g. 3 becomes ×3.
				mStockup_goods_num.setText("×" + 1 * index.getQuantity());
				// An empty thumbnail string skips the image load and leaves the photo view as
				// inflated.
				if (index.getProductThumbnail().length() > 0) {
					ImageUtil.setImage(mStockup_goods_photo,
							index.getProductThumbnail());
				}
				mholder.goods_list_linear.addView(view);

			}
		}

	}

	/**
	 * Per-row view cache filled by initView and the state branches of getView. A field stays null
	 * when the row's layout lacks that view or when its branch never looks it up.
	 */
	class Viewholder {
		private View convertView;
		private SparseArray<View> views;
		/** 订单号 */
		TextView order_code_text;
		/** 交易状态 */
		TextView order_state_text;
		/** 下单时间 */
		TextView order_download_time_text;
		/** 收货人 */
		TextView order_receiver_text;
		/** 实付金额 */
		TextView txt_actually_pay;

		/** 订单商品列表 */
		LinearLayout goods_list_linear;

		// 待支付
		Button pay_delete_btn;
		Button cancel_btn;
		// 订单详情linear
		LinearLayout line_order_detail;
		// btn_relative
		RelativeLayout btn_relative;

		//待收货的查看物流
		Button btn_check_receive;
	}

	/**
	 * 全款购买订单接口
	 */
	public interface OnPurchaseOrderListener {

		// 待付款的操作
		// 取消
		void onCancelOrder(PurchaseOrderInfo order);

		// 支付
		void onPayOrder(PurchaseOrderInfo order);

		/**
		 * Called from the pending-receive button in state 2.
		 */
		void oncheckReceive(PurchaseOrderInfo order);
		// 跳转到对应的订单详情
		void toOrderDetail(PurchaseOrderInfo order);

	}
}
