// Stand-in for RxBus: a small working replacement written for this app; not the library's code.
package com.hwangjr.rxbus;

import android.os.Handler;
import android.os.Looper;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Tagged event bus: {@link #post} calls, on the main thread, every registered object's
 * {@link Subscribe} method whose tags name the posted tag.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    private final List<Object> subscribers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus get() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final String tag, final Object event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Object[] targets;
                synchronized (RxBus.this) {
                    targets = subscribers.toArray();
                }
                for (Object target : targets) {
                    // skip objects unregistered by an earlier subscriber of this same event
                    synchronized (RxBus.this) {
                        if (!subscribers.contains(target)) continue;
                    }
                    deliver(target, tag, event);
                }
            }
        });
    }

    private static void deliver(Object target, String tag, Object event) {
        for (Method m : target.getClass().getMethods()) {
            Subscribe subscribe = m.getAnnotation(Subscribe.class);
            if (subscribe == null || m.getParameterTypes().length != 1) continue;
            for (Tag t : subscribe.tags()) {
                if (t.value().equals(tag)) {
                    try {
                        m.setAccessible(true);
                        // RxBus matches the tag and the parameter type, but this stub checks only
                        // the tag, so an event of another type makes invoke throw.
                        m.invoke(target, event);
                    } catch (Exception e) {
                        throw new RuntimeException("RxBus: " + m + " failed for tag " + tag, e);
                    }
                    break;
                }
            }
        }
    }
}
