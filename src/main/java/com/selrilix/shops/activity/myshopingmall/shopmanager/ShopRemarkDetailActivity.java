/*
 * Lets the user edit a shop's introduction text. The caller's "content" string extra prefills the
 * edit box. Tapping the done button sends the trimmed text back as a "content" extra with
 * RESULT_OK. Empty input shows a toast and keeps the screen open, while the back area closes the
 * screen without setting a result.
 */
package com.selrilix.shops.activity.myshopingmall.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrilix.shops.R;

/**
 * Description:店铺简介内容编辑页面
 */

public class ShopRemarkDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout llytBack;
    private TextView headtitle;//标题
    private TextView tvTitle;
    private TextView tvApply;//完成

    private EditText etContent;

    /**
     * Holds the text from the launching intent, and is updated to the accepted text when editing
     * finishes.
     */
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_remark_detail);
        // initData must run before initView, because initView fills the edit box from mContent.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        if(getIntent()==null)return;
        mContent = getIntent().getStringExtra("content");
    }

    private void initView() {
        llytBack = (LinearLayout) findViewById(R.id.line_backe_image);// 返回
        headtitle = (TextView) findViewById(R.id.headtitle);
        tvApply = (TextView)findViewById(R.id.tv_edit);
        tvApply.setVisibility(View.VISIBLE);
        tvApply.setText("完成");

        headtitle.setText("店铺简介");
        etContent = (EditText) findViewById(R.id.et_content);
        // A missing or empty extra leaves the box blank.
        etContent.setText(!TextUtils.isEmpty(mContent)?mContent:"");
    }

    private void initListener() {
        llytBack.setOnClickListener(this);//back
        tvApply.setOnClickListener(this);
    }

    //跳转
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_backe_image://返回
                finish();
                break;
            case R.id.tv_edit:
                // Trimming means input of only spaces counts as empty and is rejected.
                String content = etContent.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    Toast.makeText(this,"内容不能为空！",Toast.LENGTH_SHORT).show();
                }else{
                    mContent = content;
                    Intent intent = new Intent();
                    intent.putExtra("content", content);
                    // The result is set before finish so the caller receives it.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
