/*
 * Renders one task row from a TaskInfo: the task name picks the action and done labels, the bean
 * reward appears in brackets, and isOpera decides whether the action button or the done mark is
 * visible. Taps on the button reach a Callback as the bean's own position; the callback may be set
 * before or after binding because it is read at click time.
 */
package com.selrilix.shops.teashops.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.TaskInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SigninViewHolder extends BaseViewHolder<TaskInfo> {

    @BindView(R.id.id_title)
    TextView mIdTitle;
    @BindView(R.id.tv_task_bean_count)
    TextView mTvTaskBeanCount;
    @BindView(R.id.iv_check_success)
    ImageView mIvCheckSuccess;
    @BindView(R.id.tv_check_name)
    TextView mTvCheckName;
    @BindView(R.id.tv_toshared_btn)
    TextView mTvTosharedBtn;

    public SigninViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_sign_in);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final TaskInfo bean) {
        super.setData(bean);
        mIdTitle.setText(bean.getName());
        // getName must not be null, since switching on a null String throws; the three names are
        // daily sign-in, share an article and share a picture, and any other name leaves both
        // labels as they were.
        switch (bean.getName()) {
            case "每日签到":
                mTvTosharedBtn.setText("签   到");
                mTvCheckName.setText("已签到");
                break;
            case "分享好文":
                mTvTosharedBtn.setText("去分享");
                mTvCheckName.setText("已分享");
                break;
            case "分享好图":
                mTvTosharedBtn.setText("去分享");
                mTvCheckName.setText("已分享");
                break;

        }
        // A reward of 5 shows as "(5豆)".
        mTvTaskBeanCount.setText("(" + bean.getTeaBeansCount() + "豆)");
        // Only 0 counts as not yet done; any other value shows the done state.
        if (bean.getIsOpera() == 0) {
            //未操作状态
            mIvCheckSuccess.setVisibility(View.GONE);
            mTvCheckName.setVisibility(View.GONE);
            mTvTosharedBtn.setVisibility(View.VISIBLE);
        } else {
            //已操作
            mIvCheckSuccess.setVisibility(View.VISIBLE);
            mTvCheckName.setVisibility(View.VISIBLE);
            mTvTosharedBtn.setVisibility(View.GONE);
        }
        // A fresh listener per bind captures the current bean, so a reused row reports the newest
        // item's position.
        mTvTosharedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null){
                    mCallback.onGoToShare(bean.getPosition());
                }
            }
        });
    }

    Callback mCallback;
    public void setCallback(Callback callback){
        this.mCallback = callback;
    }

    public interface  Callback {
        void onGoToShare(int position);
    }
}
