/*
 * Shows a bottom popup with a text field and a confirm button for entering a weight for the list
 * item at the given position. On confirm, trimmed non-empty input is handed with that position to
 * the onResultListener and the popup closes. Empty input shows a toast and keeps the popup open.
 */
package com.selrilix.shops.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.selrilix.shops.R;

public class EditWeightPopupWindow extends PopupWindow {

    private Context mContext;
    private View mView;

    private onResultListener monResultListener;
    /**
     * Row index supplied by the caller and passed back unchanged in getWeight.
     */
    private int position;

    public EditWeightPopupWindow(Context context, View parent , int mposition) {
        super(context);
        mContext = context;
        mView = parent;
        this.position = mposition;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        this.setAnimationStyle(R.style.AnimationFade1);
        setupView();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Must be called before confirm is tapped, since the click handler calls the listener
     * directly.
     */
    public void setonResultListner(onResultListener resultListener){
       monResultListener = resultListener;
    }

    private void setupView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.editweightdialog,null);
        setContentView(mView);

        final EditText weight_edit = (EditText) mView.findViewById(R.id.weight_edit);
        Button confirm_weight = (Button) mView.findViewById(R.id.confirm_weight);
        confirm_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The text is passed on as a string; no numeric parsing happens here.
                    String weight = weight_edit.getText().toString().trim();
                    if (!weight.isEmpty()){
                        monResultListener.getWeight(weight,position);
                        dismiss();
                    }else {
                        Toast.makeText(mContext,"请输入权值",Toast.LENGTH_SHORT).show();
                    }
            }
        });

    }

   public interface onResultListener{
        void getWeight(String weight , int position);
    }

}
