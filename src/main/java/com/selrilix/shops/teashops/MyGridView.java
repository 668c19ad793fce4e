/*
 * Named subclass that adds nothing to OtherGridView, so layouts can use this class name.
 */
package com.selrilix.shops.teashops;

import android.content.Context;
import android.util.AttributeSet;

import com.selrilix.shops.views.OtherGridView;

/**
 * 嵌在 ScrollView 里的 GridView：高度随内容完全展开（即 OtherGridView）
 */
public class MyGridView extends OtherGridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
