/*
 * Binds a list of CommentInfo records to rows of a list view, showing order number, review time,
 * reviewer, content, the shop's reply or a reply button, and a strip of review photos. Rows are
 * recycled: the first inflation looks up the views once and stores them in a VHolder kept in the
 * view tag, and every later bind refills all fields from the list. When a comment has no reply
 * yet, tapping the reply button calls the OnReplyListener with that row's position, so
 * setmOnReplyListener must be called before the list can be tapped.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.CommentInfo;
import com.selrilix.shops.util.network.ImageUtil;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    /**
     * 回复监听接口
     */
    public interface OnReplyListener{
        /**
         * Receives the adapter position of the row whose reply button was tapped; the caller can
         * pass it to getItem to get the CommentInfo.
         */
        void onReply(int position);
    }

    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, and reads it on every call, so changes to that
     * list show up on the next bind.
     */
    List<CommentInfo> mList;
    /**
     * Layout inflated for each new row; it must contain every text view id looked up in getView,
     * while the photo strip may be absent because it is null-checked.
     */
    private int layoutId;
    private OnReplyListener mOnReplyListener;

    public void setmOnReplyListener(OnReplyListener mOnReplyListener) {
        this.mOnReplyListener = mOnReplyListener;
    }

    public CommentListAdapter(List<CommentInfo> list, Context mContext, int resourceId) {
        mList = list;
        this.mContext = mContext;
        layoutId = resourceId;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since size() is called without a check.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VHolder vHolder;
        View view;
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // No recycled row: inflate with the parent so the layout params resolve, but do not attach
        // it, because the list view adds the row itself.
        if (convertView == null) {
            vHolder = new VHolder();
            view = inflater.inflate(layoutId, parent, false);
            vHolder.order_code_text = (TextView) view.findViewById(R.id.order_code_text);//订单编号
            vHolder.comment_time_text = (TextView) view.findViewById(R.id.comment_time_text);//评价时间
            vHolder.comment_customer_id_text = (TextView) view.findViewById(R.id.comment_customer_id_text);//评价人
            vHolder.comment_content_text = (TextView) view.findViewById(R.id.comment_content_text);//评价内容
            vHolder.reply_comment_text = (TextView) view.findViewById(R.id.reply_comment_text);//掌柜回复

            vHolder.reply_comment_btn = (TextView) view.findViewById(R.id.reply_comment_btn);//回复按钮
            vHolder.comment_image_line = (LinearLayout) view.findViewById(R.id.comment_image_line);//评价晒图线性布局

            view.setTag(vHolder);
        } else {
            view = convertView;
            vHolder = (VHolder) view.getTag();
        }

        // Every field is set again on each bind because a recycled row still shows the previous
        // row's values.
        vHolder.order_code_text.setText("订单编号:" + mList.get(position).getOrderNumber());
        vHolder.comment_time_text.setText("评价时间:" + mList.get(position).getCreatetime());
        // A null or empty nickname shows the anonymous label "匿名" instead.
        if(!TextUtils.isEmpty(mList.get(position).getUserNickName())){
        	 vHolder.comment_customer_id_text.setText("评价人:" + mList.get(position).getUserNickName());
        }else{
        	vHolder.comment_customer_id_text.setText("评价人:" + "匿名");
        }
        
        vHolder.comment_content_text.setText("评价内容:" + mList.get(position).getContent());
        //控制回复文本的显示
        if(mList.get(position).getReplyContent() != null && !mList.get(position).getReplyContent().equals("")){
            vHolder.reply_comment_text.setVisibility(View.VISIBLE);
            vHolder.reply_comment_text.setText("掌柜回复：" + mList.get(position).getReplyContent());
            vHolder.reply_comment_btn.setVisibility(View.GONE);
        }else {
            vHolder.reply_comment_text.setVisibility(View.GONE);
            //设置回复按钮可见，并触发接口回调
            vHolder.reply_comment_btn.setVisibility(View.VISIBLE);
            // The click listener is attached again on each bind so that the captured position
            // matches the row now shown in a recycled view.
            vHolder.reply_comment_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnReplyListener.onReply(position);
                }
            });
        }

        //拼接评价晒图
        if(vHolder.comment_image_line != null){
            // A recycled row still holds the previous row's photos, so the strip is cleared before
            // the new ones are added.
            vHolder.comment_image_line.removeAllViews();
            List<String> pic_list =  mList.get(position).getPicList();
            if(pic_list != null && pic_list.size() > 0){
                for (String temp_path : pic_list) {
                    LinearLayout.LayoutParams p;
                    ImageView temp_imageView = null;
                    temp_imageView = new ImageView(mContext);
                    // Width 0 with the same weight on every photo splits the row width equally;
                    // with three photos, each gets a third of the width minus its 20 px side
                    // margins, and the height is fixed at 300 px.
                    p = new LinearLayout.LayoutParams(0, 0);
                    p.weight = 300;
                    p.height = 300;
                    p.rightMargin = 20;
                    p.leftMargin = 20;
                    p.topMargin = 20;
                    p.bottomMargin = 20;
                    temp_imageView.setLayoutParams(p);
                    temp_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageUtil.setImageAndClickEvent(temp_imageView, temp_path, mContext);
                    vHolder.comment_image_line.addView(temp_imageView);
                }
            }

        }
        return view;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is inflated.
     */
    class VHolder {
        TextView order_code_text;//订单编号
        TextView comment_time_text;//评价时间
        TextView comment_customer_id_text;//评价人
        TextView comment_content_text;//评价内容
        TextView reply_comment_text;//掌柜回复
        TextView reply_comment_btn;//回复

        LinearLayout comment_image_line;//评价晒图
    }

}
