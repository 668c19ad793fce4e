/*
 * Fills a tea-school item card from a CommonTypeBean: cover image, title, exchange-bean count, a
 * struck-through original price, content text and three counters. All views come from
 * item_teashool_type through ButterKnife in the constructor, so setData assumes they are bound;
 * each call rewrites every view, which matters because rows are reused.
 */
package com.selrilix.shops.teashops.viewholder;

import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.entity.CommonTypeBean;
import com.selrilix.shops.util.network.ImageUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class TeaSchoolViewHolder extends BaseViewHolder<CommonTypeBean>{

    @BindView(R.id.iv_top_pic)
    ImageView mIvTopPic;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_teabean_count)
    TextView mTvTeabeanCount;
    @BindView(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @BindView(R.id.cv_onversion_btn)
    CardView mCvOnversionBtn;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;

    public TeaSchoolViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_teashool_type);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setData(CommonTypeBean bean) {
        super.setData(bean);
        ImageUtil.setImage(mIvTopPic,bean.getPic());
        mTvTitle.setText(bean.getTitle());
        mTvTeabeanCount.setText(""+bean.getExchangeBean());
        mTvOriginalPrice.setText("" + bean.getBookPrice());
        //给原价加一个删除线
        mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A null or empty content becomes "" instead of leaving text from a previous row.
        tvContent.setText(TextUtils.isEmpty(bean.getContent())? "" : bean.getContent());
        // Negative counters show as 0, e.g. a read count of -1 gives "阅读量: 0"; the same rule
        // applies to the comment and share counts below.
        tvReadCount.setText("阅读量: " + (bean.getReadTimes() < 0 ? 0 : bean.getReadTimes()));
        tvCommentCount.setText("评论: " + (bean.getCommentTimes() < 0 ? 0 : bean.getCommentTimes()));
        tvShareCount.setText("转发: " + (bean.getShareTimes() < 0 ? 0 : bean.getShareTimes()));

        mCvOnversionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
