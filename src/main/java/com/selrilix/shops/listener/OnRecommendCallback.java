/*
 * Callback interface that reports a chosen item by its integer index.
 */
package com.selrilix.shops.listener;

public interface OnRecommendCallback {
    void onSelected(int index);
}
