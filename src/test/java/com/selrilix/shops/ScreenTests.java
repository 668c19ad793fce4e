package com.selrilix.shops;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.util.SessionUtils;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the screen tests: a logged-in shop owner, and waiting for the server's answer. */
public final class ScreenTests {
    private ScreenTests() {
    }

    /** Logs in a user of the given type ("0" boss, "1" first-level distributor ...). */
    public static UserInfo login(String userType) {
        UserInfo user = new Gson().fromJson("{\"id\":7,\"merchantId\":3,\"sysToken\":\"tok-7\",\"isService\":1,"
                + "\"merchantName\":\"一号茶铺\",\"phone\":\"13800000000\",\"teaBeans\":10,\"loginUserType\":\"" + userType + "\"}", UserInfo.class);
        SessionUtils.getInstance(RuntimeEnvironment.getApplication()).saveLoginUserInfo(user);
        SessionUtils.getInstance(RuntimeEnvironment.getApplication()).saveLoginState();
        return user;
    }

    /** Lets Volley's network thread and the main looper run until what is asked for is there. */
    public static <T> T waitFor(Callable<T> what) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T got = what.call();
            if (got != null && !Boolean.FALSE.equals(got)) {
                return got;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not there within 10 s");
    }
}
