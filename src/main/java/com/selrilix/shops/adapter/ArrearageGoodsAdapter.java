/*
 * Fills goods rows for one arrears order, and is used as the nested list inside ArrearageAdapter
 * rows. Each row shows the thumbnail, the product name, the sale price after "￥ " and the quantity
 * after "×". Each getView inflates a new row, scales it with AutoUtils, binds a ViewHolder through
 * ButterKnife, and then hands the bean to setData.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.ArrearageInfo;
import com.selrilix.shops.util.network.ImageUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ArrearageGoodsAdapter extends BaseAdapter {
    private List<ArrearageInfo.ArrearageBean.OiListBean> mList;
    private Context mContext;
    private final LayoutInflater inflater;

    public ArrearageGoodsAdapter(List<ArrearageInfo.ArrearageBean.OiListBean> data, Context context) {
        mList = data;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be set before data exists.
        if (mList!=null){
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArrearageInfo.ArrearageBean.OiListBean bean = mList.get(position);
        // A new row is inflated on every call instead of reusing convertView.
        convertView = inflater.inflate(R.layout.item_arrearage_goods_unit, parent, false);
        final ViewHolder viewHolder = new ViewHolder(convertView);
        AutoUtils.autoSize(convertView);
        setData(bean, viewHolder);
        return convertView;
    }

    private void setData(ArrearageInfo.ArrearageBean.OiListBean bean, ViewHolder viewHolder) {
        ImageUtil.setImage(viewHolder.mIvGoodsPic,bean.getProductThumbnail());
        viewHolder.mTvGoodsName.setText(bean.getProductName());
        // Example: a sale price of 12.5 shows as "￥ 12.5", with the value printed as the getter
        // returns it and no extra formatting.
        viewHolder.mTvRealityPrice.setText("￥ "+ bean.getProductSalePrice());
        viewHolder.mTvCount.setText("×"+bean.getQuantity());
    }


    static class ViewHolder {
        @BindView(R.id.iv_goods_pic)
        ImageView mIvGoodsPic;
        @BindView(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @BindView(R.id.tv_reality_price)
        TextView mTvRealityPrice;
        @BindView(R.id.tv_count)
        TextView mTvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
