/*
 * Shows a list popup of goods categories for one of three levels, with an icon and a name on each
 * row. The mType value passed to a constructor (1, 2 or 3) picks which list setupView binds.
 * Tapping a row reports that item through the matching OnSelectTypeListener method and then
 * dismisses. The constructors only build the content and never call showAtLocation, so the caller
 * must show the popup and set the listener before a row is tapped.
 */
package com.selrilix.shops.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.entity.GoodsType;
import com.selrilix.shops.entity.GoodsTypeSecond;
import com.selrilix.shops.entity.GoosTypeFirst;
import com.selrilix.shops.util.ViewHolder;
import com.selrilix.shops.util.network.ImageUtil;

import java.util.List;

/**
 * desc:商品分类选择弹出Popupwindow
 */
public class GoodsTypeDetailPopUpWindow extends PopupWindow {


    /**
     * Level codes compared with mType in setupView. A caller must pass one of these values for the
     * list to be filled.
     */
    private final int TYPEA = 1;
    private final int TYPEB = 2;
    private final int TYPEC = 3;
    private List<GoosTypeFirst> mTypeAList;
    private List<GoodsTypeSecond> mTypeBList;
    private List<GoodsType> mTypeCList;
    private Context mContext;
    private View mView;
    private OnSelectTypeListener mOnSelectTypeListerner;
    /**
     * The chosen level. With a value other than 1, 2 or 3, or a null or empty list for that level,
     * setupView leaves the ListView without an adapter.
     */
    private int mType;


    public OnSelectTypeListener getmOnSelectTypeListerner() {
        return mOnSelectTypeListerner;
    }

    public void setmOnSelectTypeListerner(OnSelectTypeListener mOnSelectTypeListerner) {
        this.mOnSelectTypeListerner = mOnSelectTypeListerner;
    }

    //最后一级分类
    public GoodsTypeDetailPopUpWindow(Context context, View parent, List<GoodsType> mTypeCList, int mType) {
        // This constructor and the second-level one pass the anchor view to PopupWindow's
        // content-view constructor. setupView then replaces that content with the inflated layout.
        super(parent);
        mContext = context;
        mView = parent;
        this.mTypeCList = mTypeCList;
        this.mType = mType;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        this.setAnimationStyle(R.style.AnimationFade1);
        setupView();
    }

    //第一级分类
    public GoodsTypeDetailPopUpWindow(Context context, List<GoosTypeFirst> mTypeAList, View parent, int mType) {
        // Only the list for this constructor's level is stored and the other two stay null, so
        // mType must match this level for rows to appear.
        super(context);
        mContext = context;
        mView = parent;
        this.mType = mType;
        this.mTypeAList = mTypeAList;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        this.setAnimationStyle(R.style.AnimationFade1);
        setupView();

    }


    //第二级分类
    public GoodsTypeDetailPopUpWindow(View view, Context context, List<GoodsTypeSecond> mTypeBList, int mType) {
        super(view);
        mContext = context;
        mView = view;
        this.mTypeBList = mTypeBList;
        this.mType = mType;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setFocusable(true);
        this.setAnimationStyle(R.style.AnimationFade1);
        setupView();
    }

    private void setupView() {
        // mView, which held the anchor passed in, is replaced here by the inflated layout that
        // becomes the content.
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_goodstype_list, null);
        setContentView(mView);
        ListView listView = (ListView) mView.findViewById(R.id.listvie_goods_type);
        // The three branches differ only in item type and callback. All use the same row layout,
        // load the picture through ImageUtil and set the name.
        if (mType == TYPEA && mTypeAList != null && mTypeAList.size() > 0) {

            PowerfulAdapter<GoosTypeFirst> adapterA = new PowerfulAdapter<GoosTypeFirst>(mContext, mTypeAList, R.layout.goos_type_item) {
                @Override
                public void convert(ViewHolder holder, GoosTypeFirst type) {
                    ImageUtil.setImage((ImageView) holder.getView(R.id.image_goods_type), type.getPic());
                    holder.setTextToTextView(R.id.tv_goods_type_name, type.getName());
                }

                @Override
                public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {

                }
            };
            listView.setAdapter(adapterA);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position maps directly into mTypeAList because the adapter was built from
                    // that same list.
                    mOnSelectTypeListerner.onFirstChoice(mTypeAList.get(position));
                    dismiss();
                }
            });


        } else if (mType == TYPEB && mTypeBList != null && mTypeBList.size() > 0) {

            PowerfulAdapter<GoodsTypeSecond> adapterB = new PowerfulAdapter<GoodsTypeSecond>(mContext, mTypeBList, R.layout.goos_type_item) {
                @Override
                public void convert(ViewHolder holder, GoodsTypeSecond type) {
                    ImageUtil.setImage((ImageView) holder.getView(R.id.image_goods_type), type.getPic());
                    holder.setTextToTextView(R.id.tv_goods_type_name, type.getName());
                }

                @Override
                public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {

                }
            };
            listView.setAdapter(adapterB);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reports the second-level item at the tapped row, then closes.
                    mOnSelectTypeListerner.onSecondChoice(mTypeBList.get(position));
                    dismiss();
                }
            });


        } else if (mType == TYPEC && mTypeCList != null && mTypeCList.size() > 0) {

            PowerfulAdapter<GoodsType> adapterC = new PowerfulAdapter<GoodsType>(mContext, mTypeCList, R.layout.goos_type_item) {
                @Override
                public void convert(ViewHolder holder, GoodsType type) {
                    ImageUtil.setImage((ImageView) holder.getView(R.id.image_goods_type), type.getPic());
                    holder.setTextToTextView(R.id.tv_goods_type_name, type.getName());
                }

                @Override
                public void setListener(ViewHolder holder, int position, View.OnClickListener listener) {

                }
            };
            listView.setAdapter(adapterC);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Last level: the tapped GoodsType goes to onThirdChoice before the popup
                    // closes.
                    mOnSelectTypeListerner.onThirdChoice(mTypeCList.get(position));
                    dismiss();
                }
            });

        }
    }


    /**
     * Implemented by the caller. Only the method for the level the popup was built with is ever
     * called, since setupView wires just one branch.
     */
    public interface OnSelectTypeListener {
        void onFirstChoice(GoosTypeFirst type);

        void onSecondChoice(GoodsTypeSecond type);

        void onThirdChoice(GoodsType type);
    }


}
