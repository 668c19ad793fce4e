// Stand-in for EasyRecyclerView: a small working replacement written for this app; not the library's code.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView inside a swipe-to-refresh layout. Pull-down is on once a refresh listener is set;
 * any change of the adapter's data ends the refresh spinner and shows the list again.
 */
public class EasyRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView mRecycler;
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // This shows the list even when the adapter is empty, where the library switches to
            // its empty view.
            setRefreshing(false);
            mRecycler.setVisibility(VISIBLE);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecycler = new RecyclerView(context);
        addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setEnabled(false);
    }

    /** With a wrap_content height it is as tall as its rows, within the room it is given (a list in another list's row gets no limit). */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams() != null && getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int rows = 0;
            if (mRecycler.getVisibility() != GONE) {
                mRecycler.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                rows = mRecycler.getMeasuredHeight();
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(resolveSize(rows + getPaddingTop() + getPaddingBottom(), heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(mObserver);
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(mObserver);
    }

    /** Sets the adapter and shows the spinner until its data first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        setRefreshing(true);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(listener);
        setEnabled(true);
    }

    public void setRefreshingColorResources(int... colorResIds) {
        setColorSchemeResources(colorResIds);
    }

    /** Ends the spinner and hides the list until the adapter's data changes. */
    public void showEmpty() {
        // This only hides the list, where the library's showEmpty shows its empty layout.
        setRefreshing(false);
        mRecycler.setVisibility(GONE);
    }
}
