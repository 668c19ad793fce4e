/*
 * Feeds a grid from two parallel arrays, with one cell per index showing the text and the icon
 * from that index.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrilix.shops.R;

/**
 * 首页功能格子：第 i 格显示 texts[i] 和图标 resIds[i]，两个数组须一样长、同一顺序
 */
public class HomeLayoutCommonAdapter extends BaseAdapter {
    private final Context mContext;
    private final String[] mTexts;
    private final int[] mResIds;

    public HomeLayoutCommonAdapter(Context context, String[] texts, int[] resIds) {
        mContext = context;
        mTexts = texts;
        mResIds = resIds;
    }

    @Override
    public int getCount() {
        // The cell count comes from texts alone. A shorter resIds array makes getView throw
        // ArrayIndexOutOfBoundsException at the first missing index.
        return mTexts.length;
    }

    @Override
    public String getItem(int position) {
        return mTexts[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id because cells have no other key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when the grid offers none to reuse, and both the text and the
        // icon are rewritten below, so a reused cell shows no stale content.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_home_layout_common, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_home_common)).setText(mTexts[position]);
        ((ImageView) convertView.findViewById(R.id.iv_home_common)).setImageResource(mResIds[position]);
        return convertView;
    }
}
