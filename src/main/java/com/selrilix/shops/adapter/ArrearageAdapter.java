/*
 * Lists arrears orders. Each row has a checkbox tied to the bean's selected flag, the order
 * number, and a nested, non-interactive ListView of the order's goods fed by
 * ArrearageGoodsAdapter. Tapping a row serializes its bean to JSON and starts
 * ArrearageOrderDetailActivity for a result with request code 111, so the result returns to the
 * hosting Activity. Each getView inflates a fresh row, and ButterKnife binds a new ViewHolder to
 * it. Selection lives on the beans, so a caller reads the chosen orders from the same list it
 * passed in.
 */
package com.selrilix.shops.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.myshopingmall.ordermanager.ArrearageOrderDetailActivity;
import com.selrilix.shops.entity.ArrearageInfo;
import com.selrilix.shops.util.CommonUtils;

import java.util.List;

public class ArrearageAdapter extends BaseAdapter {
    private List<ArrearageInfo.ArrearageBean> mDataList;
    private Activity mContext;
    private final LayoutInflater inflater;
    private ArrearageClickListener mClickListener;

    public void setArrearageClickListener(ArrearageClickListener onClickListener) {
        mClickListener = onClickListener;
    }

    public interface ArrearageClickListener{
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the bean's state as the view type; positions outside the list, or a null list, fall
        // back to BaseAdapter's default of 0.
        if (mDataList != null) {
            if (position < mDataList.size()) {
                return mDataList.get(position).getState();
            }
        }
        return super.getItemViewType(position);
    }

    public ArrearageAdapter(List<ArrearageInfo.ArrearageBean> dataList, Activity context) {
        mDataList = dataList;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        final ArrearageInfo.ArrearageBean bean = mDataList.get(position);
        // convertView is ignored and a new row is inflated each time, so no state carries over
        // from a recycled row.
        convertView = inflater.inflate(R.layout.item_arrearage, parent, false);
        final ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ArrearageOrderDetailActivity.class);
                // serializeNulls writes null fields as explicit JSON nulls, so the detail screen
                // receives every key of the bean.
                Gson gson = new GsonBuilder().serializeNulls().create();
                String beanStr = gson.toJson(bean);
                intent.putExtra("beanStr", beanStr);
                // mContext is held as an Activity so startActivityForResult is available; 111
                // identifies this request in that Activity's onActivityResult.
                mContext.startActivityForResult(intent, 111);
            }
        });
        setData(bean, viewHolder);
        return convertView;
    }

    private void setData(final ArrearageInfo.ArrearageBean bean, ViewHolder viewHolder) {
        viewHolder.mTvArrearage.setText(bean.getOrderNumber());
        // The checked state is set before the listener is attached, so restoring it does not
        // trigger a write back to the bean.
        viewHolder.mCbArrearage.setChecked(bean.isSelected());
        viewHolder.mCbArrearage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bean.setSelected(b);
            }
        });
        // With no goods, the nested list is left without an adapter and the row shows only the
        // checkbox and order number.
        if (bean.getOiList() == null || bean.getOiList().size()==0){
            return;
        }
        ArrearageGoodsAdapter goodsAdapter = new ArrearageGoodsAdapter(bean.getOiList(),mContext);
        // The nested list is made non-focusable, non-clickable and disabled so it does not take
        // presses from the row.
        viewHolder.mLvUnitGoods.setFocusable(false);
        viewHolder.mLvUnitGoods.setClickable(false);
        viewHolder.mLvUnitGoods.setPressed(false);
        viewHolder.mLvUnitGoods.setEnabled(false);
        viewHolder.mLvUnitGoods.setAdapter(goodsAdapter);
        CommonUtils.setListViewHeightBasedOnChildren(viewHolder.mLvUnitGoods);

    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, from the ids named in the
     * annotations.
     */
    static class ViewHolder {
        @BindView(R.id.cb_arrearage)
        CheckBox mCbArrearage;
        @BindView(R.id.tv_arrearage)
        TextView mTvArrearage;
        @BindView(R.id.lv_unit_goods)
        ListView mLvUnitGoods;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
