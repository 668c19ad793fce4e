// Stand-in for RollViewPager's RollPagerView: a small working replacement written for this app; not the library's code.
package com.jude.rollviewpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.IconHintView;

/**
 * A looping carousel: a ViewPager over a LoopPagerAdapter that turns to the next page by itself
 * every PLAY_DELAY ms (the turn itself takes the animation duration), while attached, not paused
 * and not touched; with a dot hint view and a page tap listener.
 */
public class RollPagerView extends RelativeLayout {

    /**
     * The time between turns is fixed at 3000 ms in this stub, unlike RollViewPager, where
     * setPlayDelay sets it.
     */
    private static final int PLAY_DELAY = 3000;

    private final ViewPager mViewPager;
    private LoopPagerAdapter mAdapter;
    private IconHintView mHintView;
    private OnItemClickListener mItemClickListener;
    private int mAnimationDuration = 500;
    private boolean mPaused;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            turn();
        }
    };

    private final GestureDetector mTaps;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int count = mAdapter == null ? 0 : mAdapter.getRealCount();
                if (mHintView != null && count > 0) mHintView.setCurrent(position % count);
            }
        });
        mTaps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int count = mAdapter == null ? 0 : mAdapter.getRealCount();
                if (mItemClickListener != null && count > 0) mItemClickListener.onItemClick(mViewPager.getCurrentItem() % count);
                return false;
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        onDataChanged();
    }

    /** Called by the adapter when its data changes: starts again at the first page. */
    public void onDataChanged() {
        int count = mAdapter == null ? 0 : mAdapter.getRealCount();
        if (count > 0) mViewPager.setCurrentItem(mAdapter.getCount() / 2 / count * count, false);
        if (mHintView != null) mHintView.initView(count);
        play();
    }

    public void setHintView(IconHintView hintView) {
        if (mHintView != null) removeView(mHintView);
        mHintView = hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(hintView, lp);
        int count = mAdapter == null ? 0 : mAdapter.getRealCount();
        hintView.initView(count);
        if (count > 0) hintView.setCurrent(mViewPager.getCurrentItem() % count);
    }

    /** How long (ms) one page turn takes. */
    public void setAnimationDurtion(int duration) {
        mAnimationDuration = duration;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void pause() {
        mPaused = true;
        removeCallbacks(mTurn);
    }

    public void resume() {
        mPaused = false;
        play();
    }

    private void play() {
        removeCallbacks(mTurn);
        if (!mPaused && mAdapter != null && mAdapter.getRealCount() > 1) postDelayed(mTurn, PLAY_DELAY);
    }

    /** Drags the pager one page width over the animation duration, then plans the next turn. */
    private void turn() {
        final int width = mViewPager.getWidth();
        if (width == 0 || !mViewPager.beginFakeDrag()) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            play();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, width).setDuration(mAnimationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int mDone;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = (Integer) animation.getAnimatedValue();
                if (mViewPager.isFakeDragging()) mViewPager.fakeDragBy(mDone - x);
                mDone = x;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mViewPager.isFakeDragging()) mViewPager.endFakeDrag();
                play();
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mTaps.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) removeCallbacks(mTurn);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) play();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
