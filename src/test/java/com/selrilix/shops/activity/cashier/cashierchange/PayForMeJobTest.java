/*
 * Robolectric tests of the cashier payment flow against a local ShopServer. A collection paid by a
 * way marked as using a payment API is recorded as an order and handed on to the pay-for-me
 * screen. That screen, opened for a member recharge, keeps polling the order state and credits the
 * member only once. Tests start the screens with the extras their callers send, then check the
 * recorded requests and the intents that were started.
 */
package com.selrilix.shops.activity.cashier.cashierchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PayForMeJobTest {
    private static final String STATE = "/api/unlineOrder/queryOrderInfoState";
    private static final String TOP_UP = "/api/user/topUpUser";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void aCollectionByAWayWithAPaymentApiGoesOnToThePayForMeScreen() throws Exception {
        ScreenTests.login("0");
        // There is only one way, with useApi 1, so item 0 of the picker is that way.
        server.answer("/api/pay/list-payway", "{\"success\":true,\"data\":{\"list\":[{\"paykey\":\"WECHAT\",\"name\":\"微信\",\"useApi\":1}]}}");
        server.answer("/api/unlineOrder/addOrderInfo", "{\"success\":true,\"unlineOrderId\":9,\"orderNumber\":\"R100\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatementActivity.class)
                .putExtra("type", 1).putExtra("price", 10.0); // as the collection keypad's pay key starts it
        StatementActivity statement = Robolectric.buildActivity(StatementActivity.class, intent).setup().get();
        // The tap sits inside the waited-on lambda together with the popup lookup, so a tap made
        // before the ways have loaded does not end the wait.
        PopupWindow ways = ScreenTests.waitFor(() -> { // the way picker opens once the ways are loaded
            ScreenTests.tap(statement.findViewById(R.id.ll_statement_payway));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        });
        shadowOf((GridView) ways.getContentView().findViewById(R.id.gv_pay_way)).performItemClick(0); // 微信
        ShopServer.Call sent = ScreenTests.tapForCall(statement.findViewById(R.id.rll_statement_pay), server, "/api/unlineOrder/addOrderInfo");
        assertNull(sent.form.get("thirdTradeno")); // not recorded as already received
        assertTrue(sent.tls);
        Intent next = ScreenTests.waitFor(() -> shadowOf(statement).getNextStartedActivity());
        assertEquals(PayForMeActivity.class.getName(), next.getComponent().getClassName());
        // The started screen gets the picked way's name, the same text as in the ways answer.
        assertEquals("微信", next.getStringExtra("payWay"));
    }

    @Test
    public void aPaidRechargeCreditsTheMemberOnceWhilePollingGoesOn() throws Exception {
        ScreenTests.login("0");
        // The state answer for the order; while it stays registered, a second poll sees the order
        // as paid again.
        server.answer(STATE, "{\"success\":true,\"state\":\"1\",\"data\":{\"list\":[]}}");
        server.answer(TOP_UP, "{\"success\":true}");
        // as StatementActivity starts it for a member's recharge
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayForMeActivity.class).putExtra("vipID", 4)
                .putExtra("type", 2).putExtra("rechargeNum", "R100").putExtra("orderNumber", "9").putExtra("price", 50.0)
                .putExtra("payWay", "刷卡");
        ActivityController<PayForMeActivity> controller = Robolectric.buildActivity(PayForMeActivity.class, intent).setup();
        try {
            ScreenTests.waitFor(() -> server.calls().stream().filter(c -> c.path.equals(STATE)).count() >= 2); // polled every 5 s
            // Thirty idles 20 ms apart give the main thread about 600 ms to handle that answer
            // before the count is checked.
            for (int i = 0; i < 30; i++) { // lets the second poll's answer arrive
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Exactly one top-up after at least two paid polls means a repeated paid state does
            // not credit the member twice.
            assertEquals(1, server.calls().stream().filter(c -> c.path.equals(TOP_UP)).count());
            // The extras give rechargeNum R100 and orderNumber 9, so R100 here shows that the
            // top-up's orderNumber field carries the recharge number.
            assertEquals("R100", server.lastCall(TOP_UP).form.get("orderNumber"));
        } finally {
            // Placed in finally so the controller is torn down even when an assertion fails.
            controller.pause().stop().destroy(); // stops the polling timer
        }
    }
}
