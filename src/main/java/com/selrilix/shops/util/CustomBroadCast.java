package com.selrilix.shops.util;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程内的简单广播：页面 registerAction 后，sendBroadcast 的 Intent 会交给每个已登记的监听者
 * （如会员分组筛选结果交给 VipManagerActivity）。
 */
public class CustomBroadCast {
    private static final CustomBroadCast instance = new CustomBroadCast();
    private final List<OnCustomBroadCastListener> listeners = new ArrayList<>();

    public interface OnCustomBroadCastListener {
        void onIntentListener(Intent data);
    }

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

    public void sendBroadcast(Intent data) {
        for (OnCustomBroadCastListener listener : new ArrayList<>(listeners)) {
            listener.onIntentListener(data);
        }
    }
}
