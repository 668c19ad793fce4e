/*
 * Walks the forgot-password screen against a ShopServer shared by the class, reusing the type,
 * tap-and-toast and call-count helpers from RegisterActivityTest. The first test asks for the SMS
 * code and resets the password, then checks every form field sent, and that the screen finishes
 * without starting another one. The second test checks that a mismatched confirmation is refused
 * on the device without a request, and that a server refusal shows the server's info text and
 * leaves the screen open.
 */
package com.selrilix.shops.teashops.activity;

import static com.selrilix.shops.teashops.activity.RegisterActivityTest.calls;
import static com.selrilix.shops.teashops.activity.RegisterActivityTest.toastAfterTap;
import static com.selrilix.shops.teashops.activity.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selrilix.shops.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** Resetting the password through the shop's server stand-in (https). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    private static final String RESET = "/api/index/resetPassword";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test public void resetsThePasswordAndGoesBackToLogIn() throws Exception {
        // answer returns the server, so both replies are set in one chain.
        server.answer("/api/index/getAuthcode", "{\"success\":true}").answer(RESET, "{\"success\":true}");
        ForgetPwdActivity activity = fill(Robolectric.setupActivity(ForgetPwdActivity.class), "secret1");
        assertEquals("短信验证码发送成功！", toastAfterTap(activity, R.id.cv_captcha_btn));
        ShopServer.Call sms = server.lastCall("/api/index/getAuthcode");
        // Joining the fields into one string lets a single assertion show method, host, phone, SMS
        // type 2 and the picture code together on failure; registration sends SMS type 0 to a
        // different host.
        assertEquals("POST www.shop-api.example 13800000000 2 ab12", sms.method + " " + sms.host + " " + sms.form.get("phone")
                + " " + sms.form.get("smsAuthType") + " " + sms.form.get("sessionCode"));

        assertEquals("修改成功，请登录", toastAfterTap(activity, R.id.cv_register_btn));
        ShopServer.Call call = server.lastCall(RESET);
        assertEquals("POST www.shop-api.example", call.method + " " + call.host);
        assertEquals("13800000000", call.form.get("account"));
        assertEquals("6666", call.form.get("authcode"));
        assertEquals("secret1", call.form.get("password"));
        assertEquals("secret1", call.form.get("rePassword"));
        assertEquals("ab12", call.form.get("sessionCode"));
        assertTrue(activity.isFinishing());
        // Success finishes this screen without starting a new one, so the user lands on whatever
        // screen opened it.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test public void mismatchIsNotSentAndARefusalShowsTheServersMessage() throws Exception {
        server.answer(RESET, "{\"success\":false,\"info\":\"短信验证码错误\"}");
        // The count is taken first because the class-wide server keeps the calls from the other
        // test.
        int before = calls(server, RESET);
        ForgetPwdActivity activity = fill(Robolectric.setupActivity(ForgetPwdActivity.class), "secret1");
        type(activity, R.id.et_password_affirm, "secret2");
        // This refusal comes from the device, so no reset request is made.
        assertEquals("确认密码与新密码不一致", toastAfterTap(activity, R.id.cv_register_btn));

        type(activity, R.id.et_password_affirm, "secret1");
        assertEquals("短信验证码错误", toastAfterTap(activity, R.id.cv_register_btn));
        assertEquals(before + 1, calls(server, RESET)); // only the matching tap was sent
        assertFalse(activity.isFinishing());
    }

    /**
     * Fills phone, picture code, SMS code and both password fields with the same password; callers
     * then change the confirmation field to test mismatches.
     */
    private static ForgetPwdActivity fill(ForgetPwdActivity activity, String password) {
        type(activity, R.id.et_user_phone, "13800000000");
        type(activity, R.id.et_pic_cap_reg, "ab12");
        type(activity, R.id.et_captcha, "6666");
        type(activity, R.id.et_password_fist, password);
        type(activity, R.id.et_password_affirm, password);
        return activity;
    }
}
