/*
 * Keeps a current state and a list of registered from/to pairs, and moves between states when an
 * external source fires. Each pair is registered once through a(c, from, to), which stores it and
 * attaches a listener to the given source. When the source calls that listener with a payload, the
 * current state switches to "to" only if it currently matches "from" by a() value, and an event
 * carrying both a() values and the payload is passed to field a. The first a(state) call sets the
 * starting state, and it must happen before any source fires.
 */
package com.chinaums.pppay.d;

import java.util.ArrayList;
import java.util.ListIterator;

public final class b {
  /**
   * Endpoints of one registered transition, stored in e.
   */
  private final class a {
    public com.chinaums.pppay.d.a a;
    public com.chinaums.pppay.d.a b;

    public a(com.chinaums.pppay.d.a from, com.chinaums.pppay.d.a to) {
      a = from;
      b = to;
    }
  }

  private com.chinaums.pppay.d.a b_3;
  public c a;

  private boolean c;

  private ArrayList<a> e;
  private ArrayList<com.chinaums.pppay.d.a> d;

  public b() {
    a = new c();
    b_3 = null;
    c = false;
    d = new ArrayList<com.chinaums.pppay.d.a>();
    e = new ArrayList<a>();
  }

  /**
   * Scans e linearly, matching endpoints by their a() values rather than by object identity, so
   * two distinct objects with equal a() values count as the same pair.
   */
  private boolean a(com.chinaums.pppay.d.a from, com.chinaums.pppay.d.a to) {
    boolean result = false;
    ListIterator<a> iterator = e.listIterator();
    while (iterator.hasNext()) {
      a pair = iterator.next();
      if (pair.a.a() == from.a() && pair.b.a() == to.a()) {
        result = true;
        break;
      }
    }
    return result;
  }

  public final com.chinaums.pppay.d.a a() {
    return b_3;
  }

  /**
   * Only the first call takes effect because c is then true; c(state) below overwrites b_3
   * regardless.
   */
  public final void a(final com.chinaums.pppay.d.a state) {
    if (!c) {
      b_3 = state;
      c = true;
    }
  }

  public final void a(c source, final com.chinaums.pppay.d.a from, final com.chinaums.pppay.d.a to) {
    // A pair already present (same a() values) is skipped, so the same pair never attaches a
    // second listener.
    if (!a(from, to)) {
      e.add(new a(from, to));
      // moves from "from" to "to" when the source fires while "from" is the current state
      c.a listener = new c.a() {
        @Override
        public final void a(Object payload) {
          // b_3 is read without a null check, so a starting state must be set before the source
          // fires; firing while already at "to" does nothing.
          if (b_3.a() != to.a()) {
            if (b_3.a() == from.a()) {
              if (b.this.a(from, to)) {
                b_3 = to;
                com.chinaums.pppay.d.a.a_2 event = new com.chinaums.pppay.d.a.a_2(from.a(), to.a(), payload);
                b.this.a.a(event);
              }
            }
          }
        }
      };
      source.a(listener);
    }
  }

  public final void c(final com.chinaums.pppay.d.a state) {
    b_3 = state;
  }

  public final void b(final com.chinaums.pppay.d.a state) {
    if (d.indexOf(state) < 0) {
      d.add(state);
    }
  }
}
