/*
 * Draws 27 index labels in rows of equal height down the view and maps each touch's y position to
 * a row. While a finger is down, moving into a different row makes it the chosen one: it is
 * highlighted, the listener is called, and the letter appears in the optional TextView. Lifting or
 * cancelling clears the choice and hides that TextView. Every touch ends in invalidate, so the
 * highlight drawn from mChoose follows the finger.
 */
package com.selrilix.shops.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧的字母索引条：手指按到或滑到某个字母时回调该字母，并在 setTextView 给的 TextView 上放大显示
 */
public class SideBar extends View {
    /**
     * Public array; its order is the order of the rows from top to bottom.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means nothing is chosen, so the first touch on any row counts as a change.
     */
    private int mChoose = -1;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener mListener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.BLUE : Color.DKGRAY);
            // The baseline is the row's bottom minus half the spare space; with height 540 the
            // rows are 20px, and 12px text puts row 0's baseline at 20 - 4 = 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * (i + 1) - (cellHeight - mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Truncation maps y to a row: with height 540, y 45 gives 45/540*27 = 2.25, so index 2
        // ("C"). A y at or below the bottom gives 27 or more, which the range check ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so that touching the same letter again fires the callback again.
                mChoose = -1;
                if (mTextDialog != null) {
                    // INVISIBLE keeps the TextView's space in its layout.
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // 只在换到另一个字母时回调
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        invalidate();
        // Returning true for DOWN is what lets the following moves arrive.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
