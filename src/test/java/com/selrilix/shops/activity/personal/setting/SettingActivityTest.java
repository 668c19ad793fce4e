/*
 * Covers two settings actions. After logout, a fresh launch of the guide screen must route to the
 * start page. In the version check, a served newer version yields an offer dialog. That dialog's
 * confirm button starts the download service with the served APK address. Both tests share one
 * fake server started for the class.
 */
package com.selrilix.shops.activity.personal.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.activity.GuideActivity;
import com.selrilix.shops.activity.StartPageActivity;
import com.selrilix.shops.service.DownloadService;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.ShopServer;

/** 我的 > 设置: 退出 and 当前版本. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static ShopServer server;
    /**
     * The Robolectric application, used to read popup windows and started services and to grant
     * permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void afterLogOutTheNextStartGoesToTheStartPage() throws Exception {
        ScreenTests.login("0");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        ScreenTests.tap(setting.findViewById(R.id.btnExit));
        // Exit shows a confirm popup window rather than a dialog, and its check button is what
        // completes the logout.
        ScreenTests.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.check_btn)); // 确定

        // Grants every permission the package declares, so permission checks made by the guide
        // screen pass.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        GuideActivity splash = Robolectric.setupActivity(GuideActivity.class);
        // Advances the main looper by 2.5 seconds so tasks the guide screen posted with delays
        // inside that window run before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // With the login cleared, the guide screen's next screen must be the start page.
        assertEquals(StartPageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        ScreenTests.login("0");
        // The url in this reply is what the download intent must carry as apkUrl below.
        server.answer("/file/update.json", "{\"success\":true,\"data\":{\"android\":{\"lastversion\":\"1.9.23\",\"isforce\":0,"
                + "\"url\":\"http://www.shop-update.example/file/shop.apk\"}}}");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        ScreenTests.tap(setting.findViewById(R.id.linearChekVer));
        // The offer is read as the latest alert dialog, waiting until one has been shown.
        AlertDialog offer = ScreenTests.waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("您APP的版本有新更新", shadowOf(offer).getMessage().toString());

        ScreenTests.tap(offer.getButton(AlertDialog.BUTTON_POSITIVE)); // 立即更新
        // The positive button starts a service rather than an activity, so the intent is read from
        // the application's started services.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://www.shop-update.example/file/shop.apk", download.getStringExtra("apkUrl"));
    }
}
