/*
 * Lays out the children as pages the height of the container, stacked one below the other, and
 * moves between them by scrolling the container itself. onInterceptTouchEvent takes over a
 * vertical drag only when the current page cannot scroll any further in the drag's direction.
 * onTouchEvent then moves the container with the finger, chooses the page on release, and starts a
 * Scroller animation that computeScroll advances frame by frame. mPage is the state these steps
 * share with scrollToTop.
 */
package com.selrilix.shops.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上拉查看图文详情：两个子 View 上下相叠，各占满整个高度。第一个滚到底再上拉翻到第二个，第二个在顶部再下拉翻回第一个；
 * 拖过四分之一高度才翻页，否则弹回。scrollToTop 回到第一个的顶部。
 */
public class PullUpToLoadMore extends ViewGroup {
    private final Scroller mScroller;
    private final int mTouchSlop;
    /** 0：第一页，1：第二页 */
    private int mPage = 0;
    private float mDownY;
    private float mLastY;

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured to exactly the container's size, whatever its own layout params
        // ask for.
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans i*height to (i+1)*height; with height 1000 the second child spans 1000
            // to 2000 and is fully shown at scrollY 1000.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is no page to turn to, so all touches go to the
        // children.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down position, so the slop is compared with the total movement
                // since touch-down.
                float dy = ev.getY() - mDownY;
                View page = getChildAt(mPage);
                // An upward drag past the slop on page 0 while its child cannot scroll further
                // down; a child that cannot scroll at all is taken over at once.
                if (mPage == 0 && dy < -mTouchSlop && !page.canScrollVertically(1)) {
                    // Resetting the last position makes onTouchEvent move from here, so the slop
                    // distance does not cause a jump.
                    mLastY = ev.getY();
                    return true;
                }
                if (mPage == 1 && dy > mTouchSlop && !page.canScrollVertically(-1)) {
                    mLastY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises scrollY; with scrollY 0, mLastY 800 and y 750 the
                // target is 50. The clamp keeps the scroll between the two pages.
                int target = getScrollY() + (int) (mLastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(target, getHeight())));
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With height 1000, a release past 250 turns from page 0 to page 1, and a release
                // below 750 (dragged more than 250 down) turns back to page 0.
                if (mPage == 0 && getScrollY() > getHeight() / 4) {
                    mPage = 1;
                } else if (mPage == 1 && getScrollY() < getHeight() * 3 / 4) {
                    mPage = 0;
                }
                // Always animates, so a release short of the threshold springs back to the current
                // page.
                smoothScrollToPage();
                break;
        }
        // Consumes every event, including DOWN, so that the following moves keep arriving here.
        return true;
    }

    /**
     * 回到第一页的顶部
     */
    public void scrollToTop() {
        mPage = 0;
        if (getChildCount() > 0) {
            // Resets only the first child's own scroll; the container then animates back to offset
            // 0.
            getChildAt(0).scrollTo(0, 0);
        }
        smoothScrollToPage();
    }

    private void smoothScrollToPage() {
        // The target offset of page p is p times the height; the animation runs from the current
        // scrollY over the difference, using the Scroller's default duration.
        mScroller.startScroll(0, getScrollY(), 0, mPage * getHeight() - getScrollY());
        // The redraw calls computeScroll, which drives the animation.
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame applies the Scroller's current position and asks for another frame until
            // it finishes.
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }
}
