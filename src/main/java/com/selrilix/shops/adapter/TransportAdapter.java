/*
 * Generic list adapter in which subclasses build each row in convert() and attach click handling
 * in setListener(). Row views come from the shared ViewHolder utility. Each getView call creates a
 * MyListener for that row's position, which forwards clicks to the PowerfulListener if one is set.
 * Items must be TransportModel instances, because the selection helpers and getView cast to that
 * type, so any other T throws ClassCastException.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selrilix.shops.entity.TransportModel;
import com.selrilix.shops.util.ViewHolder;

import java.util.List;

public abstract class TransportAdapter<T> extends BaseAdapter {
    private List<T> dataList;
    private Context context;
    private int layoutId;
    private int mIndex;
    private int modelId;
    public int getModeId() {
        return modelId;
    }
    public TransportAdapter(Context context, List<T> dataList, int layoutId) {
        this.dataList=dataList;
        this.context=context;
        this.layoutId=layoutId;
        SharedPreferences preferenceManager = context.getSharedPreferences("saveCheck", Context.MODE_PRIVATE);
        // Reads -1 when no modelId has been saved in the private "saveCheck" preferences.
        modelId=preferenceManager.getInt("modelId",-1);
    }
    public void cleanState(){
        for (int i = 0; i <dataList.size() ; i++) {
            ((TransportModel)dataList.get(i)).setIsSelected(false);
        }
        // Redraws the rows so the cleared flags show.
        notifyDataSetChanged();
    }
    /**
     * Selects only the item at index and clears the rest. For example, index 2 in a list of 4
     * leaves items 0, 1 and 3 unselected, and an index outside the list clears them all.
     */
    public void cleanAllstate(int index){
        for (int i = 0; i <dataList.size() ; i++) {
            if (index==i){
                ((TransportModel)dataList.get(i)).setIsSelected(true);
            }else {
                ((TransportModel)dataList.get(i)).setIsSelected(false);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * This variant skips the preferences lookup, so getModeId returns 0 for adapters built with
     * it.
     */
    public TransportAdapter(Context context, List<T> dataList, int layoutId, MyListener mListener) {
        this.dataList=dataList;
        this.context=context;
        this.layoutId=layoutId;
        this.mListener=mListener;
    }
    private MyListener mListener;
    private PowerfulListener mPowerfulListener;
    /**
     * MyListener reads this field at click time, so setting or replacing it applies to rows that
     * are already shown.
     */
    public void setPowerfulListener(PowerfulListener listener){
        mPowerfulListener=listener;
    }
    public interface PowerfulListener{
        void onClick(View v,int position);
    }
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder=ViewHolder.getInstance(convertView,context,layoutId,parent);
        convert(holder,dataList.get(position),position);
        mIndex = position;
        ((TransportModel)dataList.get(position)).getId();

        //添加监听事件
        mListener=new MyListener(position);
        // A fresh listener per call ties each row's clicks to the item it now shows, even after
        // recycling. mListener keeps only the latest one.
        setListener(holder,position,mListener);
        return holder.getConvertView();
    }

    /**
     * Click handler bound to one list position. Clicks are dropped while no PowerfulListener is
     * set.
     */
    private class MyListener implements View.OnClickListener {
        int mPosition;
        public MyListener(int inPosition){
            mPosition= inPosition;
        }

        public void setPosition(int position){
            mPosition=position;
        }

        @Override
        public void onClick(View v) {
            if (mPowerfulListener!=null){
                mPowerfulListener.onClick(v,mPosition);
            }

        }
    }

    /**
     * 子View 点击事件的监听
     * @param holder  ViewHolder
     * @param position  List对应被监听对象的位置
     * @param listener  监听器
     */
    public abstract void setListener(ViewHolder holder, int position, View.OnClickListener listener);
    /**
     * Subclasses fill the row's views from item t here. It is called before setListener on every
     * getView.
     */
    public abstract void convert(ViewHolder holder,T t,int position);
}
