/*
 * Walks through the shop owner's mall screens: the menu's links, the goods tabs, the goods detail
 * editor, creating a combo, the licence photo grid, the account info list and the shop remark.
 * Each test reads either the intent that a click started or the result that the screen set. Tests
 * that talk to the server set their replies on the one server that the class starts and closes.
 */
package com.selrilix.shops.activity.myshopingmall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.activity.ContentMarketing.article.GoodShareActivity;
import com.selrilix.shops.activity.myshopingmall.combomanager.AddNewComboActivity;
import com.selrilix.shops.activity.myshopingmall.goods.AddGoodsDetailActivity;
import com.selrilix.shops.activity.myshopingmall.goods.GoodsActivity;
import com.selrilix.shops.activity.myshopingmall.ordermanager.OrderListActivity;
import com.selrilix.shops.activity.myshopingmall.shopmanager.EditPhoneNumActivity;
import com.selrilix.shops.activity.myshopingmall.shopmanager.IdentityMsgActivity;
import com.selrilix.shops.activity.myshopingmall.shopmanager.ShopManagerActivity;
import com.selrilix.shops.activity.myshopingmall.shopmanager.ShopPhotoOrLicenseActivity;
import com.selrilix.shops.activity.myshopingmall.shopmanager.ShopRemarkDetailActivity;
import com.selrilix.shops.activity.myshopingmall.shopmanager.ShopmsgActivity;
import com.selrilix.shops.entity.ProductsInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MallScreensTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void theMallLeadsToGoodsOrdersAndShop() {
        ScreenTests.login("0");
        MyShoppingMallActivity activity = Robolectric.setupActivity(MyShoppingMallActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.lv_shopping_mall);
        // List positions 0, 1 and 2 must open these three screens in this order. Each
        // getNextStartedActivity call takes the next started intent, so each click is checked
        // against its own screen.
        Class<?>[] screens = {GoodsActivity.class, OrderListActivity.class, ShopManagerActivity.class};
        for (int i = 0; i < screens.length; i++) {
            shadowOf(list).performItemClick(i);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void goodsAreShownInFourTabs() {
        ScreenTests.login("0");
        GoodsActivity activity = Robolectric.setupActivity(GoodsActivity.class);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tl_goods);
        // The titles are checked by position, so the test also fixes the tab order and the tab
        // count.
        String[] titles = {"出售中", "店长推荐", "热销排行", "已下架"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void theGoodsDetailIsEditedAndHandedBack() {
        // This test has no login, because the editor works only on the text passed under "content"
        // and hands it back under the same key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGoodsDetailActivity.class).putExtra("content", "春茶");
        AddGoodsDetailActivity activity = Robolectric.buildActivity(AddGoodsDetailActivity.class, intent).setup().get();
        // The header must read 商品详情, and the field must start out holding the passed text.
        assertEquals("商品详情", ((TextView) activity.findViewById(R.id.headtitle)).getText().toString());
        EditText content = (EditText) activity.findViewById(R.id.et_content);
        assertEquals("春茶", content.getText().toString());
        content.setText("明前春茶");
        // Tapping tv_edit saves: it must set RESULT_OK with the edited text, not the text that was
        // passed in.
        activity.findViewById(R.id.tv_edit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("明前春茶", shadowOf(activity).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void aComboIsMadeOfThePickedGoods() throws Exception {
        ScreenTests.login("0");
        // newGroup is stubbed as a success so that saving can go on to finish the screen.
        server.answer("/api/groupbuy/newGroup", "{\"success\":true}");
        final AddNewComboActivity activity = Robolectric.setupActivity(AddNewComboActivity.class);
        activity.findViewById(R.id.btn_add_goods_combo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodShareActivity.class.getName(), pick.getComponent().getClassName());
        // The add-goods button must open GoodShareActivity with type 1112.
        assertEquals(1112, pick.getIntExtra("type", 0));
        ProductsInfo tea = new ProductsInfo();
        tea.setId(11);
        tea.setName("龙井");
        // The picker's answer is faked here: result code 1111, with the chosen product under
        // "proInfo" and its position. After that the combo's goods list must hold exactly one row.
        shadowOf(activity).receiveResult(pick, 1111, new Intent().putExtra("proInfo", tea).putExtra("position", 0));
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_goods_list)).getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.et_name_combo)).setText("春茶套餐");
        ((EditText) activity.findViewById(R.id.et_total_count_combo)).setText("20");
        ((EditText) activity.findViewById(R.id.et_total_price_combo)).setText("99");
        activity.findViewById(R.id.tv_add_recommend).performClick();

        // The test waits for the screen to finish before it reads the result and the posted form.
        ScreenTests.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ShopServer.Call call = server.lastCall("/api/groupbuy/newGroup");
        assertEquals("春茶套餐", call.form.get("prodName"));
        // productIds carries the picked product's id, 11. group_price carries the typed 99. The
        // count of 20 is filled in but not checked.
        assertEquals("11", call.form.get("productIds"));
        assertEquals("99", call.form.get("group_price"));
    }

    @Test
    public void theLicenceScreenShowsTheShopsLicences() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/merchant/get-merchantOpenPic", "{\"success\":true,\"data\":[\"a.png\",\"b.png\"]}");
        // PhotoType 1 selects the licence view, whose title is 营业执照.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopPhotoOrLicenseActivity.class).putExtra("PhotoType", 1);
        ShopPhotoOrLicenseActivity activity = Robolectric.buildActivity(ShopPhotoOrLicenseActivity.class, intent).setup().get();
        assertEquals("营业执照", ((TextView) activity.findViewById(R.id.headtitle)).getText().toString());
        final GridView grid = (GridView) activity.findViewById(R.id.gv_shop_photo);
        // Two picture names in the reply must give two grid cells.
        ScreenTests.waitFor(() -> grid.getAdapter().getCount() == 2);
    }

    @Test
    public void accountInfoLeadsToTheSecuritySettingsAndAsksForARefresh() {
        ScreenTests.login("0");
        IdentityMsgActivity activity = Robolectric.setupActivity(IdentityMsgActivity.class);
        shadowOf((ListView) activity.findViewById(R.id.lv_identity_msg)).performItemClick(0);
        // Position 0 of the identity list opens the phone editor.
        assertEquals(EditPhoneNumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.finish();
        // The screen is finished by hand, and it must still leave RESULT_OK so that the screen
        // which opened it gets a result to refresh on.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theShopsRemarkOpensInTheRemarkEditor() {
        ScreenTests.login("0");
        // The shop comes in as JSON. Only its remark matters here, and that remark must be passed
        // on to the remark editor under "content".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopmsgActivity.class).putExtra("shopJson", "{\"remark\":\"百年老店\"}");
        ShopmsgActivity activity = Robolectric.buildActivity(ShopmsgActivity.class, intent).setup().get();
        activity.findViewById(R.id.relay_shop_remark).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopRemarkDetailActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("百年老店", editor.getStringExtra("content"));
    }
}
