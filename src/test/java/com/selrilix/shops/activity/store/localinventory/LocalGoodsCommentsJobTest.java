/*
 * Checks the comments list on the local goods detail screen. The list loads page 1 for the product
 * id passed in the intent, and pulling up asks for page 2. Switching to the detail or the
 * parameter tab hides the list.
 */
package com.selrilix.shops.activity.store.localinventory;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LocalGoodsCommentsJobTest {
    /**
     * Comments endpoint, used for the canned reply and to read and count the recorded calls.
     */
    private static final String COMMENTS = "/api/product/list-product-comments";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void pullingUpTheCommentsAsksForTheNextPage() throws Exception {
        ScreenTests.login("0");
        server.answer(COMMENTS, "{\"success\":true,\"data\":{\"list\":[{\"id\":1,\"content\":\"好喝\",\"createtime\":\"2024-03-01\"}]}}");
        // as the local stock list opens a product: its id under "goodsId"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalGoodsDetailsActivity.class).putExtra("goodsId", 12);
        LocalGoodsDetailsActivity activity = Robolectric.buildActivity(LocalGoodsDetailsActivity.class, intent).setup().get();
        PullToRefreshListView comments = (PullToRefreshListView) activity.findViewById(R.id.list_comment);
        ListView list = comments.getRefreshableView();
        // The adapter count includes the pull-to-refresh header row, so one served comment gives
        // 2.
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 第 1 页的一条评论
        // Paging starts at 1, so the first load asks for startIndex 1 with the intent's product id
        // 12.
        assertEquals("1", server.lastCall(COMMENTS).form.get("startIndex"));
        assertEquals("12", server.lastCall(COMMENTS).form.get("productId"));

        // The comments tab is selected before pulling up, so the pull acts on the comments list in
        // that tab.
        ScreenTests.tap(activity.findViewById(R.id.line_goods_comment)); // 评论页签
        ScreenTests.pullUp(comments);
        // The same reply serves both pages, so the test counts recorded calls to prove a second
        // request went out, then checks it asked for startIndex 2.
        ScreenTests.waitFor(() -> server.calls().stream().filter(c -> c.path.equals(COMMENTS)).count() == 2);
        assertEquals("2", server.lastCall(COMMENTS).form.get("startIndex"));
    }

    @Test
    public void theDetailAndParameterTabsHideTheComments() throws Exception {
        ScreenTests.login("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalGoodsDetailsActivity.class).putExtra("goodsId", 12);
        LocalGoodsDetailsActivity activity = Robolectric.buildActivity(LocalGoodsDetailsActivity.class, intent).setup().get();
        View comments = activity.findViewById(R.id.list_comment);
        // Each hiding tab is tapped right after the comments tab, so each check starts from
        // comments being selected and tests that one tab alone.
        ScreenTests.tap(activity.findViewById(R.id.line_goods_comment));
        ScreenTests.tap(activity.findViewById(R.id.line_goods_parameters));
        assertEquals(View.GONE, comments.getVisibility());
        ScreenTests.tap(activity.findViewById(R.id.line_goods_comment));
        ScreenTests.tap(activity.findViewById(R.id.line_goods_detail));
        assertEquals(View.GONE, comments.getVisibility());
    }
}
