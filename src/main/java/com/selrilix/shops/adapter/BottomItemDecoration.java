/*
 * Adds a gap of mSpace pixels below each RecyclerView item and no offset on the other three sides.
 */
package com.selrilix.shops.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BottomItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call is made first, and all four sides are then overwritten.
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = 0;
        outRect.right = 0;

        outRect.bottom = mSpace;

        outRect.top = 0;
    }

    public BottomItemDecoration(int space) {
        this.mSpace = space;
    }
}
