/*
 * Confirm dialog whose cancel button is shown from the start; pass a
 * ConfirmDialog.OnDialogCallback to also hear onNegative.
 */
package com.selrilix.shops.dialog;

import android.content.Context;

/**
 * 确认框：内容加确定、取消两个按钮，分别回调 onPositive、onNegative
 */
public class ConfirmDialog extends CommonHintDialog {

    public ConfirmDialog(Context context) {
        super(context);
        setNegative("取消");
    }

    public interface OnDialogCallback extends CommonHintDialog.OnDialogCallback {
        void onNegative();
    }
}
