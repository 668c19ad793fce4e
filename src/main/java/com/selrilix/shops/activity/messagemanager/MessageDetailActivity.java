/*
 * Shows one message that arrives as a JSON string in the "msg" extra: Gson turns it into a
 * MessageInfo, its title and sender fill two text views, and its HTML content is rendered in a
 * WebView. onCreate runs the steps in order because setdata needs both the parsed messageInfo and
 * the views found by initView.
 */
package com.selrilix.shops.activity.messagemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.MessageInfo;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView msgtitle;
    private TextView msgreceiver;
    private WebView msgcontent;
    private TextView headtitle;
    private LinearLayout line_backe_image;
    private MessageInfo messageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_msg_detail);
        initdata();
        initView();
        setdata();
        setListener();
    }

    private void initdata() {
        Intent intent=getIntent();
        if (intent!=null){
            String msg=intent.getStringExtra("msg");
            // serializeNulls only changes how nulls are written out, so it has no effect on this
            // fromJson call.
            Gson gson= new GsonBuilder().serializeNulls().create();
            messageInfo=gson.fromJson(msg,MessageInfo.class);
        }
    }

    private void initView() {
        headtitle=(TextView)findViewById(R.id.headtitle);
        msgtitle=(TextView)findViewById(R.id.msgtitle);
        msgreceiver=(TextView)findViewById(R.id.msgreceiver);
        msgcontent=(WebView)findViewById(R.id.msgcontent);
        line_backe_image=(LinearLayout)findViewById(R.id.line_backe_image);
    }

    private void setdata() {
        headtitle.setText("消息详情");
        // Labels are prefixed to the title and sender shown.
        msgtitle.setText("标题——"+messageInfo.getTitle());
        msgreceiver.setText("发送者——"+messageInfo.getSendName());
        // Scripts inside the message HTML are allowed to run.
        msgcontent.getSettings().setJavaScriptEnabled(true);// 支持js
        msgcontent.getSettings().setDefaultTextEncodingName("utf-8");// 设置编码
        // A null encoding means the content is not read as base64; the charset comes from the MIME
        // type.
        msgcontent.loadData(messageInfo.getContent(), "text/html; charset=UTF-8", null);
    }

    private void setListener() {
        // The activity itself handles clicks, so onClick must check which view fired.
        line_backe_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered, so this is the only branch needed.
        if (v.getId() == R.id.line_backe_image) {
            this.finish();
        }
    }
}
