/*
 * Robolectric tests of the customer manager screen against a local ShopServer. Customers are
 * listed in letter groups, and a side bar jumps to a letter. A tapped row opens that customer's
 * detail screen, and a group picked from the left list is deleted by its id. Each test answers the
 * user list path, sets up the screen and waits for the adapters to fill.
 */
package com.selrilix.shops.activity.fans.vipmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.entity.VipInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class VipManagerActivityTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void membersAreSortedByPinyinAndTheSideBarJumpsToALetter() throws Exception {
        ScreenTests.login("0");
        StringBuilder members = new StringBuilder("{\"id\":100,\"remarkName\":\"张三\",\"wxName\":\"zs\"},{\"id\":101,\"wxName\":\"李四\"}");
        // Each pass adds one customer named a1..a12 and one named 1号..12号, with ids i and i+20, so
        // 2 + 12 × 2 = 26 customers, matching total.
        for (int i = 1; i <= 12; i++) {
            members.append(",{\"id\":").append(i).append(",\"wxName\":\"a").append(i).append("\"},{\"id\":")
                    .append(i + 20).append(",\"wxName\":\"").append(i).append("号\"}");
        }
        server.answer("/api/user/list-user", "{\"success\":true,\"data\":{\"total\":26,\"list\":[" + members + "]}}");
        VipManagerActivity activity = Robolectric.setupActivity(VipManagerActivity.class);
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.member_list)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 27); // 下拉行 + 26 位客户
        // A 组 12 位，然后 李四(L)、张三(Z)，最后 # 组
        assertEquals("李四", text(list, 13, R.id.member_name_text));
        // Positions 1 to 12 hold the A group, so the first row after it, at 13, carries the L
        // catalog letter.
        assertEquals("L", text(list, 13, R.id.catalog));
        assertEquals("张三", text(list, 14, R.id.member_name_text));
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.catalog).getVisibility()); // 同组第二行不再标字母

        View sideBar = activity.findViewById(R.id.sidrbar);
        // The side bar lists 27 entries, A..Z and #; Z has index 25, so 25.5/27 of the bar's
        // height is the middle of the Z cell, for example 540 × 25.5 / 27 = 510 px.
        float zRow = sideBar.getHeight() * 25.5f / 27; // 侧栏 A..Z # 中的 Z
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, zRow, 0));
        // Idling the main looper lets the list move before its first child is read.
        shadowOf(Looper.getMainLooper()).idle();
        // After the jump, the first visible child is the first row of the Z group.
        assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.member_name_text)).getText().toString());
    }

    @Test
    public void theSecondCustomerRowShowsAndOpensThatCustomer() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/user/list-user", "{\"success\":true,\"data\":{\"total\":2,\"list\":[{\"id\":1,\"wxName\":\"a1\"},{\"id\":2,\"wxName\":\"b2\"}]}}");
        VipManagerActivity activity = Robolectric.setupActivity(VipManagerActivity.class); // as 管理好友 opens it
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.member_list)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 3);

        // Laying out the screen gives the list real children and sizes; without it, getChildAt has
        // nothing to return.
        ScreenTests.layOut(activity);
        View second = list.getChildAt(2); // below the pull row and a1
        assertNotNull("the customer list is " + list.getHeight() + " px high", second);
        assertTrue(second.getHeight() > 0 && second.getWidth() > 0);
        // Passes position 2 and its item id, as a real tap would.
        list.performItemClick(second, 2, list.getItemIdAtPosition(2));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail intent carries the clicked customer as a serializable VipInfo, with id 2 for
        // the second customer.
        assertEquals(2, ((VipInfo) detail.getSerializableExtra("vipInfo")).getId());
        Robolectric.buildActivity(VipDetailMsgActivity.class, detail).setup(); // which asks for its picker options
        ScreenTests.waitFor(() -> server.calls().stream().anyMatch(c -> c.path.equals("/api/user/get-userBasicInfo") && c.host.contains("www.shop.example")));
    }

    @Test
    public void aPickedGroupIsDeletedByItsId() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/user/list-user", "{\"success\":true,\"data\":{\"total\":0,\"list\":[]}}");
        server.answer("/api/user/get-userBasicInfo", "{\"success\":true,\"data\":{\"userGroup\":["
                + "{\"id\":3,\"name\":\"老客户\",\"userCount\":2},{\"id\":5,\"name\":\"新客户\",\"userCount\":1}]}}");
        server.answer("/api/user/delete-user-group", "{\"success\":true}");
        VipManagerActivity activity = Robolectric.setupActivity(VipManagerActivity.class);
        final ListView groups = (ListView) activity.findViewById(R.id.left_listview);
        // Checks the adapter for null first, because the left list can be without one when the
        // wait starts.
        ScreenTests.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3); // 所有客户 + 两组
        // Position 0 is the all-customers entry, so position 1 is the first group, whose id is 3.
        shadowOf(groups).performItemClick(1); // 老客户
        activity.findViewById(R.id.line_delete_group).performClick();
        // The delete request's ids field holds the picked group's id, 3, not its position, 1.
        assertEquals("3", ScreenTests.waitFor(() -> server.lastCall("/api/user/delete-user-group")).form.get("ids"));
    }

    /**
     * Renders a fresh row for the position through the adapter, with the list as parent, then
     * reads the TextView with the given id, so rows that are off screen can be checked.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
