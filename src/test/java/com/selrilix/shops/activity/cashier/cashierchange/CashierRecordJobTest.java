/*
 * Checks how one cashier record row is drawn. The record list is stubbed with a single custom
 * order, and the row's kind label and price are read from the view that the adapter builds. The
 * server is shared by the class: it is started before the tests and closed after them.
 */
package com.selrilix.shops.activity.cashier.cashierchange;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CashierRecordJobTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void aCustomOrderRowShowsItsKindAndItsAmount() throws Exception {
        ScreenTests.login("0");
        // The row should show transactionType "0" as 自定义订单, and it should show payPrice 36.5
        // exactly as sent.
        server.answer("/api/unlineOrder/list-unlineOrderInfo", "{\"success\":true,\"data\":{\"list\":[{\"id\":9,"
                + "\"createtime\":\"2024-03-01 10:20:30\",\"payPrice\":36.5,\"payWay\":\"1\",\"transactionType\":\"0\"}]}}");
        CashierRecordActivity activity = Robolectric.setupActivity(CashierRecordActivity.class);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_cashierrecord)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 一条记录

        // Position 1 is used because position 0 is the pull header. getView is called directly
        // with no view to reuse, so the row is built from scratch.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("自定义订单", ((TextView) row.findViewById(R.id.tv_item_cashierrecord_ordercustom)).getText().toString());
        assertEquals("36.5", ((TextView) row.findViewById(R.id.tv_item_cashierrecord_price)).getText().toString());
    }
}
