/*
 * Popup list of plain text choices. Both constructors end in the List form, which turns every item
 * into text with String.valueOf, so a null entry shows as "null". onCreate shows the items in a
 * one-line ArrayAdapter, and a tap dismisses the dialog before reporting the row index.
 */
package com.selrilix.shops.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selrilix.shops.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 菜单选择框：列出各项，点一项后关闭并回调它的位置
 */
public class Bulletinmenu extends Dialog {

    /**
     * Filled once in the constructor; row positions match the order of the items passed in, so
     * index 0 is the first item.
     */
    private final List<String> mItems = new ArrayList<>();
    private final ResultListener mListener;

    public Bulletinmenu(Context context, String[] items, ResultListener listener) {
        this(context, Arrays.asList(items), listener);
    }

    public Bulletinmenu(Context context, List<?> items, ResultListener listener) {
        super(context);
        for (Object item : items) {
            mItems.add(String.valueOf(item));
        }
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bullentinmenu);
        ListView listView = (ListView) findViewById(R.id.dialog_select_listview);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // The listener is final but may be null; then a tap only closes the dialog.
                if (mListener != null) {
                    mListener.onResult(position);
                }
            }
        });
    }

    public interface ResultListener {
        void onResult(int position);
    }
}
