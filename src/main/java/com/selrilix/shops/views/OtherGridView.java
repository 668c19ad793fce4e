/*
 * A GridView that grows tall enough to show every row, for use inside a scrolling parent.
 */
package com.selrilix.shops.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容完全展开的GridView
 */
public class OtherGridView extends GridView {
    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A shifted maximum fits the 30 size bits of a MeasureSpec, and AT_MOST makes GridView sum
        // its rows up to that limit.
        int newHeightMeausre = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, newHeightMeausre);
    }
}
