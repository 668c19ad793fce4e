/*
 * Runs background tasks on one app-wide cached thread pool, which grows and reuses threads as
 * needed. The pool is created lazily by execute and dropped by release; the next execute after
 * release or shutdown builds a fresh pool.
 */
package com.selrilix.shops.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统一管理全局线程池
 */
public class ThreadPoolUtils {
    private static final String TAG = "ThreadPoolUtils";

    /**
     * 线程池
     */
    private static ExecutorService mCachedThreadPool;

    /**
     * 执行任务
     * @param r runnable
     */
    public static void execute(Runnable r) {
        if (mCachedThreadPool == null || mCachedThreadPool.isShutdown()) {
            mCachedThreadPool = Executors.newCachedThreadPool();
        }
        mCachedThreadPool.execute(r);
    }

    /**
     * 释放线程资源
     */
    public static void release() {
        if (mCachedThreadPool != null && !mCachedThreadPool.isShutdown()) {
            // shutdownNow interrupts tasks that are running and discards any not yet started;
            // nulling the field makes the next execute create a new pool.
            mCachedThreadPool.shutdownNow();
            mCachedThreadPool = null;
        }
    }
}
