/*
 * Shows a bottom popup with a title, a list of the given text options, a confirm button and a
 * close icon. Tapping a row stores its text as the choice. Confirm then reports that choice and a
 * picked flag to the ResultListener and closes, or shows a toast when nothing has been chosen. The
 * constructor builds the views and shows the popup at once.
 */
package com.selrilix.shops.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 延迟接单popupwindow
 */
public class DelayPopupWindow extends PopupWindow implements View.OnClickListener{

    private  Context mContext;
    private  View mView;
    private  String mTitle;
    private  ResultListener mResultlistener;
    private  String[] mListTexts;
    private  TextView title;
    private Button delay_receive_check_btn;
    private ListView delay_receive_time_listview;
    private ImageView close_btn;

    /**
     * Copy of mListTexts in the same order, so a row position indexes both.
     */
    private List<String> mlist = null;

    /**
     * Empty until a row is tapped, and confirm will not proceed while it is empty.
     */
    private String theChoice = "";
    /**
     * Set to true on the first row tap and never reset. It is passed to the listener together with
     * the choice.
     */
    private Boolean flag = false;

    private final int[] VIEW_IDS = new int[] { R.id.text_name, };


    /**
     * The listener given here is used unless it is replaced later through setOnResultListener.
     */
    public DelayPopupWindow(Context context, View parent,String[] texts, ResultListener listener, String title) {
        super(context);
        mContext = context;
        mView = parent;
        mListTexts = texts;
        mResultlistener = listener;
        mTitle = title;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setTouchable(true);
        setFocusable(true);
        this.setAnimationStyle(R.style.AnimationFade1);
        setupView();
        // mView is replaced by the inflated content in setupView, so the parent is passed
        // to showAtLocation directly.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setOnResultListener(ResultListener listener) {
        mResultlistener = listener;
    }

    private void setupView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.delaypopup, null);
        setContentView(mView);
        initView(mView);
    }

    private void initView(View paramView){
        title = (TextView)paramView.findViewById(R.id.title);
        title.setText(mTitle);


        delay_receive_check_btn = (Button)paramView.findViewById(R.id.delay_receive_check_btn);
        delay_receive_time_listview = (ListView)paramView.findViewById(R.id.delay_receive_time_listview);

        close_btn = (ImageView)paramView.findViewById(R.id.close_btn);

        mlist = new ArrayList<>();
        for(int i = 0; i < mListTexts.length; i++){
            mlist.add( mListTexts[i]);
        }

        // Each row shows one option string. setListener is left empty, so row taps arrive only
        // through the ListView's item click listener below.
        PowerfulAdapter<String> listViewAdapter = new PowerfulAdapter<String>(mContext, mlist, R.layout.common_popuplistview_white_item) {
            @Override
            public void convert(ViewHolder holder, String v) {
                holder.setTextToTextView(R.id.text_name, v);
            }


            @Override
            public void setListener(ViewHolder holder, int position,View.OnClickListener listener) {

            }
        };

        delay_receive_time_listview.setAdapter(listViewAdapter);

        delay_receive_time_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A later tap replaces the earlier choice, so only one option is kept.
                theChoice = mListTexts[position];
                flag = true;
            }
        });



        delay_receive_check_btn.setOnClickListener(this);

        close_btn.setOnClickListener(this);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }




    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId ==R.id.close_btn){
            dismiss();
        }else if (resId ==R.id.delay_receive_check_btn){
            // An option whose text is itself empty also counts as no choice here.
            if (!TextUtils.isEmpty(theChoice)) {
                 mResultlistener.onBtnSelected(theChoice,flag);
                dismiss();
            }else {

                Toast.makeText(mContext,"请选择至少一个选项" + flag,Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Receives the chosen option text and whether a row was tapped.
     */
    public interface ResultListener {
         void onBtnSelected(String type,Boolean flag);
    }
}
