/*
 * Tests the stock-up screen that lists factory products for a goods type. Putting a row on sale
 * reveals its price inputs. The quantity picker totals price times count. One-key put-on-sale
 * posts only the ids of checked rows. The open helper serves a product list and waits for the
 * rows, so each test supplies only the products it needs.
 */
package com.selrilix.shops.activity.store.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class StockUpActivityTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void tappingPutOnSaleShowsThePriceEditsHiddenBefore() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/product/list-factory-product", "{\"success\":true,\"data\":{\"list\":["
                + "{\"id\":8,\"name\":\"西湖龙井\",\"price\":80,\"salePrice\":120,\"factoryQuantity\":5,\"onsale\":0}]}}");
        // FirstTypeId is the goods-type extra the screen is started with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockUpActivity.class).putExtra("FirstTypeId", 1); // the home's goods type
        StockUpActivity screen = Robolectric.buildActivity(StockUpActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.goodslist)).getRefreshableView();
        // The adapter counts the pull row, so one product gives 2.
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // the pull row and one product

        // Lays out the screen so the list has attached children with real sizes, since getChildAt
        // only returns views already laid out.
        ScreenTests.layOut(screen);
        // Child 0 is the pull row, so child 1 is the only product.
        View row = list.getChildAt(1);
        View levelPrice = row.findViewById(R.id.et_level_price);
        View salePrice = row.findViewById(R.id.et_sale_price);
        // The served product has onsale 0, and before the tap neither price input is shown.
        assertFalse(levelPrice.isShown() || salePrice.isShown());
        ScreenTests.tap(row.findViewById(R.id.putonsale_line)); // 上架
        // A second layout pass is needed before the newly shown inputs report a non-zero height.
        ScreenTests.layOut(screen);
        assertTrue(levelPrice.isShown() && levelPrice.getHeight() > 0);
        assertTrue(salePrice.isShown() && salePrice.getHeight() > 0);
    }

    @Test
    public void aPriceOfThousandsIsTotalledWhenTheQuantityChanges() throws Exception {
        ScreenTests.login("0");
        // A price of 1200 is used so the total runs into the thousands.
        ListView list = open("{\"id\":8,\"name\":\"大红袍\",\"price\":1200,\"factoryQuantity\":5}");
        ScreenTests.tap(list.getAdapter().getView(1, null, list).findViewById(R.id.stockup_product_line));
        // Tapping the product line opens a popup window whose content holds the quantity picker
        // and total.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The count starts at 1, so one tap on add makes it 2, and 2 × 1200 gives 2400.0.
        ScreenTests.tap(picker.findViewById(R.id.view_number_sel).findViewById(R.id.tv_add));
        assertEquals("共2件￥2400.0", ((TextView) picker.findViewById(R.id.totalprice)).getText().toString());
    }

    @Test
    public void putOnSaleWithTheFirstOfTwoRowsPickedSendsJustItsId() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/product/operation-product", "{\"success\":true}");
        ListView list = open("{\"id\":8,\"name\":\"西湖龙井\",\"price\":80,\"factoryQuantity\":5},"
                + "{\"id\":9,\"name\":\"碧螺春\",\"price\":60,\"factoryQuantity\":5}");
        // Only the first product, id 8, is checked, and id 9 stays unchecked.
        ScreenTests.tap(list.getAdapter().getView(1, null, list).findViewById(R.id.checkimage));
        // The one-key button sits outside the list, so it is found through the list's root view.
        ShopServer.Call sent = ScreenTests.tapForCall(list.getRootView().findViewById(R.id.onekey_on), server, "/api/product/operation-product");
        // With one row picked, productIds is just that id with no separator.
        assertEquals("8", sent.form.get("productIds"));
    }

    /** Opens the stock-up screen as the home's goods type does, with these products, and waits for their rows. */
    private static ListView open(String products) throws Exception {
        // Sets the canned list reply before building the screen, so its first load returns these
        // products.
        server.answer("/api/product/list-factory-product", "{\"success\":true,\"data\":{\"list\":[" + products + "]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockUpActivity.class).putExtra("FirstTypeId", 1);
        StockUpActivity screen = Robolectric.buildActivity(StockUpActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.goodslist)).getRefreshableView();
        // Waits only for more than the pull row, without fixing the count, so callers may pass any
        // number of products.
        ScreenTests.waitFor(() -> list.getAdapter().getCount() > 1); // the pull row and the products
        return list;
    }
}
