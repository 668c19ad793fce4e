// Stand-in for UMS pay plugin's event source com.chinaums.pppay.d.c: a small working replacement written for this app, from what b.java reads; not the library's code.
package com.chinaums.pppay.d;

import java.util.ArrayList;

/** Event source: {@link #a(Object)} hands the payload to every listener added with {@link #a(a)}. */
public class c {
    public interface a {
        void a(Object payload);
    }

    private final ArrayList<a> listeners = new ArrayList<a>();

    public final void a(a listener) {
        listeners.add(listener);
    }

    public final void a(Object payload) {
        for (a listener : new ArrayList<a>(listeners)) {
            listener.a(payload);
        }
    }
}
