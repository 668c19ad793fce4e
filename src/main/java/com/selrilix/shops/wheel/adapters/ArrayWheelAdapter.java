/*
 * Gives the item count and item text from an array, treating a null array as empty and an
 * out-of-range index or null element as empty text; the context is not kept.
 */
package com.selrilix.shops.wheel.adapters;

import android.content.Context;

/**
 * 以数组为数据的滚轮适配器；数组为 null 时没有条目
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    /**
     * The array is kept by reference, so later changes to its elements show up in the wheel.
     */
    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }
}
