/*
 * Shows one recommended product with its picture, names, prices and stock and sales figures, plus
 * a selection toggle icon. setData fills the views and keeps the bound item in mShareBean. A tap
 * on the select area reports the row position to the OnRecommendCallback, if both an item has been
 * bound and a callback has been set. The constructor binds all views and the click handler through
 * ButterKnife.
 */
package com.selrilix.shops.teashops.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.listener.OnRecommendCallback;
import com.selrilix.shops.util.NumberUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 推荐列表
 */

public class RecommendProductViewHolder extends BaseViewHolder<ProductsInfo>  {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.llyt_select)
    LinearLayout llytSelect;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_total_sales)
    TextView tvTotalSales;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Set by setData. The click handler requires it to be non-null, so taps before the first bind
     * are ignored.
     */
    ProductsInfo mShareBean;
    private OnRecommendCallback onRecommendCallback;


    public RecommendProductViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_recommend_product);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Stores the item in mShareBean and does not call super.setData.
     */
    @Override
    public void setData(ProductsInfo data) {
        mShareBean = data;
        ImageUtil.setImage(ivIcon, data.getThumbnailStr());
        // The icon reflects isSelected at bind time, so a change in selection is shown only after
        // the row is bound again.
        ivSelect.setImageResource(data.isSelected() ? R.mipmap.ic_share_selected : R.mipmap.ic_share_unselect);

        // productName is preferred, then name; if both are empty the title is blank.
        String title = "";
        if (!TextUtils.isEmpty(data.getProductName())) {
            title = data.getProductName();
        } else if (!TextUtils.isEmpty(data.getName())) {
            title = data.getName();
        }
        //茶叶名称
        tvName.setText(title);
        //厂家名称
        tvFactoryName.setText(TextUtils.isEmpty(data.getFactoryName()) ? "" : data.getFactoryName());
        // Both prices go through NumberUtils.format and are wrapped in fixed labels and the 元
        // unit.
        tvPrice.setText(String.valueOf("出厂价：" + NumberUtils.format(data.getPrice()) + "元"));
        tvSalePrice.setText(String.valueOf("建议零售价：" + NumberUtils.format(data.getSalePrice()) + "元"));
        tvQuantity.setText(String.valueOf("库存：" + data.getMerchantQuantity()));
        tvSales.setText(String.valueOf("已售：" + data.getMerchantSaleCount()));
        tvTotalSales.setText(String.valueOf("总销量：" + data.getSales()));
        tvTime.setText(String.valueOf(data.getMerchantAddTime()));


    }

    @OnClick(R.id.llyt_select)
    public void onViewClicked() {
        if (mShareBean != null && onRecommendCallback != null) {
            onRecommendCallback.onSelected(getLayoutPosition());
        }
    }

    public void setOnRecommendCallback(OnRecommendCallback onRecommendCallback) {
        this.onRecommendCallback = onRecommendCallback;
    }
}
