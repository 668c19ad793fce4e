/*
 * Shows one discount code, which arrives as JSON in the launching intent, and lets the merchant
 * see who took it, share it, or stop it. initData parses the code into dataBean, sets the header,
 * then fills the views from it. Every click handler afterwards reads dataBean and the logged-in
 * userInfo, so both must be set before any click is handled. Stopping posts to the update endpoint
 * and, on success, finishes with result code 123. Sharing opens the share UI, and a completed
 * share is then reported to the server.
 */
package com.selrilix.shops.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.adapter.TakeDetailAdapter;
import com.selrilix.shops.entity.DiscountInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountDetailActivity extends com.selrilix.shops.fragments.BaseActivity {
    @BindView(R.id.backImage)
    ImageButton mBackImage;
    @BindView(R.id.line_backe_image)
    LinearLayout mLineBackeImage;
    @BindView(R.id.headtitle)
    TextView mHeadtitle;
    @BindView(R.id.add_action)
    ImageView mAddAction;
    @BindView(R.id.tv_add_recommend)
    TextView mTvAddRecommend;
    @BindView(R.id.headline)
    RelativeLayout mHeadline;
    @BindView(R.id.tv_discount_name)
    TextView mTvDiscountName;
    @BindView(R.id.tv_money_icon)
    TextView mTvMoneyIcon;
    @BindView(R.id.tv_price_value_money)
    TextView mTvPriceValueMoney;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_dedicated)
    TextView mTvDedicated;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.tv_leavelCount)
    TextView mTvLeavelCount;
    @BindView(R.id.tv_show_take_detail)
    TextView mTvShowTakeDetail;
    @BindView(R.id.tv_limit_type)
    TextView mTvLimitType;
    @BindView(R.id.tv_limit_satisfy)
    TextView mTvLimitSatisfy;
    @BindView(R.id.tv_limet_everyone)
    TextView mTvLimetEveryone;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_limit_original_price)
    TextView mTvLimitOriginalPrice;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.ll_btn_update)
    LinearLayout mLlBtnUpdate;
    @BindView(R.id.iv_shared)
    ImageView mIvShared;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.tv_available)
    TextView mTvAvailable;
    /**
     * The activity itself, used as the context for dialogs, toasts, the layout inflater and the
     * network requests.
     */
    private DiscountDetailActivity mContext;
    /**
     * The logged-in merchant from the session. It supplies the ids and token sent with both POST
     * requests and the merchant name used as share text. Those paths dereference it without a null
     * check.
     */
    private UserInfo userInfo;
    /**
     * The discount being shown, parsed once in getData. setData, the dialogs and both requests all
     * read it.
     */
    DiscountInfo.DiscountBean dataBean;
    @Override
    protected void initData() {
        mContext = this;
        userInfo = SessionUtils.getInstance(mContext.getApplicationContext()).getLoginUserInfo();

        getData();
        initView();
        setData();
    }

    /**
     * Copies dataBean into the views and picks labels from its integer codes. State 0 counts as
     * available and shows the stop button. Any other state, such as the 1 that stopDiscount sends,
     * is shown as invalid: the button is hidden and the card is greyed out.
     */
    private void setData() {
        mTvDiscountName.setText(dataBean.getName());
        mTvPriceValueMoney.setText(dataBean.getMoney()+"");
        mTvName.setText(dataBean.getName());
        // Type 0 gets the general-code label, and every other type gets the dedicated-code label.
        if (dataBean.getType() == 0) {
            mTvDedicated.setText("通用码");
        }else{
            mTvDedicated.setText("专用码");
        }
        if (dataBean.getState()==0){
            mTvAvailable.setText("可用");
            mLlBtnUpdate.setVisibility(View.VISIBLE);
        }else{
            mTvAvailable.setText("无效");
            mLlBtnUpdate.setVisibility(View.GONE);
            mRlBg.setBackgroundColor(Color.parseColor("#eeeeee"));
            mTvMoneyIcon.setTextColor(Color.parseColor("#aaaaaa"));
            mTvPriceValueMoney.setTextColor(Color.parseColor("#aaaaaa"));
            mTvDiscountName.setTextColor(Color.parseColor("#aaaaaa"));
            mTvShowTakeDetail.setTextColor(Color.parseColor("#aaaaaa"));
            mTvLimitSatisfy.setTextColor(Color.parseColor("#111111"));
        }
        mTvStock.setText(dataBean.getLeavelCount()+"");
        mTvLeavelCount.setText(dataBean.getGotCount()+"");
        mTvShowTakeDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
        // The limit-type label is keyed to type 1 alone: type 1 leaves it blank, while any other
        // type, including 0, shows "no limit".
        if (dataBean.getType()==1){
            mTvLimitType.setText("");
        }else{
            mTvLimitType.setText("无限制");
        }
        mTvLimitSatisfy.setText(dataBean.getConsumMoney()+"元");
        mTvLimetEveryone.setText(dataBean.getGetLimit()+"张");
        String st,et;
        // Keeps only the text before the first space, so a "date time" value is cut to its date
        // part. A value with no space is shown whole, and a null or empty value shows blank.
        if (!TextUtils.isEmpty(dataBean.getStartdate())){
            st = dataBean.getStartdate().split(" ")[0];
        }else{
            st="";
        }
        if (!TextUtils.isEmpty(dataBean.getEnddate())){
            et = dataBean.getEnddate().split(" ")[0];
        }else{
            et="";
        }
        mTvStartTime.setText(st);
        mTvEndTime.setText(et);
        // Only the value 1 gets the original-price-only label; any other value reads as no limit.
        if (dataBean.getBuyOriginalPrice()==1){
            mTvLimitOriginalPrice.setText("限原价购买");
        }else{
            mTvLimitOriginalPrice.setText("无限制");
        }
        mTvDescription.setText(dataBean.getDesctiption());
    }

    private void initView() {
        mHeadtitle.setText("优惠码详情");
        mIvShared.setVisibility(View.VISIBLE);
    }

    /**
     * Requires the "discountBean" extra to hold JSON for DiscountInfo.DiscountBean. serializeNulls
     * only changes how Gson writes JSON, so parsing here works as it would with a default Gson.
     */
    private void getData() {
        String jsonStringData = getIntent().getStringExtra("discountBean");
        dataBean = new GsonBuilder().serializeNulls().create().fromJson(jsonStringData, DiscountInfo.DiscountBean.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_discount_detail;
    }


    /**
     * A single handler for three views, told apart by their ids. The binding class wires these
     * clicks through a debouncing listener.
     */
    @OnClick({R.id.tv_show_take_detail,
            R.id.iv_shared,
            R.id.ll_btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_show_take_detail:
                // The view is inflated with no parent, so its root layout params come from the
                // dialog and not from this activity's layout.
                View v = LayoutInflater.from(mContext).inflate(R.layout.popw_discount_detail,null,false);
                ImageView imageView = (ImageView) v.findViewById(R.id.iv_dismiss);
                PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) v.findViewById(R.id.plv_common);
                // The takers list goes to the adapter exactly as parsed from the intent JSON.
                List<DiscountInfo.TakeInfo> discountCodeUser = dataBean.getDiscountCodeUser();
                pullToRefreshListView.setAdapter(new TakeDetailAdapter(discountCodeUser,mContext));
                // The dialog cannot be cancelled, so the back key and outside touches leave it
                // open. Only the iv_dismiss image closes it.
                final AlertDialog dialogDetail = new AlertDialog.Builder(mContext)
                        .setView(v)
                        .setCancelable(false)
                        .create();
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogDetail.dismiss();
                    }
                });
                dialogDetail.show();
                break;
            case R.id.iv_shared:
                // The description is passed as the share content, and showShare uses that content
                // as both the image URL and the comment.
                showShare(dataBean.getUrl(),dataBean.getName(), dataBean.getDesctiption(),dataBean.getId());
                break;
            // The stop only happens after the user confirms. The negative button just dismisses,
            // and the dialog cannot be cancelled any other way.
            case R.id.ll_btn_update:
                //停用优惠码
                AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setTitle("停用优惠码")
                        .setMessage("确定要停用这个优惠码吗？")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                stopDiscount();
                            }

                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
                break;
        }
    }
    //分享
    private void showShare(String url, String title, String content, final int groudId) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        // titleUrl跳转链接
        oks.setTitleUrl(url);

        // The image URL and the comment below both take the content argument, while the body text
        // is the merchant's name.
        oks.setImageUrl(content);
        oks.setText(userInfo.getMerchantName());

        // url链接
        oks.setUrl(url);
        // comment是对这条分享的评论
        oks.setComment(content);
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

        // Only a completed share reaches the server. An error or a cancel just shows a toast.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareSuccessCheck(groudId);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

        // 启动分享GUI
        oks.show(mContext);
    }

    /**
     * Reports a completed share for the discount with id groudId, sending the same merchant id,
     * user id, token and user type that stopDiscount sends. A toast appears only when the reply
     * has success true. A false reply, unparsable JSON (which is only logged) or a network error
     * all pass silently.
     */
    private void shareSuccessCheck(int groudId) {
        String url = "https://www.shop-api.example/api/discountCode/share";
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("sysToken", userInfo.getSysToken());
        params.put("userType", String.valueOf(userInfo.getIsService()));
        params.put("id", String.valueOf(groudId));
        VolleyRequest.RequestPost(mContext, url, "shareCheck", params, new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    /**
     * The back area has its own no-argument handler that just closes the screen, with no result
     * set.
     */
    @OnClick(R.id.line_backe_image)
    public void onViewClicked() {
        finish();
    }

    /**
     * Asks the server to set state 1 for this code; setData treats any non-zero state as invalid.
     * On success it shows a toast, sets result code 123 and closes. When success is false it shows
     * the server's "info" text. Unparsable JSON is only logged, and network errors are ignored.
     */
    private void stopDiscount() {
        String url = "https://www.shop-api.example/api/discountCode/update";
        HashMap<String, String> params = new HashMap<>();
        params.put("merchantId", String.valueOf(userInfo.getMerchantId()));
        params.put("merchantUserId", String.valueOf(userInfo.getId()));
        params.put("sysToken", userInfo.getSysToken());
        params.put("userType", String.valueOf(userInfo.getIsService()));
        // "ids" carries just the one id of this discount, as a decimal string.
        params.put("ids",dataBean.getId()+"");
        params.put("state",1+"");
        VolleyRequest.RequestPost(mContext,url,"stopDiscount",params,new VolleyInterface(){
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optBoolean("success")){
                        Toast.makeText(mContext, "停用成功", Toast.LENGTH_LONG).show();
                        setResult(123);
                        finish();
                    }else{
                        Toast.makeText(mContext, jsonObject.optString("info"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }
}
