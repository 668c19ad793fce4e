// Stand-in for FlycoTabLayout's CommonTabLayout: a small working replacement written for this app; not the library's code.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of text tabs sharing the width, with a line under the selected one. A tap selects the tab
 * and tells the OnTabSelectListener; setCurrentTab selects without telling it.
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * Tab text and underline colors, and the 2dp underline height in onDraw, are fixed here, while
     * FlycoTabLayout reads them from its tl_ layout attributes, which this stub ignores.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#893E20");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private final Paint mIndicator = new Paint();
    private ArrayList<CustomTabEntity> mEntities = new ArrayList<>();
    private OnTabSelectListener mListener;
    private int mCurrent;
    boolean mFill = true;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicator.setColor(COLOR_SELECTED);
    }

    /**
     * A null list throws a NullPointerException here, and an empty one leaves no tabs.
     * FlycoTabLayout throws IllegalStateException for either.
     */
    public void setTabData(ArrayList<CustomTabEntity> entities) {
        mEntities = entities;
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < entities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(entities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean reselect = position == mCurrent;
                    setCurrentTab(position);
                    if (mListener == null) return;
                    if (reselect) mListener.onTabReselect(position);
                    else mListener.onTabSelect(position);
                }
            });
            addView(tab, mFill ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        setCurrentTab(Math.max(0, Math.min(mCurrent, entities.size() - 1)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int position) {
        mCurrent = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            CustomTabEntity entity = mEntities.get(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, i == position ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(mCurrent);
        if (tab == null) return;
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), mIndicator);
    }
}
