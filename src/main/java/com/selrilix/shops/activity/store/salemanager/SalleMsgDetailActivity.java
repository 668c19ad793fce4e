/*
 * Shows one message's detail: its title, its recipient name and its HTML body. All three come from
 * a Salemanager passed in the launching intent under the key salemanager. onCreate reads that
 * extra before initView fills the views from it, and the back area finishes the activity.
 */
package com.selrilix.shops.activity.store.salemanager;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;
import com.selrilix.shops.entity.Salemanager;
import com.selrilix.shops.util.WebviewUtils;

public class SalleMsgDetailActivity extends BaseActivity implements View.OnClickListener {
    private Salemanager salemanager;
    private LinearLayout activity_shop_msg_detail;
    private LinearLayout headline;
    private LinearLayout line_backe_image;
    private TextView headtitle;
    private TextView msgtitle;
    private TextView msgreceiver;
    private WebView msgcontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_msg_detail);
        // The extra must be present and must be a Salemanager, because initView dereferences this
        // field without a null check.
        salemanager = (Salemanager) getIntent().getSerializableExtra("salemanager");
        initView();
    }


    private void initView() {
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("消息详情");
        msgtitle = (TextView) findViewById(R.id.msgtitle);
        msgreceiver = (TextView) findViewById(R.id.msgreceiver);
        msgcontent = (WebView) findViewById(R.id.msgcontent);
        WebviewUtils.webSetting(msgcontent,this);
        // This default and the charset in the MIME type passed to loadData both declare the
        // message body as UTF-8.
        msgcontent.getSettings().setDefaultTextEncodingName("utf-8");
        activity_shop_msg_detail = (LinearLayout) findViewById(R.id.activity_shop_msg_detail);
        msgtitle.setText("标题--" + salemanager.getTitle());
        msgreceiver.setText("接收对象--" + salemanager.getSendName());
        // The body is loaded as HTML, and the null encoding means the content is not treated as
        // base64.
        msgcontent.loadData(salemanager.getContent(),"text/html; charset=utf-8", null);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.line_backe_image) {
            finish();
        }
    }
}
