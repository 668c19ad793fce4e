/*
 * Fixed notice: title, message and button text are set in the constructor, and no cancel button is
 * shown.
 */
package com.selrilix.shops.dialog;

import android.content.Context;

/**
 * 没有权限时的提示，只有一个“知道了”按钮
 */
public class NoPermissionDialog extends CommonHintDialog {

    public NoPermissionDialog(Context context) {
        super(context);
        setTitle("提示");
        setMessage("您暂无权限使用该功能");
        setPositive("知道了");
    }
}
