package com.selrilix.shops.activity.fans.vipmanager.bargainingacction;

import static org.junit.Assert.assertFalse;

import com.selrilix.shops.ScreenTests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class BargainingJobTest {
    private static final String LIST = "/api/bargainingActivity/list-bargainingActivity";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void theAllTabShownOnOpenAsksForEveryState() throws Exception {
        ScreenTests.login("0");
        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[]}}");
        Robolectric.setupActivity(BargainingAcctionActivity.class);
        ScreenTests.waitFor(() -> server.calls().stream().anyMatch(c -> c.path.equals(LIST)));
        server.calls().stream().filter(c -> c.path.equals(LIST))
                .forEach(c -> assertFalse("全部 sends no state, got " + c.form, c.form.containsKey("state")));
    }
}
