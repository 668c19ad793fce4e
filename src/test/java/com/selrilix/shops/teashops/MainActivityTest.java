package com.selrilix.shops.teashops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.teashops.fragment.HomePageFragment;
import com.selrilix.shops.teashops.fragment.InteractionFragment;
import com.selrilix.shops.teashops.fragment.MarketingFragment;
import com.selrilix.shops.teashops.fragment.MineFragment;
import com.selrilix.shops.teashops.fragment.ShopFragment;
import com.selrilix.shops.util.AtyContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        AtyContainer.finishAllActivity();
        assertTrue(activity.isFinishing());
    }

    /** The one tab page that is added and not hidden. */
    private static Fragment shown(MainActivity activity) {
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
