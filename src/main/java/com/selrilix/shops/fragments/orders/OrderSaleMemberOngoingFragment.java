/*
 * Shows the ongoing orders screen as four status tabs (pending payment, pending delivery, pending
 * receipt, completed), each with a label and an order count above a shared list container. When
 * the view is created, the views are bound, the tab names are set, the count request starts, the
 * first tab is highlighted, the click handlers are attached and the pending-payment list is put in
 * the container. A tab click recolours the labels and swaps in that status's list, built with the
 * same order type. getPurchaseOrderCount posts the session user's identity to an endpoint picked
 * by order type and account type, and writes the returned counts into the four count labels; it
 * runs at creation and again on every resume.
 */
package com.selrilix.shops.fragments.orders;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.constant.OrderType;
import com.selrilix.shops.constant.UserTypeConstant;
import com.selrilix.shops.entity.SaleOrderCount;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *    进货单---进行中
 */
public class OrderSaleMemberOngoingFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the order type and onCreate reads it back.
     */
    private static final String PARAM_ORDER_TYPE = "OrderType";

    private LinearLayout ll_top_one, ll_top_two, ll_top_three, ll_top_four;
    private ImageView transaction_completion_image;
    private TextView pending_payment, to_delivery, to_receiver, transaction_completion
            ,pending_payment_num , to_delivery_num ,to_receiver_num ,transaction_completion_num;

    /**
     * Default that stays only when the fragment has no arguments; onCreate overwrites it, and the
     * value picks the count endpoint and is passed to every tab list.
     */
    private OrderType mOrderType = OrderType.MEMBER;
    private int mState = 0;

    /**
     * The user is read from the session on the first count request and reused after that;
     * morderCount holds the counts from the last successful reply.
     */
    private UserInfo mUserInfo;
    private SaleOrderCount morderCount;

    @SuppressLint("ValidFragment")
    public OrderSaleMemberOngoingFragment() {
    }

    /**
     * Builds the fragment through arguments so the order type survives recreation; callers
     * should use this rather than the constructor, which the framework needs for recreation.
     */
    public static OrderSaleMemberOngoingFragment newInstance(OrderType type) {
        OrderSaleMemberOngoingFragment fragment = new OrderSaleMemberOngoingFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_ORDER_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderType = (OrderType) getArguments().getSerializable(PARAM_ORDER_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_sale_member_ongoing,container,false);

        // initView must run first because setText, initUI and setListener all use the fields it
        // assigns; setText also starts the count request.
        initView(view);
        setText();
        initUI();
        setListener();
        // The first tab's list replaces any list the activity's manager still holds for the
        // container; later tab switches use replaceFragment so only one list shows at a time.
        addFragment(Pending_payment_Fragment.newInstance(mOrderType),"pending_payment");

        return view;
    }

    /**
     * 默认UI一些操作
     */
    private void initUI() {
        // The first tab's label and count are orange and the other three grey, matching the
        // pending-payment list that onCreateView shows first; onClick repeats this pattern for
        // whichever tab is picked.
        pending_payment_num.setTextColor(getResources().getColor(R.color.colorOrange));
        pending_payment.setTextColor(getResources().getColor(R.color.colorOrange));
        to_delivery_num.setTextColor(getResources().getColor(R.color.text_color_333333));
        to_delivery.setTextColor(getResources().getColor(R.color.text_color_333333));
        to_receiver_num.setTextColor(getResources().getColor(R.color.text_color_333333));
        to_receiver.setTextColor(getResources().getColor(R.color.text_color_333333));
        transaction_completion_num.setTextColor(getResources().getColor(R.color.text_color_333333));
        transaction_completion.setTextColor(getResources().getColor(R.color.text_color_333333));

    }

    private void initView(View view) {
        pending_payment_num = (TextView) view.findViewById(R.id.tab_title_num1);
        to_delivery_num = (TextView) view.findViewById(R.id.tab_title_num2);
        to_receiver_num = (TextView) view.findViewById(R.id.tab_title_num3);
        transaction_completion_num = (TextView) view.findViewById(R.id.tab_title_num4);
        pending_payment = (TextView) view.findViewById(R.id.tab_title1);
        to_delivery = (TextView) view.findViewById(R.id.tab_title2);
        to_receiver = (TextView) view.findViewById(R.id.tab_title3);
        transaction_completion = (TextView) view.findViewById(R.id.tab_title4);
        ll_top_one = (LinearLayout) view.findViewById(R.id.ll_top_one);
        ll_top_two = (LinearLayout) view.findViewById(R.id.ll_top_two);
        ll_top_three = (LinearLayout) view.findViewById(R.id.ll_top_three);
        ll_top_four = (LinearLayout) view.findViewById(R.id.ll_top_four);

    }

    /**
     * 设置tab的名字
     */
    private void setText() {
        pending_payment.setText("待付款");
        to_delivery.setText("待发货");
        to_receiver.setText("待收货");
        transaction_completion.setText("交易完成");
        // The count request also starts here, and onResume starts another, so two count requests
        // are posted when the screen is first shown.
        getPurchaseOrderCount();
    }

    private void setListener() {
        // All four tab rows send clicks to onClick, which tells them apart by view id.
        ll_top_one.setOnClickListener(this);
        ll_top_two.setOnClickListener(this);
        ll_top_three.setOnClickListener(this);
        ll_top_four.setOnClickListener(this);
    }

    /**
     * 设置fragment直接多进行时添加，不替换
     * @param fragment
     */
    private void addFragment(Fragment fragment ,String string){
        // Uses the activity's fragment manager, not the child manager, so the tab lists are owned
        // by the activity. It may still hold a list for this container (restored after
        // recreation, or left by this fragment's earlier view), so the first list replaces it.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.ongoing_fragment_container,fragment,string);
        transaction.commit();
    }

    /**
     * 设置fragment直接多进行时替换，不添加
     * @param fragment
     */
    private void replaceFragment(Fragment fragment ,String string){
        // The list in the container is dropped and the new one is shown under the given tag; every
        // tab click builds a new list fragment, so that tab's list loads again.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.ongoing_fragment_container,fragment,string);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Each case makes its own tab's label and count orange and the other three grey, then
        // shows that tab's list built with the current order type; clicks from any other view
        // match no case and change nothing.
        switch (v.getId()) {
            case R.id.ll_top_one://待付款
                pending_payment_num.setTextColor(getResources().getColor(R.color.colorOrange));
                pending_payment.setTextColor(getResources().getColor(R.color.colorOrange));
                to_delivery_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                to_delivery.setTextColor(getResources().getColor(R.color.text_color_333333));
                to_receiver_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                to_receiver.setTextColor(getResources().getColor(R.color.text_color_333333));
                transaction_completion_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                transaction_completion.setTextColor(getResources().getColor(R.color.text_color_333333));
                replaceFragment(Pending_payment_Fragment.newInstance(mOrderType),"pending_payment");
                break;
            case R.id.ll_top_two://待发货
                pending_payment_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                pending_payment.setTextColor(getResources().getColor(R.color.text_color_333333));
                to_delivery_num.setTextColor(getResources().getColor(R.color.colorOrange));
                to_delivery.setTextColor(getResources().getColor(R.color.colorOrange));
                to_receiver_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                to_receiver.setTextColor(getResources().getColor(R.color.text_color_333333));
                transaction_completion_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                transaction_completion.setTextColor(getResources().getColor(R.color.text_color_333333));
                replaceFragment(PedningSendFragment.newInstance(mOrderType),"pending_Send");
                break;
            case R.id.ll_top_three://待收货
                pending_payment_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                pending_payment.setTextColor(getResources().getColor(R.color.text_color_333333));
                to_delivery_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                to_delivery.setTextColor(getResources().getColor(R.color.text_color_333333));
                to_receiver_num.setTextColor(getResources().getColor(R.color.colorOrange));
                to_receiver.setTextColor(getResources().getColor(R.color.colorOrange));
                transaction_completion_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                transaction_completion.setTextColor(getResources().getColor(R.color.text_color_333333));
                replaceFragment(PendingReciveFragment.newInstance(mOrderType),"pending_receive");
                break;
            case R.id.ll_top_four://交易完成
                pending_payment_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                pending_payment.setTextColor(getResources().getColor(R.color.text_color_333333));
                to_delivery_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                to_delivery.setTextColor(getResources().getColor(R.color.text_color_333333));
                to_receiver_num.setTextColor(getResources().getColor(R.color.text_color_333333));
                to_receiver.setTextColor(getResources().getColor(R.color.text_color_333333));
                transaction_completion_num.setTextColor(getResources().getColor(R.color.colorOrange));
                transaction_completion.setTextColor(getResources().getColor(R.color.colorOrange));
                // Unlike the other three tab lists, this one is built with a name string as well
                // as the order type.
                replaceFragment(TransactionDealFragment.newInstance("transactionDeal", mOrderType),"transactionDeal");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment comes back to the foreground, so counts that changed while
        // it was hidden are shown again.
        getPurchaseOrderCount();  //刷新上面各个状态的数量
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.commit();
    }


    /**
     * 采购单各状态数量
     */
    private void getPurchaseOrderCount() {
        // If the session has no logged-in user, the method returns without a request and the count
        // labels keep their old text.
        if (mUserInfo == null) {
            mUserInfo = SessionUtils.getInstance(getContext()).getLoginUserInfo();
        }
        if (mUserInfo == null) {
            return;
        }
        String url;
        // With SAME, a boss account uses the merchant-share count; with any other order type, a
        // boss uses the platform count. Non-boss accounts post to the same order-count endpoint
        // for both types.
        if (mOrderType == OrderType.SAME) {
            if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType())) {
                url = "https://www.shop.example/api/purchase/merchant-share-orderCount";
            } else {
                url = "https://www.shop.example/api/order/get-orderCount";
            }
        } else {
            if (UserTypeConstant.isBoss(mUserInfo.getLoginUserType())) {
                url = "https://www.shop.example/api/order/get-platOrderCount";
            } else {
                url = "https://www.shop.example/api/order/get-orderCount";
            }
        }
        HashMap<String, String> params = new HashMap<>();
        // Every value is sent as a string; getIsService is sent under the userType key.
        params.put("merchantId", String.valueOf(mUserInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(mUserInfo.getId()));
        params.put("sysToken", mUserInfo.getSysToken());
        params.put("userType", String.valueOf(mUserInfo.getIsService()));
        VolleyRequest.RequestPost(getActivity(), url, "getSaleOrderCount", params, new VolleyInterface() {

            @Override
            public void onMySuccess(String result) {
                Log.d("+++", "onMySuccess: "+result);
                try {
                    JSONObject json = new JSONObject(result);
                    // optBoolean gives false when the key is missing or not a boolean, so a
                    // malformed reply takes the else branch; optString there gives an empty toast
                    // text when info is missing.
                    Boolean success = json.optBoolean("success");
                    if (success) {
                        // If data is missing, optString returns an empty string and Gson returns
                        // null for it, so the null check below leaves the labels unchanged.
                        // Otherwise each count is written as decimal text; for example,
                        // getNoPayCount of 3 shows "3".
                        String obj = json.optString("data");
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        morderCount = gson.fromJson(obj, SaleOrderCount.class);
                        if(morderCount != null&& pending_payment_num != null && to_delivery_num != null&& to_receiver_num != null && transaction_completion_num != null){
                            pending_payment_num.setText(String.valueOf(morderCount.getNoPayCount()));
                            to_delivery_num.setText(String.valueOf(morderCount.getNoSendCount()));
                            to_receiver_num.setText(String.valueOf(morderCount.getSendCount()));
                            transaction_completion_num.setText(String.valueOf(morderCount.getCompleteCount()));

                        }

                    }else {
                        String info = json.optString("info");
                        // getActivity is null once the fragment is detached, so a reply that
                        // arrives after the user has left the screen shows no toast.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed; the count labels keep their previous text.
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                // Every network failure shows the same generic toast and leaves the counts as they
                // were.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "interNetError!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
