/*
 * Shows one poster group as a name plus a circular picture, using a layout chosen by the caller.
 * The two views are found when the fields are initialized, and setData fills them from a
 * CommonTypeBean.
 */
package com.selrilix.shops.teashops.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.entity.CommonTypeBean;
import com.selrilix.shops.util.network.ImageUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 海报分组
 */

public class PosterViewHolder extends BaseViewHolder<CommonTypeBean> {
    /**
     * Java field initializers run after the super constructor, so itemView has been inflated by
     * the time these lookups happen.
     */
    private ImageView iv_poster_type = $(R.id.iv_poster_type);
    private TextView tv_poster_type = $(R.id.tv_poster_type);

    /**
     * The layout passed as res must contain both iv_poster_type and tv_poster_type.
     */
    public PosterViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(CommonTypeBean data) {
        super.setData(data);
        tv_poster_type.setText(data.getName());

        ImageUtil.setImageCircle(iv_poster_type, data.getPic());
    }
}
