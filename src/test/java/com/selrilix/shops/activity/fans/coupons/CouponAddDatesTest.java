/*
 * Robolectric tests of the coupon add form, reached from the coupon list's add button, with no
 * server started. One test checks that the start-date field opens a date picker and shows the
 * picked date. The other checks how the end number follows the total and the start number.
 */
package com.selrilix.shops.activity.fans.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CouponAddDatesTest {
    @Test
    public void theStartDateFieldShowsWhatToPickAndTakesThePickedDate() throws Exception {
        ScreenTests.login("0");
        CouponActivity coupons = Robolectric.setupActivity(CouponActivity.class); // 优惠券
        ScreenTests.tap(coupons.findViewById(R.id.add_action));
        // The form is built from the intent the list started, so it gets whatever extras the list
        // passes.
        CouponDetailAndAddActivity form = Robolectric.buildActivity(CouponDetailAndAddActivity.class,
                shadowOf(coupons).getNextStartedActivity()).setup().get();

        TextView start = ScreenTests.byText(ScreenTests.layOut(form), "起始时间");
        // Found by the text it shows before a date is picked, after layout; a zero width or height
        // would mean there is nothing visible to tap.
        assertTrue(start.getWidth() > 0 && start.getHeight() > 0);
        ScreenTests.tap(start);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the field reads 2024-03-01.
        picker.updateDate(2024, 2, 1);
        ScreenTests.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2024-03-01", start.getText().toString());
    }

    @Test
    public void aStartNumberBeyondTheIntRangeLeavesTheEndNumberEmpty() throws Exception {
        ScreenTests.login("0");
        CouponActivity coupons = Robolectric.setupActivity(CouponActivity.class);
        ScreenTests.tap(coupons.findViewById(R.id.add_action));
        CouponDetailAndAddActivity form = Robolectric.buildActivity(CouponDetailAndAddActivity.class,
                shadowOf(coupons).getNextStartedActivity()).setup().get();
        ((TextView) form.findViewById(R.id.edit_coupon_total)).setText("50");
        ((TextView) form.findViewById(R.id.edit_coupon_start_number)).setText("1");
        // The end number is start plus total: 1 + 50 = 51.
        assertEquals("51", ((TextView) form.findViewById(R.id.edit_coupon_end_number)).getText().toString());

        ((TextView) form.findViewById(R.id.edit_coupon_start_number)).setText("99999999999");
        // 99999999999 is above the int maximum of 2147483647, so the field is left empty instead
        // of showing an overflowed number.
        assertEquals("", ((TextView) form.findViewById(R.id.edit_coupon_end_number)).getText().toString());
    }
}
