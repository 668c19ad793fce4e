/*
 * Checks the goods screen's pager. Each of the four tab pages should load the goods list when it
 * opens, and picking a type in the type picker opened from the on-sale tab should ask for goods of
 * that type. Both tests stub the merchant goods list on the class's shared server, and the second
 * test also stubs the three-level type reply. page() reaches a tab's fragment through the pager's
 * adapter.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsTabsJobTest {
    private static final String LIST = "/api/product/list-merchant-product";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void everyGoodsTabShowsItsRowsOnOpen() throws Exception {
        ScreenTests.login("0");
        // One reply serves every tab, so each page should end up with the same single row.
        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[{\"id\":5,\"name\":\"红茶\"}]}}");
        GoodsActivity goods = Robolectric.setupActivity(GoodsActivity.class);
        for (int i = 0; i < 4; i++) {
            ListView rows = ((PullToRefreshListView) page(goods, i).getView().findViewById(R.id.goodslist)).getRefreshableView();
            // The adapter may not be set yet when a page is first reached, so null is checked
            // before the count. Two rows are the pull header plus 红茶.
            ScreenTests.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2); // 下拉行 + 红茶
        }
    }

    @Test
    public void pickingAGoodsTypeAsksForItsGoods() throws Exception {
        ScreenTests.login("0");
        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[]}}");
        server.answer("/api/product/getMerchantProductType", "{\"success\":true,\"data\":{"
                + "\"firstType\":[{\"id\":1,\"name\":\"绿茶\"},{\"id\":2,\"name\":\"白茶\"}],"
                + "\"secondType\":[{\"id\":21,\"parentId\":2,\"name\":\"白牡丹\"}],"
                + "\"thridType\":[{\"id\":211,\"parentId\":21,\"name\":\"一级\"}]}}");
        GoodsActivity goods = Robolectric.setupActivity(GoodsActivity.class);
        // Tapping moreImage on tab 0 must start GoosTypesActivity.
        ScreenTests.tap(page(goods, 0).getView().findViewById(R.id.moreImage)); // 出售中的分类图标
        Intent pick = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoosTypesActivity.class.getName(), pick.getComponent().getClassName());

        // The picker is built from the exact intent that the goods screen started, so it gets
        // whatever extras that screen passed.
        GoosTypesActivity types = Robolectric.buildActivity(GoosTypesActivity.class, pick).setup().get();
        ListView first = (ListView) types.findViewById(R.id.list_fistType);
        ScreenTests.waitFor(() -> first.getAdapter() != null);
        // Item 1 is 白茶, the second first-level type.
        shadowOf(first).performItemClick(1); // 白茶
        // The two screens are built separately, so the picker's result code and intent are handed
        // to the goods screen by hand.
        shadowOf(goods).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

        // Some list request after the pick must carry the picked type's name, 白茶, under "name".
        ScreenTests.waitFor(() -> server.calls().stream().anyMatch(c -> c.path.equals(LIST) && "白茶".equals(c.form.get("name"))));
    }

    private static Fragment page(GoodsActivity goods, int index) {
        // getItem(index) is read from the pager's FragmentPagerAdapter, with index 0 to 3 for the
        // four tabs.
        return ((FragmentPagerAdapter) ((ViewPager) goods.findViewById(R.id.vp_goods)).getAdapter()).getItem(index);
    }
}
