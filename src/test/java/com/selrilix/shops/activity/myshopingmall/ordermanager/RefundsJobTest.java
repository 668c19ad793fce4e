/*
 * Checks the after-sale handling screen reached from the after-sale list. It covers agreeing to a
 * refund-only request, refusing one with a reason, the server turning a refusal down, and agreeing
 * to a return with the receiver's details. open() stubs the list with one request of a given type
 * and follows its 处理 button. agreeToAReturn() builds on open() and fills in everything except the
 * phone. Replies are kept on the server that the class starts once, so each test sets the paths it
 * needs before it opens any screen.
 */
package com.selrilix.shops.activity.myshopingmall.ordermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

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
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RefundsJobTest {
    /**
     * This is the path that the handling screen posts to when it refuses a request or agrees to a
     * return.
     */
    private static final String DEAL = "/api/orderAfter/deal-orderAfter";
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
        // afterType 1 is a refund-only request. The count path is stubbed too, with empty data.
        server.answer("/api/orderAfter/list-orderAfter", "{\"success\":true,\"data\":{\"list\":[{\"id\":9,\"afterType\":1,\"state\":1,\"itemList\":[]}]}}");
        server.answer("/api/orderAfter/get-orderAfterCount", "{\"success\":true,\"data\":{}}");
        server.answer("/pay/wxpay/refund-submit", "{\"success\":true}");
        AfterOrderActivity after = Robolectric.setupActivity(AfterOrderActivity.class);
        ListView list = ((PullToRefreshListView) after.findViewById(R.id.send_receive_listView)).getRefreshableView();
        // Two rows: the pull header plus the one refund-only request.
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 一条仅退款
        // Row 1 is the request, past the pull header. Its 处理 button starts the handling screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.process_mode_text_btn).performClick();

        Intent intent = shadowOf(after).getNextStartedActivity();
        // The handling screen is built from the intent that the list screen started, so it carries
        // the request as the list passed it.
        RefundsActivity refunds = Robolectric.buildActivity(RefundsActivity.class, intent).setup().get();
        RadioButton agree = (RadioButton) refunds.findViewById(R.id.agreement);
        assertEquals("同意退款", agree.getText().toString());
        agree.performClick();
        refunds.findViewById(R.id.check_refunds_submit_btn).performClick();

        // Agreeing to a refund-only request goes to refund-submit rather than DEAL, and it sends
        // the after-sale id 9.
        assertEquals("9", ScreenTests.waitFor(() -> server.lastCall("/pay/wxpay/refund-submit")).form.get("id"));
    }

    @Test
    public void aRefusalTheServerTurnsDownShowsItsReason() throws Exception {
        ScreenTests.login("0");
        // This reply refuses the request, so the screen has to show the server's reason.
        server.answer(DEAL, "{\"success\":false,\"info\":\"该售后单已处理\"}");
        RefundsActivity refunds = open(1); // 仅退款
        ScreenTests.tap(refunds.findViewById(R.id.disagree));
        ((EditText) refunds.findViewById(R.id.refused_reason_edit)).setText("已发货");
        // The toast count is taken before the tap, so the wait below passes only on a toast shown
        // after it.
        int toasts = ShadowToast.shownToastCount();
        ScreenTests.tap(refunds.findViewById(R.id.check_refunds_submit_btn));

        ScreenTests.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The toast must show the server's info text exactly as it was sent.
        assertEquals("该售后单已处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRefusalRadioShowsAndRefusesARefund() throws Exception {
        ScreenTests.login("0");
        server.answer(DEAL, "{\"success\":true}");
        RefundsActivity refunds = open(1); // 仅退款
        // The radio is found by its text after layout. A width above 0 shows that it is actually
        // drawn and not collapsed.
        View refuse = ScreenTests.byText(ScreenTests.layOut(refunds), "拒绝");
        assertTrue("拒绝 is " + refuse.getWidth() + " px wide", refuse.getWidth() > 0);
        ScreenTests.tap(refuse);
        ((EditText) refunds.findViewById(R.id.refused_reason_edit)).setText("已发货");
        // The typed refusal reason travels in the "reason" form field.
        ShopServer.Call deal = ScreenTests.tapForCall(refunds.findViewById(R.id.check_refunds_submit_btn), server, DEAL);
        assertEquals("已发货", deal.form.get("reason"));
    }

    @Test
    public void agreeingToAReturnSendsTheReceiversName() throws Exception {
        ScreenTests.login("0");
        server.answer(DEAL, "{\"success\":true}");
        RefundsActivity refunds = agreeToAReturn();
        ((EditText) refunds.findViewById(R.id.receiver_phoneNum_text)).setText("13900000000");
        ShopServer.Call deal = ScreenTests.tapForCall(refunds.findViewById(R.id.check_refunds_submit_btn), server, DEAL);
        // The area comes from the cached address list, whose only entry is picked when the region
        // popup is confirmed.
        assertEquals("西湖区", deal.form.get("area"));
        assertEquals("李店长", deal.form.get("receiveName"));
    }

    @Test
    public void agreeingToAReturnWithoutAPhoneAsksForThePhone() throws Exception {
        ScreenTests.login("0");
        RefundsActivity refunds = agreeToAReturn();
        ScreenTests.tap(refunds.findViewById(R.id.check_refunds_submit_btn));
        // The toast is read right after the tap with no wait, so the empty phone has to be caught
        // during the tap itself, before any request is sent.
        assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
    }

    /** A return (退货退款) opened, 同意 tapped and the receiver filled in but for the phone. */
    private static RefundsActivity agreeToAReturn() throws Exception {
        // The cached address list pairs each province with its cities, and each city with its
        // areas, by index. With one entry at each level, confirming the popup lands on 西湖区.
        CacheUtils.save(RuntimeEnvironment.getApplication(), "AddressList", "{\"province\":[\"浙江省\"],\"city\":[[\"杭州市\"]],\"area\":[[[\"西湖区\"]]]}");
        RefundsActivity refunds = open(2);
        ScreenTests.tap(refunds.findViewById(R.id.agreement));
        ((EditText) refunds.findViewById(R.id.receiver_name_edit)).setText("李店长");
        ScreenTests.tap(refunds.findViewById(R.id.tv_province));
        // Confirming the region popup straight after it opens fills in the province, city and area
        // from the cache.
        ScreenTests.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm));
        ((EditText) refunds.findViewById(R.id.receiver_address_edit)).setText("龙井路1号");
        ((EditText) refunds.findViewById(R.id.receiver_msg_edit)).setText("工作日收货");
        return refunds;
    }

    /** The after-sale list with one open request of this type, and its 处理 button followed to the handling screen. */
    private static RefundsActivity open(int afterType) throws Exception {
        // Each call stubs the list path again with one request of the given type, with id 9 and
        // state 1. It also stubs the count path with empty data.
        server.answer("/api/orderAfter/list-orderAfter", "{\"success\":true,\"data\":{\"list\":[{\"id\":9,\"afterType\":" + afterType + ",\"state\":1,\"itemList\":[]}]}}");
        server.answer("/api/orderAfter/get-orderAfterCount", "{\"success\":true,\"data\":{}}");
        AfterOrderActivity after = Robolectric.setupActivity(AfterOrderActivity.class);
        ListView list = ((PullToRefreshListView) after.findViewById(R.id.send_receive_listView)).getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.process_mode_text_btn).performClick();
        // The handling screen is built from the intent that the 处理 tap started on the list screen.
        return Robolectric.buildActivity(RefundsActivity.class, shadowOf(after).getNextStartedActivity()).setup().get();
    }
}
