/*
 * Checks that saving the shop info screen after editing only the address still sends the other
 * fields loaded from the server, here the intro under remark. The manager list's first row starts
 * the info screen. The intent it fires is replayed into a built activity so the edit and the save
 * happen there.
 */
package com.selrilix.shops.activity.myshopingmall.shopmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoJobTest {
    /**
     * Path of the save endpoint, used both for its canned reply and to look up the posted form.
     */
    private static final String SAVE = "/api/merchant/save-merchant-info";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void changingOnlyTheAddressKeepsTheShopsIntro() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/merchant/get-merchant-info", "{\"success\":true,\"data\":{\"name\":\"一号茶铺\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"area\":\"西湖区\",\"address\":\"龙井路1号\",\"manager\":\"老王\",\"phone\":\"13800000000\","
                + "\"oftenPhone\":\"0571-8888888\",\"remark\":\"老茶客之家\"}}");
        server.answer(SAVE, "{\"success\":true}");
        ShopManagerActivity manager = Robolectric.setupActivity(ShopManagerActivity.class);
        // Clicking position 0 of the manager list starts the shop info screen, and waitFor then
        // returns the captured intent.
        shadowOf((ListView) manager.findViewById(R.id.manager_List)).performItemClick(0); // 店铺信息
        Intent intent = ScreenTests.waitFor(() -> shadowOf(manager).getNextStartedActivity());

        // Building from the captured intent keeps whatever extras the manager list passed.
        ShopmsgActivity shop = Robolectric.buildActivity(ShopmsgActivity.class, intent).setup().get();
        ((EditText) shop.findViewById(R.id.shop_address)).setText("龙井路2号");
        ScreenTests.tap(shop.findViewById(R.id.tv_save_action));

        // The save request is sent after the tap, so the test waits until the server has recorded
        // one before reading it.
        ShopServer.Call save = ScreenTests.waitFor(() -> server.lastCall(SAVE));
        assertEquals("龙井路2号", save.form.get("address"));
        // remark is never touched on screen, so it must equal the value served by
        // get-merchant-info; this shows the loaded intro is carried into the save form.
        assertEquals("老茶客之家", save.form.get("remark"));
    }
}
