/*
 * Asks for a phone number to search by and, when the search button is tapped, passes it to the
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
 * 按手机号查询弹窗
 */

public class TeamSearchSameDialog extends Dialog {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_search)
    Button btnSearch;

    private Callback onDialogCallback;

    public TeamSearchSameDialog(@NonNull Context context) {
        super(context, R.style.CMHintDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_team_search_same);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }

    public TeamSearchSameDialog setCallback(Callback callback) {
        this.onDialogCallback = callback;
        return this;
    }

    /**
     * Trimmed input must be non-empty and all digits: " 139 " becomes "139" and is accepted, while
     * "" or "139-0" shows the toast and leaves the dialog open. Valid input dismisses the dialog
     * even when no callback is set.
     */
    @OnClick(R.id.btn_search)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_search) {
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || !TextUtils.isDigitsOnly(phone)) {
                Toast.makeText(getContext(), "请输入手机号码！", Toast.LENGTH_SHORT).show();
            } else {
                if (onDialogCallback != null) {
                    onDialogCallback.onSearch(phone);
                }
                dismiss();
            }
        }
    }

    public interface Callback {
        void onSearch(String phone);
    }
}
