/*
 * Drives the content-marketing screen against a local ShopServer, which is started once for the
 * class and closed after its last test. The test logs in a boss holding 10 tea beans and stubs two
 * calls: today's task list and the task-completion call. It opens the screen and waits until the
 * task list has been fetched. It then opens the article page from its row and hands back a share
 * result. Finally it checks that the session's tea beans grew by the first task's reward, and that
 * the completion call named that task.
 */
package com.selrilix.shops.activity.ContentMarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.activity.ContentMarketing.article.ModelTabAriticleActivity;
import com.selrilix.shops.manager.RequestManager;
import com.selrilix.shops.util.SessionUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ContentMarketingActivityTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void aSharedArticleCompletesTodaysTaskAndEarnsTeaBeans() throws Exception {
        ScreenTests.login("0"); // 10 茶豆
        server.answer("/api/todayTask/list-todayTask", "{\"success\":true,\"data\":{\"list\":["
                + "{\"id\":3,\"name\":\"分享好文\",\"teaBeansCount\":5,\"isOpera\":0},{\"id\":4,\"name\":\"分享好图\",\"teaBeansCount\":8,\"isOpera\":0}]}}");
        server.answer("/api/todayTask/newtodayTaskDetail", "{\"success\":true}");
        final AtomicBoolean tasksShown = new AtomicBoolean();
        // compareAndSet(false, ...) can only change the flag while it is false, so once a finished
        // request's URL ends with the task-list path the flag stays true, whatever requests finish
        // after it.
        RequestManager.getRequestQueue().addRequestFinishedListener(r -> tasksShown.compareAndSet(false, r.getUrl().endsWith("/list-todayTask")));
        ContentMarketingActivity activity = Robolectric.setupActivity(ContentMarketingActivity.class);
        ScreenTests.waitFor(tasksShown::get);

        // A click on the article row starts the article page with the todayTask extra set to true,
        // and does not wait for any server answer.
        activity.findViewById(R.id.line_article).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModelTabAriticleActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getBooleanExtra("todayTask", false));
        // 文章页分享成功后带 shareSuccess 以结果码 2 返回
        shadowOf(activity).receiveResult(article, 2, new Intent().putExtra("shareSuccess", true));

        // The login's 10 beans plus the 5 of task 3 ("分享好文") make 15; waiting on the session value
        // covers the completion call's round trip and its handling on the main looper.
        ScreenTests.waitFor(() -> SessionUtils.getInstance().getLoginUserInfo().getTeaBeans() == 15);
        ShopServer.Call call = server.lastCall("/api/todayTask/newtodayTaskDetail");
        // Form values arrive as strings, and all three come from the first listed task (id 3, 5
        // beans), not from task 4 with its 8 beans.
        assertEquals("3", call.form.get("todayTaskId"));
        assertEquals("分享好文", call.form.get("name"));
        assertEquals("5", call.form.get("teaBeansCount"));
    }
}
