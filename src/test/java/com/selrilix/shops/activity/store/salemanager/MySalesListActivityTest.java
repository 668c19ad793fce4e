/*
 * Tests the salesman list. A tap opens that salesman's performance page with his id and name. The
 * add button opens the edit screen in add mode once the role list has arrived. Saving on the edit
 * screen, reached by a long press, sends the salesman's id, sex and freeze state. The editing
 * helper builds that screen for a given state, so the two save tests differ only in the state
 * stubbed and the radio tapped.
 */
package com.selrilix.shops.activity.store.salemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
public class MySalesListActivityTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void salesmenAreListedAndOpenTheirPerformanceOrEditing() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/salesman/list-salesman", "{\"success\":true,\"data\":{\"list\":[{\"id\":8,\"name\":\"小王\",\"state\":0}]}}");
        server.answer("/api/util/list-role", "{\"success\":true,\"data\":{\"list\":[{\"id\":2,\"name\":\"店员\"}]}}");
        final MySalesListActivity activity = Robolectric.setupActivity(MySalesListActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.lv_my_sales);
        // The count is 1 for one salesman: this plain ListView has no pull row, unlike the
        // pull-to-refresh lists.
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 1);

        shadowOf(list).performItemClick(0);
        Intent performance = shadowOf(activity).getNextStartedActivity();
        assertEquals(SalerPerformanceDetailActivity.class.getName(), performance.getComponent().getClassName());
        // The id travels as a string extra, although the stub's id is a number.
        assertEquals("8", performance.getStringExtra("id"));
        assertEquals("小王", performance.getStringExtra("name"));

        // 角色表到了之后，新增页带着它打开
        Intent add = ScreenTests.waitFor(() -> {
            // Each retry clicks add again. The intent is dropped unless it carries roleList, since
            // the role request may still have been pending on an earlier click.
            activity.findViewById(R.id.add_action).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started.getStringExtra("roleList") != null ? started : null;
        });
        assertEquals(SalesEditActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("addSale", add.getStringExtra("type"));
        // The role list reaches the edit screen serialized as text, so the role name is searched
        // inside it.
        assertTrue(add.getStringExtra("roleList").contains("店员"));
    }

    @Test
    public void savingAFrozenSalesmanUnchangedKeepsHimFrozen() throws Exception {
        // With state 1 stubbed and nothing changed, the save must send 1 back. Sex comes straight
        // from the stub as well.
        ShopServer.Call saved = ScreenTests.tapForCall(editing(1).findViewById(R.id.achieve_btn), server, "/api/salesman/nom-salesman");
        assertEquals("8", saved.form.get("id"));
        assertEquals("1", saved.form.get("state"));
        assertEquals("女", saved.form.get("sex"));
    }

    @Test
    public void tappingFreezeFreezesTheSalesman() throws Exception {
        SalesEditActivity editing = editing(0);
        // Starting from state 0, tapping the freeze radio must switch the saved state to 1.
        ScreenTests.tap(editing.findViewById(R.id.freeze_radio)); // 冻结
        assertEquals("1", ScreenTests.tapForCall(editing.findViewById(R.id.achieve_btn), server, "/api/salesman/nom-salesman").form.get("state"));
    }

    /** The edit screen of salesman 8 in this state, opened by a long press in the list once the roles have arrived. */
    private static SalesEditActivity editing(int state) throws Exception {
        ScreenTests.login("0");
        // The state parameter is spliced into the JSON as a bare number. The other fields fill the
        // edit form that the save tests read back.
        server.answer("/api/salesman/list-salesman", "{\"success\":true,\"data\":{\"list\":[{\"id\":8,\"name\":\"小王\",\"account\":\"wang\","
                + "\"phone\":\"13900000000\",\"percentage\":\"5\",\"roleName\":\"店员\",\"sex\":\"女\",\"state\":" + state + "}]}}");
        server.answer("/api/util/list-role", "{\"success\":true,\"data\":{\"list\":[{\"id\":2,\"name\":\"店员\"}]}}");
        // The save answer is registered here, so both save tests can tap the save button straight
        // away.
        server.answer("/api/salesman/nom-salesman", "{\"success\":true}");
        final MySalesListActivity activity = Robolectric.setupActivity(MySalesListActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.lv_my_sales);
        Intent edit = ScreenTests.waitFor(() -> {
            // Returning null keeps waiting while the list is still empty, because a long press on
            // a missing row has nothing to open.
            if (list.getAdapter().getCount() == 0) {
                return null;
            }
            // The listener is called directly with a null view and position 0, so the long press
            // works without laying out the list.
            list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // An intent without roleList means the roles had not arrived yet, so waitFor retries
            // the long press.
            return started.getStringExtra("roleList") != null ? started : null;
        });
        // The edit screen is built from the last accepted intent, so it always opens with the role
        // list present.
        return Robolectric.buildActivity(SalesEditActivity.class, edit).setup().get();
    }
}
