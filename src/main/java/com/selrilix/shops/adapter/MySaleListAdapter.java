/*
 * Lists sales staff records, picking one of two row layouts from each SalesInfo's state: 0 uses
 * saleslist_item and 1 uses sales_freaze_item. getItemViewType returns that state directly, which
 * ties the view type to the layout chosen in getView. getViewTypeCount declares two types to
 * match. getView inflates a new row on every call for states 0 and 1. It then fills the name,
 * state label, account, phone, creation time and performance total.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.SalesInfo;

import java.util.List;

/**
 * @ClassName MySaleListAdapter
 * @Description 我的销售列表
 */
public class MySaleListAdapter extends BaseAdapter {
    //销售信息实体
    private List<SalesInfo> mList;
    //上下文
    private Context mContext;

    public MySaleListAdapter(List<SalesInfo> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // mList must be non-null here, although getItemViewType and getView check for null.
        return mList.size();
    }
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (mList != null && position < mList.size()) {
            SalesInfo mInfo = mList.get(position);
            // The state doubles as the view type. For example, a state 1 row is only offered a
            // recycled row of type 1.
            return mInfo.getState();
        }
        // Positions past the end fall back to BaseAdapter's default type.
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder mViewHolder = new ViewHolder();
        // With no data, the passed convertView is returned unchanged, and it may be null.
        if (mList == null || mList.isEmpty()) {
            return convertView;
        } else {
            SalesInfo info = mList.get(position);
            int type = mList.get(position).getState();
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.saleslist_item, parent, false);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.sales_freaze_item, parent, false);
                    break;
                // For any other state convertView stays as passed in. Its views are refilled below
                // if it is non-null; otherwise null is returned.
                default:
                    break;
            }
            // Guards the lookups against a null convertView, which happens when the state is not 0
            // or 1 and there was no recycled view.
            if (convertView != null){
                mViewHolder.sales_name = convertView.findViewById(R.id.sales_name);
                mViewHolder.sale_state = convertView.findViewById(R.id.sale_state);
                mViewHolder.saleId = convertView.findViewById(R.id.saleId);
                mViewHolder.sale_tel = convertView.findViewById(R.id.sale_tel);
                mViewHolder.creatTime = convertView.findViewById(R.id.creatTime);
                mViewHolder.totalAcheive = convertView.findViewById(R.id.totalAcheive);
                mViewHolder.sales_name.setText("姓名: " + info.getName());
                // State 0 shows the normal label and any other value shows the frozen label.
                mViewHolder.sale_state.setText(info.getState() == 0 ? "正常": "冻结");
                mViewHolder.saleId.setText("账号: " + info.getAccount());
                mViewHolder.sale_tel.setText("电话: " + info.getPhone());
                mViewHolder.creatTime.setText("创建时间: " + info.getCreateTime());
                mViewHolder.totalAcheive.setText("业绩总额: " + info.getPerformanceSum());
            }

        }
        return convertView;
    }
    class ViewHolder {
        //销售姓名
        TextView sales_name;
        //状态
        TextView sale_state;
        //账号
        TextView saleId;
        //电话
        TextView sale_tel;
        //创建时间
        TextView creatTime;
        //总业绩
        TextView totalAcheive;
    }
}
