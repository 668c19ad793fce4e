/*
 * Opens the task screen with the server listing one sign-in task worth 3 beans and today's total
 * at 6. It taps the task, waits until the detail call has gone out, and then checks that the total
 * shown has risen to 9.
 */
package com.selrilix.shops.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.activity.TaskVisitorOrderActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/** Old home > 今日任务: a done task adds its beans to today's. */
@RunWith(RobolectricTestRunner.class)
public class TodayTaskJobTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void signingInAddsItsBeansToTodays() throws Exception {
        ScreenTests.login("0");
        // Today's 6 beans plus this task's 3 give the 9 asserted at the end.
        server.answer("/api/todayTask/list-todayTask", "{\"success\":true,\"data\":{\"toDayTeaBeans\":6,"
                + "\"list\":[{\"id\":1,\"name\":\"每日签到\",\"isOpera\":0,\"teaBeansCount\":3}]}}");
        server.answer("/api/todayTask/newtodayTaskDetail", "{\"success\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskVisitorOrderActivity.class).putExtra("choice", 1);
        TaskVisitorOrderActivity activity = Robolectric.buildActivity(TaskVisitorOrderActivity.class, intent).setup().get();
        TextView today = (TextView) activity.findViewById(R.id.tv_today_beans);
        ListView tasks = (ListView) activity.findViewById(R.id.list_task);
        ScreenTests.waitFor(() -> tasks.getAdapter().getCount() == 1);
        assertEquals("6", today.getText().toString());

        // performItemClick is given the adapter's own row view for position 0, the only task.
        tasks.performItemClick(tasks.getAdapter().getView(0, null, tasks), 0, 0);
        ScreenTests.waitFor(() -> server.lastCall("/api/todayTask/newtodayTaskDetail"));
        // The lambda returns null while the text is still 6, so waiting goes on until the text
        // changes, and the new text must be 6 + 3 = 9.
        assertEquals("9", ScreenTests.waitFor(() -> "6".equals(today.getText().toString()) ? null : today.getText().toString()));
    }
}
