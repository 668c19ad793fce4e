/*
 * Fixed notice: title, message and button text are set in the constructor, and no cancel button is
 * shown.
 */
package com.selrilix.shops.dialog;

import android.content.Context;

/**
 * 还没有加入团队时的提示，只有一个“知道了”按钮
 */
public class NoTeamHintDialog extends CommonHintDialog {

    public NoTeamHintDialog(Context context) {
        super(context);
        setTitle("提示");
        setMessage("您还未加入团队，请先加入团队");
        setPositive("知道了");
    }
}
