/*
 * Builds the payment popup on a bare Activity with 30 seconds of pay time and checks the
 * remaining-time label once the main looper has run.
 */
package com.selrilix.shops.popupwindow;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selrilix.shops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PaymentPopupWindowTest {

    /** The order-id form takes the pay time in seconds like the total form: 30 s left shows 00:30. */
    @Test
    public void orderIdFormCountsDownTheGivenSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The 30 is read as seconds, which is 0 minutes and 30 seconds and shows as 00:30.
        PaymentPopupWindow window = new PaymentPopupWindow(activity, new View(activity), 30, "", 7);
        // Runs work posted to the main looper, so the label has its first text before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("剩余时间：00:30", ((TextView) window.getContentView().findViewById(R.id.remainingTime)).getText().toString());
    }
}
