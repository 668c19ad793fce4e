/*
 * Checks that the withdrawal record screen asks for pages of records: it loads the first page when
 * it opens and asks for the next one when the list is pulled up. One server is started for the
 * class and closed after it. The test sets the list reply on that server before it opens the
 * screen, and then reads the form that the screen posted.
 */
package com.selrilix.shops.activity.cashier;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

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
public class WithdrawRecordJobTest {
    private static final String LIST = "/api/merchant-bank/list-withdrawal";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void pullingUpAsksForTheNextPage() throws Exception {
        ScreenTests.login("0");
        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[{\"id\":1,\"presentMoney\":100.0,\"state\":0}]}}");
        WithdrowCashRecordListActivity activity = Robolectric.setupActivity(WithdrowCashRecordListActivity.class);
        PullToRefreshListView records = (PullToRefreshListView) activity.findViewById(R.id.bulletin_list);
        ListView list = records.getRefreshableView();
        // The adapter counts the pull-to-refresh header as a row, so a count of 2 means the one
        // stubbed record has arrived.
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 第 1 页的一条
        assertEquals("1", server.lastCall(LIST).form.get("startIndex"));

        ScreenTests.pullUp(records);
        // A second call to the list path is the request sent by the pull-up, and its startIndex
        // must move from 1 to 2.
        ScreenTests.waitFor(() -> server.calls().stream().filter(c -> c.path.equals(LIST)).count() == 2);
        assertEquals("2", server.lastCall(LIST).form.get("startIndex"));
    }

}
