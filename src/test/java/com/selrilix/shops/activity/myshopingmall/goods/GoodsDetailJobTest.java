/*
 * Checks the goods detail screen's three tabs and its comment list. Only the comment tab should
 * show the comments, and a comment scrolled into view must be laid out with real size inside the
 * list. The comments come from a stubbed comment-list reply on the server that the class shares.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class GoodsDetailJobTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void theDetailAndParameterTabsHideTheComments() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/product/list-product-comments", "{\"success\":true,\"data\":{\"list\":[{\"id\":1,\"content\":\"好喝\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", 5); // 艺博城的商品图
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // One view is kept, and its visibility is read after each tap, so each tab switch is
        // checked against the same list.
        View comments = detail.findViewById(R.id.list_comment);

        ScreenTests.tap(detail.findViewById(R.id.line_goods_comment));
        assertEquals(View.VISIBLE, comments.getVisibility());
        ScreenTests.tap(detail.findViewById(R.id.line_goods_parameters));
        assertEquals(View.GONE, comments.getVisibility());
        // The comment tab is tapped again first, so the detail tab has to hide a list that is
        // visible rather than one the parameter tab already hid.
        ScreenTests.tap(detail.findViewById(R.id.line_goods_comment));
        ScreenTests.tap(detail.findViewById(R.id.line_goods_detail));
        assertEquals(View.GONE, comments.getVisibility());
    }

    @Test
    public void theCommentTabShowsTheCommentRows() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/product/list-product-comments",
                "{\"success\":true,\"data\":{\"list\":[{\"id\":1,\"content\":\"好喝\"},{\"id\":2,\"content\":\"回甘\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", 5);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.list_comment)).getRefreshableView();
        // The adapter has three rows: the pull header plus the two stubbed comments.
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 3); // the pull row and two comments

        ScreenTests.tap(detail.findViewById(R.id.line_goods_comment));
        // Layout runs before the scroll so that the list has a size. It runs again after
        // setSelection so that the children match the new scroll position.
        ScreenTests.layOut(detail);
        list.setSelection(2); // scrolled down to the second comment
        ScreenTests.layOut(detail);
        // getChildAt counts from the first visible row, so adapter position 2 is child 2 minus
        // firstVisiblePosition. With row 1 at the top, for example, it is child 1.
        View second = list.getChildAt(2 - list.getFirstVisiblePosition());
        assertTrue(second.getHeight() > 0);
        // A positive height, plus a top above the list's bottom edge, means the second comment is
        // actually on screen and not collapsed or pushed out of view.
        assertTrue("the comment list is " + list.getHeight() + " px high", second.getTop() < list.getHeight());
    }
}
