// Stand-in for RxBus's @Tag: a small working replacement written for this app; not the library's code.
package com.hwangjr.rxbus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the event a {@link Subscribe} method listens to. */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Tag {
    String value();
}
