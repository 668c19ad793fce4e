/*
 * Shows one ProductsInfo as a selectable row: setData fills the icon, name, quantity and two
 * prices, and keeps the bean so a tap on the select area can flip its selected flag. The choice is
 * stored on the passed ProductsInfo object itself, so any other holder of that object sees it
 * without a callback, while the check icon is redrawn here directly.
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
import com.selrilix.shops.util.NumberUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ShareProductViewHolder extends BaseViewHolder<ProductsInfo> {
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.llyt_select)
    LinearLayout llytSelect;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_trade_price)
    TextView tvTradePrice;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;


    /**
     * Set by setData and null until the first bind, which is why the click handler checks it.
     */
    ProductsInfo mShareBean;

    public ShareProductViewHolder(ViewGroup parent) {
        super(parent,R.layout.item_share_product);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(ProductsInfo mShareBean) {
        this.mShareBean = mShareBean;
        ImageUtil.setImage(ivIcon, mShareBean.getPic());
        ivSelect.setImageResource(mShareBean.isSelected() ? R.mipmap.ic_share_selected : R.mipmap.ic_share_unselect);
        tvName.setText(TextUtils.isEmpty(mShareBean.getProductName())? "" : mShareBean.getProductName());
        // Negative quantities show as 0, e.g. -3 gives "0"; zero and positive values pass through
        // unchanged.
        tvCount.setText(String.valueOf(mShareBean.getQuantity() > 0 ? mShareBean.getQuantity() : 0));
        tvTradePrice.setText(NumberUtils.format(mShareBean.getPrice()));
        // Only the sale price is clamped: -1.5 is formatted as 0.0, while the trade price above is
        // formatted as given.
        tvSalePrice.setText(NumberUtils.format(mShareBean.getSalePrice() >= 0.0 ? mShareBean.getSalePrice() : 0.0));
    }

    @OnClick(R.id.llyt_select)
    public void onViewClicked() {
        if (mShareBean != null){
            mShareBean.setIsSelected(!mShareBean.isSelected());
            ivSelect.setImageResource(mShareBean.isSelected() ? R.mipmap.ic_share_selected : R.mipmap.ic_share_unselect);
        }
    }
}
