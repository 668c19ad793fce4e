/*
 * Checks the merchant message list against a stub server. One message is listed with its title and
 * type. Tapping it must post a read-state update carrying the message id, and the detail screen it
 * starts shows the title and sender behind fixed labels. Both requests are checked for TLS.
 */
package com.selrilix.shops.activity.messagemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void messagesAreListedAndAReadOneIsMarkedAndShown() throws Exception {
        ScreenTests.login("0");
        // The stubbed message has id 41 and messageItemState 0. The id must come back as messageId
        // in the update call.
        server.answer("/api/merchant/list-message", "{\"success\":true,\"data\":{\"list\":[{\"id\":41,\"title\":\"新订单\","
                + "\"mtype\":\"订单消息\",\"sendName\":\"平台\",\"sendtime\":\"2024-03-01\",\"content\":\"<p>请发货</p>\",\"messageItemState\":0}]}}");
        // Registered before the tap, because the tap is what sends the update-state request.
        server.answer("/api/merchantMessageItem/update-state", "{\"success\":true}");
        MessageActivity messages = Robolectric.setupActivity(MessageActivity.class);
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.message_list)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // the pull row and one message
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("新订单", ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());
        // The second text view shows the mtype value, not the content field, which holds HTML.
        assertEquals("订单消息", ((TextView) row.findViewById(R.id.tv_message_content)).getText().toString());

        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(messages).getNextStartedActivity();
        // The value returned by waitFor is the recorded call, so the update request may finish
        // after the click itself has returned.
        ShopServer.Call read = ScreenTests.waitFor(() -> server.lastCall("/api/merchantMessageItem/update-state"));
        assertEquals("41", read.form.get("messageId"));
        assertTrue(read.tls && server.lastCall("/api/merchant/list-message").tls);
        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        // The expected strings include the fixed labels the detail screen puts before the title
        // and the sender.
        assertEquals("标题——新订单", ((TextView) detail.findViewById(R.id.msgtitle)).getText().toString());
        assertEquals("发送者——平台", ((TextView) detail.findViewById(R.id.msgreceiver)).getText().toString());
    }
}
