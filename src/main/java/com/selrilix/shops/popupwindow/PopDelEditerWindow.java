/*
 * Shows a bottom confirmation popup with an optional detail line and two buttons, reporting which
 * was tapped to a ResultListener together with a row position. The three-argument constructor
 * shows itself at once over the Activity's decor view with the detail line visible; the
 * six-argument one lets the caller choose detail visibility and show the window. Tapping the outer
 * layout only closes the window, without a callback.
 */
package com.selrilix.shops.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrilix.shops.R;

public class PopDelEditerWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mView;
    private int mposition;
    private ResultListener mResultlistener;
    private String[] mTexts;

    public interface ResultListener {
        /**
         * action is 1 for the check button and 2 for the cancel button.
         */
        void onchecked(int action, int position, View view);
    }

    /**
     * Here the position stays 0, and the context has to be an Activity for the show call at the
     * end.
     */
    public PopDelEditerWindow(Context context, String[] texts, ResultListener listener) {
        super();
        mContext = context;
        mResultlistener = listener;
        mTexts = texts;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setAnimationStyle(R.style.AnimationFade1);
        setupView(true);

        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public PopDelEditerWindow(Context context, View view, int position, ResultListener listener, String[] texts, boolean showDetail) {
        super(context);
        mContext = context;
        mView = view;
        mposition = position;
        mResultlistener = listener;
        mTexts = texts;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setAnimationStyle(R.style.AnimationFade1);
        setupView(showDetail);

    }

    private void setupView(boolean isShowCheckDetail) {
        mView = LayoutInflater.from(mContext).inflate(R.layout.putongoodswindow, null);
        setContentView(mView);
        TextView check_detail_text = (TextView) mView.findViewById(R.id.check_detail_text);
        Button check_btn = (Button) mView.findViewById(R.id.check_btn);
        Button cancel_btn = (Button) mView.findViewById(R.id.cancel_btn);
        RelativeLayout rrl_popupwindow = (RelativeLayout) mView.findViewById(R.id.rrl_popupwindow);
        // Texts are applied only when the array has at least three entries: detail text, check
        // button label, cancel button label; otherwise the layout's own texts stay.
        if (mTexts != null && mTexts.length > 2) {
            check_detail_text.setText(mTexts[0]);
            check_btn.setText(mTexts[1]);
            cancel_btn.setText(mTexts[2]);
        }
        if (isShowCheckDetail) {
            check_detail_text.setVisibility(View.VISIBLE);
        } else {
            check_detail_text.setVisibility(View.GONE);
        }

        check_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        rrl_popupwindow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                // Cancel also goes through the listener, unlike in PutupGoodsWindow, so the caller
                // can react to it.
                mResultlistener.onchecked(2, mposition, v);
                this.dismiss();
                break;
            case R.id.check_btn:
                mResultlistener.onchecked(1, mposition, v);
                this.dismiss();
                break;
            case R.id.rrl_popupwindow:
                this.dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
