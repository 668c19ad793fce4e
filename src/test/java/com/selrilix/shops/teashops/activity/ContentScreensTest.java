/*
 * Covers three content screens against a ShopServer shared by the class. Keyword search must list
 * its one result, and tapping it opens the web view screen with the result's address and title,
 * whose back text then closes it. The agreement screen must load its own fixed address into its
 * WebView. The headlines screen must build its tabs from the type-list reply and ask the content
 * list for the first tab's type. Because the server lives for the whole class, replies set in one
 * test remain for the others.
 */
package com.selrilix.shops.teashops.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void searchResultsAreListedAndOpenInTheWebView() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/ctt/list", "{\"success\":true,\"data\":{\"list\":["
                + "{\"id\":\"3\",\"title\":\"红茶的冲泡\",\"url\":\"http://www.teashop.example/a/3.html\",\"contentType\":1}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class).putExtra("keyword", "红茶");
        final SearchDetailActivity activity = Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
        ScreenTests.waitFor(() -> ScreenTests.rows(activity.getWindow().getDecorView(), R.id.rv_search_detail).getChildCount() == 1);
        // The search screen must send the keyword from its intent as the keyword form field.
        assertEquals("红茶", server.lastCall("/api/ctt/list").form.get("keyword"));

        // Row 0 is the only result, and its click must start WebViewActivity with that row's url
        // and title as extras.
        ScreenTests.rows(activity.getWindow().getDecorView(), R.id.rv_search_detail).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://www.teashop.example/a/3.html", detail.getStringExtra("detailurl"));
        assertEquals("红茶的冲泡", detail.getStringExtra("detailtitle"));

        WebViewActivity article = Robolectric.buildActivity(WebViewActivity.class, detail).setup().get();
        View screen = ScreenTests.layOut(article);
        // Touching the laid-out back text must finish the article screen.
        ScreenTests.touch(screen, ScreenTests.byText(screen, "返回"));
        assertTrue(article.isFinishing());
    }

    @Test
    public void theAgreementIsShownFromTheServer() {
        AgreementActivity activity = Robolectric.setupActivity(AgreementActivity.class);
        WebView page = (WebView) activity.findViewById(R.id.wv_agreement);
        // Needs no login or server reply: the WebView shadow records the last loaded URL, which
        // must be the activity's own URL_AGREEMENT constant.
        assertEquals(AgreementActivity.URL_AGREEMENT, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theHeadlinesShowTheirTabsAndTheFirstTabsRows() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/ctt/typies", "{\"success\":true,\"data\":{\"banners\":[],\"list\":["
                + "{\"name\":\"茶讯\",\"typeId\":31,\"contentType\":1,\"superType\":3},{\"name\":\"茶道\",\"typeId\":32,\"contentType\":1,\"superType\":3}]}}");
        // One content-list reply is set; the assertions below rely on which typeId the screen
        // sends for it.
        server.answer("/api/ctt/list", "{\"success\":true,\"data\":{\"list\":[{\"id\":\"5\",\"title\":\"春茶上市\",\"contentType\":1}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverActivity.class).putExtra("Title", "头条"); // 首页 > 头条
        DiscoverActivity activity = Robolectric.buildActivity(DiscoverActivity.class, intent).setup().get();
        ViewPager pages = (ViewPager) activity.findViewById(R.id.viewpager);
        // The pager gets its adapter and pages only after the type reply, and the first page's
        // list only after the content reply, so all three are waited on together.
        ScreenTests.waitFor(() -> pages.getAdapter() != null && pages.getChildCount() > 0
                && ScreenTests.rows(pages.getChildAt(0), R.id.recyclerView).getChildCount() > 0);
        assertEquals("茶讯", pages.getAdapter().getPageTitle(0));
        // The first tab's typeId of 31 must be the one sent for its rows, not the second tab's 32.
        assertEquals("31", server.lastCall("/api/ctt/list").form.get("typeId"));
    }
}
