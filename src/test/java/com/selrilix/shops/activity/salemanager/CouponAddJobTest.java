/*
 * Fills the new-coupon form and submits it. The check is that the server's info text is toasted,
 * the form closes, and the posted form maps the on-screen fields to the API names. The form is
 * reached through the coupon list's add button, and the intent that button starts is replayed into
 * a built activity.
 */
package com.selrilix.shops.activity.salemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CouponAddJobTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void aNewCouponIsPostedAndTheFormCloses() throws Exception {
        ScreenTests.login("0");
        // The info text in this reply is what the toast must show, so the screen is shown to
        // display the server's message.
        server.answer("/api/coupon/new-coupon", "{\"success\":true,\"info\":\"发放成功\"}");
        CouponActivity coupons = Robolectric.setupActivity(CouponActivity.class);
        coupons.findViewById(R.id.add_action).performClick();
        // Robolectric records the started intent without launching it, so the form activity is
        // built from it on the next line.
        Intent next = shadowOf(coupons).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(CouponDetailAndAddActivity.class, next).setup().get();

        set(form, R.id.edit_coupon_title, "满100减10");
        set(form, R.id.tv_valid_time_start, "2024-01-01");
        set(form, R.id.tv_valid_time, "2024-02-01");
        set(form, R.id.edit_coupon_account, "10");
        set(form, R.id.edit_coupon_total, "50");
        set(form, R.id.edit_coupon_number, "TEA");
        set(form, R.id.edit_coupon_start_number, "1");
        set(form, R.id.edit_coupon_end_number, "50");
        set(form, R.id.edit_coupon_limit, "100");
        // The submit button posts the filled form to new-coupon.
        form.findViewById(R.id.btn_check_detail).performClick();

        assertEquals("发放成功", ScreenTests.waitFor(ShadowToast::getTextOfLatestToast));
        assertTrue(form.isFinishing());
        ShopServer.Call call = server.lastCall("/api/coupon/new-coupon");
        assertEquals("满100减10", call.form.get("name"));
        // The end date goes out as endValid, the number prefix as frontString and the limit as
        // useCondition.
        assertEquals("2024-02-01", call.form.get("endValid"));
        assertEquals("TEA", call.form.get("frontString"));
        assertEquals("100", call.form.get("useCondition"));
        // merchantId 3 is not typed anywhere in the form, so it comes from state set before the
        // screen opened, here only the login call.
        assertEquals("3", call.form.get("merchantId"));
    }

    /**
     * Sets the text through TextView, which covers both the EditText inputs and the plain text
     * views holding the dates.
     */
    private static void set(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
