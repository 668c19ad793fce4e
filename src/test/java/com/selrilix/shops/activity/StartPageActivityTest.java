/*
 * Checks the start page's two buttons without a server or a login. Login starts LoginActivity and
 * closes the page. Register starts RegisterActivity and leaves the page open.
 */
package com.selrilix.shops.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.activity.LoginActivity;
import com.selrilix.shops.teashops.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    @Test
    public void leadsToLoginAndGivesWayToIt() {
        StartPageActivity activity = Robolectric.setupActivity(StartPageActivity.class);
        activity.findViewById(R.id.btn_start_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing is true here, which shows the login button calls finish() after starting the
        // login screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leadsToRegisterAndStaysForTheLoginAfterIt() {
        StartPageActivity activity = Robolectric.setupActivity(StartPageActivity.class);
        activity.findViewById(R.id.btn_start_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The page stays open, so it is still there to go back to when the register screen closes.
        assertFalse(activity.isFinishing());
    }
}
