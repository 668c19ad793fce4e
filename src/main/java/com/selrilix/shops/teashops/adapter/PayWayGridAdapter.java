/*
 * Shows payment ways as grid cells, each with an icon and a name. A static map, filled once when
 * the class loads, turns each PayWayInfo pay key into an icon resource. getView reuses cells
 * through a ViewHolder kept in the view's tag and looks up the icon for each position. Keys
 * missing from the map get the same icon as XIOAE.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.PayWayInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayWayGridAdapter extends BaseAdapter {

    private List<PayWayInfo> mList;
    private Context mContext;
    /**
     * Shared by all instances and only filled in the static block. Keys must match getPaykey()
     * exactly, including case.
     */
    private static Map<String, Integer> mPayMap = new HashMap<>();

    static {
        mPayMap.put("CARD", R.mipmap.cashier_change_shuaka);//刷卡
        mPayMap.put("CASH", R.mipmap.cashier_change_xj);//现金
        mPayMap.put("BALANCE", R.mipmap.ic_balance_payme);//余额
        mPayMap.put("WECHAT", R.mipmap.cashier_change_wx);//微信
        mPayMap.put("ALIPAY", R.mipmap.cashier_change_alipay);//支付宝
        mPayMap.put("XIOAE", R.mipmap.cashier_change_xeef);
    }

    public PayWayGridAdapter(List<PayWayInfo> list, Context context) {
        this.mContext = context;
        // A null list becomes a new empty list, so getCount and getView never meet null.
        this.mList = list == null ? new ArrayList<>() : list;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // First use of a cell: inflate it, find both views once and keep them in the tag. Recycled
        // cells skip these lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_pay_way_grid, null);
            holder.mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.mTvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        PayWayInfo payWayInfo = mList.get(position);
        // For example, the key WECHAT gives cashier_change_wx, while an unknown or null key gives
        // cashier_change_xeef.
        holder.mIvIcon.setImageResource(mPayMap.containsKey(payWayInfo.getPaykey()) ? mPayMap.get(payWayInfo.getPaykey()) : R.mipmap.cashier_change_xeef);
        // An empty or null name sets an empty string, which still overwrites text left over from a
        // recycled cell.
        holder.mTvName.setText(!TextUtils.isEmpty(payWayInfo.getName()) ? payWayInfo.getName() : "");
        return view;
    }

    class ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;
    }

}
