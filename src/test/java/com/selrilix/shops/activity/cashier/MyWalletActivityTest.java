/*
 * Covers the wallet and the withdraw screen against a ShopServer that is started once for the
 * class. The first test checks the balance shown after the balance call. It also checks that the
 * details row starts BalancePaymentActivity with the balance and the totals. The second test saves
 * a default bank card, opens the withdraw screen from the wallet's button, and checks the amount
 * it shows and the withdrawals request. The third starts the withdraw screen directly and checks
 * that a lone "." is refused with a toast, and that the screen does not close.
 */
package com.selrilix.shops.activity.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.entity.BankCardInfo;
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
public class MyWalletActivityTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void theBalanceIsShownAndTheDetailsOpenWithTheTotals() throws Exception {
        ScreenTests.login("0");
        // The balance comes from merchant-balance, and the totals the details row passes on come
        // from list-income-spending, so both are stubbed.
        server.answer("/api/merchant/merchant-balance", "{\"success\":true,\"data\":1288.5}");
        server.answer("/api/merchant-bank/list-income-spending", "{\"success\":true,\"data\":{\"merchantBalance\":\"1288.5\","
                + "\"totalIncome\":3000,\"totalWithdrawals\":1500,\"totalPurchase\":211.5}}");
        final MyWalletActivity activity = Robolectric.setupActivity(MyWalletActivity.class);
        final TextView balance = (TextView) activity.findViewById(R.id.wallet_balance);
        ScreenTests.waitFor(() -> "1288.5".equals(balance.getText().toString()));
        // "3" is the merchantId of the user that ScreenTests.login stores.
        assertEquals("3", server.lastCall("/api/merchant/merchant-balance").form.get("merchantId"));

        ListView menu = (ListView) activity.findViewById(R.id.mywallet_listview);
        // The menu has three rows, and index 1 is the details row.
        assertEquals(3, menu.getAdapter().getCount());
        shadowOf(menu).performItemClick(1); // 收支明细
        // getNextStartedActivity returns null until a start is recorded, and waitFor retries while
        // it does.
        Intent details = ScreenTests.waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(BalancePaymentActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1288.5", details.getStringExtra("余额"));
        assertEquals(3000, details.getDoubleExtra("总收入", 0), 0);
        // 211.5 is the answer's totalPurchase, passed on as a double under 总进货; totalWithdrawals
        // is not checked.
        assertEquals(211.5, details.getDoubleExtra("总进货", 0), 0);
    }

    @Test
    public void withdrawingTakesTheBalanceTheWalletShows() throws Exception {
        ScreenTests.login("0");
        BankCardInfo card = new Gson().fromJson("{\"id\":5,\"deposit\":\"工商银行\",\"number\":\"6222020012345678\"}", BankCardInfo.class);
        SessionUtils.getInstance(RuntimeEnvironment.getApplication()).saveDefaultBankCard(card); // 维护银行卡里设的默认卡
        server.answer("/api/merchant/merchant-balance", "{\"success\":true,\"data\":1288.5}");
        server.answer("/api/merchant-bank/withdrawals", "{\"success\":true}");
        final MyWalletActivity wallet = Robolectric.setupActivity(MyWalletActivity.class);
        ScreenTests.waitFor(() -> "1288.5".equals(((TextView) wallet.findViewById(R.id.wallet_balance)).getText().toString()));
        // Tapping through ScreenTests lets the main looper run, so the wallet's start of the
        // withdraw screen is recorded.
        ScreenTests.tap(wallet.findViewById(R.id.withdraw_cash_text));

        // The withdraw screen is built from the very intent the wallet started, so it gets the
        // wallet's extras.
        WithdrowCashActivity withdraw = Robolectric.buildActivity(WithdrowCashActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        // The balance of 1288.5 is shown with two decimals, as 1288.50.
        assertEquals("可提现金额：￥1288.50 元", ((TextView) withdraw.findViewById(R.id.total_withdraw_cash_text)).getText().toString());
        ((EditText) withdraw.findViewById(R.id.withdraw_cash_edit)).setText("200");
        ScreenTests.tap(withdraw.findViewById(R.id.withdraw_cash_check_btn));
        // lastCall stays null until the withdrawals request reaches the server, so waitFor keeps
        // polling until it does.
        shopserver.ShopServer.Call sent = ScreenTests.waitFor(() -> server.lastCall("/api/merchant-bank/withdrawals"));
        // bankId is the id of the saved default card, and presentMoney is the amount exactly as
        // typed.
        assertEquals("5", sent.form.get("bankId"));
        assertEquals("200", sent.form.get("presentMoney"));
    }

    @Test
    public void aLoneDecimalPointIsRefusedAsAnAmount() throws Exception {
        ScreenTests.login("0");
        BankCardInfo card = new Gson().fromJson("{\"id\":5,\"deposit\":\"工商银行\",\"number\":\"6222020012345678\"}", BankCardInfo.class);
        SessionUtils.getInstance(RuntimeEnvironment.getApplication()).saveDefaultBankCard(card);
        WithdrowCashActivity withdraw = Robolectric.buildActivity(WithdrowCashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrowCashActivity.class)
                        .putExtra("change", false).putExtra("cash", 1288.5)).setup().get(); // as the wallet's 提现 starts it
        ((EditText) withdraw.findViewById(R.id.withdraw_cash_edit)).setText(".");
        ScreenTests.tap(withdraw.findViewById(R.id.withdraw_cash_check_btn));
        // A lone "." is taken as no amount at all, so the screen shows the prompt to enter one and
        // stays open.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
    }
}
