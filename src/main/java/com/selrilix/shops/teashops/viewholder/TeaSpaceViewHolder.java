/*
 * Fills an article-style item from a CommonTypeBean: cover image, a type label, title, description
 * and three counters with Chinese captions. Views are bound once in the constructor from
 * item_article_type.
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

public class TeaSpaceViewHolder extends BaseViewHolder<CommonTypeBean>{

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

    public TeaSpaceViewHolder(ViewGroup v){
        super(v,R.layout.item_article_type);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(CommonTypeBean bean) {
        super.setData(bean);
        ImageUtil.setImage(mIvTopPic,bean.getPic());
        // Every text is set unconditionally, so each bind overwrites what a reused row showed
        // before.
        mTvRedTitle.setText(bean.getType());
        mTvTitle.setText(bean.getTitle());
        mTvDesc.setText(bean.getDesc());
        mTvReadCount.setText("阅读量："+bean.getReadTimes());
        mTvComment.setText("评论："+bean.getCommentTimes());
        // The view named tv_star displays the forward count, not a star count.
        mTvStar.setText("转发："+bean.getForwardTimes());
    }
}
