/*
 * Settings screen that connects a push toggle, an about row, a version check, a cache-clear row
 * and a logout button to session-stored flags and app-level services. onCreate inflates the
 * layout, then initView looks up the views, shows the app version and the cache size, and attaches
 * the click handlers. Only after that does it seed the push defaults on first use. Logout clears
 * the session, the "open" preference and the push registration before sending the user to the
 * login screen.
 */
package com.selrilix.shops.activity.personal.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrilix.shops.Myapplication;
import com.selrilix.shops.R;
import com.selrilix.shops.entity.OrderTypeInfo;
import com.selrilix.shops.popupwindow.PutupGoodsWindow;
import com.selrilix.shops.teashops.activity.LoginActivity;
import com.selrilix.shops.util.AtyContainer;
import com.selrilix.shops.util.DataCleanManager;
import com.selrilix.shops.util.GlobalUtil;
import com.selrilix.shops.util.SessionUtils;
import com.selrilix.shops.util.SharedPreferencesMgr;
import com.selrilix.shops.util.VersionUtils;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

/**
 * 设置界面
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private String[] mTexts = {"消息推送", "关于我们", "当前版本", "清除缓存"};
    private LinearLayout line_backe_image, linearChekVer, linerAboutUS, linearCleanCache; // 返回按钮
    private Button btnExit; // 退出按钮
    private TextView txtCacheSize;
    /**
     * Static, so the value survives across instances of this screen; initView rewrites it on open,
     * and it is set to "0" after a clear.
     */
    private static String cacheSize;
    private TextView headtitle;
    private long fileSize = 0;
    private Boolean pushBtn = true;
    private ImageButton btnPushSwitch;
    private List<OrderTypeInfo> mlist;
    private String isPush;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initData();
        initView();
        // "isForPush" acts as a first-run marker. When it has no value, push is stored as on
        // ("isPush") and the marker is filled, so later launches keep whatever the toggle last
        // saved. This runs after initView, but the toggle reads the key only when tapped, so it
        // sees the seeded value.
        if (SessionUtils.getInstance(getApplicationContext()).getValue("isForPush").isEmpty()){
            SessionUtils.getInstance(getApplicationContext()).saveKeyValue("isPush","isPush");
            SessionUtils.getInstance(getApplicationContext()).saveKeyValue("isForPush","启动推送");
        }
    }

    private void initData() {

    }

    private void initView() {
        btnExit = (Button) findViewById(R.id.btnExit);
        line_backe_image = (LinearLayout) findViewById(R.id.line_backe_image);
        //TODO   APP版本
        linearChekVer = (LinearLayout) findViewById(R.id.linearChekVer);
        linerAboutUS = (LinearLayout) findViewById(R.id.linerAboutUS);
        //TODO   清除缓存
        linearCleanCache = (LinearLayout) findViewById(R.id.linearCleanCache);
        //TODO   消息推送控制开关
        btnPushSwitch = (ImageButton) findViewById(R.id.btnPushSwitch);
        txtCacheSize = (TextView) findViewById(R.id.txtCacheSize);
        TextView txtCurVersion = (TextView) findViewById(R.id.txtCurVersion);
        txtCurVersion.setText(Myapplication.getApp().getAppVersionStr());
        btnPushSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any stored value other than "isPush", such as "noPush", counts as off, so a tap
                // from that state turns push on. The switch icon is changed only inside this
                // handler.
                if (SessionUtils.getInstance(getApplicationContext()).getValue("isPush").equals("isPush")){
                    SessionUtils.getInstance(getApplicationContext()).saveKeyValue("isPush","noPush");
                    ((Myapplication) GlobalUtil.getApplication()).cancelPush();
                    btnPushSwitch.setImageResource(R.mipmap.btn_cutoff);
                    Toast.makeText(SettingActivity.this, "已关闭推送", Toast.LENGTH_LONG).show();
                }else {
                    SessionUtils.getInstance(getApplicationContext()).saveKeyValue("isPush","isPush");
                    // Re-registration uses whatever token the application object holds at the
                    // moment of the tap.
                    String token = ((Myapplication) GlobalUtil.getApplication()).getToken();
                    ((Myapplication) GlobalUtil.getApplication()).registerPush(token);
                    btnPushSwitch.setImageResource(R.mipmap.btn_cuton);
                    Toast.makeText(SettingActivity.this, "已启动推送", Toast.LENGTH_LONG).show();
                }
            }
        });
        linerAboutUS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboultActivity.class));
            }
        });
        linearChekVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VersionUtils version = new VersionUtils(SettingActivity.this);
                version.checkVersion(true);
            }
        });
        linearCleanCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TODO 清空缓存
                DataCleanManager.clearAllCache(SettingActivity.this);
                // The toast reports the size read in initView, not a fresh measurement. Setting
                // cacheSize to "0" afterwards makes a second tap take the "nothing to clear"
                // branch.
                if (cacheSize.equals("0")) {
                    Toast.makeText(SettingActivity.this, "已清除 无须清理", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SettingActivity.this, "清除  " + cacheSize, Toast.LENGTH_LONG).show();
                }
                cacheSize = "0";
                txtCacheSize.setText(cacheSize);
            }
        });

        headtitle = (TextView) findViewById(R.id.headtitle);
        headtitle.setText("设置");
        // If reading the cache size throws, the label keeps its layout text and cacheSize keeps
        // its previous static value.
        try {
            //TODO 初始化  查找出缓存数据，并显示
            cacheSize = DataCleanManager.getTotalCacheSize(this);
            txtCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();

        }


        SessionUtils sessionUtils = SessionUtils.getInstance(getApplicationContext());
        sessionUtils.getLoginUserInfo();
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] popupWindowMessages = {"更换会登出当前已登录账号", "确定", "取消"};
                PutupGoodsWindow logoutWin = new PutupGoodsWindow(SettingActivity.this, popupWindowMessages, new PutupGoodsWindow.ResultListener() {
                    @Override
                    public void onchecked(int i, View view) {
                        SessionUtils.getInstance(SettingActivity.this).removeLoginUserInfo();
                        Intent loginIntent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(loginIntent);
                        AtyContainer.finishAllActivity();
                        SharedPreferencesMgr.removeKey("open");//清除登录标记
                        XGPushManager.unregisterPush(getApplicationContext());//注销推送
                        SettingActivity.this.finish();
                    }
                });
                logoutWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        line_backe_image.setOnClickListener(this);
    }

    /**
     * Only the back row is routed here; the other rows and the buttons have their own listeners.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.line_backe_image) {
            finish();
        }
    }
}
