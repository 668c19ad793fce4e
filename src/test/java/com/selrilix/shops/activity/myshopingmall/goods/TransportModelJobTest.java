/*
 * Tests the freight-template picker used while editing goods. After an empty first page, a pull-up
 * loads a second page with one template. Tapping that template finishes the screen with the
 * template's id and name as its result.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class TransportModelJobTest {
    /**
     * This path is answered twice: first with the empty page, then with the one-template page just
     * before the pull-up.
     */
    private static final String LIST = "/api/freightSpec/list-freightSpec";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    /** An empty first page leaves the page count at 1, so a pull-up asks for page 2; the template tapped then goes back with result 7. */
    @Test
    public void aTemplateLoadedAfterAnEmptyFirstPageIsPickedForTheGoods() throws Exception {
        ScreenTests.login("0");
        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[]}}");
        TransportModelActivity activity = Robolectric.setupActivity(TransportModelActivity.class);
        // Waiting for this toast makes sure the first load is over before the stub changes.
        // Otherwise the first request could see the second answer.
        ScreenTests.waitFor(() -> "全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));

        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[{\"id\":5,\"name\":\"江浙沪包邮\"}]}}");
        PullToRefreshListView templates = (PullToRefreshListView) activity.findViewById(R.id.goodslist);
        ListView list = templates.getRefreshableView();
        ScreenTests.pullUp(templates);
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 一个模版
        assertEquals("2", server.lastCall(LIST).form.get("startIndex"));

        // Laying the list out creates real child views, so getChildAt(1) finds the template row
        // behind the pull row.
        ScreenTests.layOut(list);
        list.getChildAt(1).findViewById(R.id.rll_transport_model).performClick();
        assertEquals(7, shadowOf(activity).getResultCode());
        assertEquals("江浙沪包邮", shadowOf(activity).getResultIntent().getStringExtra("modelName"));
        // modelCode is read as an int. The default 0 would show up if the extra were missing or
        // stored as another type.
        assertEquals(5, shadowOf(activity).getResultIntent().getIntExtra("modelCode", 0));
    }
}
