/*
 * Lists electronic payment records, one new epay_order_item row per bind, showing the serial
 * number, the amount with ".00" appended and the update time. getView inflates the row, stores its
 * holder in the shared mholder field, then calls setData, which reads that field. The two steps
 * must therefore run in that order, one bind at a time.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.EPayOrderInfo;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class EPayOrderInfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<EPayOrderInfo> mlist;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final NumberFormat nf = NumberFormat.getInstance();

    public EPayOrderInfoAdapter(Context context, List<EPayOrderInfo> list) {
        this.mContext = context;
        this.mlist = list;
    }

    /**
     * Holder of the row currently being bound; setData reads it, so it must be set just before.
     */
    private ViewHolder mholder;
    @Override
    public int getCount() {
        // A null list gives zero rows.
        if (mlist != null) {
            return mlist.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null instead of throwing; a negative position still
        // throws from get.
        if (mlist != null && position < mlist.size()) {
            return mlist.get(position);
        }
        return null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no null check here; the list view calls getView only when getCount is above
        // zero, which implies a non-null list.
        EPayOrderInfo info = mlist.get(position);
        View view = null;
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        nf.setMaximumFractionDigits(2);
        // convertView is ignored and a new row is inflated each time.
        view = inflater.inflate(R.layout.epay_order_item, parent, false);
        mholder = new ViewHolder(view);

        setData(info);
        return view;
    }



    private void setData(EPayOrderInfo epayOrder) {
        mholder.epay_item_order_id.setText("流水号: " + epayOrder.getOrderId());
        // ".00" is appended as literal text, so a txtAmt of 15 shows "收支: 15.00".
        mholder.epay_item_incoming.setText("收支: "+epayOrder.getTxtAmt()+".00");
        // The update time is shown exactly as received, without reformatting.
        mholder.epay_item_incoming_time.setText(epayOrder.getUpdateTime());

    }

    public static class ViewHolder {
        public View rootView;
        public TextView epay_item_order_id;
        public TextView epay_item_incoming;
        public TextView epay_item_incoming_time;
        public Button btn_refund;

        /**
         * Looks up the row's views once, when the holder is created for a new row.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.epay_item_order_id = (TextView) rootView.findViewById(R.id.epay_item_order_id);
            this.epay_item_incoming = (TextView) rootView.findViewById(R.id.epay_item_incoming);
            this.epay_item_incoming_time = (TextView) rootView.findViewById(R.id.epay_item_incoming_time);
            this.btn_refund = (Button) rootView.findViewById(R.id.btn_refund);
        }

    }

}
