/*
 * Item-click listener for adapter views that keeps the given context; its click handler has an
 * empty body and the intent field is never assigned here.
 */
package com.selrilix.shops.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class SimpleAdapterLister implements AdapterView.OnItemClickListener{
    Context mcontext;
    Intent intent ;
    public SimpleAdapterLister(Context context) {
        mcontext = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
