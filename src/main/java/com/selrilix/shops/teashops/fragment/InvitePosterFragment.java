/*
 * Shows an invitation poster with a QR code and lets the user share it to one of three WeChat
 * targets. onCreate seeds mShareUrl from the operator id, and onCreateView binds the views and
 * runs initView. initView's poster request replaces mShareUrl with the server's code URL and fills
 * the reward text. A pool thread then renders the QR poster to a file, stores its path in
 * mFilePath and shows it in ivPoster on the UI thread. The share dialog's handlers read mFilePath
 * at click time, so they pass whatever the render job has stored by then.
 */
package com.selrilix.shops.teashops.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrilix.shops.R;
import com.selrilix.shops.config.HttpAgent;
import com.selrilix.shops.dialog.ShareDialog;
import com.selrilix.shops.entity.InvitePosterBean;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.share.OnShareCallback;
import com.selrilix.shops.share.ShareConfig;
import com.selrilix.shops.share.WechatFavoriteShare;
import com.selrilix.shops.share.WechatMomentsShare;
import com.selrilix.shops.share.WechatShare;
import com.selrilix.shops.util.ThreadPoolUtils;
import com.selrilix.shops.util.network.ImageUtil;

/**
 * 邀请函海报
 */
public class InvitePosterFragment extends BaseFragment {

    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    @BindView(R.id.llyt_reward)
    LinearLayout llytReward;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_share)
    TextView tvShare;
    Unbinder unbinder;

    /**
     * Link encoded in the poster's QR code; it starts as the register URL from onCreate and is
     * replaced by the server's code URL when the poster request succeeds.
     */
    String mShareUrl;
    /**
     * Written on a pool thread by the render job and read on the UI thread by the three share
     * handlers.
     */
    String mFilePath;//海报文件路径
    String mReward;//奖励积分

    public static InvitePosterFragment newInstance() {
        return new InvitePosterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fallback link built from the operator id of mUserInfo. The QR image is rendered only on
        // initView's success path, which first overwrites this value with the server's code URL.
        mShareUrl = HttpAgent.getInviteFriendRegisterUrl(mUserInfo.getSaasOperatorId());//获取海报二维码链接地址(注册页面地址)
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_invite_poster, container, false);
        // Binding must happen before initView, which touches llytReward and whose callback writes
        // tvReward and ivPoster.
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {
        llytReward.setVisibility(View.GONE);//默认隐藏奖励

        HttpAgent.getInviteMerchantPoster(getContext(), new HttpAgent.OnHttpAgentCallback<ResponseBean<InvitePosterBean>>() {
            @Override
            public void onSuccess(ResponseBean<InvitePosterBean> responseBean) {
                // A reply flagged unsuccessful only shows its info text and leaves mShareUrl,
                // mReward and the poster untouched.
                if (!responseBean.isSuccess()) {
                    showToast(responseBean.getInfo());
                    return;
                }

                mShareUrl = responseBean.getData().getCodeUrl();
                mReward = responseBean.getData().getRoyaltyAward();
                // The reply can arrive after onDestroyView, whose unbind nulls tvReward, so the
                // text is only set while the view is still bound.
                if (tvReward != null) {
                    // An empty or null reward is shown as "0.00"; a reward of "12.50" is shown
                    // unchanged.
                    tvReward.setText(!TextUtils.isEmpty(mReward) ? mReward : "0.00");//奖励积分
                }

                // Rendering the QR poster runs on a pool thread, and only the finished path is
                // handed back to the UI thread.
                ThreadPoolUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        mFilePath = ShareConfig.getQRCodeImageBottomLeft(getContext(), mShareUrl);//模板二维码显示在左下角
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // View calls must run on the UI thread, hence the hop back before
                                // ivPoster is set.
                                ImageUtil.setImage(ivPoster, mFilePath);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(String errorInfo) {
                showToast(errorInfo);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and clears the two click listeners; a second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_poster, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the poster does nothing; only the share view opens the dialog.
            case R.id.iv_poster:
                break;
            case R.id.tv_share:
                // The dialog needs a Context, so a detached fragment returns without showing it.
                if (getContext() == null || getActivity() == null) {
                    return;
                }

                final ShareDialog shareDialog = new ShareDialog(getContext());
                // The three callbacks differ only in the share singleton they use; each first
                // shows a sharing hint with a 5000 duration, then reports success, cancel or the
                // error text as a toast.
                shareDialog.setOnShareCallback(new ShareDialog.OnShareCallback() {
                    @Override
                    public void onWechatFriends() {
                        showToast(getString(R.string.share_sharing_hint), 5000);
                        // Shares the image at mFilePath with the fixed text 邀请好友 and the app name;
                        // mFilePath holds a path only once the render job has run.
                        WechatShare.getInstance().shareImage("邀请好友", mFilePath,
                                getString(R.string.app_name), new OnShareCallback() {
                                    @Override
                                    public void onSuccess() {
                                        showToast(getString(R.string.share_success));
                                    }

                                    @Override
                                    public void onCancel() {
                                        showToast(getString(R.string.share_cancel));
                                    }

                                    @Override
                                    public void onError(String errorInfo) {
                                        showToast(errorInfo);
                                    }
                                });
                    }

                    @Override
                    public void onWechatMoments() {
                        showToast(getString(R.string.share_sharing_hint), 5000);
                        WechatMomentsShare.getInstance().shareImage("邀请好友", mFilePath,
                                getString(R.string.app_name), new OnShareCallback() {
                                    @Override
                                    public void onSuccess() {
                                        showToast(getString(R.string.share_success));
                                    }

                                    @Override
                                    public void onCancel() {
                                        showToast(getString(R.string.share_cancel));
                                    }

                                    @Override
                                    public void onError(String errorInfo) {
                                        showToast(errorInfo);
                                    }
                                });

                    }

                    @Override
                    public void onWechatFavorite() {
                        showToast(getString(R.string.share_sharing_hint), 5000);
                        WechatFavoriteShare.getInstance().shareImage("邀请好友", mFilePath,
                                getString(R.string.app_name), new OnShareCallback() {
                                    @Override
                                    public void onSuccess() {
                                        showToast(getString(R.string.share_success));
                                    }

                                    @Override
                                    public void onCancel() {
                                        showToast(getString(R.string.share_cancel));
                                    }

                                    @Override
                                    public void onError(String errorInfo) {
                                        showToast(errorInfo);
                                    }
                                });
                    }
                });
                shareDialog.show();
                break;
        }
    }
}
