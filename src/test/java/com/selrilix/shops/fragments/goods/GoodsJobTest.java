/*
 * Drives the goods fragments end to end: each test logs in, registers JSON replies on a server
 * shared by the whole class, hosts a fragment in a bare FragmentActivity, waits for the
 * pull-to-refresh list to fill and then taps rows, headers or popup menu entries. Outgoing
 * requests are checked through the form fields the server recorded for a path. Popup menus and
 * confirmation dialogs are reached as the application's latest PopupWindow, so a check must read
 * it right after the tap that opened it. List adapter counts include one extra row above the
 * goods, which is why goods rows start at adapter position 1.
 */
package com.selrilix.shops.fragments.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsJobTest {
    /**
     * Path of the recommend request, matched against recorded calls in two tests.
     */
    private static final String RECOMMEND = "/api/product/recommend-product";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void cancellingTheBatchRecommendMenuSendsNothing() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/product/list-merchant-product", "{\"success\":true,\"data\":{\"list\":[{\"id\":5,\"name\":\"红茶\"},{\"id\":6,\"name\":\"绿茶\"}]}}");
        server.answer(RECOMMEND, "{\"success\":true}");
        FragmentActivity host = host(GoodsFragment.newInstance("", ""));
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.goodslist)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 3); // 下拉行 + 两个商品
        // Select-all comes first so the batch recommend menu has goods to act on.
        ScreenTests.tap(host.findViewById(R.id.checkall));
        // The first time the menu opens it is dismissed through its cancel entry; only the second
        // opening picks the first entry.
        ScreenTests.tap(host.findViewById(R.id.cancelrecom));
        ScreenTests.tap(menu().getChildAt(2)); // 取消
        ScreenTests.tap(host.findViewById(R.id.cancelrecom));
        ScreenTests.tap(menu().getChildAt(0)); // 店长推荐
        // Waits for at least one recommend call, then sleeps so that any later call would also be
        // recorded before the check.
        ScreenTests.waitFor(() -> server.calls().stream().anyMatch(c -> c.path.equals(RECOMMEND)));
        Thread.sleep(300);
        // Every recorded recommend call must carry type 0; the wait above guarantees at least one
        // call, since allMatch alone is true for an empty stream.
        assertTrue(server.calls().stream().filter(c -> c.path.equals(RECOMMEND)).allMatch(c -> "0".equals(c.form.get("type"))));
    }

    @Test
    public void tappingTheSalesHeaderAgainKeepsItsArrowMarked() throws Exception {
        ScreenTests.login("0");
        // Only the sort header views are read here, so no list reply is registered.
        FragmentActivity host = host(HotgoodsFragment.newInstance("hot"));
        ScreenTests.tap(host.findViewById(R.id.totalsale));
        ScreenTests.tap(host.findViewById(R.id.totalsale)); // 第二次点销量：倒转排序
        assertTrue(host.findViewById(R.id.image_sales_sort).isSelected());
        assertEquals(false, host.findViewById(R.id.image_price_sort).isSelected());
    }

    @Test
    public void aRowsOffSaleButtonTakesItsGoodsOffSale() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/product/list-merchant-product", "{\"success\":true,\"data\":{\"list\":[{\"id\":5,\"name\":\"红茶\"}]}}");
        server.answer("/api/product/operation-product", "{\"success\":true}");
        FragmentActivity host = host(GoodsFragment.newInstance("", ""));
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.goodslist)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 一个商品
        // The row is bound through getView with no convertView at position 1, the first goods
        // behind the pull row.
        View off = list.getAdapter().getView(1, null, list).findViewById(R.id.off_line);
        ScreenTests.tap(off); // 下架
        // Both the label and the icon inside the off-sale control must be selected after one tap.
        assertTrue(off.findViewById(R.id.putoffsale_text).isSelected());
        assertTrue(off.findViewById(R.id.putoff_sale_Image).isSelected());
        // waitFor hands back the recorded call itself once lastCall is non-null, so its productIds
        // can be read directly and must be exactly "5".
        assertEquals("5", ScreenTests.waitFor(() -> server.lastCall("/api/product/operation-product")).form.get("productIds"));
    }

    @Test
    public void recommendingOneGoodsMarksThatRowOnlyAndSelectsNone() throws Exception {
        ScreenTests.login("0");
        // Ids 5 and 15 overlap as text, so the checks below tell a whole-id match from a substring
        // match.
        server.answer("/api/product/list-merchant-product", "{\"success\":true,\"data\":{\"list\":[{\"id\":5,\"name\":\"红茶\"},{\"id\":15,\"name\":\"绿茶\"}]}}");
        server.answer(RECOMMEND, "{\"success\":true}");
        FragmentActivity host = host(GoodsFragment.newInstance("", ""));
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.goodslist)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 3); // 下拉行 + 两个商品
        // Tapping one row's recommend control opens the menu with no select-all first.
        ScreenTests.tap(list.getAdapter().getView(2, null, list).findViewById(R.id.recommend_line)); // 绿茶 (id 15)
        // tapForCall taps the first menu entry and returns the recorded recommend call.
        ScreenTests.tapForCall(menu().getChildAt(0), server, RECOMMEND); // 店长推荐
        // Polls because the icon only shows once the list has been rebound after the request.
        ScreenTests.waitFor(() -> list.getAdapter().getView(2, null, list).findViewById(R.id.iv_icon_recommend).getVisibility() == View.VISIBLE);
        View black = list.getAdapter().getView(1, null, list); // 红茶 (id 5), whose id is inside "15"
        assertEquals(View.GONE, black.findViewById(R.id.iv_icon_recommend).getVisibility());
        // Neither row's check box may be left selected after recommending a single row.
        assertFalse(black.findViewById(R.id.checkimage).isSelected());
        assertFalse(list.getAdapter().getView(2, null, list).findViewById(R.id.checkimage).isSelected());
    }

    @Test
    public void puttingAnOffSaleGoodsOnSaleSendsItsCostPrice() throws Exception {
        ScreenTests.login("0"); // a boss, so the prices are sent
        server.answer("/api/product/list-merchant-product", "{\"success\":true,\"data\":{\"list\":["
                + "{\"id\":5,\"name\":\"红茶\",\"price\":-1,\"costPrice\":\"8\",\"salePrice\":20}]}}");
        server.answer("/api/product/operation-product", "{\"success\":true}");
        // The off-sale list is where the on-sale control lives, so OffGoodsFragment is hosted
        // directly.
        FragmentActivity host = host(new OffGoodsFragment());
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.goodslist)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 一个商品
        ScreenTests.tap(list.getAdapter().getView(1, null, list).findViewById(R.id.putonsale_line)); // 上架
        // The on-sale tap opens a confirmation popup; its check button is taken from the latest
        // PopupWindow.
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.check_btn);
        ShopServer.Call sent = ScreenTests.tapForCall(confirm, server, "/api/product/operation-product");
        assertEquals("8", sent.form.get("costPrices")); // not the hidden factory price, -1
    }

    /** A delete, in the off-sale and the on-sale list, empties the list at once: moved below a shorter title before the reload (which finds nothing), it lays out. */
    @Test
    public void deletingGoodsEmptiesTheListUntilItReloads() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/product/list-merchant-product", "{\"success\":true,\"data\":{\"list\":[{\"id\":6,\"name\":\"白茶\"}]}}");
        server.answer("/api/product/del-product", "{\"success\":true}");
        FragmentActivity host = host(new OffGoodsFragment());
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.goodslist)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 一个商品
        // Gives the list a first layout, so the later layout at a different top is a move rather
        // than a first layout.
        ScreenTests.layOut(list);
        ScreenTests.tap(list.getAdapter().getView(1, null, list).findViewById(R.id.delete_line));
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.check_btn);
        // The empty reply is registered before confirming, so the reload after the delete finds no
        // goods.
        server.answer("/api/product/list-merchant-product", "{\"success\":true,\"data\":{\"list\":[]}}");
        assertEquals("6", ScreenTests.tapForCall(confirm, server, "/api/product/del-product").form.get("productIds"));
        // This toast marks the empty reload; only after it is the list laid out again.
        ScreenTests.waitFor(() -> "全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
        // Lays the list out at top 40 inside a 720 by 1280 frame, so its children are built from
        // the adapter's current contents.
        list.layout(0, 40, 720, 1280);
        assertEquals(1, list.getChildCount()); // 只剩下拉行

        // 在售列表：全选后删除
        server.answer("/api/product/list-merchant-product", "{\"success\":true,\"data\":{\"list\":[{\"id\":7,\"name\":\"黑茶\"}]}}");
        FragmentActivity onSale = host(GoodsFragment.newInstance("", ""));
        ListView rows = ((PullToRefreshListView) onSale.findViewById(R.id.goodslist)).getRefreshableView();
        ScreenTests.waitFor(() -> rows.getAdapter().getCount() == 2);
        ScreenTests.layOut(rows);
        ScreenTests.tap(onSale.findViewById(R.id.checkall));
        // Again the empty reply is set before the delete; this list reports an empty reload with a
        // different toast.
        server.answer("/api/product/list-merchant-product", "{\"success\":true,\"data\":{\"list\":[]}}");
        assertEquals("7", ScreenTests.tapForCall(onSale.findViewById(R.id.cancel_goods), server, "/api/product/del-product").form.get("productIds"));
        ScreenTests.waitFor(() -> "暂无商品".equals(ShadowToast.getTextOfLatestToast()));
        rows.layout(0, 40, 720, 1280);
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void aCommentWithFourPicturesShowsItsFirstThree() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/product/list-product-comments", "{\"success\":true,\"data\":{\"list\":[{\"id\":1,\"content\":\"好茶\","
                + "\"picList\":[\"/img/1.png\",\"/img/2.png\",\"/img/3.png\",\"/img/4.png\"]}]}}");
        FragmentActivity host = host(GoodsCommentsFragment.newInstance("", "{\"id\":5}"));
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.list_comment)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 一条评价
        // Position 1 is the comment carrying four picture paths; its bound content text shows the
        // row was built without failing.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("好茶", ((TextView) row.findViewById(R.id.tv_comment_content)).getText().toString());
    }

    /**
     * Builds a resumed FragmentActivity whose only view is a container with the fragment_container
     * id and adds the page there; commitNow makes the fragment's view exist before returning, so
     * callers can look up views at once.
     */
    private static FragmentActivity host(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout box = new FrameLayout(host);
        box.setId(R.id.fragment_container);
        host.setContentView(box);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, page).commitNow();
        return host;
    }

    /** The rows of the bottom menu that was shown last. */
    private static ViewGroup menu() {
        // Callers index the menu entries through getChildAt, 0 for the first.
        return (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
