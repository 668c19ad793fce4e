/*
 * A grid in which a long press on any cell except the first two starts a drag. While the drag
 * lasts, each move swaps the dragged item with the cell under the finger through
 * DragAdapter.exchange. The drag position links the two parts: the long-click listener sets it,
 * and onTouchEvent uses it for moves and clears it on release or cancel. If the adapter is not a
 * DragAdapter, the cast on the first swap throws.
 */
package com.selrilix.shops.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.selrilix.shops.adapter.DragAdapter;

/**
 * 可拖动排序的频道格子（高度随内容展开）：长按一格后拖动，经过的格子与它交换位置，松手结束。
 * 前两格固定，不能拖，也不能被换走。适配器须为 DragAdapter。
 */
public class DragGrid extends OtherGridView {
    /** 前几格固定 */
    private static final int FIXED_COUNT = 2;
    /**
     * INVALID_POSITION means no drag is in progress; any other value is the current position of
     * the dragged item.
     */
    private int mDragPosition = AdapterView.INVALID_POSITION;

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < FIXED_COUNT) {
                    // Returning false leaves the long press unconsumed on fixed cells, so no drag
                    // starts there.
                    return false;
                }
                mDragPosition = position;
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition == AdapterView.INVALID_POSITION) {
            // With no drag in progress the grid handles touches as usual, including scrolling and
            // clicks.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Over a gap, pointToPosition returns INVALID_POSITION (-1), which fails the
                // FIXED_COUNT check below and is ignored.
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target >= FIXED_COUNT && target != mDragPosition) {
                    ((DragAdapter) getAdapter()).exchange(mDragPosition, target);
                    // The dragged item now sits at target, so the next swap starts from there;
                    // dragging from 4 over 5 and then 6 calls exchange(4,5) and then
                    // exchange(5,6).
                    mDragPosition = target;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragPosition = AdapterView.INVALID_POSITION;
                // 拖动结束时不当作点击：交给 GridView 的是取消
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                break;
        }
        // During a drag every event is consumed, so the grid does not scroll under the finger.
        return true;
    }
}
