/*
 * Base adapter for the app's lists and grids. getView obtains a ViewHolder for the row, asks the
 * subclass to fill it through convert, then lets setListener attach a click listener that forwards
 * to the registered PowerfulListener with the row position.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrilix.shops.util.ViewHolder;

import java.util.List;

/**
 * 通用列表适配器：子类在 convert 里把一条数据填进 ViewHolder，在 setListener 里把要响应点击的子 View
 * 交给传入的监听器；子 View 的点击连同行号转给 setPowerfulListener 设置的 PowerfulListener。
 * 列表按引用持有，调用方改完自己的 list 再 notifyDataSetChanged 即可。
 */
public abstract class PowerfulAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDataList;
    protected int mLayoutId;
    private PowerfulListener mPowerfulListener;

    public PowerfulAdapter(Context context, List<T> dataList, int layoutId) {
        mContext = context;
        mDataList = dataList;
        mLayoutId = layoutId;
    }

    public void setPowerfulListener(PowerfulListener listener) {
        mPowerfulListener = listener;
    }

    @Override
    public int getCount() {
        // A null list reads as empty rather than throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getInstance(convertView, mContext, mLayoutId, parent);
        convert(holder, getItem(position));
        // 子 View 的点击带上本行位置转给 PowerfulListener；未设置监听时点击不做任何事
        setListener(holder, position, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after the rows were bound still receives
                // clicks; the position is the one captured when this row was last bound, so
                // recycled rows report their current position.
                if (mPowerfulListener != null) {
                    mPowerfulListener.onClick(v, position);
                }
            }
        });
        return holder.getConvertView();
    }

    /**
     * 把一条数据绑定到 ViewHolder
     */
    public abstract void convert(ViewHolder holder, T t);

    /**
     * 子View 点击事件的监听
     * @param holder  ViewHolder
     * @param position  List对应被监听对象的位置
     * @param listener  监听器
     */
    public abstract void setListener(ViewHolder holder, int position, View.OnClickListener listener);

    public interface PowerfulListener {
        void onClick(View v, int position);
    }
}
