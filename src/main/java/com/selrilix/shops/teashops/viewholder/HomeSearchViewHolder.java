/*
 * Fills one row of the home search list from a CommonTypeBean, choosing between alternative fields
 * for the picture, the type label and the title. The constructor inflates item_home_search and
 * binds the six views through ButterKnife before setData can run. setData then formats the read,
 * comment or play, and share counts through string resources that take the count as an argument.
 */
package com.selrilix.shops.teashops.viewholder;

import android.text.TextUtils;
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
 * 首页搜素  界面  的分组
 */

public class HomeSearchViewHolder extends BaseViewHolder<CommonTypeBean> {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * The layout must contain every id bound below, because ButterKnife.bind looks each one up at
     * construction.
     */
    public HomeSearchViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_home_search);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(CommonTypeBean data) {
        super.setData(data);
        // Uses pic when it is neither null nor empty, and otherwise uses coverImg, even if that is
        // empty too.
        if (!TextUtils.isEmpty(data.getPic())) {
            ImageUtil.setImage(ivIcon, data.getPic());
        } else {
            ImageUtil.setImage(ivIcon, data.getCoverImg());
        }
        // Prefers typeName; when it is empty, both later branches show getType, and String.valueOf
        // turns a null type into the text "null".
        if (!TextUtils.isEmpty(data.getTypeName())) {
            tvType.setText(String.valueOf(data.getTypeName()));
        } else if (!TextUtils.isEmpty(data.getType())) {
            tvType.setText(String.valueOf(data.getType()));
        } else {
            tvType.setText(String.valueOf(data.getType()));
        }


        // Prefers title and then name; if both are empty the title is shown, so a null title is
        // displayed as "null".
        if (!TextUtils.isEmpty(data.getTitle())) {
            tvTitle.setText(String.valueOf(data.getTitle()));
        } else if (!TextUtils.isEmpty(data.getName())) {
            tvTitle.setText(String.valueOf(data.getName()));
        } else {
            tvTitle.setText(String.valueOf(data.getTitle()));
        }


        tvRead.setText(getContext().getResources().getString(R.string.reading_count, data.getReadTimes()));
        tvComment.setText(String.valueOf( data.getCommentTimes()));
        // A positive comment count wins; otherwise a positive play count is shown; otherwise the
        // comment_count string is used with the zero or negative comment value. Example: comments
        // 0 and plays 5 gives play_count formatted with 5.
        if (data.getCommentTimes() > 0) {
            tvComment.setText(getContext().getResources().getString(R.string.comment_count, data.getCommentTimes()));
        } else {
            if (data.getPlayCount() > 0) {
                tvComment.setText(getContext().getResources().getString(R.string.play_count, data.getPlayCount()));
            } else {
                tvComment.setText(getContext().getResources().getString(R.string.comment_count, data.getCommentTimes()));
            }
        }

        tvShare.setText(String.valueOf( getContext().getResources().getString(R.string.share_count, data.getShareTimes())));

    }
}
