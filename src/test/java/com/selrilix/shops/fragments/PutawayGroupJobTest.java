/*
 * Loads the put-away group-buy fragment into a bare FragmentActivity while the server answers the
 * group-buy list with two entries. It checks that tapping the first entry starts the group-buy
 * detail screen with that entry's own detail address. The fragment is added to a container id, so
 * the test builds that container in code.
 */
package com.selrilix.shops.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.activity.PutawyaGroupDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PutawayGroupJobTest {
    /**
     * Shared by every test in the class: it is started once before them and closed once after.
     */
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void aTappedGroupBuyOpensItsOwnDetail() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/groupbuy/list", "{\"success\":true,\"data\":{\"list\":["
                + "{\"id\":1,\"prodName\":\"红茶团\",\"onsaleTime\":\"1700000000000\",\"isRecommend\":0,\"detail\":\"https://www.shop-api.example/g/1\"},"
                + "{\"id\":2,\"prodName\":\"绿茶团\",\"onsaleTime\":\"1700000000000\",\"isRecommend\":0,\"detail\":\"https://www.shop-api.example/g/2\"}]}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout box = new FrameLayout(host);
        // The fragment transaction targets R.id.fragment_container, so the host view must carry
        // that id before the transaction runs.
        box.setId(R.id.fragment_container);
        host.setContentView(box);
        // commitNow adds the fragment synchronously, so its views can be found right after this
        // line.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new PutawayGroupFragment()).commitNow();

        // The pull-to-refresh wrapper holds the real ListView, and positions and the adapter count
        // come from that inner view.
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.plv_putaway_group)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 3); // 下拉行 + 两个拼团
        shadowOf(list).performItemClick(1); // 第一个拼团
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(PutawyaGroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra must be the first entry's detail and not the second's, so an off-by-one caused
        // by the pull row at position 0 fails here.
        assertEquals("https://www.shop-api.example/g/1", detail.getStringExtra("detailurl"));
    }
}
