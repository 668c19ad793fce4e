/*
 * Shows one merchant group from the stock list: the merchant name in brackets above a nested list
 * of that merchant's products. The nested adapter is built once per holder, on the first setData,
 * and is reused whenever the holder is rebound. Its put-away and stock events are forwarded to
 * whatever OnRepertoryCallback this holder has at the moment each event fires.
 */
package com.selrilix.shops.teashops.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.adapter.BottomItemDecoration;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.teashops.adapter.RepertoryShareSubAdapter;
import com.selrilix.shops.teashops.callback.OnRepertoryCallback;
import com.selrilix.shops.teashops.entity.RepertoryProductBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class RepertoryShareViewHolder extends BaseViewHolder<RepertoryProductBean.ListBean> {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rv_product_list)
    EasyRecyclerView rvProductList;

    RepertoryProductBean.ListBean mGroupBean;
    RepertoryShareSubAdapter mProductAdapter;

    /**
     * Read on each forwarded event rather than captured at setup, so it may be set before or after
     * the first setData.
     */
    OnRepertoryCallback onRepertoryCallback;

    public void setOnRepertoryCallback(OnRepertoryCallback onRepertoryCallback) {
        this.onRepertoryCallback = onRepertoryCallback;
    }

    public RepertoryShareViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_repertory_share);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(RepertoryProductBean.ListBean data) {
        mGroupBean = data;
        // For example, a merchant named Tea shows 【Tea】, while an empty or null name shows 【】.
        tvShopName.setText(!TextUtils.isEmpty(data.getMerchantName()) ? "【" + data.getMerchantName() + "】" : "【】");
        
        // The layout manager, divider and adapter are set up only once. Repeating this on each
        // rebind would stack another item decoration every time.
        if (mProductAdapter == null) {
            rvProductList.setLayoutManager(new LinearLayoutManager(getContext()));
            rvProductList.setRefreshingColorResources(R.color.text_color_primary_893E20);
            rvProductList.addItemDecoration(new BottomItemDecoration(2));
            mProductAdapter = new RepertoryShareSubAdapter(getContext());
            
            // The inner listener forwards both events unchanged to this holder's callback.
            mProductAdapter.setOnRepertoryCallback(new OnRepertoryCallback() {
                @Override
                public void onPutAway(boolean putAway, ProductsInfo productInfo, ProductsInfo reProductInfo) {
                    if (onRepertoryCallback != null) {
                        onRepertoryCallback.onPutAway(putAway,productInfo,reProductInfo);
                    }
                }

                @Override
                public void onStock(ProductsInfo productInfo) {
                    if (onRepertoryCallback != null) {
                        onRepertoryCallback.onStock(productInfo);
                    }
                }
            });
            // The adapter is attached in progress mode, then refreshing is switched off for the
            // nested list.
            rvProductList.setAdapterWithProgress(mProductAdapter);
            rvProductList.setRefreshing(false);
        }

        // The previous group's products are cleared first, so an empty or null product list
        // leaves a reused holder's nested list empty.
        mProductAdapter.clear();
        if (data.getProduct() == null || data.getProduct().isEmpty()) return;

        mProductAdapter.addAll(data.getProduct());
        mProductAdapter.notifyDataSetChanged();

    }
}
