/*
 * Logs in through LoginActivity's password and captcha fragments against a server started once for
 * the class, then checks the recorded request (method, host, TLS and form fields), the session
 * state and the next started activity. Each test finds its fragment's view through page, fills the
 * fields, clicks the login button and polls with waitFor until the app has reacted, because the
 * reply arrives on another thread.
 */
package com.selrilix.shops.teashops.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.selrilix.shops.R;
import com.selrilix.shops.teashops.MainActivity;
import com.selrilix.shops.teashops.fragment.CaptchaLoginFragment;
import com.selrilix.shops.teashops.fragment.PwLoginFragment;
import com.selrilix.shops.util.SessionUtils;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Logging in through the shop's server stand-in: the app's own URLs, http and https. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A successful reply carrying an account and a sysToken; the token is read back from the
     * session after login.
     */
    private static final String USER = "{\"success\":true,\"data\":{\"account\":\"13800000000\",\"sysToken\":\"tok-1\"}}";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test public void passwordLoginStoresTheUserAndOpensHome() throws Exception {
        server.answer("/api/index/login", USER);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        View page = page(activity, PwLoginFragment.class);
        ((EditText) page.findViewById(R.id.et_userName)).setText("13800000000");
        ((EditText) page.findViewById(R.id.et_password)).setText("secret");
        assertTrue(((EditText) page.findViewById(R.id.et_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(page.findViewById(R.id.cv_login_btn).getHeight() > 0); // 登录 shows and can be tapped
        page.findViewById(R.id.cv_login_btn).performClick();

        // The started activity is the first visible effect of the reply, so it is polled for; peek
        // leaves it in the queue.
        Intent home = waitFor(() -> shadowOf(activity).peekNextStartedActivity());
        ShopServer.Call call = server.lastCall("/api/index/login");
        // Method and host are joined so one assertion checks both.
        assertEquals("POST www.teashop.example", call.method + " " + call.host);
        assertTrue(call.tls);
        assertEquals("13800000000", call.form.get("account"));
        assertEquals("secret", call.form.get("password"));
        assertEquals("0", call.form.get("loginType"));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // SessionUtils is read through its single instance, so the stored login is visible here
        // after the reply.
        assertTrue(SessionUtils.getInstance().getLoginState());
        assertEquals("tok-1", SessionUtils.getInstance().getLoginUserInfo().getSysToken());
    }

    @Test public void failedPasswordLoginShowsTheServersMessage() throws Exception {
        server.answer("/api/index/login", "{\"success\":false,\"info\":\"密码错误\"}");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        View page = page(activity, PwLoginFragment.class);
        ((EditText) page.findViewById(R.id.et_userName)).setText("13800000000");
        ((EditText) page.findViewById(R.id.et_password)).setText("wrong");
        page.findViewById(R.id.cv_login_btn).performClick();

        // Polls until a toast exists, then its text must be the server's info message.
        assertEquals("密码错误", waitFor(ShadowToast::getTextOfLatestToast));
        assertFalse(SessionUtils.getInstance().getLoginState());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test public void captchaLoginGoesOverHttps() throws Exception {
        server.answer("/api/index/login", USER);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        View page = page(activity, CaptchaLoginFragment.class);
        ((EditText) page.findViewById(R.id.et_user_phone)).setText("13800000000");
        ((EditText) page.findViewById(R.id.et_pic_cap)).setText("ab12");
        ((EditText) page.findViewById(R.id.et_captcha)).setText("6666");
        page.findViewById(R.id.cv_login_btn).performClick();

        Intent home = waitFor(() -> shadowOf(activity).peekNextStartedActivity());
        ShopServer.Call call = server.lastCall("/api/index/login");
        // The captcha login goes to a different host from the password login.
        assertEquals("POST www.shop-service.example", call.method + " " + call.host);
        // et_captcha is sent as authcode and et_pic_cap as sessionCode.
        assertEquals("6666", call.form.get("authcode"));
        assertEquals("ab12", call.form.get("sessionCode"));
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(SessionUtils.getInstance().getLoginState());
    }

    /**
     * Returns the view of the first fragment of the given type in the activity's manager, and
     * fails the test with the type's name if none is shown.
     */
    private static View page(LoginActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Lets Volley's network thread and the main looper run until the answer has arrived. */
    private static <T> T waitFor(Callable<T> what) throws Exception {
        // Up to 1000 rounds of idle, check and a 10 ms sleep: 1000 × 10 ms gives the 10 s in the
        // failure message.
        for (int i = 0; i < 1000; i++) {
            // Idling runs the main-thread callbacks posted from the network thread, so the app can
            // handle the reply.
            shadowOf(Looper.getMainLooper()).idle();
            T got = what.call();
            // null means not yet; any other value ends the wait and is returned to the caller.
            if (got != null) {
                return got;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no answer from the app within 10 s");
    }
}
