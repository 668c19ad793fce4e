/*
 * Drives the ship-order screen against a local fake shop server. The screen opens with an order's
 * JSON extra. Its send button raises a dialog where a carrier is picked from the served logistics
 * list and a tracking number is typed. Confirming must toast success, close the screen, and post
 * both the send type and the shipping details. The server is started once before the class's tests
 * and closed after them.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SendGoodsActivityTest {
    /**
     * Shared by every test in the class; it is created in startServer before any test runs and
     * closed in stopServer after the last one.
     */
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void sendingGoodsPostsTheChosenCarrierAndTrackingNumber() throws Exception {
        ScreenTests.login("0");
        // Each served list entry is a display name and a code joined by a hyphen; the assertions
        // below expect the dialog to show the part before the hyphen and the request to post the
        // part after it.
        server.answer("/api/util/list-logistics", "{\"success\":true,\"data\":{\"list\":[\"请选择物流公司-wuliugongsi\",\"顺丰速运-shunfeng\"]}}");
        server.answer("/api/order/choice-sendType", "{\"success\":true}");
        server.answer("/api/order/send-orderInfo", "{\"success\":true}");
        // 待发货订单点开时带着订单的 JSON
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendGoodsActivity.class).putExtra("datajson",
                "{\"id\":42,\"receiveName\":\"张三\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"area\":\"西湖区\",\"address\":\"龙井路1号\","
                + "\"oiList\":[{\"productName\":\"龙井\",\"modifyPrice\":99,\"quantity\":2}]}");
        // setup() runs the activity through create, start and resume, so the address line is
        // already filled from the extra when the next assertion reads it.
        final SendGoodsActivity activity = Robolectric.buildActivity(SendGoodsActivity.class, intent).setup().get();
        // The expected text is province, city, area and address joined with no separators.
        assertEquals("浙江省杭州市西湖区龙井路1号", ((TextView) activity.findViewById(R.id.address_text)).getText().toString());

        activity.findViewById(R.id.send_btn).performClick();
        Dialog dialog = ScreenTests.waitFor(ShadowDialog::getLatestDialog);
        ((Spinner) dialog.findViewById(R.id.sp_logistics)).setSelection(1);
        // Running the main looper's pending tasks lets the spinner's selection reach the carrier
        // label before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("顺丰速运", ((TextView) dialog.findViewById(R.id.tv_logistics)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_logistics_code)).setText("SF1234567");
        dialog.findViewById(R.id.tv_send).performClick();

        assertEquals("发货成功", ScreenTests.waitFor(ShadowToast::getTextOfLatestToast));
        assertTrue(activity.isFinishing());
        // Both endpoints are checked: choice-sendType with send type 2, and send-orderInfo with
        // the id from the extra (42), the picked entry split into name and code, and the typed
        // tracking number.
        assertEquals("2", server.lastCall("/api/order/choice-sendType").form.get("sendType"));
        ShopServer.Call call = server.lastCall("/api/order/send-orderInfo");
        assertEquals("42", call.form.get("orderId"));
        assertEquals("顺丰速运", call.form.get("logisticsName"));
        assertEquals("shunfeng", call.form.get("logisticsCode"));
        assertEquals("SF1234567", call.form.get("logisticsNo"));
    }
}
