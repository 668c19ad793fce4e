/*
 * Typing goes into an EditText with transparent text, background and cursor, limited to six
 * characters, and a row of six bordered cells drawn over it shows each character. After each
 * change, afterTextChanged redraws the cells from the EditText text and then notifies the
 * listener, calling onInputFinish when the length reaches six. The visibility flag decides whether
 * cells show the real characters or dots. setPassword and clearPassword both go through the
 * EditText, so they take the same path and also reach the listener.
 */
package com.selrilix.shops.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六格密码输入框：输入落在一个透明的 EditText 里，每格显示一位（默认显示为圆点），输满六位时回调 onInputFinish。
 */
public class GridPasswordView extends FrameLayout implements PasswordView {
    /**
     * Sets both the input length limit and the number of cells, so changing it changes both.
     */
    private static final int LENGTH = 6;
    private static final String DOT = "●";

    private final EditText mInput;
    /**
     * Cell i shows character i of the text.
     */
    private final TextView[] mCells = new TextView[LENGTH];
    private boolean mVisible = false;
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInput = new EditText(context);
        // setText also passes through input filters, so typed, pasted or set text is cut to six
        // characters, and onInputFinish can only fire at exactly six.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Transparent text means only the cells show what was typed.
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setBackgroundColor(Color.TRANSPARENT);
        mInput.setCursorVisible(false);
        LinearLayout cells = new LinearLayout(context);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(1, Color.LTGRAY);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            // Each cell gets its own copy of the border drawable from the constant state, so the
            // cells do not share drawable state such as bounds.
            cell.setBackground(border.getConstantState().newDrawable());
            cells.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mCells[i] = cell;
        }
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 格子盖在输入框上且不拦截点击，点到格子等于点到输入框
        addView(cells, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cells.setClickable(false);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cells are redrawn before the listener runs, so a listener that reads the view
                // sees the new content.
                refreshCells();
                String psw = s.toString();
                if (mListener != null) {
                    mListener.onTextChanged(psw);
                    // Checked on every change, so deleting from six characters and typing one
                    // again calls onInputFinish again.
                    if (psw.length() == LENGTH) {
                        mListener.onInputFinish(psw);
                    }
                }
            }
        });
    }

    private void refreshCells() {
        String psw = getPassWord();
        for (int i = 0; i < LENGTH; i++) {
            // Example: text "12" with mVisible false fills the cells with "●", "●" and then four
            // empty strings.
            mCells[i].setText(i < psw.length() ? (mVisible ? String.valueOf(psw.charAt(i)) : DOT) : "");
        }
    }

    /**
     * Changes only the keyboard and how the EditText treats its text; the cells still follow
     * mVisible. Any value other than the three text types falls back to the numeric input the
     * constructor sets.
     */
    @Override
    public void setPasswordType(PasswordType passwordType) {
        switch (passwordType) {
            case TEXT:
                mInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case TEXTVISIBLE:
                mInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case TEXTWEB:
                mInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                break;
            default:
                mInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
        }
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        // Only redraws the cells; the text is unchanged and the listener is not called.
        mVisible = visible;
        refreshCells();
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!mVisible);
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    @Override
    public String getPassWord() {
        return mInput.getText().toString();
    }

    @Override
    public void clearPassword() {
        // Goes through the TextWatcher, so the listener receives onTextChanged with an empty
        // string.
        mInput.setText("");
    }

    @Override
    public void setPassword(String text) {
        // Takes the same path as typing: cut to six characters, cells redrawn, listener notified,
        // and onInputFinish called if six characters result.
        mInput.setText(text);
    }

    public interface OnPasswordChangedListener {
        /** 每次输入或删除后 */
        void onTextChanged(String psw);

        /** 输满六位时 */
        void onInputFinish(String psw);
    }
}
