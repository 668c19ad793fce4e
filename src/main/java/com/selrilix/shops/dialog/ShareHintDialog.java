/*
 * Shows a hint with two choices, a select image and a pass text, using the same style as the share
 * dialog. Tapping either one calls the matching OnShareHintCallback method, if a callback is set,
 * and then dismisses the dialog. The views and their listeners exist only after onCreate has run.
 */
package com.selrilix.shops.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrilix.shops.R;

public class ShareHintDialog extends Dialog implements View.OnClickListener {

    private ImageView ivSelect;
    private TextView tvPass;

    private OnShareHintCallback onShareHintCallback;

    public ShareHintDialog(@NonNull Context context) {
        super(context, R.style.ShareDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_hint);
        initData();
        initView();
        initListener();
    }

    private void initData() {
    }

    private void initView() {
        ivSelect = (ImageView) findViewById(R.id.iv_select);
        tvPass = (TextView) findViewById(R.id.tv_pass);
    }

    private void initListener() {
        ivSelect.setOnClickListener(this);
        tvPass.setOnClickListener(this);
    }

    /**
     * Returns this for chaining; it may be set before or after show, since onClick reads the field
     * at tap time.
     */
    public ShareHintDialog setOnShareHintCallback(OnShareHintCallback hintCallback) {
        this.onShareHintCallback = hintCallback;
        return this;
    }

    /**
     * Any other view id is ignored and the dialog stays open.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_select) {
            if (onShareHintCallback != null) {
                onShareHintCallback.onSelect();
            }
            dismiss();
        } else if (id == R.id.tv_pass) {
            if (onShareHintCallback != null) {
                onShareHintCallback.onPass();
            }
            dismiss();
        }
    }

    public interface OnShareHintCallback {
        void onSelect();
        void onPass();
    }
}
