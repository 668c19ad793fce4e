/*
 * Robolectric test of the coupon use-detail screen against a local ShopServer. The screen is
 * opened with a coupon built from JSON, loads that coupon's use records, and shows each record's
 * count and date in separate row views.
 */
package com.selrilix.shops.activity.fans.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.entity.CouponInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CouponUseDetailJobTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void aRecordShowsItsCountAndDateInTheirOwnViews() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/coupon/list-couponRecord-coupon", "{\"success\":true,\"data\":{\"total\":5,\"outCount\":2,"
                + "\"list\":[{\"count\":2,\"date\":\"2024-05-01\",\"userName\":\"张三\"}]}}");
        // Gson fills only id and totalCirculation, leaving every other coupon field at its
        // default.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponUseDetailActivity.class)
                .putExtra("coupon", new Gson().fromJson("{\"id\":9,\"totalCirculation\":50}", CouponInfo.class));
        CouponUseDetailActivity activity = Robolectric.buildActivity(CouponUseDetailActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list_coupon)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 一条记录

        // Row 0 is the pull row, so position 1 is the one record; a throwaway FrameLayout is the
        // parent that getView needs.
        View row = list.getAdapter().getView(1, null, new FrameLayout(activity));
        // The record's count of 2 must appear in tv_count and its date in tv_date, each in its own
        // view.
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("2024-05-01", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        // tls shows that the records request went over TLS.
        assertTrue(server.lastCall("/api/coupon/list-couponRecord-coupon").tls);
    }
}
