/*
 * Follows setting a payment password. The third item of the account-information list opens the
 * password screen, where the phone, the code and two matching passwords are filled in and
 * submitted. The test expects a success toast and a TLS post with the password, its confirmation,
 * the code and the merchant id. It also expects the new password to be stored on the session's
 * login user.
 */
package com.selrilix.shops.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.activity.myshopingmall.shopmanager.IdentityMsgActivity;
import com.selrilix.shops.util.SessionUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SetPayPwdJobTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void settingThePayPasswordPostsItAndKeepsIt() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/merchant/set-payPassword", "{\"success\":true}");
        IdentityMsgActivity account = Robolectric.setupActivity(IdentityMsgActivity.class);
        shadowOf((ListView) account.findViewById(R.id.lv_identity_msg)).performItemClick(2); // 设置支付密码
        Intent next = shadowOf(account).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(SetPayPwdActivity.class, next).setup().get();

        ((EditText) screen.findViewById(R.id.edit_enter_phone)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.edit_identify_code)).setText("4321");
        ((EditText) screen.findViewById(R.id.edit_set_pay_pwd)).setText("123456");
        ((EditText) screen.findViewById(R.id.edit_check_pay_pwd)).setText("123456");
        screen.findViewById(R.id.btn_check).performClick();

        // Waiting on the toast getter blocks until some toast text exists, since the reply is
        // handled after the click returns.
        assertEquals("支付密码设置成功！", ScreenTests.waitFor(ShadowToast::getTextOfLatestToast));
        ShopServer.Call call = server.lastCall("/api/merchant/set-payPassword");
        assertTrue(call.tls);
        assertEquals("123456", call.form.get("payPassword"));
        assertEquals("123456", call.form.get("confirmPayPassword"));
        assertEquals("4321", call.form.get("code"));
        // No field on the screen holds a merchant id, so this value has to come from the session
        // that ScreenTests.login sets up.
        assertEquals("3", call.form.get("merchantId"));
        // The session user is turned into JSON with Gson and searched as text. The check holds for
        // any user class whose field is named payPassword.
        String kept = new Gson().toJson(SessionUtils.getInstance(screen).getLoginUserInfo());
        assertTrue(kept, kept.contains("\"payPassword\":\"123456\""));
    }
}
