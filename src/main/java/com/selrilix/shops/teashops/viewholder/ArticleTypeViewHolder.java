/*
 * Renders one article row of a recycler list: the constructor inflates item_article_type and binds
 * the annotated views, and setData fills them from a CommonTypeBean.
 */
package com.selrilix.shops.teashops.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.entity.CommonTypeBean;
import com.selrilix.shops.util.network.ImageUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 *
 * 正文类型
 */

public class ArticleTypeViewHolder extends BaseViewHolder<CommonTypeBean> {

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

    public ArticleTypeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_article_type);
        // Binds the annotated fields to the row view that super inflated from item_article_type,
        // so they are usable from the first setData.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(CommonTypeBean data) {
        super.setData(data);
        ImageUtil.setImage(mIvTopPic, data.getCoverImg());
        mTvRedTitle.setText(data.getType());
        mTvTitle.setText(data.getTitle());
        mTvDesc.setText(data.getDesc());
        // Each count is joined to a fixed label for reads, comments or forwards; for example,
        // readTimes 12 shows 阅读量：12.
        mTvReadCount.setText("阅读量："+data.getReadTimes());
        mTvComment.setText("评论："+data.getCommentTimes());
        mTvStar.setText("转发："+data.getForwardTimes());
    }
}
