// Stand-in for AutoLayout's AutoUtils: a small working replacement written for this app; not the library's code.
package com.zhy.autolayout.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.Map;
import java.util.WeakHashMap;

/** Scales views' px sizes from the design size (AutoLayoutConifg) to the screen. */
public class AutoUtils {

    /** Views already scaled, so a reused row is not scaled twice. */
    private static final Map<View, Boolean> sScaled = new WeakHashMap<>();

    /**
     * Scales view and the views inside it: fixed width and height, margins and padding (across by
     * the width ratio, down by the height ratio) and text size (by the width ratio).
     */
    public static void autoSize(View view) {
        if (sScaled.put(view, Boolean.TRUE) != null) return;
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        config.init(view.getContext());
        float sx = config.getScaleX(), sy = config.getScaleY();
        if (sx == 1f && sy == 1f) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = Math.round(lp.width * sx);
            if (lp.height > 0) lp.height = Math.round(lp.height * sy);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(Math.round(mlp.leftMargin * sx), Math.round(mlp.topMargin * sy),
                        Math.round(mlp.rightMargin * sx), Math.round(mlp.bottomMargin * sy));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * sx), Math.round(view.getPaddingTop() * sy),
                Math.round(view.getPaddingRight() * sx), Math.round(view.getPaddingBottom() * sy));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * sx);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) autoSize(group.getChildAt(i));
        }
    }
}
