// Stand-in for RxBus's @Subscribe: a small working replacement written for this app; not the library's code.
package com.hwangjr.rxbus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a one-argument method that RxBus calls when an event with one of its tags is posted. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    Tag[] tags();
}
