/*
 * Fixed notice: title, message and button text are set in the constructor, and no cancel button is
 * shown.
 */
package com.selrilix.shops.dialog;

import android.content.Context;

/**
 * 功能开发中的提示，只有一个“知道了”按钮
 */
public class DevelopingDialog extends CommonHintDialog {

    public DevelopingDialog(Context context) {
        super(context);
        setTitle("提示");
        setMessage("功能开发中，敬请期待");
        setPositive("知道了");
    }
}
