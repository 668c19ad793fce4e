/*
 * Forwards each countdown tick and the final finish of Android's CountDownTimer to one listener,
 * which must be set before the timer starts, or the callbacks dereference null.
 */
package com.selrilix.shops.util;

import android.os.CountDownTimer;

public class DelayTimer extends CountDownTimer{

    public OnTimerListener mOnTimerListerner;

    public void setmOnTimerListerner(OnTimerListener mOnTimerListerner) {
        this.mOnTimerListerner = mOnTimerListerner;
    }

    public DelayTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Passes along the remaining milliseconds the base timer reports at each interval.
        mOnTimerListerner.onTickListener(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        mOnTimerListerner.onFinishListenr();
    }

    public interface OnTimerListener{
        public void onTickListener(long millisUntilFinished);
        public void onFinishListenr();
    }

}
