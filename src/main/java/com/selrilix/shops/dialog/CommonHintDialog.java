/*
 * Message dialog whose views are set up in the constructor, so its setters work before show().
 * Each setter returns this for chaining, e.g. new
 * CommonHintDialog(ctx).setMessage(m).setCallback(cb).show(). A click on either button dismisses
 * first, then calls back: the positive button reaches onPositive, the negative one reaches
 * onNegative only when the callback implements ConfirmDialog.OnDialogCallback.
 */
package com.selrilix.shops.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selrilix.shops.R;

/**
 * 通用提示框：标题（可无）、内容、确定按钮，setNegative 后才有取消按钮。点任一按钮都关闭；点确定时回调 onPositive。
 */
public class CommonHintDialog extends Dialog implements View.OnClickListener {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvPositive;
    private final TextView tvNegative;
    protected OnDialogCallback mCallback;

    public CommonHintDialog(Context context) {
        super(context, R.style.CMHintDialogStyle);
        setContentView(R.layout.dialog_common_hint);
        tvTitle = (TextView) findViewById(R.id.tv_hint_title);
        tvMessage = (TextView) findViewById(R.id.tv_hint_message);
        tvPositive = (TextView) findViewById(R.id.tv_hint_positive);
        tvNegative = (TextView) findViewById(R.id.tv_hint_negative);
        tvPositive.setOnClickListener(this);
        tvNegative.setOnClickListener(this);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it; a String argument picks
     * this version, which also makes the title view visible.
     */
    public CommonHintDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonHintDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public CommonHintDialog setPositive(String positive) {
        tvPositive.setText(positive);
        return this;
    }

    public CommonHintDialog setNegative(String negative) {
        tvNegative.setText(negative);
        tvNegative.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonHintDialog setCallback(OnDialogCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Any view other than tvPositive counts as the negative button; a plain OnDialogCallback
        // gets no call for it, and with no callback neither click calls anything.
        if (v == tvPositive) {
            if (mCallback != null) {
                mCallback.onPositive();
            }
        } else if (mCallback instanceof ConfirmDialog.OnDialogCallback) {
            ((ConfirmDialog.OnDialogCallback) mCallback).onNegative();
        }
    }

    public interface OnDialogCallback {
        void onPositive();
    }
}
