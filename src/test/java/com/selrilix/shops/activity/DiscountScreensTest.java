/*
 * Covers the discount-code list and the form that adds a code, with the ShopServer stubbed
 * separately in each test. The list test checks that the list call carries the logged-in user's
 * token. It also checks that tapping a row starts the detail screen with that code, and that the
 * add action opens the form. The form test fills in every field and saves. It then checks the
 * fields the server received and the RESULT_OK the form closes with.
 */
package com.selrilix.shops.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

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
public class DiscountScreensTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void discountCodesAreListedAndOpenTheirDetail() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/discountCode/list", "{\"success\":true,\"data\":{\"list\":["
                + "{\"id\":5,\"name\":\"满百减十\",\"money\":10,\"consumMoney\":100,\"state\":0,\"type\":0}]}}");
        DiscountCodeActivity activity = Robolectric.setupActivity(DiscountCodeActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.lv_discount_code);
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 1);
        // "tok-7" is the sysToken in the user that ScreenTests.login stores, so this shows that
        // the list call takes its token from the session.
        assertEquals("tok-7", server.lastCall("/api/discountCode/list").form.get("sysToken"));

        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscountDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The code travels as one string extra; the test checks only that the string contains the
        // code's name.
        assertTrue(detail.getStringExtra("discountBean").contains("满百减十"));

        activity.findViewById(R.id.add_action).performClick();
        assertEquals(AddDiscountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewDiscountCodeIsSentAndReported() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/discountCode/newDiscount", "{\"success\":true}");
        final AddDiscountActivity activity = Robolectric.setupActivity(AddDiscountActivity.class);
        text(activity, R.id.et_price_value_money, "10");
        text(activity, R.id.et_name_discount, "满百减十");
        text(activity, R.id.et_stock_discount, "50");
        // With rb_limit_num chosen, the request carries type 0, and the 100 typed below is sent as
        // consumMoney, as the asserts check.
        activity.findViewById(R.id.rb_limit_num).performClick();
        text(activity, R.id.et_limit_money_num, "100");
        text(activity, R.id.et_start_time, "2026-01-01");
        text(activity, R.id.et_end_time, "2026-02-01");
        activity.findViewById(R.id.tv_add_recommend).performClick();

        // The form finishes only after the save, so this wait also lets the newDiscount call reach
        // the server.
        ScreenTests.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ShopServer.Call call = server.lastCall("/api/discountCode/newDiscount");
        assertEquals("满百减十", call.form.get("name"));
        assertEquals("10", call.form.get("money"));
        assertEquals("0", call.form.get("type"));
        // The stock field is sent as storeCount, and the end date as enddate.
        assertEquals("50", call.form.get("storeCount"));
        assertEquals("100", call.form.get("consumMoney"));
        assertEquals("2026-02-01", call.form.get("enddate"));
    }

    /**
     * Sets a field's text straight on its EditText, without any key events.
     */
    private static void text(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }
}
