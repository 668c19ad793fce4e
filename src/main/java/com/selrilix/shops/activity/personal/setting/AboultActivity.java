/*
 * Shows an about screen: it sets the header title and fills one text view with the app name and
 * version, then closes when the back area is tapped.
 */
package com.selrilix.shops.activity.personal.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;

/**
 * 文件描述：关于我们
 */
public class AboultActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView headtitle;
    private LinearLayout line_backe_image;
    private TextView versionStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboult);
        // initUI must run after setContentView, because findViewById only finds views once the
        // layout is inflated.
        initUI();
    }

    private void initUI() {
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        line_backe_image.setOnClickListener(this);
        versionStr = (TextView) findViewById(R.id.textView15);
        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("关于我们");

        String appName = getResources().getString(R.string.app_name);
        String appVersionStr = Myapplication.getApp().getAppVersionStr();
        // With an app name of "A" and a version string of "1.2.0", the label reads "A v1.2.0".
        versionStr.setText(appName+" v"+appVersionStr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.line_backe_image:
                finish();
                break;
            default :

        }
    }
}
