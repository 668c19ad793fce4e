/*
 * Feeds a grid of three fixed entries, each an icon with a label, taken from two static arrays
 * matched by index. getView inflates item_interac_gridview and sets the label and icon for that
 * index.
 */
package com.selrilix.shops.teashops.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrilix.shops.R;

public class FansAdapter extends BaseAdapter {

    /**
     * names and ids must keep the same length and order; getCount reads only names, so a shorter
     * ids would fail in getView.
     */
    private static String[] names = {"客户列表", "优惠券", "店长消息"};
    private static int[]  ids = {R.mipmap.ic_fans_interac, R.mipmap.ic_discount_intera, R.mipmap.ic_store_manager_messge};
    private Activity mActivity;

    public FansAdapter(Activity context) {
        mActivity = context;
    }
    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns null, so callers identify an entry by its position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row with no parent; the view argument is not reused.
        View inflate = View.inflate(mActivity, R.layout.item_interac_gridview,
                null);
        ImageView iv = (ImageView) inflate.findViewById(R.id.grid_item_iv);
        TextView tv = (TextView) inflate.findViewById(R.id.grid_item_tv);
        tv.setText(names[i]);
        iv.setImageResource(ids[i]);
        return inflate;
    }
}
