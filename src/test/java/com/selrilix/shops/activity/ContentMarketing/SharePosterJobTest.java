/*
 * Robolectric tests of two poster screens against one local ShopServer shared by the class: a grid
 * list that pages on pull-up, and a detail screen that loads a poster image and saves it when its
 * action is tapped. Each test logs in, registers canned answers for the paths it needs, drives the
 * screen and then checks the requests the server recorded.
 */
package com.selrilix.shops.activity.ContentMarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SharePosterJobTest {
    /**
     * The list path whose startIndex field carries the page number, 1 for the first load and 2
     * after one pull-up.
     */
    private static final String LIST = "/api/posters/list-merchant-posters";
    private static ShopServer server;

    /**
     * Started once before any test and closed once after all of them, so every test in the class
     * sends to the same server.
     */
    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void pullingUpAsksForTheNextPage() throws Exception {
        ScreenTests.login("0");
        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[{\"id\":1,\"name\":\"春茶海报\",\"picUrl\":\"\"}]}}");
        SharePosterActivity activity = Robolectric.setupActivity(SharePosterActivity.class);
        PullToRefreshGridView posters = (PullToRefreshGridView) activity.findViewById(R.id.bulletin_list);
        GridView grid = posters.getRefreshableView();
        // A GridView has no pull row, so the single answered poster gives an adapter count of 1.
        ScreenTests.waitFor(() -> grid.getAdapter().getCount() == 1); // 第 1 页的一张海报
        assertEquals("1", server.lastCall(LIST).form.get("startIndex"));

        ScreenTests.pullUp(posters);
        // Counts list requests rather than rows, as proof that the pull-up reached the server.
        ScreenTests.waitFor(() -> server.calls().stream().filter(c -> c.path.equals(LIST)).count() == 2);
        assertEquals("2", server.lastCall(LIST).form.get("startIndex"));
    }

    @Test
    public void aPosterIsSharedOnceItsImageIsSaved() throws Exception {
        ScreenTests.login("0");
        File image = new File("stubs/shopserver/answers/img/cover.png");
        server.answer("/api/posters/detail-posters", "{\"success\":true,\"data\":\"https://www.shopapi.example/img/cover.png\"}");
        server.answer("/img/cover.png", image);
        // Opened with posterId 4; the detail answer's data is the image address, which the server
        // answers with the file from disk.
        PosterDetailActivity detail = Robolectric.buildActivity(PosterDetailActivity.class, new Intent().putExtra("posterId", 4)).setup().get();
        ScreenTests.waitFor(() -> ((ImageView) detail.findViewById(R.id.image_poster)).getDrawable() != null); // the poster has come
        assertTrue(server.lastCall("/api/posters/detail-posters").tls);

        ScreenTests.tap(detail.findViewById(R.id.add_action));
        ScreenTests.waitFor(ShadowToast::getTextOfLatestToast); // the share's answer: no WeChat client here
        // share.jpg in external storage having the same byte length as the served image shows that
        // the tapped action saved the whole image there.
        assertEquals(image.length(), new File(Environment.getExternalStorageDirectory(), "share.jpg").length());
    }

}
