/*
 * Shows a payment popup with a notice, a price, a countdown of remaining time and a list of three
 * payment methods, and reports the chosen method to a ResultListener. Both constructors set the
 * window up, fill the data and start the countdown, but the caller still has to show the window. A
 * list item tap stores the method name in mWay, the confirm button passes it on and dismisses, and
 * dismiss always cancels the countdown so it stops updating the view.
 */
package com.selrilix.shops.popupwindow;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selrilix.shops.R;
import com.selrilix.shops.adapter.PayWayAdapter;
import com.selrilix.shops.adapter.PowerfulAdapter;
import com.selrilix.shops.util.CommonUtils;
import com.selrilix.shops.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mView;
    private long mTime;
    /**
     * Assigned nowhere in the shown code.
     */
    private PowerfulAdapter.PowerfulListener mPowerfullistener;

    private Button confirm_payment_btn;
    private ListView payment_way_list;
    private TextView notice_timer_text;
    private String noticeText = "";
    private ImageView close_btn;
    private int orderId = 0;
    private double totalPrice = 0.0;
    private TextView total_pament_text;
    private TextView remainingTime;
    private String mWay = "";
    private DelayTimer countDown;


    /**
     * Filled once in setdata; the item tap indexes into it, so its order has to match the adapter
     * rows.
     */
    private List<String> GENRES = new ArrayList<>();
    private ResultListener mResultListener;

    public void setOnResultListener(ResultListener listener) {
        mResultListener = listener;
    }


    /**
     * time is passed straight to setdata, which multiplies by 1000, so here it is in seconds.
     */
    public PaymentPopupWindow(Context context, View view, long time, String noticeTxt, double total) {
        super(context);
        mContext = context;
        mView = view;
        mTime = time;
        noticeText = noticeTxt;
        totalPrice = total;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimationFade1);
        setupView();
        setdata();
        setListener();
    }

    /**
     * Same setup as the other constructor but stores an order id instead of a price, so totalPrice
     * stays 0.0 and the price text reads "￥0.0".
     */
    public PaymentPopupWindow(Context context, View view, long time, String noticeTxt, int mOrderId) {
        super(context);
        mContext = context;
        mView = view;
        mTime = time;
        noticeText = noticeTxt;
        orderId = mOrderId;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.AnimationFade1);
        setupView();
        setdata();
        setListener();
    }

    private void setupView() {
        // The view passed to the constructor is replaced here by the inflated layout.
        mView = LayoutInflater.from(mContext).inflate(R.layout.payment_popupwindow, null);
        setContentView(mView);
        initView(mView);
    }

    private void initView(View mView) {
        confirm_payment_btn = (Button) mView.findViewById(R.id.confirm_payment_btn);
        payment_way_list = (ListView) mView.findViewById(R.id.payment_way_list);
        notice_timer_text = (TextView) mView.findViewById(R.id.notice_timer_text);
        total_pament_text = (TextView) mView.findViewById(R.id.total_pament_text);
        remainingTime = (TextView) mView.findViewById(R.id.remainingTime);
        close_btn = (ImageView) mView.findViewById(R.id.close_btn);
    }

    private void setdata() {
        if (noticeText != null && !noticeText.equals("")) {
            notice_timer_text.setText(noticeText);
        }
        total_pament_text.setText("￥" + totalPrice);
        // Seconds become milliseconds here: a time of 900 gives a 900000 ms countdown ticking
        // every second.
        startCountDown(mTime * 1000);
        Log.d("dbg-time", "setdata: " + mTime);
        GENRES.add("微信支付");
        GENRES.add("支付宝支付");
        GENRES.add("云闪付");
        PayWayAdapter nPayWay = new PayWayAdapter(GENRES,mContext);
        payment_way_list.setAdapter(nPayWay);
        CommonUtils.setListViewHeightBasedOnChildren(payment_way_list);
        payment_way_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Skips the -1 position, which ListView uses when there is no valid row.
                if (-1 != i) {
                    mWay = GENRES.get(i);
                }
            }
        });
    }

    private void setListener() {
        confirm_payment_btn.setOnClickListener(this);
        close_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                this.dismiss();
                break;
            case R.id.confirm_payment_btn:
                // mWay stays empty until a list row is tapped, so confirming first only shows a
                // toast and keeps the window open.
                if (TextUtils.isEmpty(mWay)) {
                    Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    mResultListener.setPayway(mWay);
                    this.setFocusable(false);
                    this.dismiss();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        stopCountDown();
    }

    /**
     * When a timer already exists it is restarted with its old length and the time argument is
     * ignored; only after stopCountDown clears it does a new length take effect.
     */
    public void startCountDown(long time) {
        if (countDown == null) {
            countDown = new DelayTimer(time, 1000);
        }
        countDown.start();
    }

    private void stopCountDown() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    class DelayTimer extends CountDownTimer {

        public DelayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("dbg-time", "millisUntilFinished is " + millisUntilFinished);
            Date date = new Date(millisUntilFinished);
            // Whole seconds are passed on, so 65500 ms left becomes 65 before formatting.
            String format = DateUtils.secToTime(millisUntilFinished / 1000);

            // An empty formatted string leaves the previous remaining-time text in place.
            if (!TextUtils.isEmpty(format)) {
                remainingTime.setText("剩余时间：" + format);
            }


        }

        @Override
        public void onFinish() {

        }
    }

    public interface ResultListener {
        void setPayway(String payway);
    }

}
