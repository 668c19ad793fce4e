/*
 * Draws a column of adapter items centred on the current item, between two separator lines, and
 * lets a vertical drag change the current item. A drag adds up a pixel offset, and each time that
 * offset passes half an item height the current item moves by one through setCurrentItem, which
 * notifies the listeners. The remaining offset keeps the text following the finger. On release the
 * offset returns to zero with no animation. onDraw reads the adapter, the current index and the
 * offset.
 */
package com.selrilix.shops.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.selrilix.shops.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：上下拖动切换当前项，当前项居中显示。当前项改变时通知 addChangingListener 加入的监听。
 */
public class WheelView extends View {

    private ArrayWheelAdapter<?> mAdapter;
    private int mCurrentItem = 0;
    /**
     * Sets the height when it is not exact, and how many rows onDraw considers.
     */
    private int mVisibleItems = 5;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at 2.2 times the 16sp text size; at density 2 the text is 32px and rows are 70px.
     */
    private final int mItemHeight;
    /** 手指拖动尚未换算成整项的偏移（像素） */
    private float mOffset;
    private float mLastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = (int) (mPaint.getTextSize() * 2.2f);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        // The current index is not changed here; rows outside the new adapter's range are simply
        // not drawn.
        mOffset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * 设为当前项（超出范围的取最近的一端）；与原来不同时通知监听
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // With no adapter or no items, nothing changes and no listener runs.
        if (count == 0) {
            return;
        }
        // Clamped to the valid range: with 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            // Loops over a copy, so a listener can add listeners during the callback without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an exact height is used as given; otherwise the height is rows times row height,
        // e.g. 5 × 70 = 350px.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : mItemHeight * mVisibleItems;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        // One extra row on each side, so items partly scrolled into view are still drawn; with 5
        // visible items, rows -3 to 3 are drawn.
        int half = mVisibleItems / 2 + 1;
        // Ascent is negative, so subtracting the midpoint of ascent and descent centres each line
        // of text on its row.
        float baseline = (mPaint.descent() + mPaint.ascent()) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= getItemsCount()) {
                continue;
            }
            mPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(mAdapter.getItemText(index).toString(), x, centerY + i * mItemHeight + mOffset - baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                if (getParent() != null) {
                    // Stops parents such as scroll views from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down makes the offset positive, which moves toward earlier items.
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // 拖过半项就换到相邻一项，到两端不再移动
                while (mOffset > mItemHeight / 2f && mCurrentItem > 0) {
                    // Example: with 70px rows an offset of 80 passes 35, so the item moves back by
                    // one and the offset becomes 10.
                    mOffset -= mItemHeight;
                    setCurrentItem(mCurrentItem - 1);
                }
                while (mOffset < -mItemHeight / 2f && mCurrentItem < getItemsCount() - 1) {
                    mOffset += mItemHeight;
                    setCurrentItem(mCurrentItem + 1);
                }
                // At either end the loops stop, so the offset is capped at half a row; at item 0,
                // an offset of 100 is cut to 35.
                mOffset = Math.max(-mItemHeight / 2f, Math.min(mOffset, mItemHeight / 2f));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The current item stays where the drag left it, and the text jumps back to
                // centre.
                mOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
