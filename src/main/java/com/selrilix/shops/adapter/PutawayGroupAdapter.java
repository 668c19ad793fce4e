/*
 * Binds group-buy product entries to list rows through the PowerfulAdapter base, which hands
 * convert a ViewHolder and one entry per row. Each row shows the name, the group and original
 * prices, the sold and stock counts, the listing time, a recommended badge and a product image
 * loaded with Glide. The class is abstract, so it is used through a subclass.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.PutawayGroupBean;
import com.selrilix.shops.entity.PutawayGroupBean.PutawayGroupInfo;
import com.selrilix.shops.util.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public abstract class PutawayGroupAdapter extends
		PowerfulAdapter<PutawayGroupInfo> {

	private Context mContext;

	public PutawayGroupAdapter(Context context,
			List<PutawayGroupBean.PutawayGroupInfo> goodslist,
			int plvItemUpPullTempId) {
		super(context, goodslist, plvItemUpPullTempId);
		mContext = context;
	}

	@Override
	public void convert(ViewHolder holder, PutawayGroupInfo putawayGroupInfo) {
		// 布局自适应
		AutoUtils.autoSize(holder.getConvertView());
		// 商品的名字
		holder.setTextToTextView(R.id.tv_group_goodsName,
				putawayGroupInfo.getProdName());
		// 拼团价格
		holder.setTextToTextView(R.id.tv_groupon_price,
				putawayGroupInfo.getGroup_price() + "");
		// 原价
		holder.setTextToTextView(R.id.tv_original_price, "原价：" + putawayGroupInfo.getPrice() + "元");
		// The original price is struck through by replacing the paint's flags with
		// STRIKE_THRU_TEXT_FLAG.
		TextView tv_original_price = (TextView) holder.getView(R.id.tv_original_price);
		tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
		// 已售
		holder.setTextToTextView(R.id.tv_sold, "已售：" + putawayGroupInfo.getSaled_count());
		// 库存
		holder.setTextToTextView(R.id.tv_stock, putawayGroupInfo.getStore_count() + "");
		// 发布时间

		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(Long.valueOf(putawayGroupInfo.getOnsaleTime())));
		// The listing time is read as milliseconds since the epoch and formatted in the device's
		// time zone, so 0 shows as 1970-01-01 00:00:00 under UTC.
		holder.setTextToTextView(R.id.tv_group_goods_time, time);
		// 是否推荐
		if (putawayGroupInfo.getIsRecommend() == 1) {
			// Only the value 1 counts as recommended; INVISIBLE rather than GONE keeps the badge's
			// space, so rows line up whether or not the badge shows.
			holder.setVisableToView(R.id.iv_group_goods_recommend, View.VISIBLE);
		} else {
			holder.setVisableToView(R.id.iv_group_goods_recommend, View.INVISIBLE);
		}
		// 商品的图片
		ImageView iv_group_goods = (ImageView) holder
				.getView(R.id.iv_group_goods);
		// Glide shows the placeholder until the image arrives, so a reused row does not keep the
		// previous product's picture in the meantime.
		Glide.with(mContext)
				.load(putawayGroupInfo.getProdImg())
				.placeholder(R.mipmap.basephotos).into(iv_group_goods);

	}
}
