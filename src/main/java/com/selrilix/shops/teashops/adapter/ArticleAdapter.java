/*
 * Lists CommonTypeBean items in an AdapterView as item_article_home rows. getView inflates a row,
 * binds a ViewHolder to it through ButterKnife and rescales it with AutoUtils. It then passes the
 * holder and the item to setData, which fills the picture, both titles, the description and three
 * counter labels. The list given to the constructor is kept as the same object, not copied, so
 * getCount and getView read whatever it holds at the time of the call.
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

public class ArticleAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<CommonTypeBean> mList;
    private Context mContext;
    private OnEditListener mOnEditListener;

    public void setOnEditListener(OnEditListener onEditListener) {
        mOnEditListener = onEditListener;
    }

    public ArticleAdapter(List<CommonTypeBean> list, Context context) {
        mList = list;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing on size().
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder holder;
        final CommonTypeBean bean = mList.get(position);

        // Each call inflates and binds a new row; convertView is not read. Passing false for
        // attach uses the parent only for layout params, since the AdapterView adds the row
        // itself.
        view = inflater.inflate(R.layout.item_article_home, parent, false);
        holder = new ViewHolder(view);
        // autoSize rescales the new row's dimensions before setData fills its content.
        AutoUtils.autoSize(view);

        setData(bean, holder);

        return view;
    }

    private void setData(final CommonTypeBean bean, ViewHolder holder) {

        // Loads the item's cover image into the picture view through the project's ImageUtil.
        ImageUtil.setImage(holder.mIvGoodsPic, bean.getCoverImg());
        holder.mTvRedTitle.setText(bean.getType());
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvDesc.setText(bean.getDesc());
        // Each counter joins a fixed label prefix with the number by string concatenation; a read
        // count of 12 shows the prefix followed by "12".
        holder.mTvReadCount.setText("阅读量：" + bean.getReadTimes());
        holder.mTvComment.setText("评论：" + bean.getCommentTimes());
        holder.mTvStar.setText("收藏：" + bean.getCollectCount());

    }

    /**
     * Its fields are filled by ArticleAdapter$ViewHolder_ViewBinding when the constructor calls
     * ButterKnife.bind; this adapter never calls unbind.
     */
    static class ViewHolder {
        @BindView(R.id.iv_goods_pic)
        ImageView mIvGoodsPic;
        @BindView(R.id.tv_red_title)
        TextView mTvRedTitle;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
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

    /**
     * Listener type stored by setOnEditListener; it receives a goods unit of an order form.
     */
    public interface OnEditListener {
        void OnChangePrice(PayMeOrderForm.GoodsUnitBean item);
    }
}
