/*
 * Adds nothing to PowerfulAdapter; subclasses still implement convert and setListener, and the
 * constructor forwards its arguments unchanged.
 */
package com.selrilix.shops.adapter;

import android.content.Context;

import java.util.List;

/**
 * 砍价活动、招聘列表的适配器：即 PowerfulAdapter
 */
public abstract class KillPriceAllAdapter<T> extends PowerfulAdapter<T> {
    public KillPriceAllAdapter(Context context, List<T> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }
}
