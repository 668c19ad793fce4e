/*
 * Feeds an AdapterView with at most three CommonTypeBean rows taken from the caller's list.
 * getView inflates item_teabook_bottom anew on each call, binds its views into a ViewHolder with
 * ButterKnife, rescales the row with AutoUtils and then lets setData copy the bean's picture and
 * texts in.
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

public class TeaBookBottomAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy; null is read as empty by getCount.
     */
    private List<CommonTypeBean> mList;
    private final LayoutInflater inflater;
    private Context mContext;
    private OnEditListener mOnEditListener;

    public void setOnEditListener(OnEditListener mOnEditListener) {
        this.mOnEditListener = mOnEditListener;
    }

    public TeaBookBottomAdapter(List<CommonTypeBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Caps rows at three: 5 items show positions 0 to 2, 2 items show both, null shows none.
        if (mList != null) {
            if (mList.size() < 3) {
                return mList.size();
            } else {
                return 3;
            }
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // No null or range check; callers are expected to pass positions below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CommonTypeBean bean = mList.get(position);
        // The incoming convertView is replaced by a newly inflated row, so no row is reused
        // between calls.
        convertView = inflater.inflate(R.layout.item_teabook_bottom, parent, false);
        ViewHolder holder = new ViewHolder(convertView);

        // Rescales the new row's dimensions with AutoUtils before any data is put into it.
        AutoUtils.autoSize(convertView);
        setData(bean, holder);

        return convertView;
    }

    private void setData(CommonTypeBean bean, ViewHolder holder) {

        ImageUtil.setImage(holder.mIvGoodsPic, bean.getPic());
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvDesc.setText(bean.getDesc());
        // Counts and names follow fixed label prefixes (read count, comments, author, publisher)
        // joined by string concatenation, so a null value shows as the text null.
        holder.mTvReadCount.setText("阅读量：" + bean.getReadTimes());
        holder.mTvComment.setText("评论：" + bean.getCommentTimes());
        holder.mTvAuthor.setText("作者：" + bean.getAuthor());
        holder.mTvPress.setText("出版社：" + bean.getPublisher());

        // The publisher line is filled above but then hidden, so the row shows the author without
        // the publisher.
        holder.mTvPress.setVisibility(View.GONE);
    }

    static class ViewHolder {
        @BindView(R.id.iv_goods_pic)
        ImageView mIvGoodsPic;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_author)
        TextView mTvAuthor;
        @BindView(R.id.tv_press)
        TextView mTvPress;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.tv_star)
        TextView mTvStar;
        @BindView(R.id.tv_read_count)
        TextView mTvReadCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface OnEditListener {
        void OnChangePrice(PayMeOrderForm.GoodsUnitBean bean);
    }
}
