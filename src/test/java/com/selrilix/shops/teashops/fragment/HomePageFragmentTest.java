/*
 * Checks where three items on the home grid lead for a boss, depending on his team status. The
 * helper logs in, sets the status and saves it to the session before MainActivity is set up. It
 * then serves stub answers from a folder, finds each label's grid position by rendering the
 * adapter's views, clicks it, and records the class of the screen started. Status "1" is expected
 * to open three different screens, and status "0" to send every tap to TeamActivity.
 */
package com.selrilix.shops.teashops.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.activity.store.purchase.StockUpActivity;
import com.selrilix.shops.entity.UserInfo;
import com.selrilix.shops.teashops.MainActivity;
import com.selrilix.shops.teashops.activity.FansActivity;
import com.selrilix.shops.teashops.activity.OrderAllActivity;
import com.selrilix.shops.teashops.activity.TeamActivity;
import com.selrilix.shops.util.SessionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    @Test
    public void aBossWithHisTeamSetUpReachesHisScreensAndOneWithATeamPendingIsSentToTheTeamScreen() throws Exception {
        // Status "1" maps 客户, 订单 and 艺博城 to FansActivity, OrderAllActivity and StockUpActivity, in
        // that order.
        assertEquals(Arrays.asList(FansActivity.class.getName(), OrderAllActivity.class.getName(), StockUpActivity.class.getName()),
                openedFromTheGrid("1"));
        String team = TeamActivity.class.getName();
        assertEquals(Arrays.asList(team, team, team), openedFromTheGrid("0"));
    }

    /** Taps 客户, 订单 and 艺博城 on the home's grid as a boss whose team has this status; the screens they open. */
    private static List<String> openedFromTheGrid(String teamStatus) throws Exception {
        UserInfo boss = ScreenTests.login("0");
        boss.setCTeamStatus(teamStatus);
        // Saved before MainActivity is set up, so the home reads this status when it builds.
        SessionUtils.getInstance(RuntimeEnvironment.getApplication()).saveLoginUserInfo(boss);
        // Each call starts and closes its own server, serving the stub answers folder.
        try (ShopServer server = ShopServer.start(new File("stubs/shopserver/answers"))) {
            MainActivity home = Robolectric.setupActivity(MainActivity.class);
            GridView grid = (GridView) home.findViewById(R.id.home_gridview);
            List<String> opened = new ArrayList<>();
            for (String label : new String[]{"客户", "订单", "艺博城"}) {
                int item = 0;
                // Positions are found by label text rather than fixed indexes, by rendering each
                // item until its text matches.
                while (!label.contentEquals(((TextView) grid.getAdapter().getView(item, null, grid).findViewById(R.id.grid_item_tv)).getText())) {
                    item++;
                }
                shadowOf(grid).performItemClick(item);
                // getNextStartedActivity removes the intent it returns, so each pass reads only
                // the screen its own click started.
                opened.add(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            }
            return opened;
        }
    }
}
