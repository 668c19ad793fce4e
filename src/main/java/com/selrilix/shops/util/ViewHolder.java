/*
 * Wraps one inflated list-item layout and offers chainable setters that find child views by id and
 * update them. The constructor inflates the layout, tags its root with the holder, and each child
 * found by findViewById is kept in a SparseArray so later access by the same id skips the tree
 * search. Most setters check the found view for null or for its type before acting and return
 * this, so calls can be chained. getConvertView hands back the root for an adapter to return.
 * setlayoutToLinearLayout also fills a LinearLayout with rows chosen by an order code.
 */
package com.selrilix.shops.util;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.entity.OrderDetailInfo;
import com.selrilix.shops.util.network.ImageUtil;

public class ViewHolder {

    /**
     * Caches child views keyed by their resource id.
     */
    private SparseArray<View> views;
    private View convertView;

    private ViewHolder(Context context, int layoutId, ViewGroup parent) {
        this.views = new SparseArray<View>();
        // Passing parent with attachToRoot false lets the inflater create layout params for the
        // root without adding the root to parent.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // 设置标记
        convertView.setTag(this);
    }

    /**
     * 获取ViewHolder实例对象（每次都新建）
     */
    public static ViewHolder getInstance(View convertView, Context context, int layoutId, ViewGroup parent) {
        // Each call inflates a fresh layout and returns a new holder tagged onto it.
        return new ViewHolder(context, layoutId, parent);
    }

    /**
     * 获取当前View
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A missing id stores null, so the search repeats on later calls for that id.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: a wrong target type surfaces as ClassCastException at the
        // caller's assignment. For example, setTextToButton fails this way with an id that is not
        // a Button.
        return (T) view;
    }

    //给LinearLayout设置显示权重
    public ViewHolder setWeightToTextView(int viewId, float weight){
        View view = getView(viewId);
        if(view instanceof LinearLayout){
            // The layout params belong to the view's parent, so the view must sit inside a
            // LinearLayout for this cast to succeed.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.weight =weight;
            // Setting the params again requests a new layout, so the new weight takes effect.
            view.setLayoutParams(params);
        }
        return this;
    }

    //给TextView设置文字颜色
    public ViewHolder setTextColorToTextView(int viewId, int  color){
        View view = getView(viewId);
        if(view instanceof TextView){
            ((TextView) view).setTextColor(color);
        }
        return this;
    }

    //给TextView设置文字内容
    public ViewHolder setTextToTextView(int viewId, String text) {
        View view = getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    //给TextView设置文字中线
    public ViewHolder setDeleteLineToTextView(int viewId){
        View view =getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return this;
    }

    //给EditText设置文字
    public ViewHolder setTextToEditText(int viewId, String text) {
        View view = getView(viewId);
        if (view instanceof EditText) {
            ((EditText) view).setText(String.valueOf(text));
        }
        return this;
    }


    //给EditText设置hint
    public ViewHolder setTextToEditTextHint(int viewId, String hint) {
        View view = getView(viewId);
        if (view instanceof EditText) {
            ((EditText) view).setHint(String.valueOf(hint));
        }
        return this;
    }


    //给view设置选择状态
    public ViewHolder setViewSelectStatus(int viewId, boolean isSelect) {
        View view = getView(viewId);
        if(view != null){
            view.setSelected(isSelect);
        }
        return this;
    }


    //给Button设置文字
    public ViewHolder setTextToButton(int viewId, String text) {
        Button button = getView(viewId);
        if(button != null){
            button.setText(text);
        }
        return this;
    }


    //获取EditText内容
    public String getEditTextContent(int viewId){
        EditText editText = getView(viewId);
        if(editText != null){
            // Leading and trailing whitespace is trimmed. A missing view yields "" rather than
            // null.
            return editText.getText().toString().trim();
        }
        return "";
    }

    //进来拉起EditText弹起键盘获取焦点
    public void showEditTextKeyboard(int viewId){
        EditText editText = getView(viewId);
        if(editText != null){
            // The view is made focusable first, because requestFocus has no effect on a view that
            // cannot take focus.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // The input method manager is looked up through the root view's context, so no context
            // parameter is needed.
            InputMethodManager imm = (InputMethodManager) getConvertView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                editText.requestFocus();
                //拉起键盘
                imm.showSoftInput(editText, 0);
            }
        }
    }


    //获取TextView 内容
    public String getTextViewContent(int viewId){
        TextView textView = getView(viewId);
        if(textView != null){
           // Unlike getEditTextContent, the text is returned untrimmed.
           return textView.getText().toString();
        }
        return "";
    }


    //给ImageView 设置图片资源
    public ViewHolder setResourceToImageView(int viewId, int resourceId){
        ImageView view = getView(viewId);
        if(view != null){
            view.setImageResource(resourceId);
        }
        return this;
    }


    //给 ImageView 设置图片
    public ViewHolder setUrlToImageView(int viewId, String url){
        ImageView view = getView(viewId);
        if(view != null){
            ImageUtil.setImage(view, url);
        }
        return this;
    }


    //给 view 添加点击监听
    public ViewHolder setListenerToView(int viewId, View.OnClickListener listener){
        View view = getView(viewId);
        if(view != null){
            view.setOnClickListener(listener);
        }
        return this;
    }

    //设置控件是否显示
    public ViewHolder setVisableToView(int viewid, int visableType){
         View view = getView(viewid);
        if(view != null){
            // visableType is expected to be View.VISIBLE, View.INVISIBLE or View.GONE.
            view.setVisibility(visableType);
        }
        return this ;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        if(view != null){
            // color here is a resource id that is resolved to an ARGB value through the view's
            // resources.
            int color1 = view.getResources().getColor(color);
            view.setTextColor(color1);
        }
        return this;
    }

    //给控件设置是否可用
    public ViewHolder setTextEnabled(int viewId, boolean isEnable){
        TextView view = getView(viewId);
        if(isEnable){
            view.setEnabled(true);
        }else{
            view.setEnabled(false);
        }
        return this;
    }

    /*** 动态添加控件的布局*/
    public ViewHolder setlayoutToLinearLayout(int viewid, Context mContext, OrderDetailInfo mInfo) {
        LinearLayout layout = getView(viewid);
        if(layout == null)
            return this;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View mView;
        // Existing children are cleared first, so binding a recycled layout again does not stack
        // extra rows.
        layout.removeAllViews();
        String orderCode = mInfo.getOrdercode();
        // Only the codes "0", "1" and "5" add rows, three each. Any other code, null included,
        // leaves the layout empty.
        if("0".equals(orderCode)){
            for (int i = 0; i < 3; i++) {//动态添加items
                // Inflating with a null parent leaves the row without layout params, so
                // MATCH_PARENT width and WRAP_CONTENT height are set explicitly.
                mView = mInflater.inflate(R.layout.stockup_order_goods_item,null);
                mView.setLayoutParams(mParams);
                ((TextView) mView.findViewById(R.id.stocekup_goods_name)).setText("明前龙井"+(i+1));
                ((TextView) mView.findViewById(R.id.stockup_goods_price)).setText("￥"+(i+1)*1);
                ((TextView) mView.findViewById(R.id.stockup_goods_num)).setText("×"+(i+1)*10);
                // Example: for row index i = 2, the price is (i+1)*1 and the count is (i+1)*10, so
                // the row shows "￥3" and "×30".
                layout.addView(mView);
                Log.d("setlayoutToLinearLayout","添加第"+ i +"个品项");
            }
        }else if("1".equals(orderCode)){
            for (int i = 0; i < 3; i++) {//动态添加items
                mView = mInflater.inflate(R.layout.stockup_order_goods_item,null);
                mView.setLayoutParams(mParams);
                ((TextView) mView.findViewById(R.id.stocekup_goods_name)).setText("祁门红茶"+(i+1));
                ((TextView) mView.findViewById(R.id.stockup_goods_price)).setText("￥"+(i+1)*10);
                ((TextView) mView.findViewById(R.id.stockup_goods_num)).setText("×"+(i+1)*100);
                // Example: at i = 2 this branch shows "￥30" and "×300", ten times the values of
                // the "0" branch.
                layout.addView(mView);
                Log.d("setlayoutToLinearLayout","添加第"+ i +"个品项");
            }
        } else if("5".equals(orderCode)){
            for (int i = 0; i < 3; i++) {//动态添加items
                mView = mInflater.inflate(R.layout.stockup_order_goods_item,null);
                mView.setLayoutParams(mParams);
                ((TextView) mView.findViewById(R.id.stocekup_goods_name)).setText("铁观音"+(i+1));
                ((TextView) mView.findViewById(R.id.stockup_goods_price)).setText("￥"+(i+1)*100);
                ((TextView) mView.findViewById(R.id.stockup_goods_num)).setText("×"+(i+1)*1000);
                // Example: at i = 2 this branch shows "￥300" and "×3000".
                layout.addView(mView);
                Log.d("setlayoutToLinearLayout","添加第"+ i +"个品项");
            }
        }
        return this;
    }

    /**
     * The root view inflated in the constructor; an adapter returns it as the row view.
     */
    public View getConvertView() {
        return convertView;
    }

}
