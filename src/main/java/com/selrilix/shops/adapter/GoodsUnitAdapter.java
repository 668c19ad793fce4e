/*
 * Shows each goods unit of a PayMeOrderForm as a list row with a picture, name, charged price,
 * struck-out original price and count. Taps on a row's edit icon are passed to a registered
 * OnEditListener. getView inflates a fresh item_goods_unit row for every position, scales it with
 * AutoUtils, binds its views through ViewHolder and fills them in setData. The constructor keeps
 * the list it is given, and getCount and getView read from that list.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.PayMeOrderForm;
import com.selrilix.shops.util.network.ImageUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GoodsUnitAdapter extends BaseAdapter {


    private List<PayMeOrderForm.GoodsUnitBean> mList ;
    private Context mContext ;
    private final LayoutInflater inflater ;
    /**
     * Must be set through setOnEditListener before any edit icon is tapped, because the click
     * handler calls it with no null check.
     */
    private OnEditListener mOnEditListener ;

    public void setOnEditListener(OnEditListener onEditListener) {
        mOnEditListener = onEditListener;
    }

    public GoodsUnitAdapter(List<PayMeOrderForm.GoodsUnitBean> list, Context context) {
        mList = list;
        mContext = context;
        inflater = LayoutInflater.from(mContext) ;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView have no such guard, so they expect
        // a non-null list.
        return mList != null ? mList.size() : 0 ;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i) ;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final PayMeOrderForm.GoodsUnitBean bean = mList.get(i);
        // The recycled view argument is not used, so each call inflates and binds a new row.
        View inflate = inflater.inflate(R.layout.item_goods_unit, viewGroup, false);
        ViewHolder mViewHolder = new ViewHolder(inflate) ;
        // AutoUtils scales the freshly inflated row before its views are filled.
        AutoUtils.autoSize(inflate) ;
        setData(bean,mViewHolder) ;
        return inflate;
    }

    private void setData(final PayMeOrderForm.GoodsUnitBean bean, ViewHolder viewHolder) {

        ImageUtil.setImage(viewHolder.mIvGoodsPic,bean.getUrl()) ;
        viewHolder.mTvGoodsName.setText(bean.getName());
        viewHolder.mTvRealityPrice.setText("￥ "+bean.getUnitRealityPrice());

        viewHolder.mIvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // bean is the final item captured when this row was bound, so the listener
                // receives the goods unit shown in the tapped row.
                mOnEditListener.OnChangePrice(bean);

            }
        });

        viewHolder.mTvOriginalPrice.setText(""+bean.getUnitPrice());

        // The original price is hidden only when both getters return equal values (for example
        // 12.5 and 12.5). Otherwise it stays visible beside the charged price.
        if (bean.getUnitRealityPrice() == bean.getUnitPrice()){
            viewHolder.mTvOriginalPrice.setVisibility(View.GONE);

        }else {
            viewHolder.mTvOriginalPrice.setVisibility(View.VISIBLE);
        }
        // Draws the original price struck through, marking it as replaced by the charged price.
        viewHolder.mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG) ;

        // The count gets a × prefix, so a count of 2 shows as ×2.
        viewHolder.mTvCount.setText("×"+bean.getCount());

    }

    static class ViewHolder {
        @BindView(R.id.iv_goods_pic)
        ImageView mIvGoodsPic;
        @BindView(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @BindView(R.id.tv_reality_price)
        TextView mTvRealityPrice;
        @BindView(R.id.iv_edit)
        ImageView mIvEdit;
        @BindView(R.id.tv_original_price)
        TextView mTvOriginalPrice;
        @BindView(R.id.tv_count)
        TextView mTvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnEditListener{
        void OnChangePrice(PayMeOrderForm.GoodsUnitBean goodsInfo);
    }
}
