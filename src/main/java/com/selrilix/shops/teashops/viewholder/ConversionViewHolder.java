/*
 * Row holder for TaskInfo items that inflates item_sign_in and binds it; setData only passes the
 * item to the base class and sets no views.
 */
package com.selrilix.shops.teashops.viewholder;

import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.TaskInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ConversionViewHolder extends BaseViewHolder<TaskInfo> {

    public ConversionViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_sign_in);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(TaskInfo data) {
        super.setData(data);
    }
}
