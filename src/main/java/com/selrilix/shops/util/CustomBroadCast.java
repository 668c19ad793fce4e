/*
 * Keeps one shared list of listeners; registering the same listener twice adds it only once, so a
 * single unRegister removes it.
 */
package com.selrilix.shops.util;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程内的简单广播：页面 registerAction 登记监听者（如 VipManagerActivity 等会员分组筛选结果），
 * unRegister 注销。
 */
public class CustomBroadCast {
    private static final CustomBroadCast instance = new CustomBroadCast();
    private final List<OnCustomBroadCastListener> listeners = new ArrayList<>();

    public interface OnCustomBroadCastListener {
        void onIntentListener(Intent data);
    }

    /**
     * Returns the same shared instance on every call, not a new object.
     */
    public static CustomBroadCast newInstance() {
        return instance;
    }

    public void registerAction(OnCustomBroadCastListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegister(OnCustomBroadCastListener listener) {
        listeners.remove(listener);
    }
}
