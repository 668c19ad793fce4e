// Stand-in for UMS pay plugin's state class com.chinaums.pppay.d.a: a small working replacement written for this app, from what b.java reads; not the library's code.
package com.chinaums.pppay.d;

/** A state of the b state machine, known by its id. */
public class a {
    private final int id;

    public a(int id) {
        this.id = id;
    }

    public final int a() {
        return id;
    }

    /** A move of b from one state to another, with the payload that caused it. */
    public static class a_2 {
        public final int a;
        public final int b;
        public final Object c;

        public a_2(int from, int to, Object payload) {
            a = from;
            b = to;
            c = payload;
        }
    }
}
