/*
 * Holds a StoreManagerBean row whose layout the caller passes in; binding only forwards the bean
 * to the base class and fills no views.
 */
package com.selrilix.shops.teashops.viewholder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.selrilix.shops.teashops.entity.StoreManagerBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class StoreManaViewHolder extends BaseViewHolder<StoreManagerBean> {

    public StoreManaViewHolder(ViewGroup parent, @LayoutRes int resId) {
        super(parent, resId);
    }

    @Override
    public void setData(StoreManagerBean bean) {
        super.setData(bean);
    }
}
