/*
 * Shows one customer comment, passed in as JSON in the "dataJson" intent extra, and lets the
 * logged-in merchant post a text reply to it. onCreate parses the extra, looks up the views, fills
 * them and then wires listeners. That order matters because setdata needs both the parsed
 * mCommentInfo and the views. On submit, isValid stores the trimmed text in mReply, and
 * replyComment POSTs it with the session's merchant id, user id, token and the comment id. The
 * server's JSON "success" flag decides whether the screen toasts and closes or shows the returned
 * "info".
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.CommentInfo;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.network.ImageUtil;
import com.selrilix.shops.util.network.VolleyInterface;
import com.selrilix.shops.util.network.VolleyRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复
 */
public class ReplyCommentActivity extends BaseActivity implements View.OnClickListener {
    private TextView headtitle;
    private LinearLayout line_backe_image;
    private TextView order_code_text;//订单号
    private TextView comment_time_text;
    private TextView comment_customer_id_text;
    private TextView comment_content_text;
    private LinearLayout comment_image_line;
    private TextView reply_comment_text;
    private TextView reply_comment_btn;
    private EditText reply_comment_edit;
    private Button commit_reply_btn;
    /**
     * Null when the activity has no intent; Gson also returns null when the extra is missing, so
     * every reader checks it first.
     */
    private CommentInfo mCommentInfo;
    /**
     * Written by isValid and passed on to replyComment; it always holds the trimmed text from the
     * last submit attempt.
     */
    private String mReply = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_recommend);
        // initdata must run before setdata, because setdata only fills fields when mCommentInfo is
        // non-null.
        initdata();
        initView();
        setdata();
        setlistener();
    }

    private void initdata() {
        Intent intent = getIntent();
        if (intent != null) {
            String dataJson = intent.getStringExtra("dataJson");
            Gson gson = new GsonBuilder().serializeNulls().create();
            mCommentInfo = gson.fromJson(dataJson, CommentInfo.class);
        }
    }

    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("回复");
        order_code_text = (TextView) findViewById(R.id.order_code_text);
        comment_time_text = (TextView) findViewById(R.id.comment_time_text);
        comment_customer_id_text = (TextView) findViewById(R.id.comment_customer_id_text);
        comment_content_text = (TextView) findViewById(R.id.comment_content_text);
        comment_image_line = (LinearLayout) findViewById(R.id.comment_image_line);
        reply_comment_text = (TextView) findViewById(R.id.reply_comment_text);
        // The read-only reply label and its button are hidden; on this screen the reply is typed
        // into reply_comment_edit instead.
        reply_comment_text.setVisibility(View.GONE);
        reply_comment_btn = (TextView) findViewById(R.id.reply_comment_btn);
        reply_comment_btn.setVisibility(View.GONE);
        reply_comment_edit = (EditText) findViewById(R.id.reply_comment_edit);
        commit_reply_btn = (Button) findViewById(R.id.commit_reply_btn);
        comment_image_line = (LinearLayout) findViewById(R.id.comment_image_line);
        comment_image_line.setOnClickListener(this);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);

    }

    protected void setdata() {
        if (mCommentInfo != null) {
            order_code_text.setText("订单号：" + mCommentInfo.getOrderNumber());
            comment_time_text.setText("评价时间:" + mCommentInfo.getCreatetime());
            comment_customer_id_text.setText("评价人:" + mCommentInfo.getUserNickName());
            comment_content_text.setText("评价内容：" + mCommentInfo.getContent());
            // Clearing first means a second setdata call replaces the thumbnails instead of
            // appending duplicates.
            comment_image_line.removeAllViews();
            List<String> picList = mCommentInfo.getPicList();
            if (picList != null && picList.size() > 0) {
                for (String imaurl : picList) {
                    ImageView imageView = new ImageView(this);
                    // Width 0 with a weight lets the LinearLayout share its width by weight. Every
                    // image gets the same weight of 300, so three pictures each take a third of
                    // the space. Height is a fixed 300 px, with 20 px margins on all sides.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
                    layoutParams.weight = 300;
                    layoutParams.height = 300;
                    layoutParams.rightMargin = 20;
                    layoutParams.leftMargin = 20;
                    layoutParams.topMargin = 20;
                    layoutParams.bottomMargin = 20;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // ImageUtil receives the view, the picture URL and this activity.
                    ImageUtil.setImageAndClickEvent(imageView, imaurl, this);
                    comment_image_line.addView(imageView);
                }
            }
        }
    }

    protected void setlistener() {
        line_backe_image.setOnClickListener(this);
        commit_reply_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back area and the submit button are handled; clicks on any other view do
        // nothing.
        switch (v.getId()) {
            case R.id.line_backe_image:
                finish();
                break;
            case R.id.commit_reply_btn:
                //提交回复
                if (isValid()) {
                    replyComment(mReply);
                }
                break;
        }
    }

    private boolean isValid() {
        // Trimming makes whitespace-only input count as empty, so "   " becomes "" and triggers
        // the toast.
        mReply = reply_comment_edit.getText().toString().trim();
        if (TextUtils.isEmpty(mReply)) {
            Toast.makeText(ReplyCommentActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The parameter has the same name as the field and receives the field's value from onClick.
     */
    private void replyComment(String mReply) {

        // The session user supplies the merchant id, user id, token and user type sent with the
        // request.
        final UserInfo loginUserInfo = SessionUtils.getInstance(getApplicationContext()).getLoginUserInfo();
        HashMap<String, String> params = new HashMap<>();//merchantId,merchantUserId,sysToken,userType,id,replyContent
        // With no parsed comment, no request is sent and the user gets no message.
        if (mCommentInfo != null) {
            params.put("merchantId", String.valueOf(loginUserInfo.getMerchantId()));
            params.put("merchantUserId", String.valueOf(loginUserInfo.getId()));
            params.put("sysToken", loginUserInfo.getSysToken());
            params.put("userType", String.valueOf(loginUserInfo.getIsService()));
            params.put("id", String.valueOf(mCommentInfo.getId()));
            params.put("replyContent", mReply);
            // "replycomment" is the tag string handed to VolleyRequest along with the form
            // parameters.
            VolleyRequest.RequestPost(this, "https://www.shopserver.example/api/order/reply-comment", "replycomment",
                    params, new VolleyInterface() {
                        @Override
                        public void onMySuccess(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // optBoolean yields false when "success" is absent, so a reply
                                // without that key is handled as a failure.
                                if (object.optBoolean("success")) {
                                    Toast.makeText(ReplyCommentActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    String info = object.optString("info");
                                    // An empty or missing "info" means the failure shows no
                                    // message.
                                    if (!TextUtils.isEmpty(info)) {
                                        showToast(info);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onMyError(VolleyError error) {
                            // Every Volley failure shows the same generic network-error text.
                            showToast("网络错误");
                        }
                    });

        }
    }

}
