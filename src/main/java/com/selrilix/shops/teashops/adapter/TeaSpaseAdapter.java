/*
 * Feeds an AdapterView with one row per CommonTypeBean in the caller's list, with no cap on the
 * count. getView inflates item_teaspace_home on each call, binds it through a ButterKnife
 * ViewHolder, rescales it with AutoUtils, and then setData fills it with the picture, type, title,
 * description and two counts.
 */
package com.selrilix.shops.teashops.adapter;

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
import com.selrilix.shops.entity.PayMeOrderForm;
import com.selrilix.shops.teashops.entity.CommonTypeBean;
import com.selrilix.shops.util.network.ImageUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TeaSpaseAdapter extends BaseAdapter {

    /**
     * Held by reference, so edits the caller makes show once the AdapterView asks again; null
     * counts as empty.
     */
    private List<CommonTypeBean> mList;
    private final LayoutInflater inflater;
    private Context mContext;
    private OnEditListener mOnEditListener;

    public void setOnEditListener(OnEditListener mOnEditListener) {
        this.mOnEditListener = mOnEditListener;
    }

    public TeaSpaseAdapter(List<CommonTypeBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns the full size, unlike the cap of three in TeaBookBottomAdapter.
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // No null or range check; positions are expected to be below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommonTypeBean bean = mList.get(position);
        // convertView is replaced by a freshly inflated row, so no row is reused between calls.
        convertView = inflater.inflate(R.layout.item_teaspace_home, parent, false);
        ViewHolder holder = new ViewHolder(convertView);

        AutoUtils.autoSize(convertView);
        setData(bean, holder);

        return convertView;
    }

    private void setData(CommonTypeBean bean, ViewHolder holder) {

        ImageUtil.setImage(holder.mIvTopPic, bean.getPic());
        // String.valueOf turns the type into text first, so setText always receives a string.
        holder.mTvRedTitle.setText(String.valueOf(bean.getType()));
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvDesc.setText(bean.getDesc());
        // Read and comment counts follow fixed label prefixes by concatenation; a null count would
        // show as the text null.
        holder.mTvReadCount.setText("阅读量：" + bean.getReadTimes());
        holder.mTvComment.setText("评论：" + bean.getCommentTimes());

    }


    static class ViewHolder {
        @BindView(R.id.iv_top_pic)
        ImageView mIvTopPic;
        @BindView(R.id.tv_red_title)
        TextView mTvRedTitle;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.tv_read_count)
        TextView mTvReadCount;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.tv_star)
        TextView mTvStar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface OnEditListener {
        void OnChangePrice(PayMeOrderForm.GoodsUnitBean bean);
    }
}
