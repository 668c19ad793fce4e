/*
 * Asks the user to type a phone number and, when the share button is tapped, passes it to the
 * Callback and closes. ButterKnife binds the views and the click method in onCreate, and touches
 * outside the dialog do not dismiss it.
 */
package com.selrilix.shops.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrilix.shops.R;

/**
 * 自己输入号码
 */

public class TeamInviteSameDialog extends Dialog {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_share)
    Button btnShare;

    private Callback onDialogCallback;

    public TeamInviteSameDialog(@NonNull Context context) {
        super(context, R.style.CMHintDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_team_invite_same);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }

    public TeamInviteSameDialog setCallback(Callback callback) {
        this.onDialogCallback = callback;
        return this;
    }

    /**
     * Input is trimmed and must be non-empty and all digits: " 138 " passes as "138", while "13 8"
     * or "138a" shows the toast and keeps the dialog open. Valid input dismisses the dialog even
     * with no callback set.
     */
    @OnClick(R.id.btn_share)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_share) {
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || !TextUtils.isDigitsOnly(phone)) {
                Toast.makeText(getContext(), "请输入手机号码！", Toast.LENGTH_SHORT).show();
            } else {
                if (onDialogCallback != null) {
                    onDialogCallback.onShare(phone);
                }
                dismiss();
            }
        }
    }

    public interface Callback {
        void onShare(String phone);
    }
}
