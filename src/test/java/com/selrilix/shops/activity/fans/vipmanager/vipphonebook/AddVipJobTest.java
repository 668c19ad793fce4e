package com.selrilix.shops.activity.fans.vipmanager.vipphonebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AddVipJobTest {
    private static final String SAVE = "/api/user/addOrUpdateUser";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void theCustomerIsSavedInThePickedGroup() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/user/get-userBasicInfo", "{\"success\":true,\"data\":{\"userGroup\":[{\"id\":5,\"name\":\"零售\"},{\"id\":9,\"name\":\"批发商\"}]}}");
        server.answer(SAVE, "{\"success\":true}");
        AddVipActivity activity = Robolectric.setupActivity(AddVipActivity.class);
        ScreenTests.tap(activity.findViewById(R.id.rll_addvip_group));
        Dialog menu = ScreenTests.waitFor(ShadowDialog::getLatestDialog);
        shadowOf((ListView) menu.findViewById(R.id.dialog_select_listview)).performItemClick(1); // 批发商
        assertEquals("批发商", ((TextView) activity.findViewById(R.id.tv_addvip_group)).getText().toString());

        ScreenTests.tap(activity.findViewById(R.id.tv_add_recommend)); // 保存
        assertEquals("9", ScreenTests.waitFor(() -> server.lastCall(SAVE)).form.get("userGroupId"));
    }
}
