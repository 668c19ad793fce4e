/*
 * Checks the stock-up list. Rows show the factory price, retail price and stock warnings from the
 * purchase list. Checking all and then submitting confirms the order for every row. Submitting
 * also opens the order check screen with the confirm reply's data.
 */
package com.selrilix.shops.activity.store.purchase;

import static org.junit.Assert.assertEquals;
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

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class StockUpListActivityTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void theStockUpListIsShownAndTheCheckedGoodsAreOrdered() throws Exception {
        ScreenTests.login("0");
        // A price of -1 in the first row and a factoryQuantity of 0 in the second drive the two
        // special texts asserted below.
        server.answer("/api/product/list-purchase", "{\"success\":true,\"data\":{\"list\":["
                + "{\"purchaseId\":12,\"name\":\"西湖龙井\",\"price\":-1,\"salePrice\":120,\"factoryQuantity\":50,\"purchaseNumber\":2},"
                + "{\"purchaseId\":15,\"name\":\"安吉白茶\",\"price\":80,\"salePrice\":100,\"factoryQuantity\":0,\"purchaseNumber\":1}]}}");
        server.answer("/api/purchase/confirm-order", "{\"success\":true,\"data\":{\"orderId\":9}}");
        final StockUpListActivity activity = Robolectric.setupActivity(StockUpListActivity.class);
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.stock_list)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 3); // 下拉行 + 两件商品
        // A price of -1 is shown as [保密] instead of a number.
        assertEquals("[保密]", text(list, 1, R.id.goodsFactory_price));
        // salePrice 120 is shown as ￥120 with no decimal part.
        assertEquals("￥120", text(list, 1, R.id.ratailprice));
        // A factory quantity of 0 replaces the sale count with a stock warning.
        assertEquals("库存不足，请删除", text(list, 2, R.id.total_saleNum));

        // Check-all selects both rows, including the short-stock one, as the posted ids below
        // confirm.
        activity.findViewById(R.id.check_all_image).performClick();
        activity.findViewById(R.id.stockup_goods_submit_btn).performClick();
        Intent check = ScreenTests.waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(StockUpOrderInfoCheckActivity.class.getName(), check.getComponent().getClassName());
        // The data extra is the confirm reply's data object as a JSON string.
        assertEquals("{\"orderId\":9}", check.getStringExtra("data"));
        ShopServer.Call call = server.lastCall("/api/purchase/confirm-order");
        // Ids and quantities are posted as comma-separated lists in row order, so id 12 pairs with
        // quantity 2 and id 15 with quantity 1.
        assertEquals("12,15", call.form.get("purchaseIds"));
        assertEquals("2,1", call.form.get("numbers"));
    }

    /**
     * Builds the adapter's row view for a position and reads the text of one view inside it.
     */
    private static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
