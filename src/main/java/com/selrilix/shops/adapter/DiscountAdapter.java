/*
 * Lists discount codes, inflating item_discount_code for each row, scaling it with AutoUtils and
 * binding its views through the ButterKnife ViewHolder. setData colors the row by state and type:
 * state 0 keeps the layout's colors for a general code and switches to gold for a dedicated one,
 * while any other state greys the row out. It then fills in the amount, minimum spend, claimed and
 * unclaimed counts and the validity dates. Taps on the share icon go to the DiscountClickListener,
 * which must be set before any tap.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.DiscountInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 优惠码列表适配器
 */
public class DiscountAdapter extends BaseAdapter {

    /**
     * Called with the discount whose share icon was tapped.
     */
    public interface DiscountClickListener {
        void onSharedClick(DiscountInfo.DiscountBean bean);
    }

    private Context mContext;
    private List<DiscountInfo.DiscountBean> mDataList;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;
    private DiscountClickListener mClickListener;

    public void setDiscountClickListener(DiscountClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The discount's state becomes the view type; a position past the end falls back to
        // BaseAdapter's default of 0.
        if (mDataList != null && position < mDataList.size()) {
            return mDataList.get(position).getState();
        }
        return super.getItemViewType(position);
    }

    public DiscountAdapter(List<DiscountInfo.DiscountBean> list, Context context) {
        this.mDataList = list;
        this.mContext = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // The list must be non-null, since size() is called without a check.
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
        getItemViewType(position);
        DiscountInfo.DiscountBean item = mDataList.get(position);

        // A fresh row is inflated on every call and convertView is ignored, so each bind starts
        // from the layout's default colors; the state 0 general branch therefore needs no color
        // reset.
        View view = inflater.inflate(R.layout.item_discount_code, parent, false);
        AutoUtils.autoSize(view); //layout 适配
        ViewHolder holder = new ViewHolder(view);//ButterKnife

        setData(item, holder);
        return view;
    }

    private void setData(final DiscountInfo.DiscountBean bean, ViewHolder viewHolder) {
        // State 0 with type 0 is a general code labeled "通用" and limited to "不限"; any other type
        // is dedicated, with gold coloring and the names of the products it applies to.
        if (bean.getState() == 0) {
            if (bean.getType() == 0) {// 通用
                viewHolder.mTvDiscountType.setText("通用");
                viewHolder.mTvLimitType.setText("不限");
            } else {// 专用
                viewHolder.mTvTopType.setBackgroundColor(Color.parseColor("#F6D185"));
                viewHolder.mTvDiscountType.setText("专用");
                viewHolder.mTvDiscountType.setTextColor(Color.parseColor("#F6D185"));
                viewHolder.mTvMoneyIcon.setTextColor(Color.parseColor("#F0A100"));
                viewHolder.mTvMoneyValue.setTextColor(Color.parseColor("#F0A100"));
                viewHolder.mTvLimitType.setText(bean.getRangProductNames());
            }
        } else {
            if (bean.getType() == 0) {// 通用
                viewHolder.mTvDiscountType.setText("通用");
                viewHolder.mTvLimitType.setText("不限");
            } else {// 专用
                viewHolder.mTvDiscountType.setText("专用");
                viewHolder.mTvLimitType.setText(bean.getRangProductNames());
            }
            viewHolder.mTvTopType.setBackgroundColor(Color.parseColor("#AAAAAA"));
            viewHolder.mTvDiscountType.setTextColor(Color.parseColor("#DCDCDC"));
            viewHolder.mTvMoneyIcon.setTextColor(Color.parseColor("#AAAAAA"));
            viewHolder.mTvMoneyValue.setTextColor(Color.parseColor("#AAAAAA"));

            viewHolder.mTvLimitType.setTextColor(Color.parseColor("#AAAAAA"));
            viewHolder.mTvLimitMoney.setTextColor(Color.parseColor("#AAAAAA"));
            viewHolder.mTvTakeAway.setTextColor(Color.parseColor("#DDDDDD"));
            viewHolder.mTvRemain.setTextColor(Color.parseColor("#DDDDDD"));
        }

        viewHolder.mTvMoneyValue.setText(bean.getMoney() + "");
        // For example, a consumMoney of 100 shows "满100元可用".
        viewHolder.mTvLimitMoney.setText("满" + bean.getConsumMoney() + "元可用");
        viewHolder.mTvTakeAway.setText("已领：" + bean.getGotCount());
        viewHolder.mTvRemain.setText("未领：" + bean.getLeavelCount());
        String startdate = "", enddate = "";
        // Only the text before the first space is kept, which drops any time part; a null or empty
        // date stays an empty string, so the line can read "有效期：至" with an end missing.
        if (!TextUtils.isEmpty(bean.getStartdate())) {
            startdate = bean.getStartdate().split(" ")[0];
        }
        if (!TextUtils.isEmpty(bean.getEnddate())) {
            enddate = bean.getEnddate().split(" ")[0];
        }
        viewHolder.mTvValidity.setText("有效期：" + startdate + "至" + enddate);
        // A new listener is attached on each bind, capturing that row's bean; a null
        // mClickListener at tap time throws.
        viewHolder.mIvDiscountShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onSharedClick(bean);
            }
        });
    }

    /**
     * The fields are filled by ButterKnife through the matching
     * DiscountAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_discount_type)
        TextView mTvDiscountType;
        @BindView(R.id.tv_money_icon)
        TextView mTvMoneyIcon;
        @BindView(R.id.tv_money_value)
        TextView mTvMoneyValue;
        @BindView(R.id.tv_limit_type)
        TextView mTvLimitType;
        @BindView(R.id.tv_limit_money)
        TextView mTvLimitMoney;
        @BindView(R.id.tv_take_away)
        TextView mTvTakeAway;
        @BindView(R.id.tv_remain)
        TextView mTvRemain;
        @BindView(R.id.tv_validity)
        TextView mTvValidity;
        @BindView(R.id.tv_top_type)
        TextView mTvTopType;
        @BindView(R.id.iv_discount_shared)
        ImageView mIvDiscountShared;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
