/*
 * Bottom popup that asks for a new group name and passes the trimmed text to an
 * AddVipGroupListener. The constructor sets up the window and calls setupView, which inflates the
 * layout, wires both buttons to onClick and shows the popup at once against the caller's view. The
 * listener is set afterwards through setmAddVipGroupListener. It must be in place before the
 * positive button is tapped, since onClick calls it without a check.
 */
package com.selrilix.shops.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selrilix.shops.R;

public class AddVipGroupPopupWindow extends PopupWindow implements View.OnClickListener {
    private View mView;
    private Context mContext;
    private Button btn_cancel;
    private Button btn_positive;
    private EditText edit_group_name;

    public void setmAddVipGroupListener(AddVipGroupListener mAddVipGroupListener) {
        this.mAddVipGroupListener = mAddVipGroupListener;
    }

    /**
     * Receives the group name; it is null until setmAddVipGroupListener is called.
     */
    private AddVipGroupListener mAddVipGroupListener;

    /**
     * The passed view is used as the anchor; the field is then replaced by the inflated layout in
     * setupView.
     */
    public AddVipGroupPopupWindow(Context mContext, View mView) {
        super(mContext);
        this.mView = mView;
        this.mContext = mContext;
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setAnimationStyle(R.style.AnimationFade1);
        setupView();
    }

    private void setupView() {
        View anchor = mView;
        mView =  LayoutInflater.from(mContext).inflate(R.layout.vip_group_add_window, null);
        setContentView(mView);
        btn_positive=(Button) mView.findViewById(R.id.btn_positive);
        btn_cancel=(Button) mView.findViewById(R.id.btn_cancel);
        edit_group_name=(EditText) mView.findViewById((R.id.edit_group_name));

        btn_positive.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // The caller's view is the anchor, so the popup appears at the bottom
        // during construction, before any listener can be set.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
             case R.id.btn_cancel:{
                 dismiss();
             }
             break;
            case R.id.btn_positive:{
                // Blank or whitespace-only input shows a toast and breaks out of the switch, so
                // the popup stays open. Other input is trimmed first, so "  sales " is sent as
                // "sales".
                if (TextUtils.isEmpty(edit_group_name.getText().toString().trim())){
                    Toast.makeText(mContext, "请输入新建分组名称", Toast.LENGTH_SHORT).show();
                    break;
                }
                mAddVipGroupListener.onAdd(edit_group_name.getText().toString().trim());
                dismiss();
            }
            break;
        }
    }



    /**
     * Implemented by the caller to receive the trimmed, non-empty name when the positive button is
     * tapped.
     */
    public interface AddVipGroupListener{
        void onAdd(String title);
    }
}
