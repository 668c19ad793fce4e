/*
 * Keeps one process-wide list of live activities behind a singleton, with no duplicates, so
 * finishAllActivity can close all of them in one call.
 */
package com.selrilix.shops.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的 Activity 栈：BaseActivity 创建时加入、销毁时移除；退出登录等处一次关掉全部。
 */
public class AtyContainer {
    private static final AtyContainer instance = new AtyContainer();
    private static final List<Activity> activityStack = new ArrayList<>();

    private AtyContainer() {
    }

    public static AtyContainer getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static void finishAllActivity() {
        // 拷贝一份再逐个 finish，finish 引起的 onDestroy 会回头改动列表
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared after finishing, so it holds no finished activities even if their
        // onDestroy runs later; any removeActivity that comes afterwards finds nothing and does
        // nothing.
        activityStack.clear();
    }
}
