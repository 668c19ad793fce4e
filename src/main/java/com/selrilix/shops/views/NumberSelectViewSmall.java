/*
 * A smaller quantity stepper built on view_number_select_small, which keeps its count as the text
 * of a number view. Its minus and plus views share one click listener that parses that text, moves
 * it by one inside 0 and the maximum, shows it and passes the new count to an optional listener.
 */
package com.selrilix.shops.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;

public class NumberSelectViewSmall extends LinearLayout {

    private Context mContext;

    private TextView mTVReduce;

    private TextView mTVAdd;

    private TextView mEdtNumber;

    private View mRootView;

    private int mNumber = 1;

    private int mMaxNumber = 200;

    private numberListener mNumberListener;


    /**
     * Sets the limit the plus button stops at; the default is 200, and the value shown now is not
     * clamped to it.
     */
    public void setMax(int number) {
        mMaxNumber = number;
    }

    public NumberSelectViewSmall(Context context) {
        this(context, null);
    }

    public NumberSelectViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as parent attaches the layout to this view; initView must fill the
        // fields before setListeners uses them.
        mRootView = inflate(context, R.layout.view_number_select_small, this);
        mContext = context;
        initView(mRootView);
        setListeners();
    }

    /**
     * Writes the text as given, with no range check and no listener call.
     */
    public void setCurNumber(int number) {
        mNumber = number;
        mEdtNumber.setText("" + mNumber);
    }

    public void setNumberListener(numberListener listener) {
        mNumberListener = listener;
    }

    /**
     * Parses the shown text, so text that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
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

            // Example with max 200: text 0 and minus returns early; text 7 and plus shows 8 and
            // reports 8; text 200 and plus returns early.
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
            // Boundary cases returned above, so the listener hears only real changes.
            if (mNumberListener != null) {
                mNumberListener.calTotal(cur);
            }
        }
    };

    /**
     * Receives each count produced by a minus or plus click.
     */
    public interface numberListener {
        void calTotal(int number);
    }
}
