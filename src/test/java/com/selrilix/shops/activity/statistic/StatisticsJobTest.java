/*
 * Opens the data analysis screen from the statistics home. It checks that the four money totals in
 * the server reply are shown on it. It also checks that the request carries the user id, shop id
 * and token from the session.
 */
package com.selrilix.shops.activity.statistic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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
public class StatisticsJobTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void analysisShowsTheShopsTotalsFromTheServer() throws Exception {
        ScreenTests.login("0");
        // Whole numbers 30 and 800 are served so the assertions can show they are displayed as
        // doubles, 30.0 and 800.0, while 12.5 and 120.5 stay as sent.
        server.answer("/api/statistics/data-analysis",
                "{\"success\":true,\"data\":{\"today\":12.5,\"yesterday\":30,\"week\":120.5,\"month\":800}}");
        StatisticsHomeActivity home = Robolectric.setupActivity(StatisticsHomeActivity.class);
        home.findViewById(R.id.statistic_analysis).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity analysis = Robolectric.buildActivity(StatisticsAnalysisActivity.class, next).setup().get();

        TextView month = (TextView) analysis.findViewById(R.id.thisMonthMoney);
        // The month total being non-empty is taken as the sign the reply has been shown, and only
        // then are the other three read.
        ScreenTests.waitFor(() -> month.getText().length() > 0);
        assertEquals("12.5", ((TextView) analysis.findViewById(R.id.todayMoney)).getText().toString());
        assertEquals("30.0", ((TextView) analysis.findViewById(R.id.yesterdayMoney)).getText().toString());
        assertEquals("120.5", ((TextView) analysis.findViewById(R.id.thisWeekMoney)).getText().toString());
        assertEquals("800.0", month.getText().toString());
        ShopServer.Call call = server.lastCall("/api/statistics/data-analysis");
        // None of these three values appear in the reply or the intent; they come from state set
        // before the screen opened, here only the login call.
        assertEquals("7", call.form.get("merchantUserId"));
        assertEquals("3", call.form.get("merchantId"));
        assertEquals("tok-7", call.form.get("sysToken"));
    }
}
