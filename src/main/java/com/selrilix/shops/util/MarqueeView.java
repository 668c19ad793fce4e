/*
 * Builds one single-line TextView per string and lets ViewFlipper cycle through them: the current
 * line slides up and out while the next slides up from below.
 */
package com.selrilix.shops.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 竖向滚动的公告条：一条一行，每 3 秒向上翻到下一条，循环播放。
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // Y offsets are fractions of the view's own height: the incoming line goes from 1 to 0 and
        // the outgoing one from 0 to -1, so both move up by one full height together.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(500);
        return anim;
    }

    public void setMarqueeData(List<String> data) {
        // The flipper is stopped and cleared first, so a second call replaces the old lines
        // instead of adding to them.
        stopFlipping();
        removeAllViews();
        for (String text : data) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            addView(tv);
        }
        // With one line nothing flips, and with an empty list the view stays empty.
        if (data.size() > 1) {
            startFlipping();
        }
    }
}
