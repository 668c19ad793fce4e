/*
 * Holds one shared request queue in a static field, so every caller gets the same queue once init
 * has run.
 */
package com.selrilix.shops.manager;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全应用唯一的 Volley 请求队列；Myapplication.onCreate 里 init 一次。
 */
public class RequestManager {
    private static RequestQueue mRequestQueue;

    public static void init(Context context) {
        // The application context keeps the queue from holding an activity alive; calling init
        // again replaces the queue.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static RequestQueue getRequestQueue() {
        // Asking for the queue before init fails at once with an IllegalStateException instead of
        // returning null.
        if (mRequestQueue == null) {
            throw new IllegalStateException("RequestManager.init() has not been called");
        }
        return mRequestQueue;
    }
}
