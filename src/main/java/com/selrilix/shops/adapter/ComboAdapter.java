/*
 * Binds group-buy combos into rows through PowerfulAdapter's convert hook. Each row shows the
 * name, the on-sale time, the sold count, a summary of the items, the stock, pictures of up to
 * five items, a recommended badge, and a check image that toggles the bean's selected flag.
 * Selection is stored on the bean itself, so a rebound row redraws its check image from that flag.
 * The class is abstract, so a subclass is needed before it can be created.
 */
package com.selrilix.shops.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.PutawayGroupBean;
import com.selrilix.shops.util.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class ComboAdapter extends PowerfulAdapter<PutawayGroupBean.PutawayGroupInfo> {
    private Context mContext;

    public ComboAdapter(Context context, List<PutawayGroupBean.PutawayGroupInfo> list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
    }


    @Override
    public void convert(ViewHolder holder, final PutawayGroupBean.PutawayGroupInfo putawayGroupInfo) {
        AutoUtils.autoSize(holder.getConvertView());
        holder.setTextToTextView(R.id.tv_combo_name, putawayGroupInfo.getProdName());
        // A new formatter is created per bind; it uses the device's default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The on-sale time is read as milliseconds since the epoch, which Date(long) expects; a
        // value that Long.valueOf cannot parse throws here.
        holder.setTextToTextView(R.id.tv_combo_time, simpleDateFormat.format(new Date(Long.valueOf(putawayGroupInfo.getOnsaleTime()))));
        holder.setTextToTextView(R.id.tv_salenum_combo, "已售：" + putawayGroupInfo.getSaled_count());
        String suffix = "";
        // Builds "A×2件+B×1件+"; the last "+" is cut off below. An empty or missing item list
        // leaves an empty suffix, which is shown as is.
        if (putawayGroupInfo.getGroupbuyItems() != null) {
            for (PutawayGroupBean.GoodsInfo goodsInfo : putawayGroupInfo.getGroupbuyItems()) {
                suffix += goodsInfo.getProdName() + "×" + goodsInfo.getGcount() + "件+";
            }
        }
        // Example: items A with count 2 and B with count 1 display as "A×2件+B×1件" once the
        // trailing "+" is removed.
        holder.setTextToTextView(R.id.tv_detail_combo, suffix.isEmpty() ? suffix : suffix.substring(0, suffix.length() - 1));
        holder.setTextToTextView(R.id.tv_stock_combo, putawayGroupInfo.getStore_count() + "");
        List<ImageView> imageViewList = new ArrayList<>();
        // These five ids fix the slot order; the loop below fills exactly five slots from them.
        int[] viewIdList = new int[]{R.id.iv_combo_one, R.id.iv_combo_two, R.id.iv_combo_tree,
                R.id.iv_combo_four, R.id.iv_combo_fire};
        for (int i = 0; i < 5; i++) {
            imageViewList.add((ImageView) holder.getView(viewIdList[i]));
        }
        List<PutawayGroupBean.GoodsInfo> data = putawayGroupInfo.getGroupbuyItems();
        // Only the first five group items are shown. Slots without an item are cleared so a
        // recycled view does not keep an earlier image.
        for (int i = 0; i < imageViewList.size(); i++) {
            if (data != null && i < data.size()) {
                Glide.with(mContext).load(data.get(i).getPics()).placeholder(R.mipmap.basephotos).into(imageViewList.get(i));
            } else {
                Glide.with(mContext).load((String) null).into(imageViewList.get(i));
            }
        }
        // Only the value 1 shows the badge; INVISIBLE keeps the badge's space, so the row layout
        // does not shift.
        if (putawayGroupInfo.getIsRecommend() == 1) {
            holder.setVisableToView(R.id.iv_top_combo, View.VISIBLE);
        } else {
            holder.setVisableToView(R.id.iv_top_combo, View.INVISIBLE);
        }
        ImageView view = (ImageView) holder.getView(R.id.iv_check_combo);
        if (putawayGroupInfo.isSelected()) {
            view.setImageResource(R.mipmap.ic_red_check);
        } else {
            view.setImageResource(R.mipmap.ic_nom_uncheck);
        }
        // The tap updates the bean and the image directly without refreshing the adapter; the flag
        // kept on the bean makes later binds draw the same state.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (putawayGroupInfo.isSelected()) {
                    putawayGroupInfo.setSelected(false);
                    ((ImageView) view).setImageResource(R.mipmap.ic_nom_uncheck);
                } else {
                    putawayGroupInfo.setSelected(true);
                    ((ImageView) view).setImageResource(R.mipmap.ic_red_check);
                }
            }
        });
    }


}
