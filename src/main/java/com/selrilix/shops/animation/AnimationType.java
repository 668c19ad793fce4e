/*
 * Enumerates seven animation kinds, from NONE through THIN_WORM.
 */
package com.selrilix.shops.animation;

public enum AnimationType {

    NONE,
    COLOR,
    SCALE,
    WORM,
    SLIDE,
    FILL,
    THIN_WORM
}
