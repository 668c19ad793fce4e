/*
 * Covers the review of peer merchants: the list screen loads its rows from the test server,
 * tapping a pending row starts the review screen, and choosing the second spinner entry and saving
 * sends the decision and closes that screen. A second test registers no reply for the list, so the
 * request fails, and checks that the list stops refreshing once an error toast appears.
 */
package com.selrilix.shops.teashops.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SameCheckJobTest {

    @Test
    public void refusingAPendingPeerSaysSoAndClosesWithoutOpeningItsShares() throws Exception {
        ScreenTests.login("0");
        // Each test opens its own server and closes it through try-with-resources.
        try (ShopServer server = ShopServer.start()) {
            server.answer("/api/merchant/list-merchant-share", "{\"success\":true,\"data\":{\"list\":[{\"id\":31,\"merchantId\":8,"
                    + "\"name\":\"老周\",\"phone\":\"13700000000\",\"status\":0}]}}");
            server.answer("/api/merchant/checkShareMer", "{\"success\":true}");
            TeamSameManagerActivity peers = Robolectric.setupActivity(TeamSameManagerActivity.class);
            // Polls until the RecyclerView has at least one child; returning null keeps waitFor
            // polling.
            RecyclerView rows = ScreenTests.waitFor(() -> {
                RecyclerView rv = ScreenTests.rows(peers.getWindow().getDecorView(), R.id.rv_user_list);
                return rv.getChildCount() > 0 ? rv : null;
            });
            ScreenTests.tap(rows.getChildAt(0).findViewById(R.id.llyt_content)); // 待审核
            // The review screen is built from the intent the row tap started, so it gets exactly
            // the extras that row passed.
            SameCheckActivity check = Robolectric.buildActivity(SameCheckActivity.class, shadowOf(peers).getNextStartedActivity()).setup().get();
            ((Spinner) check.findViewById(R.id.spinner_check)).setSelection(1); // 拒绝
            ScreenTests.tap(check.findViewById(R.id.btn_save));
            ScreenTests.waitFor(check::isFinishing);

            // Choosing spinner index 1 must send status 2.
            assertEquals("2", server.lastCall("/api/merchant/checkShareMer").form.get("status"));
            assertEquals("已拒绝！", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(check).getNextStartedActivity());
        }
    }

    @Test
    public void aListThatFailsToLoadSaysSoAndStopsRefreshing() throws Exception {
        ScreenTests.login("0");
        try (ShopServer server = ShopServer.start()) { // no answer for the list: the request fails
            TeamSameManagerActivity peers = Robolectric.setupActivity(TeamSameManagerActivity.class);
            EasyRecyclerView list = (EasyRecyclerView) peers.findViewById(R.id.rv_user_list);
            // Any toast ends the wait, since getTextOfLatestToast turns non-null once one is
            // shown.
            ScreenTests.waitFor(ShadowToast::getTextOfLatestToast);
            // The refresh indicator must be off once the failure has been reported.
            assertFalse(list.isRefreshing());
        }
    }
}
