/*
 * Exercises the shared-stock screen and its stock popup under Robolectric against a local
 * ShopServer. Each test answers list-merchant-share-product with shops, each holding a product
 * array, and then opens RepertoryShareActivity. The screen shows an outer list with one row per
 * shop, and each shop row holds an inner product list under the same view id. The tests walk these
 * two lists to reach a product, then check the popup's prices, the product ids sent to
 * up-down-product, or what a search leaves on screen.
 */
package com.selrilix.shops.teashops.widget.pop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.teashops.activity.RepertoryShareActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RepertoryStockJobTest {
    /**
     * Shared by all tests here, so each test must set its own answers before it opens the screen.
     */
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    /** 共享库存 → 库存 → 加一件: the total is the count times the unit price the sheet shows (a boss's is the factory price). */
    @Test
    public void theStockSheetTotalsTheUnitPriceItShows() throws Exception {
        ScreenTests.login("0");
        // The one product has price 12.5, costPrice "8", levelCostPrice 10 and quantity 5. The
        // test relies on these three prices being different.
        server.answer("/api/merchant/list-merchant-share-product", "{\"success\":true,\"data\":{\"list\":[{\"merchantName\":\"一号茶铺\","
                + "\"product\":[{\"id\":9,\"productName\":\"金骏眉\",\"quantity\":5,\"price\":12.5,\"costPrice\":\"8\",\"levelCostPrice\":10,\"state\":1}]}]}}");
        RepertoryShareActivity screen = Robolectric.setupActivity(RepertoryShareActivity.class);
        // Returns null while either the shop list or the first shop's product list has no rows
        // yet.
        View stock = ScreenTests.waitFor(() -> {
            RecyclerView groups = ScreenTests.rows(screen.getWindow().getDecorView(), R.id.rv_product_list);
            if (groups.getChildCount() == 0) return null;
            RecyclerView products = ScreenTests.rows(groups.getChildAt(0), R.id.rv_product_list);
            return products.getChildCount() > 0 ? products.getChildAt(0).findViewById(R.id.tv_stock) : null;
        });
        ScreenTests.tap(stock);
        // The stock sheet is a popup window, so it is found through the application's latest popup
        // rather than the activity's views.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The sheet shows 12.5, the price field, and not 8 or 10.
        assertEquals("￥12.5", ((TextView) sheet.findViewById(R.id.goodsFactoryPrice)).getText().toString());
        ScreenTests.tap(sheet.findViewById(R.id.tv_add));
        // One tap on add raises the count to 2, so the total is 2 × 12.5 = 25, shown without
        // decimals.
        assertEquals("共2件￥25", ((TextView) sheet.findViewById(R.id.totalprice)).getText().toString());
    }

    /** 共享库存: each shop's product list is as tall as its rows, so its last product can be ticked and listed. */
    @Test
    public void aShopsThirdProductCanBeTickedAndListed() throws Exception {
        ScreenTests.login("0");
        // Three products, ids 11, 12 and 13, all with state 0.
        server.answer("/api/merchant/list-merchant-share-product", "{\"success\":true,\"data\":{\"list\":[{\"merchantName\":\"一号茶铺\",\"product\":["
                + "{\"id\":11,\"productName\":\"金骏眉\",\"state\":0},{\"id\":12,\"productName\":\"龙井\",\"state\":0},{\"id\":13,\"productName\":\"普洱\",\"state\":0}]}]}}");
        server.answer("/api/product/up-down-product", "{\"success\":true}");
        RepertoryShareActivity screen = Robolectric.setupActivity(RepertoryShareActivity.class);
        View root = screen.getWindow().getDecorView();
        View third = ScreenTests.waitFor(() -> {
            // The screen is laid out on each try so that the nested list can create rows for all
            // three products.
            ScreenTests.layOut(screen);
            ViewGroup groups = (ViewGroup) ((ViewGroup) root.findViewById(R.id.rv_product_list)).getChildAt(0);
            if (groups.getChildCount() == 0) return null;
            ViewGroup products = (ViewGroup) ((ViewGroup) groups.getChildAt(0).findViewById(R.id.rv_product_list)).getChildAt(0);
            // Waits until exactly three product rows exist, then takes the select area of the last
            // one.
            return products.getChildCount() == 3 ? products.getChildAt(2).findViewById(R.id.llyt_select) : null;
        });
        // The touch is dispatched from the root view so it travels through the nested lists as a
        // real touch would.
        ScreenTests.touch(root, third);
        ShopServer.Call listed = ScreenTests.tapForCall(screen.findViewById(R.id.tv_one_key_putaway), server, "/api/product/up-down-product");
        // Only the third product was ticked, so the one request carries just its id, 13.
        assertEquals("13", listed.form.get("productIds"));
    }

    /** 共享库存 → 搜索: a shop that comes back without products shows none, not the last shop's. */
    @Test
    public void aSearchedShopWithoutProductsShowsNoneUnderItsName() throws Exception {
        ScreenTests.login("0");
        String list = "/api/merchant/list-merchant-share-product";
        server.answer(list, "{\"success\":true,\"data\":{\"list\":[{\"merchantName\":\"一号茶铺\",\"product\":[{\"id\":9,\"productName\":\"金骏眉\"}]}]}}");
        RepertoryShareActivity screen = Robolectric.setupActivity(RepertoryShareActivity.class);
        View root = screen.getWindow().getDecorView();
        ScreenTests.waitFor(() -> {
            RecyclerView groups = ScreenTests.rows(root, R.id.rv_product_list);
            // The test first waits until the initial product shows, so that an empty list later is
            // not just the screen still loading.
            return groups.getChildCount() > 0 && ScreenTests.rows(groups.getChildAt(0), R.id.rv_product_list).getChildCount() == 1;
        });
        // This answer replaces the first one for the same path before the search fires; this
        // shop's product array is empty.
        server.answer(list, "{\"success\":true,\"data\":{\"list\":[{\"merchantName\":\"二号茶铺\",\"product\":[]}]}}");
        ScreenTests.tap(screen.findViewById(R.id.tv_search));

        View group = ScreenTests.waitFor(() -> {
            RecyclerView groups = ScreenTests.rows(root, R.id.rv_product_list);
            View row = groups.getChildCount() > 0 ? groups.getChildAt(0) : null;
            // The shop name is shown inside 【】. Matching it makes sure the row being read belongs
            // to the searched shop and not the one shown earlier.
            return row != null && "【二号茶铺】".contentEquals(((TextView) row.findViewById(R.id.tv_shop_name)).getText()) ? row : null;
        });
        // The searched shop shows no product rows, instead of keeping the single product from the
        // first shop.
        assertEquals(0, ScreenTests.rows(group, R.id.rv_product_list).getChildCount());
    }
}
