// Stand-in for SmartRefreshLayout: a small working replacement written for this app; not the library's code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A pull-down refresh layout around one content view: a pull down, or autoRefresh(), shows the
 * spinner and calls the OnRefreshListener; finishRefresh() hides it.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) mListener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mListener = listener;
    }

    /** Shows the spinner and calls the listener, as a pull down would. */
    public void autoRefresh() {
        setRefreshing(true);
        // Calls the listener at once, inside this call; SmartRefreshLayout calls it after its pull
        // animation.
        if (mListener != null) mListener.onRefresh(this);
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }
}
