/*
 * Shows a one-time full-screen image guide over the current activity, stepping through a fixed
 * series of pictures on each tap. A single shared instance holds the window manager, image view
 * and position, so every caller works on the same guide. initGuide builds the view and asks the
 * main-thread handler to attach it one second later; the click listener then advances through img
 * and finally detaches the view and clears isFirst, which makes later initGuide calls return at
 * once.
 */
package com.selrilix.shops.activity.NewbieGuide;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selrilix.shops.R;

public class GuideUtil {


    //是否显示引导页
    private boolean isFirst = true;

    private ImageView imgView;

    private Context context;

    private WindowManager windowManager;

    private int imgIndex = 0;

    //引导页图片
    int img[] = {R.mipmap.zpbg, R.mipmap.wdrw, R.mipmap.yqhy};

    /**
     * The one shared instance, created lazily by getInstance under a lock on the class.
     */
    private static GuideUtil instance;

    public static GuideUtil getInstance() {
        synchronized (GuideUtil.class) {
            if (instance == null) {
                instance = new GuideUtil();
            }
        }
        return instance;
    }

    private GuideUtil() {

    }

    public void initGuide(Activity activity, int resId) {
        if (!isFirst) {
            return;
        }
        context = activity;

        windowManager = activity.getWindowManager();
        imgView = new ImageView(activity);
        imgView.setLayoutParams(new android.view.WindowManager.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        imgView.setImageResource(resId);
        // The view is attached only when this message is handled, so context and windowManager
        // must be set first, as they are above.
        handler.sendEmptyMessageDelayed(1, 1000);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps show img[0], img[1] and img[2] in turn; with imgIndex 3, equal to
                // img.length, the next tap removes the overlay, so three taps change the picture
                // and the fourth closes it.
                if (imgIndex < img.length) {
                    imgView.setImageResource(img[imgIndex]);
                    imgIndex++;
                } else {
                    imgIndex = 0;
                    windowManager.removeView(imgView);
                    setFirst(false);

                }
            }
        });

    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * Runs on the main looper, so the window is added on the UI thread; only message 1 is acted
     * on, and it sizes the window to the full screen width and height.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
                //设置窗口类型
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                wmParams.format = PixelFormat.RGBA_8888;
                //设置悬浮窗位置
                wmParams.gravity = Gravity.TOP | Gravity.LEFT;

                wmParams.width = ScreenUtils.getScreenWidth(context);
                wmParams.height = ScreenUtils.getScreenHeight(context);
                wmParams.windowAnimations = R.style.view_anim;
                windowManager.addView(imgView, wmParams);

            }
        }
    };

}
