/*
 * Drives the logistics check against a local stub server. A logged-in merchant opens the
 * peer-purchase order list and switches to the pending-receive tab. The one shipped order the stub
 * returns must open a tracking web page whose query is built from that order's carrier code and
 * tracking number. The test also checks that the list request asks for state 2 and goes over TLS.
 */
package com.selrilix.shops.activity.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.activity.myshopingmall.ordermanager.OrderSaleMemberActivity;
import com.selrilix.shops.constant.OrderType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CheckLogisticsJobTest {
    /**
     * Shared by every test in the class: started once before the first test and closed after the
     * last.
     */
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void aShippedOrdersLogisticsOpenTheCarriersTrackingPage() throws Exception {
        ScreenTests.login("0");
        // The stubbed order has state 2, carrier code shunfeng and number SF1234, and the final
        // URL assertion expects those last two joined into the query.
        server.answer("/api/purchase/merchant-share-list-order", "{\"success\":true,\"data\":{\"list\":[{\"id\":9,"
                + "\"orderNumber\":\"NO9\",\"state\":2,\"stateStr\":\"待收货\",\"logisticsCode\":\"shunfeng\",\"logisticsNo\":\"SF1234\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSaleMemberActivity.class)
                .putExtra("OrderType", OrderType.SAME); // as the order list's 同行进货订单 panel starts it
        OrderSaleMemberActivity orders = Robolectric.buildActivity(OrderSaleMemberActivity.class, intent).setup().get();
        ScreenTests.tap(orders.findViewById(R.id.ll_top_three)); // 待收货
        View page = orders.getSupportFragmentManager().findFragmentByTag("pending_receive").getView();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.send_receive_listView)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // the pull row and one order
        // Tapping the tab must turn into a list request filtered to state 2, the same state as the
        // stubbed order.
        assertEquals("2", server.lastCall("/api/purchase/merchant-share-list-order").form.get("state"));
        assertTrue(server.lastCall("/api/purchase/merchant-share-list-order").tls);

        // Position 1 skips the pull row at position 0. Clicking the row's check-logistics text
        // should start a new activity rather than load anything in place.
        list.getAdapter().getView(1, null, list).findViewById(R.id.check_logistics_text).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        // Robolectric only records started intents, so the recorded intent is replayed into a
        // fresh CheckLogisticsActivity by hand.
        Activity logistics = Robolectric.buildActivity(CheckLogisticsActivity.class, next).setup().get();
        WebView web = (WebView) logistics.findViewById(R.id.webView);
        assertEquals("http://www.kuaidi100.com/chaxun?com=shunfeng&nu=SF1234", shadowOf(web).getLastLoadedUrl());
    }
}
