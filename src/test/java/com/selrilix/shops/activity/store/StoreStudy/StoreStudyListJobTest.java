/*
 * Checks the study-video type filter. The type popup lists two top-level types from the stub.
 * Tapping the first sub-type under the second type must reload the video list with both that
 * sub-type's id and its parent's id, over TLS.
 */
package com.selrilix.shops.activity.store.StoreStudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class StoreStudyListJobTest {
    private static final String LIST = "/api/videoInfo/list";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void pickingASubTypeAsksForItsTypeAndItsSuperType() throws Exception {
        ScreenTests.login("0");
        // The video list answer is empty, because only the request's form fields are checked.
        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[]}}");
        server.answer("/api/videoInfo/types", "{\"success\":true,\"data\":{\"list\":[{\"id\":31,\"name\":\"管理\",\"subVideoType\":[{\"id\":311,\"name\":\"人事\"}]},"
                + "{\"id\":32,\"name\":\"经营\",\"subVideoType\":[{\"id\":321,\"name\":\"陈列\"}]}]}}");
        StoreStudyListActivity activity = Robolectric.setupActivity(StoreStudyListActivity.class);
        ScreenTests.tap(activity.findViewById(R.id.img_storestudylist_type));
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pop_studyvideo);
        // Two rows, one per top-level type from the types stub. This popup list has no pull row.
        ScreenTests.waitFor(() -> types.getAdapter().getCount() == 2);
        // Row 1 is the second type, id 32. Its grid holds one sub-type, id 321, at position 0.
        View business = types.getAdapter().getView(1, null, types); // 经营
        GridView subTypes = (GridView) business.findViewById(R.id.pop_gv_storestudy_one);
        ScreenTests.tap(subTypes.getAdapter().getView(0, null, subTypes).findViewById(R.id.tv_storestudy_item_name)); // 陈列

        // The null check keeps the wait going until a list request exists. Matching typeId 321
        // skips any list request made before the pick.
        ScreenTests.waitFor(() -> server.lastCall(LIST) != null && "321".equals(server.lastCall(LIST).form.get("typeId")));
        // superTypeId must be the parent row's id, 32, not the id of the first type in the popup.
        assertEquals("32", server.lastCall(LIST).form.get("superTypeId"));
        assertTrue(server.lastCall(LIST).tls);
    }
}
