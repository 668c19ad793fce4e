/*
 * Lists the goods of one order in an AdapterView, one row per GoodInfoBean. For the position,
 * getView inflates item_order_photo, binds its views through ViewHolder and scales it with
 * AutoUtils. setData then fills in the photo, name, price, quantity and source. The constructor
 * keeps the list it is given as is, so later changes to that list show up on the next getCount and
 * getView calls.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.entity.TeasOrderBean;
import com.selrilix.shops.util.network.ImageUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {

    private List<TeasOrderBean.GoodInfoBean> mList;
    private Context mContext;
    private final LayoutInflater inflater;

    public OrderGoodsAdapter(List<TeasOrderBean.GoodInfoBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Position must be in 0..getCount()-1. There is no null check here, unlike getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        TeasOrderBean.GoodInfoBean infoBean = mList.get(position);
        // A new row is inflated and bound on every call, and convertView is not consulted, so no
        // holder is kept in a tag.
        View view = inflater.inflate(R.layout.item_order_photo, parent, false);
        holder = new ViewHolder(view);
        // autoSize rescales the inflated row's dimensions to the screen before the row is
        // returned.
        AutoUtils.autoSize(view);
        setData(infoBean, holder);
        return view;
    }

    private void setData(TeasOrderBean.GoodInfoBean infoBean, ViewHolder holder) {
        ImageUtil.setImage(holder.mIvGoodsPhoto, infoBean.getProductThumbnail());
        holder.mTvGoodsName.setText(infoBean.getProductName());
        // Price gets a currency sign and a space; for example, 12.5 shows as ￥ 12.5. Quantity 3
        // shows as ×3.
        holder.mTvGoodsPrice.setText("￥ " + infoBean.getProductSalePrice());
        holder.mTvGoodsCount.setText("×" + infoBean.getQuantity());
        // An empty or null source falls back to the fixed label 线上.
        holder.mTvOnline.setText(!TextUtils.isEmpty(infoBean.getSource()) ? infoBean.getSource() : "线上");
    }

    /**
     * Its fields are filled by ButterKnife.bind, through the matching binding class.
     */
    static class ViewHolder {
        @BindView(R.id.iv_goods_photo)
        ImageView mIvGoodsPhoto;
        @BindView(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView mTvGoodsPrice;
        @BindView(R.id.tv_online)
        TextView mTvOnline;
        @BindView(R.id.tv_goods_count)
        TextView mTvGoodsCount;
        @BindView(R.id.ll_photo_info)
        LinearLayout mLlPhotoInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
