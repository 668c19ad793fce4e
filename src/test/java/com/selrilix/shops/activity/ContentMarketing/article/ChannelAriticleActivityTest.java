/*
 * Tests the channel editor, which gets the user's own channels from one list call and every
 * channel from another. The second grid shows only the channels the user has not chosen. Tapping
 * one there moves it to the end of the user's grid. The save button then sends the new order and
 * closes the screen with the channel result code.
 */
package com.selrilix.shops.activity.ContentMarketing.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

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
public class ChannelAriticleActivityTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void anAddedChannelIsSavedInOrderAndTheTabsReload() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/articleType/list-merchantUserArticleType", "{\"success\":true,\"data\":{\"list\":[{\"articleTypeId\":1,\"articleTypeName\":\"茶道\"}]}}");
        server.answer("/api/articleType/list-articleType", "{\"success\":true,\"data\":{\"list\":[{\"id\":1,\"name\":\"茶道\"},{\"id\":2,\"name\":\"养生\"}]}}");
        server.answer("/api/articleType/updateMerchantUserArticleType", "{\"success\":true}");
        final ChannelAriticleActivity activity = Robolectric.setupActivity(ChannelAriticleActivity.class);
        final GridView mine = (GridView) activity.findViewById(R.id.gv_my_channel);
        final GridView other = (GridView) activity.findViewById(R.id.gv_other_channel);
        // 茶道 is in both answers, so the other grid keeps only 养生: 2 channels in all minus 1
        // already chosen leaves 1.
        ScreenTests.waitFor(() -> mine.getAdapter().getCount() == 1 && other.getAdapter().getCount() == 1);
        assertEquals("养生", other.getAdapter().getItem(0));

        shadowOf(other).performItemClick(0);
        // The tapped channel is appended after 茶道, at index 1 of the user's grid.
        assertEquals("养生", mine.getAdapter().getItem(1));
        activity.findViewById(R.id.tv_add_recommend).performClick();

        // Waiting on isFinishing gives the save request time to reach the server and its answer
        // time to be handled before the result code and form are read.
        ScreenTests.waitFor(activity::isFinishing);
        assertEquals(ModelTabAriticleActivity.CHANNELRESULT, shadowOf(activity).getResultCode());
        // Each chosen channel is sent as id:position, joined by commas: 茶道 (id 1) at 0, then 养生
        // (id 2) at 1.
        assertEquals("1:0,2:1", server.lastCall("/api/articleType/updateMerchantUserArticleType").form.get("articleTypeIds"));
    }
}
