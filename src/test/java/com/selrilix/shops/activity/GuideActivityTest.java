/*
 * Drives the splash screen down its three paths. With a stored login and every manifest permission
 * granted, it leads to MainActivity. With no permissions granted, it asks for them under request
 * code 111. After a no or a yes to that ask, a user without a stored login goes on to the start
 * page. Each test then moves the main looper's clock by 2500 ms and checks both the activity that
 * was started and that the splash finishes.
 */
package com.selrilix.shops.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.MainActivity;
import com.selrilix.shops.util.SessionUtils;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The splash: with the permissions granted it moves on after 2500 ms; without, it asks and moves on once answered. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    /**
     * The application Robolectric creates for each test; its shadow holds the permissions the
     * splash checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test public void loggedInUserLandsOnTheHome() throws Exception {
        // Granting every permission the manifest requests keeps the splash from asking, so it
        // takes the timed path straight away.
        shadowOf(app).grantPermissions(manifestPermissions());
        // stored as PwLoginFragment stores the login answer's user
        SessionUtils.getInstance().saveLoginUserInfo(new Gson().fromJson("{\"account\":\"13800000000\",\"sysToken\":\"tok-1\"}", UserInfo.class));
        // Only account and sysToken are set in this user; with the login state saved, that is
        // enough for the splash to choose the home.
        SessionUtils.getInstance().saveLoginState();
        GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
        // idleFor runs every task posted to the main looper that falls due within the 2500 ms,
        // including the delayed move onward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test public void withoutPermissionsItAsksAndANoStillMovesOnToTheStartPage() throws Exception {
        GuideActivity activity = setupAndAsk();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] no = new int[asked.length];
        // One PERMISSION_DENIED for each asked permission, so every permission is refused.
        Arrays.fill(no, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(111, asked, no);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(StartPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test public void aYesToTheAskMovesANewUserOnToTheStartPage() throws Exception {
        GuideActivity activity = setupAndAsk();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The grant is also made in the shadow, so a later permission check by the activity agrees
        // with the granted answer passed next.
        shadowOf(app).grantPermissions(asked);
        activity.onRequestPermissionsResult(111, asked, new int[asked.length]); // all PERMISSION_GRANTED
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(StartPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Starts the splash without any permissions and checks the ask: request code 111,
     * READ_PHONE_STATE among the permissions asked, and the platform's request-permissions intent.
     */
    private static GuideActivity setupAndAsk() {
        GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(111, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains("android.permission.READ_PHONE_STATE"));
        // Reading the request-permissions intent takes it off the started-activity queue, so the
        // next getNextStartedActivity returns the screen started after the answer.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        return activity;
    }

    /**
     * The permissions requested in the app's manifest, read from the package info.
     */
    private String[] manifestPermissions() throws Exception {
        return app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
    }
}
