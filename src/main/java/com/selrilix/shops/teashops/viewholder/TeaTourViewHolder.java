/*
 * Renders one CommonTypeBean as an article list row inflated from item_article_type. The
 * constructor inflates the layout and binds the annotated fields, so they are set before setData
 * is ever called. setData then loads the picture and fills the type tag, title and description. It
 * also fills three counters, each shown after a fixed Chinese label.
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

public class TeaTourViewHolder extends BaseViewHolder<CommonTypeBean> {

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

    public TeaTourViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_article_type);
        // Binding must come after super(...), because itemView only exists once the base
        // constructor has inflated the layout.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(CommonTypeBean data) {
        // The base class receives the item before any view is written.
        super.setData(data);
        ImageUtil.setImage(mIvTopPic, data.getPic());

        mTvRedTitle.setText(data.getType());
        mTvTitle.setText(data.getTitle());
        mTvDesc.setText(data.getDesc());
        // Whatever each getter returns is appended as text after its label, so the counters need
        // no String.valueOf.
        mTvReadCount.setText("阅读量：" + data.getReadTimes());
        mTvComment.setText("评论：" + data.getCommentTimes());
        mTvStar.setText("转发：" + data.getForwardTimes());
    }
}
