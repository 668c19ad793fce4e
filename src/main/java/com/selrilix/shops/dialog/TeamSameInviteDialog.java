/*
 * Shows an invite prompt whose message and invite button depend on values set through chained
 * setters, with a cancel button beside it. setFlag and setMessage store their value and call
 * initView, which updates views only once ButterKnife has bound them. onCreate calls initView
 * again so that values set before show still appear. Tapping invite hands the stored phone and
 * flag to the Callback and dismisses; cancel just dismisses.
 */
package com.selrilix.shops.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrilix.shops.R;

/**
 * 邀请弹窗
 */

public class TeamSameInviteDialog extends Dialog {

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private Callback onDialogCallback;
    private String mPhone;
    private String mFlag;
    private String mMessage;

    public TeamSameInviteDialog(@NonNull Context context) {
        super(context, R.style.CMHintDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_team_same_invite);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * The phone is not displayed, so no refresh is needed; it is read only when invite is tapped.
     */
    public TeamSameInviteDialog setPhone(String phone) {
        mPhone = phone;
        return this;
    }

    public TeamSameInviteDialog setFlag(String flag) {
        mFlag = flag;
        initView();
        return this;
    }

    public TeamSameInviteDialog setMessage(String message) {
        mMessage = message;
        initView();
        return this;
    }

    public TeamSameInviteDialog setCallback(Callback callback) {
        this.onDialogCallback = callback;
        return this;
    }

    /**
     * Views are null until onCreate binds them, so each use is null-checked and the stored values
     * are applied on the later call.
     */
    private void initView() {
        // 仅当标志为 "0"、"1" 或 "2" 时显示邀请按钮
        if ((TextUtils.equals("0", mFlag) || TextUtils.equals("1", mFlag) || TextUtils.equals("2", mFlag))) {
            if (tvInvite != null) {
                tvInvite.setVisibility(View.VISIBLE);
            }
        } else if (tvInvite != null) {
            tvInvite.setVisibility(View.GONE);
        }
        // An empty or null message keeps whatever text the layout already shows.
        if (tvMessage != null && !TextUtils.isEmpty(mMessage)) {
            tvMessage.setText(mMessage);
        }
    }

    @OnClick({R.id.tv_invite, R.id.tv_cancel})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_invite) {
            if (onDialogCallback != null) {
                // The flag is passed on as the second argument, which the interface names
                // userType.
                onDialogCallback.onShare(mPhone, mFlag);
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    public interface Callback {
        void onShare(String phone, String userType);
    }
}
