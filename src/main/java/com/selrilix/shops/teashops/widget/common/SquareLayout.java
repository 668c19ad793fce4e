/*
 * A RelativeLayout that is measured with its width constraint in both directions, so its height
 * follows its width and the height constraint from the parent is ignored.
 */
package com.selrilix.shops.teashops.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    /**
     * Children are measured in this same call, so they are laid out against the square size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度也使用宽度的测量规格，使宽高相等
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
