/*
 * Robolectric screen tests that drive three activities against one ShopServer, which is started
 * once for the class and answers each API path with canned JSON. Each test logs in and registers
 * its answers before building the activity, because the list rows appear after setup with no tap.
 * It then waits for those rows, taps as a user would, and reads back what was posted through
 * server.lastCall or the session. The form fields checked there are the intent extras and row ids
 * flowing through each screen.
 */
package com.selrilix.shops.teashops.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.util.SessionUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest {
    /**
     * Two products with ids 11 and 12, so the list screens wait for exactly two rows and the
     * expected productIds are built from these ids.
     */
    private static final String TWO_PRODUCTS = "{\"success\":true,\"data\":{\"list\":["
            + "{\"id\":11,\"name\":\"龙井\"},{\"id\":12,\"name\":\"普洱\"}]}}";
    /**
     * Static because the JUnit class hooks that start and close it are static; every test in the
     * class talks to this same server.
     */
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void recommendedGoodsAreSentWithTheArticle() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/product/list-merchant-product", TWO_PRODUCTS);
        server.answer("/api/articleRecommended/update-articleRecommended", "{\"success\":true}");
        // The extras 9 and the Number text are expected back unchanged in the update form as
        // articleId and number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendGoodActivity.class)
                .putExtra("ArticleId", 9).putExtra("Number", "20260101120000");
        final RecommendGoodActivity activity = Robolectric.buildActivity(RecommendGoodActivity.class, intent).setup().get();
        // Tapping before both rows are bound would find no child at index 0, so the test waits for
        // the count to reach 2.
        ScreenTests.waitFor(() -> ScreenTests.rows(activity.getWindow().getDecorView(), R.id.rv_product_list).getChildCount() == 2);

        View screen = ScreenTests.layOut(activity);
        RecyclerView rows = ScreenTests.rows(screen, R.id.rv_product_list);
        // Only the first row, id 11, is ticked, which is why productIds is expected to be just
        // "11".
        ScreenTests.touch(screen, rows.getChildAt(0).findViewById(R.id.iv_select)); // the tick
        ScreenTests.tap(activity.findViewById(R.id.tv_apply));

        // Waiting for the screen to finish comes before reading lastCall and the result code,
        // which the test expects to be RESULT_OK.
        ScreenTests.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ShopServer.Call call = server.lastCall("/api/articleRecommended/update-articleRecommended");
        assertEquals("9", call.form.get("articleId"));
        assertEquals("20260101120000", call.form.get("number"));
        assertEquals("11", call.form.get("productIds"));
    }

    @Test
    public void chosenGoodsAreSharedWithThePartner() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/merchant/list-share-merchant-product/0", TWO_PRODUCTS);
        server.answer("/api/merchant/saveShareMerchantProduct", "{\"success\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepertoryMyShareActivity.class).putExtra("MerchantId", 21);
        final RepertoryMyShareActivity activity = Robolectric.buildActivity(RepertoryMyShareActivity.class, intent).setup().get();
        ScreenTests.waitFor(() -> ScreenTests.rows(activity.getWindow().getDecorView(), R.id.rv_product_list).getChildCount() == 2);

        // Select all ticks both rows, so productIds is expected as the two ids comma-joined in
        // list order: "11,12".
        ScreenTests.tap(activity.findViewById(R.id.tv_select_all));
        ScreenTests.tap(activity.findViewById(R.id.tv_share));

        // Here waitFor hands back the call itself once lastCall stops returning null.
        ShopServer.Call call = ScreenTests.waitFor(() -> server.lastCall("/api/merchant/saveShareMerchantProduct"));
        // The MerchantId extra 21 is expected as shareMerchantId.
        assertEquals("21", call.form.get("shareMerchantId"));
        assertEquals("11,12", call.form.get("productIds"));
    }

    @Test
    public void signingInFinishesTheTaskAndAddsTheBeans() throws Exception {
        ScreenTests.login("0");
        // One open task (isOpera 0) worth 5 tea beans, with id 4.
        server.answer("/api/todayTask/list-todayTask", "{\"success\":true,\"data\":{\"list\":["
                + "{\"id\":4,\"name\":\"每日签到\",\"isOpera\":0,\"teaBeansCount\":5}]}}");
        server.answer("/api/todayTask/newtodayTaskDetail", "{\"success\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("choice", 1);
        final SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        ScreenTests.waitFor(() -> ScreenTests.rows(activity.getWindow().getDecorView(), R.id.recyclerView).getChildCount() == 1);

        // The sign-in button on the single task row is clicked directly.
        ScreenTests.rows(activity.getWindow().getDecorView(), R.id.recyclerView).getChildAt(0).findViewById(R.id.tv_toshared_btn).performClick();

        // The test expects the session's bean count to reach 15 after this 5-bean task is done.
        ScreenTests.waitFor(() -> SessionUtils.getInstance().getLoginUserInfo().getTeaBeans() == 15);
        // The task id 4 from the list answer is what the screen posts as todayTaskId.
        assertEquals("4", server.lastCall("/api/todayTask/newtodayTaskDetail").form.get("todayTaskId"));
    }
}
