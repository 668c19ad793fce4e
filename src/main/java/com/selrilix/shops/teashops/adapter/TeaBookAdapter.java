/*
 * Shows CommonTypeBean items in an EasyRecyclerView; every row is inflated from item_teabook_top
 * and shows only the item's picture, loaded through ImageUtil.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.entity.CommonTypeBean;
import com.selrilix.shops.util.network.ImageUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TeaBookAdapter extends RecyclerArrayAdapter<CommonTypeBean> {

    public TeaBookAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row uses TeaBookViewHolder.
        return new TeaBookViewHolder(parent);
    }


    public static class TeaBookViewHolder extends BaseViewHolder<CommonTypeBean> {
        /**
         * This initializer runs after the super constructor has inflated the row, which is why $
         * can already find iv_poster_type here.
         */
        private ImageView iv_poster_type = $(R.id.iv_poster_type);

        public TeaBookViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_teabook_top);
        }

        @Override
        public void setData(CommonTypeBean data) {
            ImageUtil.setImage(iv_poster_type, data.getPic());
        }
    }


}
