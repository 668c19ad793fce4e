/*
 * Shows one stock product inside a merchant group and lets the user open its details, toggle it
 * for sharing, ask for stock handling, and put it on or take it off sale. setData stores the
 * product and fills the row, and onViewClicked then acts on that stored product. Stock and
 * put-away requests leave through the OnRepertoryCallback set by the owner. The put-away text
 * label doubles as the row's state: setData writes it from the product state, and each tap reads
 * it back to pick a branch. Bosses and suppliers pass through an edit-then-confirm step before
 * their request is sent.
 */
package com.selrilix.shops.teashops.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.myshopingmall.goods.GoodsDetailActivity;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.callback.OnRepertoryCallback;
import com.selrilix.shops.util.NumberUtils;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class RepertoryShareSubViewHolder extends BaseViewHolder<ProductsInfo> {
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
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_putaway)
    TextView tvPutaway;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.et_level_price)
    EditText etLevelPrice;
    @BindView(R.id.llyt_level_price)
    LinearLayout llytLevelPrice;
    @BindView(R.id.et_sale_price)
    EditText etSalePrice;
    @BindView(R.id.llyt_sale_price)
    LinearLayout llytSalePrice;

    /**
     * The login user is read once, at construction, and its user type decides which put-away flow
     * a tap follows.
     */
    private UserInfo mUserInfo;
    /**
     * Product last passed to setData. It is null until then, which turns every click into a no-op.
     */
    ProductsInfo mProductInfo;

    /**
     * Receiver for stock and put-away requests. Every call site checks it for null, so with no
     * callback set those taps are dropped.
     */
    OnRepertoryCallback onRepertoryCallback;

    public void setOnRepertoryCallback(OnRepertoryCallback onRepertoryCallback) {
        this.onRepertoryCallback = onRepertoryCallback;
    }

    public RepertoryShareSubViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_repertory_share_sub);
        ButterKnife.bind(this, itemView);
        mUserInfo = SessionUtils.getInstance(getContext()).getLoginUserInfo();
    }

    @Override
    public void setData(ProductsInfo data) {
        mProductInfo = data;
        ImageUtil.setImage(ivIcon, data.getPic());
        ivSelect.setImageResource(data.isSelected() ? R.mipmap.ic_share_selected : R.mipmap.ic_share_unselect);
        tvName.setText(!TextUtils.isEmpty(data.getProductName()) ? data.getProductName() : "");
        // Quantities of zero or below are shown as 0; for example, -3 shows "0".
        tvCount.setText(String.valueOf(data.getQuantity() > 0 ? data.getQuantity() : 0));
        tvPrice.setText(String.valueOf("\uffe5" + NumberUtils.format(data.getPrice())));
        etLevelPrice.setText(NumberUtils.format(data.getLevelCostPrice()));
        etSalePrice.setText(NumberUtils.format(data.getSalePrice()));

        // State 1 offers the 下架 label and shows the level price row. Any other state offers the 上架
        // label and hides that row.
        if (data.getState() == 1) {//1上架
            tvPutaway.setText("下架");
            llytLevelPrice.setVisibility(View.VISIBLE);
        } else {
            tvPutaway.setText("上架");
            llytLevelPrice.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_icon, R.id.llyt_select, R.id.tv_stock, R.id.tv_putaway})
    public void onViewClicked(View view) {
        if (mProductInfo == null) return;

        switch (view.getId()) {
            case R.id.iv_icon:
                Intent intent = new Intent();
                intent.setClass(getContext(), GoodsDetailActivity.class);
                // The detail screen receives the product id under the key goodsId.
                intent.putExtra("goodsId", mProductInfo.getId());
                getContext().startActivity(intent);
                break;

            case R.id.llyt_select:
                // Selection is stored on the product object itself, so the next setData for this
                // product redraws the same icon.
                mProductInfo.setIsSelected(!mProductInfo.isSelected());
                ivSelect.setImageResource(mProductInfo.isSelected() ? R.mipmap.ic_share_selected : R.mipmap.ic_share_unselect);
                break;

            case R.id.tv_stock:
                if (onRepertoryCallback != null) {
                    onRepertoryCallback.onStock(mProductInfo);
                }
                break;

            case R.id.tv_putaway:
                // The branch follows the label currently shown, not the product state, so the
                // label must stay in step with the flow below.
                String name = tvPutaway.getText().toString();
                if (TextUtils.equals("上架", name)) {//代表上架商品
                    // Bosses and suppliers first get editable price fields, and the label changes
                    // to 确定 so that their next tap lands in the confirm branch. Distributors of
                    // either level send the request at once with the current prices. Other user
                    // types get no action.
                    if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType()) || UserTypeConstant.isSupplier(mUserInfo.getLoginUserType())) {
                        llytLevelPrice.setVisibility(View.VISIBLE);
                        etLevelPrice.setEnabled(true);
                        requestKeyboard(etLevelPrice);
                        etSalePrice.setEnabled(true);
                        tvPutaway.setText("确定");
                    } else if (UserTypeConstant.isDistributorOne(mUserInfo.getLoginUserType())||UserTypeConstant.isDistributorTwo(mUserInfo.getLoginUserType())) {
                        // The request object carries only the id, prices and new state; the
                        // original product is passed alongside it.
                        ProductsInfo productsInfo = new ProductsInfo();
                        productsInfo.setId(mProductInfo.getId());
                        productsInfo.setPrice(mProductInfo.getPrice());
                        productsInfo.setSalePrice(mProductInfo.getSalePrice());
                        productsInfo.setState(1);
                        if (onRepertoryCallback != null) {
                            onRepertoryCallback.onPutAway(true, mProductInfo, productsInfo);
                        }
                    }
                } else if (TextUtils.equals("确定", name)) {//点击确定
                    // An empty or non-numeric price field ignores this tap and leaves the editors
                    // open.
                    double levelPrice;
                    double salePrice;
                    try {
                        levelPrice = Double.parseDouble(etLevelPrice.getText().toString());
                        salePrice = Double.parseDouble(etSalePrice.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }

                    // For example, inputs 12.5 and 20 give levelCostPrice 12.5 and salePrice 20
                    // with state 1. The label is not reset here and keeps reading 确定 until setData
                    // runs again.
                    ProductsInfo productsInfo = new ProductsInfo();
                    productsInfo.setId(mProductInfo.getId());
                    productsInfo.setLevelCostPrice(levelPrice);
                    productsInfo.setSalePrice(salePrice);
                    productsInfo.setState(1);
                    etLevelPrice.setEnabled(false);
                    etSalePrice.setEnabled(false);
                    if (onRepertoryCallback != null) {
                        onRepertoryCallback.onPutAway(true, mProductInfo, productsInfo);
                    }
                } else if (TextUtils.equals("下架", name)) {//点击下架
                    // Taking a product off sale closes any open price editors and sends only the
                    // id with state 0.
                    etLevelPrice.setEnabled(false);
                    etSalePrice.setEnabled(false);
                    ProductsInfo productsInfo = new ProductsInfo();
                    productsInfo.setId(mProductInfo.getId());
                    productsInfo.setState(0);
                    if (onRepertoryCallback != null) {
                        onRepertoryCallback.onPutAway(false, mProductInfo, productsInfo);
                    }
                }
                break;
        }
    }

    /**
     * Focusability is set first because requestFocus refuses a view that cannot take focus;
     * showSoftInput then opens the keyboard on the field.
     */
    private void requestKeyboard(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            et.requestFocus();
            inputMethodManager.showSoftInput(et, 0);
        }
    }
}
