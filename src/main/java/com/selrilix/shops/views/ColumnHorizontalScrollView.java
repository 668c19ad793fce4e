/*
 * A horizontal scroll view that shows or hides a left and a right shadow image according to its
 * scroll offset. setParam stores the content view and both shadows and applies their state once;
 * after that, every scroll change applies it again. Until setParam has been called, updates are
 * skipped.
 */
package com.selrilix.shops.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 顶部栏目条：横向滚动，左右两侧的阴影随滚动位置显示或隐藏（左边还有栏目时显示左阴影，右边还有时显示右阴影）
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
    private View mContent;
    private ImageView mShadeLeft;
    private ImageView mShadeRight;
    private int mScreenWidth;

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param content    放栏目的布局
     * @param shadeLeft  左阴影
     * @param shadeRight 右阴影
     * @param moreColumns 右侧“更多栏目”按钮布局
     * @param column     整个栏目条布局
     */
    public void setParam(Activity activity, int screenWidth, View content, ImageView shadeLeft, ImageView shadeRight,
                         View moreColumns, View column) {
        mScreenWidth = screenWidth;
        mContent = content;
        mShadeLeft = shadeLeft;
        mShadeRight = shadeRight;
        // Applies the shadows at once rather than waiting for the first scroll.
        updateShade(getScrollX());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShade(l);
    }

    private void updateShade(int scrollX) {
        if (mContent == null || mShadeLeft == null || mShadeRight == null) {
            return;
        }
        // Before layout the view's own width is 0, so the screen width passed to setParam is used
        // as the visible width.
        int visibleWidth = getWidth() > 0 ? getWidth() : mScreenWidth;
        mShadeLeft.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
        // Example: with 1000px of content in a 720px view, scroll 200 leaves 800 > 720 and the
        // right shadow shows; at scroll 280 it is exactly 720, which is not greater, so the shadow
        // hides.
        mShadeRight.setVisibility(mContent.getWidth() - scrollX > visibleWidth ? View.VISIBLE : View.GONE);
    }
}
