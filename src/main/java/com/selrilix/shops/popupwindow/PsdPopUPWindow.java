/*
 * Shows a bottom popup holding a grid password view, displayed immediately at the bottom of the
 * view passed to the constructor. Tapping the grid shows what has been typed in a toast.
 */
package com.selrilix.shops.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.selrilix.shops.R;
import com.selrilix.shops.views.GridPasswordView;

public class PsdPopUPWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mView;
    private GridPasswordView gridPasswordView;

    public PsdPopUPWindow(Context context, View view) {
        super(context);
        mContext = context;
        mView = view;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setAnimationStyle(R.style.AnimationFade1);
        setupView();
        // setupView must have run first, because showAtLocation needs the content view it sets.
        showAtLocation(mView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Inflates the grid layout and sets it as the content of this popup, keeping mView as the
     * anchor used by showAtLocation in the constructor.
     */
    public void setupView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.psdpopupwindow, null);
        setContentView(contentView);
        gridPasswordView = (GridPasswordView) contentView.findViewById(R.id.gv);
        gridPasswordView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gv:
                // The empty-string prefix turns whatever getPassWord returns into text, so a null
                // result shows as "null".
                Toast.makeText(mContext, "" + gridPasswordView.getPassWord(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
