/*
 * Feeds a list of CommonTypeBean items to an AdapterView, one item_video_home row per item.
 * getCount reports zero for a null list, so the AdapterView then asks for no rows. Each getView
 * call inflates a row, binds a ViewHolder to it through ButterKnife, scales the row with AutoUtils
 * and fills it in setData. The edit listener is only stored through its setter.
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

public class VideoAdapter extends BaseAdapter {
    private List<CommonTypeBean> mList;
    private Context mContext;
    /**
     * Only assigned in setOnEditListener; may stay null.
     */
    private OnEditListener mOnEditListener;
    private final LayoutInflater inflater;

    public void setOnEditListener(OnEditListener onEditListener) {
        mOnEditListener = onEditListener;
    }

    public VideoAdapter(List<CommonTypeBean> list, Context context) {
        mList = list;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // Called only for positions below getCount(), so a null list never reaches this line
        // through the AdapterView.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the stable id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final CommonTypeBean bean = mList.get(position);
        ViewHolder holder;
        // The convertView argument is overwritten, so every call builds and binds a fresh row
        // instead of reusing a recycled one.
        view =  inflater.inflate(R.layout.item_video_home, viewGroup, false);
        holder = new ViewHolder(view);
        // Scaling runs after inflation and before the data is set, so all seven bound views are
        // already sized when text and image arrive.
        AutoUtils.autoSize(view);
        setData(bean, holder);
        return view;
    }

    private void setData(CommonTypeBean bean, ViewHolder holder) {
        ImageUtil.setImage(holder.mIvTopPic, bean.getCoverImg());
        holder.mTvRedTitle.setText(bean.getTypeName());
        holder.mTvTitle.setText(bean.getName());
        holder.mTvDesc.setText(bean.getDesc());
        // Numbers are concatenated as-is: a playCount of 12 shows "播放量：12次".
        holder.mTvPlayCount.setText("播放量：" + bean.getPlayCount() + "次");
        holder.mTvComment.setText("评论：" + bean.getCommentTimes());//评论
        holder.mTvForward.setText("转发：" + bean.getForwardTimes());//转发次数
    }

    /**
     * Its fields are filled by the generated VideoAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    static
    class ViewHolder {
        @BindView(R.id.iv_top_pic)
        ImageView mIvTopPic;
        @BindView(R.id.tv_red_title)
        TextView mTvRedTitle;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.tv_play_count)
        TextView mTvPlayCount;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.tv_forward)
        TextView mTvForward;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback that hands a PayMeOrderForm.GoodsUnitBean to the listener set through
     * setOnEditListener.
     */
    public interface OnEditListener {
        void OnChangePrice(PayMeOrderForm.GoodsUnitBean bean);
    }
}
