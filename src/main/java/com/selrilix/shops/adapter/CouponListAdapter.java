/*
 * Lists CouponInfo records and picks one of three colored row layouts from each coupon's state:
 * ongoing, finished or voided. getItemViewType returns the state, getView inflates the matching
 * layout, and setData looks up the row's views into the shared viewholder field and fills in the
 * name, amount and validity period. convertView is not reused, so a fresh row is inflated for
 * every bind.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.CouponInfo;

import java.util.List;

/**
 * 优惠券列表适配器
 */
public class CouponListAdapter extends BaseAdapter {

    /**
     * 进行中
     */
    public final static int ONGOING = 1;
    /**
     * 已结束
     */
    public final static int FINISH = 2;
    /**
     * 已作废
     */
    public final static int NULLIFY = 3;

    /**
     * A single holder shared by all rows, replaced on each getView call; it is only meaningful
     * while that call runs.
     */
    private Viewholder viewholder;
    private CouponListener mConponListener;
    private Context mContext;
    private List<CouponInfo> mList ;


    public void setmConponListener(CouponListener mConponListener) {
        this.mConponListener = mConponListener;
    }

    public CouponListAdapter(Context mContext, List<CouponInfo> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if(mList != null && mList.size() > 0){
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(mList != null && mList.size() > 0){
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The coupon state is used directly as the view type (1, 2 or 3 for the constants above);
        // a position past the end falls back to BaseAdapter's default of 0.
        if(mList != null && position < mList.size()){
            return  mList.get(position).getState();
        }
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView comes back unchanged only when the list is null or empty; otherwise a new
        // row is always inflated.
        View view = convertView;
        //获取列表条目类型
        int type  = getItemViewType(position);
        if(mList != null && mList.size() > 0){
            CouponInfo info= mList.get(position);
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            viewholder =  new Viewholder();
            switch (type){
                case ONGOING:
                    // Inflating with a null root means the layout's own root layout parameters are
                    // not applied to the row.
                    view = inflater.inflate(R.layout.coupon_list_red_item,null);
                    setData(info,view);
                    break;
                case FINISH:
                    view = inflater.inflate(R.layout.coupon_list_yellow_item,null);
                    setData(info,view);
                    break;
                case NULLIFY:
                    view = inflater.inflate(R.layout.coupon_list_brown_item,null);
                    setData(info,view);
                    break;
                // Any other state, for example 0, shows the red layout without calling setData, so
                // the row keeps the layout's default text.
                default:
                    view = inflater.inflate(R.layout.coupon_list_red_item,null);
                    break;
            }
        }
        return view;
    }

    /**
     * 基础数据填充
     * @param info
     */
    private void setData(CouponInfo info,View view){
        // The views are looked up on the row just inflated and stored in the shared holder before
        // it is filled.
        viewholder.tv_coupon_name=view.findViewById(R.id.tv_coupon_name);
        viewholder.tv_coupon_amount=view.findViewById(R.id.tv_coupon_amount);
        viewholder.tv_coupon_valid_time=view.findViewById(R.id.tv_coupon_valid_time);
        viewholder.imag_coupon_detail=view.findViewById(R.id.imag_coupon_detail);
        if(info != null){
            viewholder.tv_coupon_name.setText(info.getName());
            viewholder.tv_coupon_amount.setText(String.valueOf(info.getAmount()));
            // The period is shown as "begin—end" only when both ends are present; otherwise the
            // layout's default text stays.
            if(info.getBeginValid() != null && info.getEndValid() != null){
                viewholder.tv_coupon_valid_time.setText(info.getBeginValid() + "—" + info.getEndValid());
            }
        }
    }


    class Viewholder{
        TextView tv_coupon_name;
        TextView tv_coupon_amount;
        TextView tv_coupon_valid_time;
        ImageView imag_coupon_detail;
        ImageView image_tag;
        ImageView image_coupon_time;
    }

    /**
     * Receives the coupon whose details were requested.
     */
    public interface CouponListener{
        void onDetail(CouponInfo info);
    }


}
