/*
 * Shows one team member row with avatar, name, phone, join time and status, and reports taps
 * through a Callback set by the owner. Tapping the row reports a selection. Tapping the status
 * opens a confirmation dialog and, once confirmed, reports a delete with the member's merchant id,
 * but only while the status equals the NORMAL code.
 */
package com.selrilix.shops.teashops.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.constant.SameStatus;
import com.selrilix.shops.dialog.ConfirmDialog;
import com.selrilix.shops.teashops.entity.TeamSameBean;
import com.selrilix.shops.util.network.ImageUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SameViewHolder extends BaseViewHolder<TeamSameBean.SameBean> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_join_time)
    TextView tvJoinTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.llyt_content)
    LinearLayout llytContent;

    /**
     * Checked when a tap happens, so it may be set before or after setData.
     */
    private Callback mCallback;

    public SameViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_same_manage_list);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final TeamSameBean.SameBean data) {
        // A null item returns early, leaving the row with whatever it last showed and with its old
        // listeners.
        if (data == null) return;

        ImageUtil.setImageCircle(ivAvatar, data.getManagerPic());
        tvType.setText(!TextUtils.isEmpty(data.getName()) ? data.getName() : "");
        tvName.setText(!TextUtils.isEmpty(data.getPhone()) ? data.getPhone() : "");
        tvJoinTime.setText("加入时间：" + (!TextUtils.isEmpty(data.getCreateTime()) ? data.getCreateTime() : ""));
        // The status text is looked up from the numeric status through SameStatus.
        tvState.setText(SameStatus.getName(data.getStatus()));

        // Listeners are replaced on every bind so that each captures the current item, not one
        // from an earlier use of the row.
        llytContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onSelect(data);
                }
            }
        });

        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any status other than the NORMAL code makes a tap on the status do nothing.
                if(SameStatus.getCode(SameStatus.NORMAL) != data.getStatus()) return;

                if (mCallback != null) {
                    //打开删除弹窗
                    new ConfirmDialog(getContext())
                            .setMessage(getContext().getString(R.string.team_delete_same_message))
                            .setPositive(getContext().getString(R.string.team_delete_same_positive))
                            .setNegative(getContext().getString(R.string.team_delete_same_negative))
                            .setCallback(new ConfirmDialog.OnDialogCallback() {
                                @Override
                                public void onPositive() {
                                    // onDelete receives getMerchantId(), so that is the id the
                                    // owner must act on.
                                    mCallback.onDelete(data.getMerchantId());
                                }

                                @Override
                                public void onNegative() {

                                }
                            })
                            .show();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {

        /**
         * Receives the merchant id of the member whose deletion was confirmed.
         */
        void onDelete(int sameId);

        /**
         * Receives the whole item for the tapped row.
         */
        void onSelect(TeamSameBean.SameBean data);
    }
}
