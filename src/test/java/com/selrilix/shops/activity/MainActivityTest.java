/*
 * Logs in as a boss, opens the home, and taps the grid's fifth cell, expecting the cashier to
 * start.
 */
package com.selrilix.shops.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.activity.cashier.cashierchange.CashierStandActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old home's grid. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theCashierCellOpensTheCashier() {
        ScreenTests.login("0");
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        GridView grid = (GridView) home.findViewById(R.id.gridview);
        // Position 4 counts from zero in the listed order, which makes it 收银台; the view can be
        // null because performItemClick only passes it on to the listener.
        grid.performItemClick(null, 4, 4); // 一键推广, 客户管理, 门店, 网上商城, 收银台, 个人中心
        assertEquals(CashierStandActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
