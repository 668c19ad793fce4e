/*
 * Feeds a list of menu labels into a recycler list that has two row layouts. getViewType marks
 * positions 0 and 4 as divide rows and every other position as a normal row. OnCreateViewHolder
 * picks the holder class from that type, and each holder's setData fills in an icon and the label.
 * Normal rows take their icon from the array given to the two-argument constructor, indexed by
 * data position. Divide rows use one of two fixed icons.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrilix.shops.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MineLayoutAdapter extends RecyclerArrayAdapter<String> {

    private static final int TYPE_NORMAL = 1;//item type 为1
    private static final int TYPE_DIVIDE = 2;//item type 为2

    /**
     * Icons for normal rows, indexed by data position. Normal rows read from it, so it needs an
     * entry at every normal position; for example, the fourth label reads index 3.
     */
    private int[] mIconArray;

    public MineLayoutAdapter(Context context) {
        super(context);
    }

    public MineLayoutAdapter(Context context, int[] iconArray) {//需要进行适配的构造器
        super(context);
        this.mIconArray = iconArray;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other type, including TYPE_NORMAL, gets the normal holder.
        if (viewType == TYPE_DIVIDE) {
            return new MineDivideFraLayoutHolder(parent);
        } else {
            return new MineFraLayoutHolder(parent);
        }
    }

    @Override
    public int getViewType(int position) {
        // Example: six labels give the types 2, 1, 1, 1, 2, 1.
        return position == 0 || position == 4 ? TYPE_DIVIDE : TYPE_NORMAL;//为第一个和第五个item分配2,其余的item分配1
    }

    /**
     * 我的界面显示
     */
    public class MineFraLayoutHolder extends BaseViewHolder<String> {

        @BindView(R.id.iv_icon_mine)
        ImageView mIvIconMine;
        @BindView(R.id.tv_itemname_mine)
        TextView mTvItemnameMine;

        public MineFraLayoutHolder(ViewGroup parent) {
            super(parent, R.layout.item_mine_layout);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            // A row at position 2 shows mIconArray[2]. The divide positions 0 and 4 never reach
            // this line, so their slots in the array go unread.
            mIvIconMine.setImageResource(mIconArray[getDataPosition()]);
            mTvItemnameMine.setText(data);
        }
    }

    /**
     * 我的界面显示 item1和item5  第一个和第五个
     */
    public class MineDivideFraLayoutHolder extends BaseViewHolder<String> {

        @BindView(R.id.iv_icon_mine)
        ImageView mIvIconMine;
        @BindView(R.id.tv_itemname_mine)
        TextView mTvItemnameMine;

        public MineDivideFraLayoutHolder(ViewGroup parent) {
            super(parent, R.layout.item_mine_divide_layout);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            // Position 0 gets the info icon. Every other divide row, which by getViewType is
            // position 4, gets the tea icon.
            if (getDataPosition() == 0) {
                mIvIconMine.setImageResource(R.mipmap.ic_mine_info_item);
                mTvItemnameMine.setText(data);
            } else {
                mIvIconMine.setImageResource(R.mipmap.ic_tea_peas);
                mTvItemnameMine.setText(data);
            }
        }
    }
}
