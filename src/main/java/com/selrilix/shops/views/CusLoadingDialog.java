/*
 * A dialog whose content, built in code, is a spinner above a white label on a translucent black
 * box with 40px padding. The window has no title and a transparent background, so only that box
 * shows, and touches outside it do not dismiss it.
 */
package com.selrilix.shops.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加“加载中...”，请求前 show，回调里 dismiss
 */
public class CusLoadingDialog extends Dialog {

    public CusLoadingDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(40, 40, 40, 40);
        // Alpha 0x99 makes the black about 60% opaque.
        content.setBackgroundColor(0x99000000);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        content.addView(text);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(content);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only outside touches are disabled; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }
}
