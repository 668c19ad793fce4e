/*
 * Walks merchant registration against a ShopServer that lives for the whole class, and holds small
 * helpers that other screen tests import. type sets a field's text, tap runs the main looper and
 * then clicks, toastAfterTap taps and waits for a new toast, waitFor polls a condition, and calls
 * counts the requests made to a path. The first test asks for an SMS code, ticks the agreement and
 * registers, then checks every form field and that the user is sent back logged out. The second
 * test feeds one bad input after another, checks that each is refused on the device, and lets only
 * the valid tap reach the server.
 */
package com.selrilix.shops.teashops.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.util.SessionUtils;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Registering a merchant through the shop's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static final String REGISTER = "/api/index/doRegisteMerchant";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test public void registersAndGoesBackToLogIn() throws Exception {
        server.answer("/api/index/getAuthcode", "{\"success\":true}").answer(REGISTER, "{\"success\":true}");
        // Granting the permission beforehand keeps a permission request from interrupting the
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE); // the screen asks for it
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.et_user_phone, "13800000000");
        type(activity, R.id.et_pic_cap_reg, "ab12");
        assertEquals("短信验证码发送成功！", toastAfterTap(activity, R.id.cv_captcha_btn));
        ShopServer.Call sms = server.lastCall("/api/index/getAuthcode");
        // Registration sends SMS type 0, where the password reset sends 2.
        assertEquals("POST www.api.example 13800000000 0 ab12", sms.method + " " + sms.host + " " + sms.form.get("phone")
                + " " + sms.form.get("smsAuthType") + " " + sms.form.get("sessionCode"));
        // After the code is sent, the code button shows a countdown whose text ends in 秒.
        assertTrue(((TextView) activity.findViewById(R.id.tv_captcha_btn)).getText().toString().endsWith("秒"));

        type(activity, R.id.et_captcha, "6666");
        type(activity, R.id.et_password_fist, "secret1");
        type(activity, R.id.et_password_affirm, "secret1");
        // Ticks the agreement; without the tick the register tap is refused, as the second test
        // shows.
        tap(activity, R.id.iv_check);
        assertEquals("注册成功，请登录", toastAfterTap(activity, R.id.cv_register_btn));

        ShopServer.Call call = server.lastCall(REGISTER);
        assertEquals("POST www.api.example", call.method + " " + call.host);
        assertEquals("13800000000", call.form.get("phone"));
        assertEquals("6666", call.form.get("authcode"));
        assertEquals("secret1", call.form.get("password"));
        assertEquals("secret1", call.form.get("rePassword"));
        assertEquals("ab12", call.form.get("sessionCode"));
        // appNo is not typed by the user, so the screen must add it to the form itself.
        assertEquals("004", call.form.get("appNo"));
        assertTrue(activity.isFinishing()); // back to the start page, where the user logs in
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // Registering must not log the user in.
        assertFalse(SessionUtils.getInstance().getLoginState());
    }

    @Test public void wrongInputIsNotSentAndARefusalShowsTheServersMessage() throws Exception {
        server.answer(REGISTER, "{\"success\":false,\"info\":\"该手机号已注册\"}");
        int before = calls(server, REGISTER);
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        type(activity, R.id.et_user_phone, "13800000000");
        type(activity, R.id.et_pic_cap_reg, "ab12");
        type(activity, R.id.et_captcha, "6666");
        type(activity, R.id.et_password_fist, "secret1");
        type(activity, R.id.et_password_affirm, "secret2");
        // The agreement is checked before the passwords, so this message comes first even though
        // the passwords also differ.
        assertEquals("请确认已查看注册协议", toastAfterTap(activity, R.id.cv_register_btn));
        tap(activity, R.id.iv_check);
        // With the agreement ticked, secret1 against secret2 is the next refusal.
        assertEquals("两次输入密码不一致", toastAfterTap(activity, R.id.cv_register_btn));
        type(activity, R.id.et_password_fist, "short");
        type(activity, R.id.et_password_affirm, "short");
        // "short" has 5 characters, one fewer than the 6 the screen requires.
        assertEquals("密码长度不能小于6位数", toastAfterTap(activity, R.id.cv_register_btn));
        type(activity, R.id.et_password_fist, "secret1");
        type(activity, R.id.et_password_affirm, "secret1");
        type(activity, R.id.et_pic_cap_reg, "ab1");
        // A three-character picture code is refused before anything is sent.
        assertEquals("请输入正确的验证码", toastAfterTap(activity, R.id.cv_register_btn));

        type(activity, R.id.et_pic_cap_reg, "ab12");
        assertEquals("该手机号已注册", toastAfterTap(activity, R.id.cv_register_btn));
        // Five taps were made in this test, but only the last one, with all input valid, may reach
        // the server.
        assertEquals(before + 1, calls(server, REGISTER)); // only the valid tap was sent
        assertFalse(activity.isFinishing());
    }

    /** How many requests to this path the stand-in has had. */
    static int calls(ShopServer server, String path) {
        // Counts every recorded call whose path is exactly equal; the long from count() is
        // narrowed to int.
        return (int) server.calls().stream().filter(c -> c.path.equals(path)).count();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps after letting the main looper run (ButterKnife ignores a tap until its last one is done). */
    static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Taps and returns the next toast, waiting for the server's answer if it takes one. */
    static String toastAfterTap(Activity activity, int id) throws Exception {
        // The count is taken before the tap, so a toast shown earlier is not mistaken for this
        // tap's toast.
        int shown = ShadowToast.shownToastCount();
        tap(activity, id);
        // Returns null until the toast count has grown, which keeps waitFor polling, and then
        // returns the latest toast's text.
        return waitFor(() -> ShadowToast.shownToastCount() > shown ? ShadowToast.getTextOfLatestToast() : null);
    }

    /** Lets Volley's network thread and the main looper run until the answer has arrived. */
    static <T> T waitFor(Callable<T> what) throws Exception {
        // 1000 rounds with a 10 ms sleep give the roughly 10 s limit named in the error, plus the
        // time spent idling and checking.
        for (int i = 0; i < 1000; i++) {
            // Idling first delivers any response the network thread has posted before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            T got = what.call();
            if (got != null) {
                return got;
            }
            // The sleep gives the background request time to finish before the next round.
            Thread.sleep(10);
        }
        throw new AssertionError("no answer from the app within 10 s");
    }
}
