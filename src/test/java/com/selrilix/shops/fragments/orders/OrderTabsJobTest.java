/*
 * Opens the member-order screen with the MEMBER order type in its intent after registering count
 * and list replies on a server shared by the class. The tests read the tab count badges, the list
 * inside the fragment tagged pending_payment and the request that list sent. One test lays the
 * screen out, taps a row's change-price control and inspects the activity it starts; another
 * recreates the screen and counts the fragments in each container.
 */
package com.selrilix.shops.fragments.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.activity.myshopingmall.ordermanager.ChangePriceActivity;
import com.selrilix.shops.activity.myshopingmall.ordermanager.OrderSaleMemberActivity;
import com.selrilix.shops.constant.OrderType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderTabsJobTest {
    /**
     * Static so it is started once before and closed once after all tests in the class.
     */
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void memberOrdersShowTheCountsAndTheUnpaidOrders() throws Exception {
        ScreenTests.login("0");
        // noPayCount 2 and completeCount 5 differ from the other counts, so reading the wrong
        // field into badge 1 or badge 4 would show.
        server.answer("/api/order/get-platOrderCount",
                "{\"success\":true,\"data\":{\"noPayCount\":2,\"noSendCount\":1,\"sendCount\":0,\"completeCount\":5}}");
        server.answer("/api/neworder/list-order", "{\"success\":true,\"data\":{\"list\":[{\"id\":5,\"orderNumber\":\"NO20240301\","
                + "\"state\":0,\"stateStr\":\"待付款\",\"receiveName\":\"张三\",\"payPrice\":58.0,\"oiListCount\":2}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSaleMemberActivity.class)
                .putExtra("OrderType", OrderType.MEMBER); // as the order list's 会员订单 panel starts it
        OrderSaleMemberActivity screen = Robolectric.buildActivity(OrderSaleMemberActivity.class, intent).setup().get();

        TextView unpaid = (TextView) screen.findViewById(R.id.tab_title_num1);
        // The counts arrive asynchronously, so this polls until badge 1 reads 2; contentEquals
        // compares with the CharSequence directly.
        ScreenTests.waitFor(() -> "2".contentEquals(unpaid.getText()));
        assertEquals("5", ((TextView) screen.findViewById(R.id.tab_title_num4)).getText().toString());
        // The unpaid orders live in the fragment tagged pending_payment; its view holds the
        // pull-to-refresh list.
        View page = screen.getSupportFragmentManager().findFragmentByTag("pending_payment").getView();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.send_receive_listView)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // the pull row and one order
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("订单号：NO20240301", ((TextView) row.findViewById(R.id.order_code_text)).getText().toString());
        assertEquals("收货人:张三", ((TextView) row.findViewById(R.id.order_receiver_text)).getText().toString());
        // The list request must ask for state 0, the unpaid orders, and must have gone over TLS.
        assertEquals("0", server.lastCall("/api/neworder/list-order").form.get("state"));
        assertTrue(server.lastCall("/api/neworder/list-order").tls);
    }

    @Test
    public void anUnpaidMemberOrderShowsItsRowAndItsChangePriceOpensTheOrder() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/order/get-platOrderCount", "{\"success\":true,\"data\":{\"noPayCount\":1}}");
        server.answer("/api/neworder/list-order", "{\"success\":true,\"data\":{\"list\":[{\"id\":5,\"state\":0,\"oiList\":[]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSaleMemberActivity.class)
                .putExtra("OrderType", OrderType.MEMBER);
        OrderSaleMemberActivity screen = Robolectric.buildActivity(OrderSaleMemberActivity.class, intent).setup().get();
        View page = screen.getSupportFragmentManager().findFragmentByTag("pending_payment").getView();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.send_receive_listView)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2);

        // ListView only creates child views during layout, so without this getChildAt would return
        // null.
        ScreenTests.layOut(screen);
        View row = list.getChildAt(1); // the order, below the pull row
        // The failure message carries the list height, which shows whether the order row had room
        // to appear.
        assertNotNull("the list shows only its pull row, " + list.getHeight() + " px high", row);
        View changePrice = row.findViewById(R.id.change_price_text);
        // A positive height shows the control is laid out and visible, not merely present in the
        // tree.
        assertTrue(changePrice.getHeight() > 0);
        ScreenTests.tap(changePrice);
        // Robolectric records the started activity instead of launching it, so the intent can be
        // inspected here.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangePriceActivity.class.getName(), next.getComponent().getClassName());
        // The order goes along as JSON under dataJson; its id shows the tapped order was passed.
        assertTrue(next.getStringExtra("dataJson").contains("\"id\":5"));
    }

    @Test
    public void aRecreatedOrderScreenKeepsOneTabAndOneList() throws Exception {
        ScreenTests.login("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSaleMemberActivity.class)
                .putExtra("OrderType", OrderType.MEMBER);
        // recreate() rebuilds the activity as a configuration change does, so fragments restored
        // by the FragmentManager meet whatever the new activity adds.
        ActivityController<OrderSaleMemberActivity> controller = Robolectric.buildActivity(OrderSaleMemberActivity.class, intent).setup();
        controller.recreate(); // as after a rotation
        // Idles the main looper so pending fragment transactions finish before the fragments are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = controller.get().getSupportFragmentManager().getFragments();
        // Exactly one fragment in each container shows that recreating did not stack a second
        // copy.
        assertEquals(1, shown.stream().filter(f -> f.getId() == R.id.fragment_container).count());
        assertEquals(1, shown.stream().filter(f -> f.getId() == R.id.ongoing_fragment_container).count());
    }
}
