/*
 * The content is a white vertical LinearLayout of centred, full-width TextViews, one for each
 * entry in items, so the number of rows always equals items.length.
 */
package com.selrilix.shops.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrilix.shops.R;

/**
 * 底部选项弹窗（选照片来源等）：构造时即在 parent 所在窗口底部弹出，一行一项；
 * 点第 i 项（从 0 数起，含作标题用的第一项）回调 onResultChanged(i) 并关闭。
 */
public class ChosePhotoPopupWindow extends PopupWindow {

    public ChosePhotoPopupWindow(Context context, final ResultListener listener, View parent, String[] items) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Padding is 14 density-independent pixels, converted to pixels; at density 2.0 this is 28
        // px on every side.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window closes before the listener runs, so the listener can open another
                    // window; a null listener only closes the window.
                    dismiss();
                    if (listener != null) {
                        listener.onResultChanged(index);
                    }
                }
            });
            content.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(content);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        // Being focusable and touchable outside, with a background drawable set, lets a tap
        // outside the rows or the back key close the window.
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        setAnimationStyle(R.style.AnimationFade1);
        // The window is shown inside the constructor, so parent must already be attached to a
        // window when the object is built.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface ResultListener {
        void onResultChanged(int position);
    }
}
