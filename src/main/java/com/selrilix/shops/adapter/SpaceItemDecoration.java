/*
 * Adds spacing around each RecyclerView item. Every item gets mSpace on its left, right and
 * bottom, and only the first item also gets it on top, so neighbouring items share one gap instead
 * of stacking two.
 */
package com.selrilix.shops.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;
        // Views with no adapter position (NO_POSITION, -1), such as views being removed, get no
        // top gap.
        int position = parent.getChildAdapterPosition(view);
        if (position==0) {
            outRect.top = mSpace;
        }
    }
    public SpaceItemDecoration(int mSpace) {
        this.mSpace=mSpace;
    }
}
