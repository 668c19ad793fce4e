/*
 * A quantity stepper: it inflates a layout holding minus and plus text views around a number view,
 * and keeps the count in that number view's text. One shared click listener parses the shown text,
 * steps it by one within 0 and the maximum, writes it back and reports the new count to an
 * optional listener.
 */
package com.selrilix.shops.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;

public class NumberSelectView extends LinearLayout {

    private Context mContext;

    private TextView mTVReduce;

    private TextView mTVAdd;

    private TextView mEdtNumber;

    private View mRootView;

    private int mNumber = 1;

    /**
     * Upper bound for the plus button, 200 unless setMaxNumber changes it; the minus button's
     * lower bound is fixed at 0.
     */
    private int mMaxNumber = 200;

    private numberListener mNumberListener;

    public NumberSelectView(Context context) {
        this(context, null);
    }

    public NumberSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as parent attaches the layout here, so initView finds its children;
        // initView must run before setListeners, which uses the views it finds.
        mRootView = inflate(context, R.layout.view_number_select, this);
        mContext = context;
        initView(mRootView);
        setListeners();
    }

    public void setMaxNumber(int number) {
        this.mMaxNumber = number;
    }

    /**
     * Shows the value as given, with no check against 0 or the maximum, and does not call the
     * listener.
     */
    public void setCurNumber(int number) {
        mNumber = number;
        mEdtNumber.setText("" + mNumber);
    }

    public void setNumberListener(numberListener listener) {
        mNumberListener = listener;
    }

    /**
     * Reads the count back from the shown text; Integer.parseInt throws NumberFormatException if
     * that text is not a plain integer.
     */
    public int getCurNumber() {
        if (null != mEdtNumber) {
            return Integer.parseInt(mEdtNumber.getText().toString().trim());
        } else {
            return 0;
        }
    }

    private void initView(View rootView) {
        mTVReduce = rootView.findViewById(R.id.tv_reduce);
        mTVAdd = rootView.findViewById(R.id.tv_add);
        mEdtNumber = rootView.findViewById(R.id.edt_number);
    }

    private void setListeners() {
        mTVReduce.setOnClickListener(mOnClickListener);
        mTVAdd.setOnClickListener(mOnClickListener);
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == mEdtNumber) {
                return;
            }

            // Steps from the shown text, so a value put there by setCurNumber is stepped too. With
            // max 200: text 5 and minus shows 4 and reports 4; text 200 and plus returns early
            // without a report.
            int cur = Integer.parseInt(mEdtNumber.getText().toString().trim());
            if (v == mTVReduce) {
                if (cur <= 0) {
                    return;
                }
                --cur;
                mEdtNumber.setText("" + cur);
            } else if (v == mTVAdd) {
                if (cur >= mMaxNumber) {
                    return;
                }
                ++cur;
                mEdtNumber.setText("" + cur);
            }
            // Reached only after a real step, since both boundary cases returned earlier.
            if (mNumberListener != null) {
                mNumberListener.calTotal(cur);
            }
        }
    };

    /**
     * Callback for counts changed by the buttons; calTotal receives the new count.
     */
    public interface numberListener {
        void calTotal(int number);
    }
}
