/*
 * Renders a CommonTypeBean as a video list row from item_video_home. It reads the cover image,
 * parent type name and name, not the picture, type and title fields that TeaTourViewHolder reads
 * from the same bean. The play count gets a label and a unit suffix; comments and forwards get
 * labels only. The constructor binds fields after inflation, and setData passes the item to the
 * base class before filling the views.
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

public class VideoTypeViewHolder extends BaseViewHolder<CommonTypeBean> {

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

    public VideoTypeViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_video_home);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(CommonTypeBean data) {
        super.setData(data);
        ImageUtil.setImage(mIvTopPic, data.getCoverImg());

        mTvRedTitle.setText(data.getSuperTypeName());
        mTvTitle.setText(data.getName());
        mTvDesc.setText(data.getDesc());
        // The play count sits between a label and a suffix; for example, a count of 12 shows the
        // label, then 12, then the suffix.
        mTvPlayCount.setText("播放量：" + data.getPlayCount() + "次");
        mTvComment.setText("评论：" + data.getCommentTimes());
        mTvForward.setText("转发：" + data.getForwardTimes());
    }
}
