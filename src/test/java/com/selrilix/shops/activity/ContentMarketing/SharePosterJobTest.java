package com.selrilix.shops.activity.ContentMarketing;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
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
public class SharePosterJobTest {
    private static final String LIST = "/api/posters/list-merchant-posters";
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
        // Page 1 holds a single poster.
        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[{\"id\":1,\"name\":\"春茶海报\",\"picUrl\":\"\"}]}}");
        SharePosterActivity activity = Robolectric.setupActivity(SharePosterActivity.class);
        PullToRefreshGridView posters = (PullToRefreshGridView) activity.findViewById(R.id.bulletin_list);
        GridView grid = posters.getRefreshableView();
        ScreenTests.waitFor(() -> grid.getAdapter().getCount() == 1); // 第 1 页的一张海报
        // The first request asks for startIndex 1, and the next page asks for 2.
        assertEquals("1", server.lastCall(LIST).form.get("startIndex"));

        // pullUp only sends the touches, so the request for the next page is waited for below.
        ScreenTests.pullUp(posters);
        // Two calls to the list are the first page plus the page asked for by the pull.
        ScreenTests.waitFor(() -> server.calls().stream().filter(c -> c.path.equals(LIST)).count() == 2);
        assertEquals("2", server.lastCall(LIST).form.get("startIndex"));
    }

}
