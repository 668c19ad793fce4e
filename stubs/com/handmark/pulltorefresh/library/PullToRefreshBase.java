// Stand-in for the PullToRefresh library's PullToRefreshBase: a small working replacement written for this app; not the library's code.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * A vertical layout around a list (getRefreshableView). Pulling down at its top or up at its bottom
 * past a threshold, or setRefreshing(), calls the OnRefreshListener2; onRefreshComplete() ends it.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

    public interface OnRefreshListener2<V extends AbsListView> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Labels of one end's loading row (header or footer). */
    public static class LoadingLayout {
        final TextView view;
        String pull, release, refreshing;

        LoadingLayout(TextView view, String pull, String release, String refreshing) {
            this.view = view;
            this.pull = pull;
            this.release = release;
            this.refreshing = refreshing;
        }

        public void setPullLabel(CharSequence s) { pull = String.valueOf(s); }

        public void setReleaseLabel(CharSequence s) { release = String.valueOf(s); }

        public void setRefreshingLabel(CharSequence s) { refreshing = String.valueOf(s); }

        void show(int height, String text) {
            view.setText(text);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeader, mFooter;
    private final int mTouchSlop, mThreshold;
    private OnRefreshListener2<T> mListener;
    private float mDownY;
    private int mPulling; // 1 from the top, -1 from the bottom, 0 none
    private boolean mRefreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(0, 0, 0, 0); // the layout's padding goes to the list, which gets the same attributes
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(View.NO_ID); // the id and visibility stay the wrapper's
        mRefreshableView.setVisibility(VISIBLE);
        TextView header = newLabel(context), footer = newLabel(context);
        mHeader = new LoadingLayout(header, "下拉刷新", "松开刷新", "正在刷新...");
        mFooter = new LoadingLayout(footer, "上拉加载", "松开加载", "正在加载...");
        addHeader(header);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(android.view.Gravity.CENTER);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the pull-down row above the list; a ListView holds it as its header row instead. */
    protected void addHeader(TextView header) {
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    /**
     * Only one end's labels come back: the header's when includeStart is true, else the footer's,
     * and includeEnd is ignored. In the library, a proxy asked for with both flags true changes
     * both ends at once.
     */
    public LoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return includeStart ? mHeader : mFooter;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mRefreshableView.setOnItemLongClickListener(listener);
    }

    /** Shows emptyView in the list's place while the list has no rows. */
    public void setEmptyView(View emptyView) {
        if (emptyView.getParent() == null) {
            addView(emptyView, indexOfChild(mRefreshableView) + 1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        mRefreshableView.setEmptyView(emptyView);
    }

    /** Shows the pull-down row as refreshing and calls onPullDownToRefresh. */
    public void setRefreshing() {
        startRefresh(true);
    }

    /**
     * The rows shut at once, where the library scrolls them back with an animation.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.show(0, mHeader.pull);
        mFooter.show(0, mFooter.pull);
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        LoadingLayout end = fromStart ? mHeader : mFooter;
        end.show(mThreshold, end.refreshing);
        if (mListener != null) {
            if (fromStart) mListener.onPullDownToRefresh(this);
            else mListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN && !mRefreshing;
    }

    /** Follows a pull; true while one is under way. */
    private boolean track(MotionEvent ev) {
        if (mRefreshing) return false;
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Either end starts a pull whenever the list cannot scroll further that way. The
                // library's default Mode pulls from the start only, and this stub has no setMode
                // to choose which ends respond.
                if (mPulling == 0) {
                    if (dy > mTouchSlop && !mRefreshableView.canScrollVertically(-1)) mPulling = 1;
                    else if (dy < -mTouchSlop && !mRefreshableView.canScrollVertically(1)) mPulling = -1;
                    else return false;
                }
                LoadingLayout end = mPulling > 0 ? mHeader : mFooter;
                int distance = (int) Math.max(0, dy * mPulling / 2);
                end.show(distance, distance >= mThreshold ? end.release : end.pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling == 0) return false;
                boolean fromStart = mPulling > 0;
                mPulling = 0;
                if (dy * (fromStart ? 1 : -1) / 2 >= mThreshold) startRefresh(fromStart);
                else onRefreshComplete();
                return true;
        }
        return mPulling != 0;
    }
}
