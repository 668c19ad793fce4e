/*
 * Shows CommonTypeBean items in an EasyRecyclerView list and picks each row's holder from the
 * item's content type. getViewType returns that content type, and the library passes it to
 * OnCreateViewHolder, which maps the values 1 to 5 onto five holder classes.
 */
package com.selrilix.shops.teashops.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selrilix.shops.teashops.entity.CommonTypeBean;
import com.selrilix.shops.teashops.viewholder.ArticleTypeViewHolder;
import com.selrilix.shops.teashops.viewholder.TeaSchoolViewHolder;
import com.selrilix.shops.teashops.viewholder.TeaSpaceViewHolder;
import com.selrilix.shops.teashops.viewholder.TeaTourViewHolder;
import com.selrilix.shops.teashops.viewholder.VideoTypeViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CommonTypeAdapter extends RecyclerArrayAdapter<CommonTypeBean> {

    public CommonTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Default holder: a view type outside 1 to 5 matches no case and keeps this
        // ArticleTypeViewHolder, the same class as type 1.
        BaseViewHolder<CommonTypeBean> holder = new ArticleTypeViewHolder(parent);
        switch (viewType) {
            case 1:
                holder = new ArticleTypeViewHolder(parent);
                break;
            case 2:
                holder = new TeaSpaceViewHolder(parent);
                break;
            case 3:
                holder = new TeaTourViewHolder(parent);
                break;
            case 4:
                holder = new TeaSchoolViewHolder(parent);
                break;
            case 5:
                holder = new VideoTypeViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public int getViewType(int position) {
        // The content type is used unchanged as the view type; for example, an item with content
        // type 3 gets a TeaTourViewHolder.
        return getAllData().get(position).getContentType();
    }
}
