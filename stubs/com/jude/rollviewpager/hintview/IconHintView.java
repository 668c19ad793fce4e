// Stand-in for RollViewPager's IconHintView: a small working replacement written for this app; not the library's code.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** A row of dots, one per page: the current page's dot shows focusRes, the others normalRes. */
public class IconHintView extends LinearLayout {

    private final int mFocusRes, mNormalRes, mSize;
    private int mCurrent;

    /** size is each dot's width and height in px; 0 keeps the drawables' own size. */
    public IconHintView(Context context, int focusRes, int normalRes, int size) {
        super(context);
        mFocusRes = focusRes;
        mNormalRes = normalRes;
        mSize = size;
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public void initView(int count) {
        removeAllViews();
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams lp = mSize > 0 ? new LayoutParams(mSize, mSize) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            addView(new ImageView(getContext()), lp);
        }
        setCurrent(Math.min(mCurrent, Math.max(count - 1, 0)));
    }

    public void setCurrent(int current) {
        mCurrent = current;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == current ? mFocusRes : mNormalRes);
        }
    }
}
