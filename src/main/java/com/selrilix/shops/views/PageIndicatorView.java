/*
 * A centred horizontal row of round dot views that setCount rebuilds from scratch each time; only
 * the first dot is white, and nothing in this class changes which dot is white afterwards.
 */
package com.selrilix.shops.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 轮播图下方的圆点指示器：setCount 画出与页数相同的圆点，第一点为选中色
 */
public class PageIndicatorView extends LinearLayout {

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        // Clearing first lets setCount be called again without dots piling up; a count of 0 or
        // less leaves the row empty.
        removeAllViews();
        // 6dp in pixels, which also sets the margins; at density 3.0 the dots are 18px with 9px on
        // each side, so their centres are 36px apart.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == 0 ? Color.WHITE : Color.GRAY);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            addView(view, params);
        }
    }
}
