/*
 * Shows a bottom confirmation popup with a detail line and two buttons built from the same layout
 * as PopDelEditerWindow. Only the check button reports to the ResultListener, with the stored
 * position; cancel just closes the window. The three-argument constructor shows the popup at once
 * over the Activity's decor view, while the five-argument one leaves showing to the caller.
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
import android.widget.TextView;

import com.selrilix.shops.R;

public class PutupGoodsWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mView;
    private int mposition;
    private ResultListener mResultlistener;
    private String[] mTexts;

    public interface ResultListener {
        void onchecked(int position, View view);
    }

    /**
     * The position stays 0 with this constructor, and the context must be an Activity for the show
     * call below.
     */
    public PutupGoodsWindow(Context context, String[] texts, ResultListener listener) {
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
        setupView();

        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public PutupGoodsWindow(Context context, View view, int position, ResultListener listener, String[] texts) {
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
        setupView();
    }

    private void setupView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.putongoodswindow, null);
        setContentView(mView);
        TextView check_detail_text = (TextView) mView.findViewById(R.id.check_detail_text);
        Button check_btn = (Button) mView.findViewById(R.id.check_btn);
        Button cancel_btn = (Button) mView.findViewById(R.id.cancel_btn);
        // At least three entries are needed: detail text, check button label, then cancel button
        // label.
        if (mTexts != null && mTexts.length > 2) {
            check_detail_text.setText(mTexts[0]);
            check_btn.setText(mTexts[1]);
            cancel_btn.setText(mTexts[2]);
        }

        check_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                // No callback on cancel, so the caller learns nothing when the user backs out.
                this.dismiss();
                break;
            case R.id.check_btn:
                mResultlistener.onchecked(mposition, v);
                this.dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
