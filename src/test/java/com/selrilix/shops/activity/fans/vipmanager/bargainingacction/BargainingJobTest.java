/*
 * Robolectric tests of the bargaining activity list and its web add page against a local
 * ShopServer. The list's opening tab must ask for every state. The add page is opened from the
 * list's add button through a shared helper. It sends a product chosen in a picker screen back to
 * its script, and it hands links to other sites to the browser.
 */
package com.selrilix.shops.activity.fans.vipmanager.bargainingacction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.activity.ContentMarketing.article.GoodShareActivity;
import com.selrilix.shops.entity.ProductsInfo;
import com.selrilix.shops.util.JsInteration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class BargainingJobTest {
    private static final String LIST = "/api/bargainingActivity/list-bargainingActivity";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void theAllTabShownOnOpenAsksForEveryState() throws Exception {
        ScreenTests.login("0");
        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[]}}");
        Robolectric.setupActivity(BargainingAcctionActivity.class);
        ScreenTests.waitFor(() -> server.calls().stream().anyMatch(c -> c.path.equals(LIST)));
        // Every list request is checked for a state field, not only the last one, because more
        // than one may be sent on open.
        server.calls().stream().filter(c -> c.path.equals(LIST))
                .forEach(c -> assertFalse("全部 sends no state, got " + c.form, c.form.containsKey("state")));
        assertTrue(server.lastCall(LIST).tls);
    }

    /** 新增 on the list opens the add page. */
    private static BargaingingAcctionWeb openTheAddPage() throws Exception {
        // Logs in and registers the list answer itself, so each add-page test sets up the same
        // state on its own.
        ScreenTests.login("0");
        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[]}}");
        BargainingAcctionActivity list = Robolectric.setupActivity(BargainingAcctionActivity.class);
        ScreenTests.tap(list.findViewById(R.id.rll_bargaining_addaction));
        // The add page is built from the intent the list started, so it receives the list's
        // extras.
        return Robolectric.buildActivity(BargaingingAcctionWeb.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theAddPageGetsTheProductPickedForIt() throws Exception {
        BargaingingAcctionWeb add = openTheAddPage();
        WebView page = (WebView) add.findViewById(R.id.web_bargaingingacction);

        ((JsInteration) shadowOf(page).getJavascriptInterface("bridge")).selProd("1"); // the page asks for one product
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(GoodShareActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(10003, picker.getIntExtra("type", 0));
        ProductsInfo tea = new ProductsInfo();
        tea.setId(42);
        tea.setName("龙井");
        // The picker's result comes back with code 10001 and a ProductsInfo under proInfo; the
        // page is then sent setSelProd with that product's id, 42, and its name.
        shadowOf(add).receiveResult(picker, 10001, new Intent().putExtra("proInfo", tea));
        String sent = shadowOf(page).getLastLoadedUrl();
        // The sent URL is the failure message, so a mismatch shows what was actually sent.
        assertTrue(sent, sent.startsWith("javascript:setSelProd(") && sent.contains("42") && sent.contains("龙井"));
    }

    /** The add page comes over https, and a link to another site goes to the browser, away from the page's bridge. */
    @Test
    public void aLinkToAnotherSiteLeavesTheAddPageForTheBrowser() throws Exception {
        BargaingingAcctionWeb add = openTheAddPage();
        WebView page = (WebView) add.findViewById(R.id.web_bargaingingacction);
        // The first page load is kept so the test can prove later that the outside link did not
        // replace it.
        String addPage = shadowOf(page).getLastLoadedUrl();
        assertTrue(addPage, addPage.startsWith("https://www.shop-api.example/"));

        // A true result from shouldOverrideUrlLoading means the WebView does not load the link
        // itself.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://outside.example/offer"));
        assertEquals(addPage, shadowOf(page).getLastLoadedUrl());
        // The link goes out instead as an ACTION_VIEW intent with the same address.
        Intent browser = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://outside.example/offer", browser.getDataString());
    }
}
