/*
 * Exercises the recruitment screens against a stub server: paging in the job-list fragment, the
 * applications button in the title bar, publishing a job through the add form, and how a job's web
 * page routes links. The list fragment is hosted in a bare FragmentActivity so it can run on its
 * own. The other tests start RecruitmentActivity and replay each recorded intent into the next
 * screen. The place picker reads its data from a cached address list, saved before the screen
 * opens.
 */
package com.selrilix.shops.activity.store.Recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.util.CacheUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentJobTest {
    private static final String LIST = "/api/recruitment/list-recruitment";
    /**
     * Answered in the publishing test only. Its reply includes a title and a link alongside
     * success.
     */
    private static final String ADD = "/api/recruitment/addOrUpdate-recruitment";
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
        // A plain FragmentActivity, given a container whose id matches the one the transaction
        // names, lets the fragment run without its usual screen. commitNow attaches the fragment
        // at once, so its list view can be looked up on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout box = new FrameLayout(host);
        box.setId(R.id.fragment_container);
        host.setContentView(box);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, RecruitmentFragment.newInstance("all")).commitNow();
        PullToRefreshListView jobs = (PullToRefreshListView) host.findViewById(R.id.alllist);
        ListView list = jobs.getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 第 1 页的一个职位
        // The first load asks for page 1. startIndex counts pages here, as the pull-up then asks
        // for 2.
        assertEquals("1", server.lastCall(LIST).form.get("startIndex"));

        ScreenTests.pullUp(jobs);
        // Counting calls to the list path proves a second request went out. The stub still answers
        // with the same single job, so the row count alone would not show it.
        ScreenTests.waitFor(() -> server.calls().stream().filter(c -> c.path.equals(LIST)).count() == 2);
        assertEquals("2", server.lastCall(LIST).form.get("startIndex"));
    }

    /** The title bar's add image is hidden by default; 招聘 shows it from the start, and it opens the applications. */
    @Test
    public void theApplicationsButtonShowsAndOpensTheApplications() throws Exception {
        ScreenTests.login("0");
        server.answer(LIST, "{}"); // a list answer without data: only the screen's own line shows the button
        // The list answer has no data at all. So the button's visibility can only come from the
        // screen's own setup, not from a loaded list.
        RecruitmentActivity activity = Robolectric.buildActivity(RecruitmentActivity.class).setup().get();
        View applications = activity.findViewById(R.id.add_action);
        assertEquals(View.VISIBLE, applications.getVisibility());

        ScreenTests.tap(applications);
        // The tap only records an intent. Comparing its component class name confirms which screen
        // would open.
        assertEquals(ToApplyMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** 发布 as RecruitmentActivity's add opens the form: the picked place and spinner values are sent, and only 分享 and 继续添加 show until 继续添加 brings the form back. */
    @Test
    public void publishingANewJobSendsTheFormAndShowsTheSuccessPanel() throws Exception {
        ScreenTests.login("0");
        // The place picker reads this cached tree with one province, one city and one area.
        // Confirming the popup without scrolling picks those entries, which the province and area
        // assertions expect.
        CacheUtils.save(RuntimeEnvironment.getApplication(), "AddressList", "{\"province\":[\"四川省\"],\"city\":[[\"成都市\"]],\"area\":[[[\"青羊区\"]]]}");
        server.answer(LIST, "{}");
        server.answer(ADD, "{\"success\":true,\"title\":\"茶艺师\",\"link\":\"https://www.recruit-host.example/job/7\"}");
        RecruitmentActivity list = Robolectric.buildActivity(RecruitmentActivity.class).setup().get();
        ScreenTests.tap(list.findViewById(R.id.rll_recruitment_push));
        // The add form is built from the intent the push row's tap recorded.
        AddRecruitmentActivity add = Robolectric.buildActivity(AddRecruitmentActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.edt_addrecruitment_name)).setText("茶艺师");
        // Tapping the workspace field opens a popup. Its confirm button is reached through the
        // application's latest popup window, not the activity's views.
        ScreenTests.tap(add.findViewById(R.id.edt_addrecruitment_workspace));
        ScreenTests.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm));
        ((EditText) add.findViewById(R.id.edt_addrecruitment_address)).setText("宽窄巷子1号");
        ((EditText) add.findViewById(R.id.edt_addrecruitment_requirejob)).setText("会泡茶");
        ((EditText) add.findViewById(R.id.edt_addrecruitment_contact)).setText("王五");
        ((EditText) add.findViewById(R.id.edt_addrecruitment_phone)).setText("13900000000");
        ((EditText) add.findViewById(R.id.edt_addrecruitment_email)).setText("hr@example.com");
        ((Spinner) add.findViewById(R.id.spinner_headtitle)).setSelection(4, false); // 4k-5k
        ((Spinner) add.findViewById(R.id.spinner_year)).setSelection(2, false); // 1年
        ((Spinner) add.findViewById(R.id.spinner_degree)).setSelection(3, false); // 大专及以上
        ScreenTests.layOut(add); // 像界面那样排好，选中的一行才交给 onItemSelected
        // Idling the main looper runs the queued selection callbacks, so the three spinner values
        // are in place before publish is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        View publish = add.findViewById(R.id.rll_addrecruitment_push);
        // tapForCall taps the view and returns the request recorded for ADD, so the sent form
        // fields can be checked directly.
        ShopServer.Call sent = ScreenTests.tapForCall(publish, server, ADD);
        assertEquals("茶艺师", sent.form.get("jobsName"));
        assertEquals("4k-5k", sent.form.get("salary"));
        assertEquals("1年", sent.form.get("workingYear"));
        assertEquals("大专及以上", sent.form.get("educationBackground"));
        assertEquals("四川省", sent.form.get("province"));
        assertEquals("青羊区", sent.form.get("area"));
        assertEquals("会泡茶", sent.form.get("jobRequirements"));
        View share = add.findViewById(R.id.tv_addrecruitment_share);
        // The success panel appears only after the reply is handled, so the share view is awaited
        // before the visibility checks.
        ScreenTests.waitFor(share::isShown);
        assertTrue(add.findViewById(R.id.rll_addrecruitment_goadd).isShown());
        // Publish stays hidden while the success panel shows. Tapping continue-adding must reverse
        // both.
        assertFalse(publish.isShown());

        ScreenTests.tap(add.findViewById(R.id.rll_addrecruitment_goadd));
        assertTrue(publish.isShown());
        assertFalse(share.isShown());
    }

    /** A job's page keeps links of its own site, and hands a link to another site to the browser, away from the page's bridge. */
    @Test
    public void aJobsPageHandsALinkToAnotherSiteToTheBrowser() throws Exception {
        ScreenTests.login("0");
        // The job's detailsUrl sets the host that the details page treats as its own.
        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[{\"id\":1,\"jobsName\":\"茶艺师\",\"detailsUrl\":\"https://www.recruit-host.example/job/1\"}]}}");
        RecruitmentActivity jobs = Robolectric.buildActivity(RecruitmentActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) jobs.findViewById(R.id.pull_recruitment)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 一个职位
        assertTrue(server.lastCall(LIST).tls);
        shadowOf(list).performItemClick(1);
        RecruitmentWebActivity details = Robolectric.buildActivity(RecruitmentWebActivity.class, shadowOf(jobs).getNextStartedActivity()).setup().get();
        WebView page = (WebView) details.findViewById(R.id.web_recruitmentweb);
        // Taking the client from the shadow lets the test feed URLs to shouldOverrideUrlLoading
        // directly, with no real navigation.
        WebViewClient client = shadowOf(page).getWebViewClient();

        // A link on the same host is loaded into the page itself and starts no activity. The
        // return value is not checked for this case.
        client.shouldOverrideUrlLoading(page, "https://www.recruit-host.example/job/1/apply");
        assertEquals("https://www.recruit-host.example/job/1/apply", shadowOf(page).getLastLoadedUrl());
        assertNull(shadowOf(details).getNextStartedActivity());

        // A link to another host returns true and leaves the last loaded URL unchanged. It goes
        // out as an ACTION_VIEW intent instead.
        assertTrue(client.shouldOverrideUrlLoading(page, "http://outside.example/offer"));
        assertEquals("https://www.recruit-host.example/job/1/apply", shadowOf(page).getLastLoadedUrl());
        Intent browser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://outside.example/offer", browser.getDataString());
    }
}
