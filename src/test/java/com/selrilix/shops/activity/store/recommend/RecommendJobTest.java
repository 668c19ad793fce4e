/*
 * Tests the recommended-shop screens. The first tab's list shows a stubbed shop and opens its
 * detail with the same name and contact. The tab bar carries three state labels. Adding a shop
 * sends the province, city and area chosen in the place popup. Each test logs in and registers its
 * answers before the activity starts, since the list request is sent during setup.
 */
package com.selrilix.shops.activity.store.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.util.CacheUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendJobTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void aRecommendedShopOpensWithTheNameItWasListedUnder() throws Exception {
        ScreenTests.login("0");
        // The stub's contact is in ofter and oftenPhone. The detail screen is expected to show
        // ofter as the shop's contact.
        server.answer("/api/merchant/list-recommend-merchant", "{\"success\":true,\"data\":{\"list\":[{\"name\":\"西湖茶馆\","
                + "\"ofter\":\"王五\",\"oftenPhone\":\"13900000000\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"area\":\"西湖区\","
                + "\"address\":\"龙井路1号\",\"stateStr\":\"审核中\",\"createtime\":\"2024-03-01\"}]}}");
        RecommendBusinessActivity screen = Robolectric.setupActivity(RecommendBusinessActivity.class);
        // The list lives in the first fragment the activity added, so its view is reached through
        // the fragment manager rather than the activity.
        ListView list = ((PullToRefreshListView) screen.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.recommend_list)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 一家商户
        // Row 1 is the shop, after the pull row at 0.
        assertEquals("西湖茶馆", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_business_name)).getText().toString());

        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The detail activity is built from the recorded intent, and no detail path is stubbed. So
        // the name and contact checked next are expected to arrive with the click.
        RecommendDetailActivity detail = Robolectric.buildActivity(RecommendDetailActivity.class, open).setup().get();
        assertEquals("西湖茶馆", ((TextView) detail.findViewById(R.id.bussinessnameEidt)).getText().toString());
        assertEquals("王五", ((TextView) detail.findViewById(R.id.businesscontector)).getText().toString());
    }

    @Test
    public void theTabsReadTheStatesTheyList() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/merchant/list-recommend-merchant", "{\"success\":true,\"data\":{\"list\":[]}}");
        RecommendBusinessActivity screen = Robolectric.setupActivity(RecommendBusinessActivity.class);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.Tablayout);
        assertEquals(3, tabs.getTabCount());
        // The first label matches the stateStr of the shop that the first test lists from the
        // first fragment.
        assertEquals("审核中", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("通过", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals("不通过", String.valueOf(tabs.getTabAt(2).getText()));
    }

    @Test
    public void aNewShopIsSentWithTheProvinceCityAndAreaPicked() throws Exception {
        ScreenTests.login("0");
        // The area popup reads this cached tree with one province, one city and one area.
        // Confirming without scrolling sends exactly those three names.
        CacheUtils.save(RuntimeEnvironment.getApplication(), "AddressList", "{\"province\":[\"四川省\"],\"city\":[[\"成都市\"]],\"area\":[[[\"青羊区\"]]]}");
        server.answer("/api/merchant/list-recommend-merchant", "{\"success\":true,\"data\":{\"list\":[]}}");
        // Registered before the activity starts. Only the submit tap uses this answer.
        server.answer("/api/merchant/recommend-merchant", "{\"success\":true}");
        RecommendBusinessActivity screen = Robolectric.setupActivity(RecommendBusinessActivity.class);
        ScreenTests.tap(screen.findViewById(R.id.tv_add_recommend));
        // The add screen is opened from the intent recorded by the add button's tap.
        RecommendNewBussinessActivity add = Robolectric.buildActivity(RecommendNewBussinessActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.edit_name)).setText("王五");
        ((EditText) add.findViewById(R.id.edit_mobile)).setText("13900000000");
        ScreenTests.tap(add.findViewById(R.id.line_choose_area));
        ScreenTests.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm));

        // tapForCall taps submit and returns the request recorded for that path.
        ShopServer.Call sent = ScreenTests.tapForCall(add.findViewById(R.id.btn_submit), server, "/api/merchant/recommend-merchant");
        assertEquals("四川省", sent.form.get("province"));
        assertEquals("成都市", sent.form.get("city"));
        assertEquals("青羊区", sent.form.get("area"));
        assertTrue(sent.tls);
    }
}
