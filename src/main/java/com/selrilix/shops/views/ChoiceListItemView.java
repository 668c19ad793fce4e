/*
 * A horizontal row built in code: the name text takes all the width the count text leaves, with
 * 12dp padding on every side, and setData fills both texts and keeps the group id as the view's
 * tag.
 */
package com.selrilix.shops.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分组列表的一行：左边分组名，右边人数
 */
public class ChoiceListItemView extends LinearLayout {
    private final TextView mName;
    private final TextView mCount;

    public ChoiceListItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels for the screen density; at density 2.0 this is 24px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        mName = new TextView(context);
        mCount = new TextView(context);
        // Zero width with weight 1 lets the name stretch and pushes the count to the right edge.
        addView(mName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param name  分组名
     * @param count 分组人数
     * @param id    分组 id，记在 tag 上
     */
    public void setData(String name, String count, int id, Context context) {
        mName.setText(name);
        mCount.setText(count);
        // The int is boxed, so code reading getTag must cast it to Integer.
        setTag(id);
    }
}
