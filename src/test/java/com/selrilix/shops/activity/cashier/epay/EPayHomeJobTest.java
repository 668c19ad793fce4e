/*
 * Checks that the e-pay screen's set-amount dialog sends the typed amount in a new pay-code
 * request. The class shares one server. The pay-code reply is stubbed once, and the test looks
 * only at the forms the screen posts to that path.
 */
package com.selrilix.shops.activity.cashier.epay;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.EditText;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.ShopServer;

/** 收银台 > e-pay: setting the amount that the pay code asks for. */
@RunWith(RobolectricTestRunner.class)
public class EPayHomeJobTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void theFirstTapOnSetAmountAsksForTheAmount() throws Exception {
        ScreenTests.login("0");
        // A failing reply with empty info is enough here, because the test checks only the request
        // forms.
        server.answer("/api/unionepay/getQrcode", "{\"success\":false,\"info\":\"\"}");
        EPayHomeActivity epay = Robolectric.setupActivity(EPayHomeActivity.class);
        ScreenTests.tap(epay.findViewById(R.id.btn_setMoney)); // 设置金额
        // The dialog is taken as the latest one shown, which makes it the one the tap just opened.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ask.findViewById(R.id.txt_money)).setText("20");
        // The search picks the first getQrcode call that carries a money field. The request sent
        // on opening has no money field, so the match must come from the confirm.
        ScreenTests.tap(ask.findViewById(R.id.btn_confirm));
        // 打开时的请求不带金额, 设置金额后的请求带上
        assertEquals("20", ScreenTests.waitFor(() -> server.calls().stream().filter(c -> c.path.equals("/api/unionepay/getQrcode"))
                .map(c -> c.form.get("money")).filter(money -> money != null).findFirst().orElse(null)));
    }
}
