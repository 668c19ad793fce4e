package com.selrilix.shops.activity.store.Recruitment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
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

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentJobTest {
    private static final String LIST = "/api/recruitment/list-recruitment";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void pullingUpAsksForTheNextPage() throws Exception {
        ScreenTests.login("0");
        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[{\"id\":1,\"jobsName\":\"茶艺师\",\"salary\":\"5000\"}]}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout box = new FrameLayout(host);
        box.setId(R.id.fragment_container);
        host.setContentView(box);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, RecruitmentFragment.newInstance("all")).commitNow();
        PullToRefreshListView jobs = (PullToRefreshListView) host.findViewById(R.id.alllist);
        ListView list = jobs.getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 第 1 页的一个职位
        assertEquals("1", server.lastCall(LIST).form.get("startIndex"));

        ScreenTests.pullUp(jobs);
        ScreenTests.waitFor(() -> server.calls().stream().filter(c -> c.path.equals(LIST)).count() == 2);
        assertEquals("2", server.lastCall(LIST).form.get("startIndex"));
    }

    /** The title bar's add image is hidden by default; 招聘 shows it from the start, and it opens the applications. */
    @Test
    public void theApplicationsButtonShowsAndOpensTheApplications() throws Exception {
        ScreenTests.login("0");
        server.answer(LIST, "{}"); // a list answer without data: only the screen's own line shows the button
        RecruitmentActivity activity = Robolectric.buildActivity(RecruitmentActivity.class).setup().get();
        View applications = activity.findViewById(R.id.add_action);
        assertEquals(View.VISIBLE, applications.getVisibility());

        ScreenTests.tap(applications);
        assertEquals(ToApplyMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
