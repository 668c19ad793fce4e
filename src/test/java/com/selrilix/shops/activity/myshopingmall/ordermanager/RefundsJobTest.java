package com.selrilix.shops.activity.myshopingmall.ordermanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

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
public class RefundsJobTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void agreeingToARefundSubmitsIt() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/orderAfter/list-orderAfter", "{\"success\":true,\"data\":{\"list\":[{\"id\":9,\"afterType\":1,\"state\":1,\"itemList\":[]}]}}");
        server.answer("/api/orderAfter/get-orderAfterCount", "{\"success\":true,\"data\":{}}");
        server.answer("/pay/wxpay/refund-submit", "{\"success\":true}");
        AfterOrderActivity after = Robolectric.setupActivity(AfterOrderActivity.class);
        ListView list = ((PullToRefreshListView) after.findViewById(R.id.send_receive_listView)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 一条仅退款
        list.getAdapter().getView(1, null, list).findViewById(R.id.process_mode_text_btn).performClick();

        Intent intent = shadowOf(after).getNextStartedActivity();
        RefundsActivity refunds = Robolectric.buildActivity(RefundsActivity.class, intent).setup().get();
        RadioButton agree = (RadioButton) refunds.findViewById(R.id.agreement);
        assertEquals("同意退款", agree.getText().toString());
        agree.performClick();
        refunds.findViewById(R.id.check_refunds_submit_btn).performClick();

        assertEquals("9", ScreenTests.waitFor(() -> server.lastCall("/pay/wxpay/refund-submit")).form.get("id"));
    }
}
