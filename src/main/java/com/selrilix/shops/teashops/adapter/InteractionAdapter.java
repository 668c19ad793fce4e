/*
 * Feeds a grid of entries whose set is fixed at construction: three entries for a distributor, two
 * otherwise. names and ids are parallel arrays matched by index. getView inflates one cell per
 * index, and getName turns a position back into its label.
 */
package com.selrilix.shops.teashops.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrilix.shops.R;

public class InteractionAdapter extends BaseAdapter {

    private String[] names;
    private int[]  ids;

    private Activity mActivity;

    public InteractionAdapter(Activity context,boolean isDistributor) {
        mActivity = context;
        // Position 1 is the invite entry for a distributor but the supply entry otherwise, so the
        // same position means different entries in the two sets.
        if (isDistributor) {
          names = new String[]{"共享库存", "邀请好友", "货源"};
          ids = new int[]{R.mipmap.ic_share_stock, R.mipmap.ic_friend_invate_intera, R.mipmap.ic_supply_goods};
        } else {
          names = new String[]{"共享库存","货源"};
          ids = new int[]{R.mipmap.ic_share_stock, R.mipmap.ic_supply_goods};
        }
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every entry reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = View.inflate(mActivity, R.layout.item_interac_gridview,
                null);
        ImageView iv = (ImageView) inflate.findViewById(R.id.grid_item_iv);
        TextView tv = (TextView) inflate.findViewById(R.id.grid_item_tv);
        tv.setText(names[i]);
        iv.setImageResource(ids[i]);
        return inflate;
    }

    public String getName(int i) {
        // Out-of-range indexes return an empty string instead of throwing; for example, getName(2)
        // on the two-entry set returns "".
        if (i >= 0 && i < names.length) {
            return names[i];
        }
        return "";
    }
}
