/*
 * Shows a list of banks in a popup and reports the one picked. onCreate inflates the bullentinmenu
 * layout, binds each BankCardInfo's name and logo to a row through PowerfulAdapter, and on an item
 * click dismisses the dialog, then passes that entry's name and logo to the listener if one is
 * set.
 */
package com.selrilix.shops.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.BankCardInfo;
import com.selrilix.shops.util.ViewHolder;

import java.util.List;

/**
 * 选择银行：列出银行名称和图标，点一项后关闭并回调该银行的名称和图标地址
 */
public class BankListMenuDialog extends Dialog {

    /**
     * Held by reference, not copied; the click handler indexes it by row position, so the list
     * must keep the same order and size while the dialog is open.
     */
    private final List<BankCardInfo> mList;
    /**
     * Optional; set it before the user can tap, since a click with no listener only closes the
     * dialog.
     */
    private OnResultListener mListener;

    public BankListMenuDialog(Context context, List<BankCardInfo> list) {
        super(context);
        mList = list;
    }

    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bullentinmenu);
        ListView listView = (ListView) findViewById(R.id.dialog_select_listview);
        listView.setAdapter(new PowerfulAdapter<BankCardInfo>(getContext(), mList, R.layout.listview_item) {
            @Override
            public void convert(ViewHolder holder, BankCardInfo item) {
                holder.setTextToTextView(R.id.tv_bank_name, item.getName());
                holder.setUrlToImageView(R.id.image_bank_card_icon, item.getLogo());
            }

            @Override
            public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mListener != null) {
                    mListener.onSelect(mList.get(position).getName(), mList.get(position).getLogo());
                }
            }
        });
    }

    public interface OnResultListener {
        void onSelect(String bankName, String bankIcon);
    }
}
