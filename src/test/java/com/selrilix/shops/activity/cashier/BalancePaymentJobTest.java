/*
 * Starts the income and spending list with the balance and total-income extras the wallet passes.
 * It then picks the filter's second entry and waits until a list call goes out with type "0".
 */
package com.selrilix.shops.activity.cashier;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class BalancePaymentJobTest {
    /**
     * The list path, used both for the stub and to look up the call the filter sends.
     */
    private static final String LIST = "/api/merchant-bank/list-income-spending";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void theIncomeFilterAsksForOrderIncome() throws Exception {
        ScreenTests.login("0");
        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalancePaymentActivity.class)
                .putExtra("余额", "1288.5").putExtra("总收入", 3000.0);
        BalancePaymentActivity activity = Robolectric.buildActivity(BalancePaymentActivity.class, intent).setup().get();
        Spinner filter = (Spinner) activity.findViewById(R.id.spinner_headtitle);
        // Passing false selects entry 1 without an animation; on its own, the selection does not
        // reach onItemSelected until the layout below.
        filter.setSelection(1, false); // 收入
        filter.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        filter.layout(0, 0, 720, 100); // 像界面那样排好，选中的一行才有视图交给 onItemSelected
        // lastCall is null until the first list call arrives, so the null check keeps the lambda
        // from throwing. waitFor then retries until the call's type is "0", the value the 收入 entry
        // sends.
        ScreenTests.waitFor(() -> "0".equals(server.lastCall(LIST) == null ? null : server.lastCall(LIST).form.get("type")));
    }
}
