package com.selrilix.shops.activity.fans.luckydraw;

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
public class LuckyDrawJobTest {
    private static final String LIST = "/api/activity/list-activity";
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
        server.answer(LIST, "{\"success\":true,\"data\":{\"addUrl\":\"https://www.shopapi.example/add\","
                + "\"list\":[{\"state\":\"0\",\"detailsUrl\":\"https://www.shopapi.example/a/1\"}]}}");
        LuckyDrawActivity activity = Robolectric.setupActivity(LuckyDrawActivity.class);
        PullToRefreshListView draws = (PullToRefreshListView) activity.findViewById(R.id.pull_luckdraw);
        ListView list = draws.getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 第 1 页的一个活动
        assertEquals("1", server.lastCall(LIST).form.get("startIndex"));

        ScreenTests.pullUp(draws);
        ScreenTests.waitFor(() -> server.calls().stream().filter(c -> c.path.equals(LIST)).count() == 2);
        assertEquals("2", server.lastCall(LIST).form.get("startIndex"));
    }

}
