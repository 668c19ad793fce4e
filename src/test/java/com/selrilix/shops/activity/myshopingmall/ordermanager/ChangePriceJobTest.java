/*
 * Checks the change-price screen for an unpaid order. Typing row prices and freight updates the
 * shown total, and saving sends each item's price along with the freight. The order comes in as
 * JSON under "dataJson", and the save reply is stubbed on the class's shared server.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePriceJobTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    // as the unpaid-orders list opens it: the order as JSON under "dataJson"
    private static final String ORDER = "{\"id\":5,\"oiList\":[{\"id\":7,\"productName\":\"红茶\",\"modifyPrice\":10.0,\"quantity\":2,\"productThumbnail\":\"\"},"
            + "{\"id\":8,\"productName\":\"绿茶\",\"modifyPrice\":5.0,\"quantity\":1,\"productThumbnail\":\"\"}]}";

    @Test
    public void theTypedPriceIsTheOneSent() throws Exception {
        ScreenTests.login("0");
        // The save path is stubbed as a success, and the request form is read after the tap.
        server.answer("/api/order/modify-order-price", "{\"success\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePriceActivity.class).putExtra("dataJson", ORDER);
        ChangePriceActivity screen = Robolectric.buildActivity(ChangePriceActivity.class, intent).setup().get();

        // Each child of line_goods is one order item row, in the order of oiList, so child 0 is 红茶
        // (id 7, price 10.0, quantity 2).
        LinearLayout rows = (LinearLayout) screen.findViewById(R.id.line_goods);
        ((EditText) rows.getChildAt(0).findViewById(R.id.change_price_count_edit)).setText("8");
        ((EditText) screen.findViewById(R.id.freight_edit)).setText("3");
        // 红茶 at 8 times quantity 2 is 16, 绿茶 at 5 times 1 is 5, and freight 3 brings the total to
        // 24.0.
        assertEquals("24.0", ((TextView) screen.findViewById(R.id.actual_totalPay_receive_count)).getText().toString());
        screen.findViewById(R.id.change_price_achieve_btn).performClick();

        ShopServer.Call call = ScreenTests.waitFor(() -> server.lastCall("/api/order/modify-order-price"));
        // Each item is sent as id-price, joined by commas: item 7 with the typed 8.0, and item 8
        // keeping its 5.0 because it was not edited.
        assertEquals("7-8.0,8-5.0", call.form.get("modifyPriceStr"));
        // The freight is sent exactly as typed, "3" and not "3.0".
        assertEquals("3", call.form.get("freight"));
    }

    @Test
    public void aLoneDecimalPointInARowPriceCountsAsNoChange() throws Exception {
        ScreenTests.login("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePriceActivity.class).putExtra("dataJson", ORDER);
        ChangePriceActivity screen = Robolectric.buildActivity(ChangePriceActivity.class, intent).setup().get();
        LinearLayout rows = (LinearLayout) screen.findViewById(R.id.line_goods);
        ((EditText) rows.getChildAt(0).findViewById(R.id.change_price_count_edit)).setText(".");
        // A lone "." is not taken as a price, so 红茶 stays at 10.0. That gives 10 times 2 plus 5 =
        // 25.0, and the empty freight adds nothing.
        assertEquals("25.0", ((TextView) screen.findViewById(R.id.actual_totalPay_receive_count)).getText().toString());
    }
}
