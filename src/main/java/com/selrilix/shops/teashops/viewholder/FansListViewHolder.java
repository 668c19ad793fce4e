/*
 * Displays one fan in a list: a portrait, a name that prefers the remark name over the WeChat
 * name, and a second line whose content depends on the shared Constants.fanViewtype. Because that
 * mode is read on each bind, changing it changes what rows show the next time they are bound.
 */
package com.selrilix.shops.teashops.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.VipInfo;
import com.selrilix.shops.teashops.Constants;
import com.selrilix.shops.util.network.ImageUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class FansListViewHolder extends BaseViewHolder<VipInfo> {

    @BindView(R.id.iv_portrait)
    ImageView mIvPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    public FansListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_fans_teashop);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(VipInfo data) {
        //微信头像
        if (data.getWxPic() != null) {
            ImageUtil.setImage(mIvPortrait, data.getWxPic());
        } else {
            // Cleared when there is no WeChat picture, so a recycled row does not keep an old image.
            Glide.clear(mIvPortrait);
            mIvPortrait.setImageDrawable(null);
        }
        // An empty or null remark name falls back to the WeChat name.
        mTvName.setText(TextUtils.isEmpty(data.getRemarkName()) ? data.getWxName() : data.getRemarkName());
        // Values 0 to 3 select the create time, the login count with 次, the total spend with 元, or
        // the last login time; any other value leaves mTvTime unchanged.
        switch (Constants.fanViewtype) {
            case 0://最新关注
                mTvTime.setText(String.valueOf(data.getCreateTime()));
                break;
            case 1:// 最多登录
                mTvTime.setText(String.valueOf(data.getLoginTimes() + "次"));
                break;
            case 2:// 消费最多
                mTvTime.setText(String.valueOf(data.getTotalSpend() + "元"));
                break;
            case 3:// 最后登录
                mTvTime.setText(String.valueOf(data.getLastloginTime()));
                break;
        }
    }
}
