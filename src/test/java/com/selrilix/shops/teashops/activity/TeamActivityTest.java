/*
 * Drives the team screens under Robolectric against a local ShopServer that runs for the whole
 * class. Each test logs in through ScreenTests and registers a JSON answer for each API path the
 * screen will call. It then opens the activity and checks the views, the next activity started, or
 * the requests the server recorded. Because the server is shared, answers and recorded calls carry
 * over from one test to the next, and a later answer for the same path replaces the earlier one.
 */
package com.selrilix.shops.teashops.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.google.gson.Gson;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.entity.TeamCheckListBean;
import com.selrilix.shops.util.SessionUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class TeamActivityTest {
    /**
     * Shared by every test in the class, so it holds every request made since the class started.
     */
    private static ShopServer server;

    /**
     * start() closes any ShopServer already running before it binds ports 80 and 443, so a second
     * test class can start its own.
     */
    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void aBossSeesTheTeamTotalsAndTheStaffsAchievements() throws Exception {
        UserInfo boss = ScreenTests.login("0");
        boss.setCTeamStatus("1"); // has a team
        // The status is changed after login, so it is stored in the session again before the
        // activity is set up.
        SessionUtils.getInstance(RuntimeEnvironment.getApplication()).saveLoginUserInfo(boss);
        // Answers are registered before setupActivity because any path without an answer gets a
        // 404.
        server.answer("/api/merchant/merchantTerm-achievement", "{\"success\":true,\"data\":{\"teamPeopleTotalCnt\":12,"
                + "\"teamAchievementTotal\":3456.5,\"mysalesmanAchMonth\":100,\"myOtherMerchantAchMonth\":20,\"fraternityAchMonth\":0}}");
        server.answer("/api/merchant/achievement-detail", "{\"success\":true,\"data\":{\"count\":3,\"fans\":4,"
                + "\"list\":[{\"name\":\"小李\",\"totalPrice\":88,\"totalCount\":3,\"totalFans\":4}]}}");
        TeamActivity team = Robolectric.setupActivity(TeamActivity.class);

        TextView total = (TextView) team.findViewById(R.id.tv_total_number);
        // The totals arrive asynchronously, so the test waits for the count of 12 before it reads
        // the other fields.
        ScreenTests.waitFor(() -> "12".contentEquals(total.getText()));
        // teamAchievementTotal 3456.5 is shown with two decimals as "3456.50", and
        // mysalesmanAchMonth 100 becomes "100.00".
        assertEquals("3456.50", ((TextView) team.findViewById(R.id.tv_total_achievement)).getText().toString());
        assertEquals("100.00", ((TextView) team.findViewById(R.id.tv_tab1)).getText().toString());
        // The lambda yields null until the list has bound its first row.
        TextView name = ScreenTests.waitFor(() -> {
            RecyclerView rows = ScreenTests.rows(team.getWindow().getDecorView(), R.id.rv_ach_list);
            return rows.getChildCount() > 0 ? (TextView) rows.getChildAt(0).findViewById(R.id.tv_name) : null;
        });
        assertEquals("小李", name.getText().toString());
        assertEquals("0", server.lastCall("/api/merchant/achievement-detail").form.get("type")); // the boss's staff
        // tls is true only when the request came with a TLS handshake, so this checks that the
        // detail list was fetched over https.
        assertTrue(server.lastCall("/api/merchant/achievement-detail").tls);
    }

    @Test
    public void afterAskingToJoinATeamTheTeamScreenShowsTheRequestAsSubmitted() throws Exception {
        ScreenTests.login("1");
        server.answer("/api/merchant/joinTeam", "{\"success\":true}");
        TeamJoin2Activity join = Robolectric.buildActivity(TeamJoin2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamJoin2Activity.class).putExtra("merchantId", 5)).setup().get();
        ((EditText) join.findViewById(R.id.et_name)).setText("小王");
        ((EditText) join.findViewById(R.id.et_phone)).setText("13900000000");
        ScreenTests.tap(join.findViewById(R.id.tv_submit_btn));
        // Submitting the form closes the join screen once joinTeam answers success.
        ScreenTests.waitFor(join::isFinishing);
        // Started intents are queued for the whole application, so this one is taken off first.
        // Otherwise the check below would read it instead of the team screen's.
        shadowOf(join).getNextStartedActivity(); // the join screen's own success page

        TeamActivity team = Robolectric.setupActivity(TeamActivity.class);
        // With a join request pending, the team screen goes straight to SubmitSuccessActivity when
        // it is created.
        assertEquals(SubmitSuccessActivity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void approvingAPartnerLetsTheBossPickTheGoodsToShare() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/merchant/checkShareMer", "{\"success\":true}");
        // The request is built from JSON. Its userId "21" is what later comes back as the
        // MerchantId extra.
        TeamCheckListBean.ListBean request = new Gson().fromJson("{\"id\":11,\"joinType\":\"2\",\"userId\":\"21\",\"realName\":\"小张\"}",
                TeamCheckListBean.ListBean.class);
        TeamCheckDetailActivity check = Robolectric.buildActivity(TeamCheckDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamCheckDetailActivity.class).putExtra("CheckBean", request)).setup().get();
        Spinner share = (Spinner) check.findViewById(R.id.spinner_share);
        View reason = check.findViewById(R.id.et_desc);
        // The reason field hides once the approve choice is in effect.
        ScreenTests.waitFor(() -> reason.getVisibility() == View.GONE); // "同意" comes chosen
        assertEquals(View.VISIBLE, share.getVisibility());
        // Position 1 is sent as type "1" to checkShareMer.
        share.setSelection(1); // 共享指定商品
        ScreenTests.tap(check.findViewById(R.id.btn_save));
        ScreenTests.waitFor(check::isFinishing);

        assertEquals("1", server.lastCall("/api/merchant/checkShareMer").form.get("type"));
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(RepertoryMyShareActivity.class.getName(), next.getComponent().getClassName());
        // String.valueOf lets the check pass whether the extra was stored as text or as a number.
        assertEquals("21", String.valueOf(next.getExtras().get("MerchantId")));
    }

    @Test
    public void theTeamListScreenLoadsItsMembersWhenItOpens() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/merchant/list-merchantTerm-memberInfo", "{\"success\":true,\"data\":{\"merchantUserCount\":2,"
                + "\"merchantOrderCount\":5,\"list\":[{\"name\":\"小陈\",\"orderCount\":5,\"payPriceSum\":66,\"userCount\":2}]}}");
        TeamOneActivity team = Robolectric.setupActivity(TeamOneActivity.class);

        TextView name = ScreenTests.waitFor(() -> {
            RecyclerView rows = ScreenTests.rows(team.getWindow().getDecorView(), R.id.recyclerView);
            return rows.getChildCount() > 0 ? (TextView) rows.getChildAt(0).findViewById(R.id.tv_name) : null;
        });
        assertEquals("小陈", name.getText().toString());
    }

    @Test
    public void theJoinButtonOfTheSecondTeamScreenOpensJoining() throws Exception {
        ScreenTests.login("0");
        TeamActivity2 team = Robolectric.setupActivity(TeamActivity2.class);
        ScreenTests.tap(team.findViewById(R.id.btn_join_team));
        // No answer is registered, so opening the next screen must not depend on a server reply.
        assertEquals(TeamJoin1Activity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCommissionThatIsNotANumberIsAskedForAgainNotSentAsZero() throws Exception {
        ScreenTests.login("1");
        TeamAddDistTwoActivity add = Robolectric.setupActivity(TeamAddDistTwoActivity.class);
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000001");
        ((EditText) add.findViewById(R.id.et_name)).setText("小周");
        ((EditText) add.findViewById(R.id.et_percentage)).setText("10%");
        ScreenTests.tap(add.findViewById(R.id.btn_staff_save));

        assertEquals("请输入提成比例！", ScreenTests.waitFor(ShadowToast::getTextOfLatestToast));
        // calls() returns a copy of every request since the server started, which includes those
        // from earlier tests; none of them may be addSecondDistributor.
        assertTrue(server.calls().stream().noneMatch(c -> c.path.equals("/api/index/addSecondDistributor")));
    }
}
