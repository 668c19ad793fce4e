/*
 * Exercises the logged-in main screen. It checks the five-tab bar and which fragment each tab
 * shows, and that finishing all tracked activities closes the screen. It checks that a home
 * poster, fed from a folder of answers, opens stock-up for product type 1. It also checks that the
 * shop tab's team entry opens the team screen, where the staff entry opens the sales list. The
 * shown helper finds the single tab fragment that is not hidden, because tabs are switched by
 * hiding and showing fragments that stay added.
 */
package com.selrilix.shops.teashops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.activity.store.purchase.StockUpActivity;
import com.selrilix.shops.activity.store.salemanager.MySalesListActivity;
import com.selrilix.shops.teashops.activity.TeamManagerActivity;
import com.selrilix.shops.teashops.fragment.HomePageFragment;
import com.selrilix.shops.teashops.fragment.InteractionFragment;
import com.selrilix.shops.teashops.fragment.MarketingFragment;
import com.selrilix.shops.teashops.fragment.MineFragment;
import com.selrilix.shops.teashops.fragment.ShopFragment;
import com.selrilix.shops.util.AtyContainer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsFiveTabsAndSwitchesBetweenThem() {
        ScreenTests.login("0");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RadioGroup bar = (RadioGroup) activity.findViewById(R.id.rg_main_tab);
        assertEquals(5, bar.getChildCount());
        String[] labels = {"首页", "门店", "推广", "互动", "我的"};
        Class<?>[] pages = {HomePageFragment.class, ShopFragment.class, MarketingFragment.class, InteractionFragment.class, MineFragment.class};
        assertEquals(HomePageFragment.class, shown(activity).getClass());
        // Walks the tabs from last to first, so each tab is clicked while another one is showing,
        // and the loop ends on the home tab with the mine tab created but hidden.
        for (int i = labels.length - 1; i >= 0; i--) {
            RadioButton tab = (RadioButton) bar.getChildAt(i);
            assertEquals(labels[i], tab.getText().toString());
            tab.performClick();
            assertEquals(pages[i], shown(activity).getClass());
        }
        // 回到看过的页面时用的是同一个页面对象
        Fragment mine = activity.getSupportFragmentManager().findFragmentByTag("tab4");
        bar.getChildAt(4).performClick();
        assertEquals(mine, shown(activity));
    }

    @Test
    public void loggingOutClosesTheHome() {
        ScreenTests.login("0");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertFalse(activity.isFinishing());
        // The home screen must be among the activities that AtyContainer tracks from its creation,
        // so finishing them all closes it.
        AtyContainer.finishAllActivity();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aHomePosterOpensStockUpForItsProductType() throws Exception {
        ScreenTests.login("0");
        // This server is started with a folder of answers instead of answer calls per path, and
        // the try block closes it when the test ends.
        try (ShopServer server = ShopServer.start(new File("stubs/shopserver/answers"))) {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            // The poster list fills only after the server answers, so the lambda returns null
            // until the RecyclerView has at least one child.
            RecyclerView posters = ScreenTests.waitFor(() -> {
                RecyclerView rv = ScreenTests.rows(activity.getWindow().getDecorView(), R.id.rv_poster);
                return rv.getChildCount() > 0 ? rv : null;
            });
            ScreenTests.tap(posters.getChildAt(0));
            Intent stockUp = shadowOf(activity).getNextStartedActivity();
            assertEquals(StockUpActivity.class.getName(), stockUp.getComponent().getClassName());
            // The default of -1 makes a missing extra fail rather than read as 0; the first poster
            // must carry product type 1.
            assertEquals(1, stockUp.getIntExtra("FirstTypeId", -1));
        }
    }

    @Test
    public void theShopTabsTeamEntriesShowTheirWordsAndOpenTheirScreens() {
        ScreenTests.login("0");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((RadioGroup) activity.findViewById(R.id.rg_main_tab)).getChildAt(1).performClick(); // 门店
        GridView grid = (GridView) activity.findViewById(R.id.gv_shop);
        grid.performItemClick(null, 0, 0); // 团队管理
        Intent open = shadowOf(activity).getNextStartedActivity();
        TeamManagerActivity team = Robolectric.buildActivity(TeamManagerActivity.class, open).setup().get();
        // Lays out the team screen so its views have real sizes, which the visibility check below
        // needs.
        View screen = ScreenTests.layOut(team);

        for (String word : new String[]{"员工管理", "分销商管理", "同行管理"}) {
            TextView shown = ScreenTests.byText(screen, word);
            // A word that is present but hidden, or that has zero width or height, fails with the
            // word itself as the message.
            assertTrue(word, shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        }
        ScreenTests.touch(screen, ScreenTests.byText(screen, "员工管理"));
        assertEquals(MySalesListActivity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());
    }

    /** The one tab page that is added and not hidden. */
    private static Fragment shown(MainActivity activity) {
        // Asserting that visible is still null before each assignment fails the test when two tab
        // fragments show at once, and null is returned when none shows.
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }
}
