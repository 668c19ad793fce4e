/*
 * Drives the stock-up order check screen end to end against a local ShopServer. The test logs in
 * and sets replies for freight, order submission and pay time, then opens the check screen with an
 * order whose own freight is 0. It changes the delivery address through the confirm dialog and the
 * address screen, and hands that screen's result back to the check screen. The total shown must
 * then include the freight from the freight reply, and the payment sheet that submit opens must
 * show that same total.
 */
package com.selrilix.shops.activity.store.purchase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class StockUpOrderPayJobTest {
    /**
     * One server serves the whole class: it is started before the first test and closed after the
     * last, so replies set in one test remain set for later ones.
     */
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void theOrderIsPaidWithTheFreightTheScreenShows() throws Exception {
        ScreenTests.login("0");
        // This freight of 20 is what turns the order's 181 into the 201 asserted below; the data
        // extra's own freight of 0 is not what the screen ends up showing.
        server.answer("/api/util/get-freight", "{\"success\":true,\"data\":20}");
        server.answer("/api/purchase/submit-order", "{\"success\":true,\"orderId\":9}");
        server.answer("/api/purchase/get-payTimeSecond", "{\"success\":true,\"payTimeSecond\":900,\"payTimeStr\":\"15分钟\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StockUpOrderInfoCheckActivity.class).putExtra("data",
                "{\"orderKey\":\"k9\",\"totalPrice\":181,\"freight\":0,\"name\":\"张三\",\"phone\":\"13900000000\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"area\":\"西湖区\",\"address\":\"龙井路1号\",\"itemList\":[{\"productId\":5,\"quantity\":2,\"productName\":\"龙井\"}]}");
        StockUpOrderInfoCheckActivity check = Robolectric.buildActivity(StockUpOrderInfoCheckActivity.class, open).setup().get();

        ScreenTests.tap(check.findViewById(R.id.include)); // 更改收货地址
        // Tapping the address area opens a confirm dialog, and only its positive button leads on
        // to the address screen.
        ScreenTests.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent change = shadowOf(check).getNextStartedActivity();
        StockUpAddressAddActivity address = Robolectric.buildActivity(StockUpAddressAddActivity.class, change).setup().get();
        ScreenTests.tap(address.findViewById(R.id.submit_stockup_address_btn));
        // Robolectric does not deliver activity results by itself, so the address screen's result
        // code and intent are passed to the check screen by hand; without this the check screen
        // never learns of the changed address.
        shadowOf(check).receiveResult(change, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        TextView pay = (TextView) check.findViewById(R.id.actual_totalpay);
        // 181 + 20 = 201, shown with two decimals, and the test waits because the freight arrives
        // from the server.
        ScreenTests.waitFor(() -> "实际付款：￥201.00".equals(pay.getText().toString()));

        ScreenTests.tap(check.findViewById(R.id.stockup_order_submit_btn));
        // The payment sheet is a popup window: the lambda yields null until one exists, then the
        // total text view inside it.
        TextView sheetTotal = ScreenTests.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null ? null
                : (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.total_pament_text));
        // The sheet shows the same 201 with one decimal, where the screen uses two.
        assertEquals("￥201.0", sheetTotal.getText().toString());
    }
}
