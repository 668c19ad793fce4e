/*
 * Checks the goods type pickers. GoosTypesActivity lists second-level types as title rows, each
 * followed by its third-level children. GoodsTypeSelectActivity picks one type per level through
 * popups and returns the third-level choice. AddNewGoodsActivity opens the first-level popup from
 * its type field. Each test stubs getMerchantProductType on the class's shared server, and the
 * reply sends third-level types under thridType.
 */
package com.selrilix.shops.activity.myshopingmall.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.popupwindow.GoodsTypeDetailPopUpWindow;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsTypesJobTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    /** A second-level type with no third-level types has no rows, not even a title: the next type's title heads its own children. */
    @Test
    public void secondLevelTypeWithoutChildrenTakesNoTitleRow() throws Exception {
        ScreenTests.login("0");
        // 空类 (id 11) has no third-level child, while 绿茶 (id 12) has one, 龙井. parentId links each
        // type to the level above it.
        server.answer("/api/product/getMerchantProductType", "{\"success\":true,\"data\":{"
                + "\"firstType\":[{\"id\":1,\"name\":\"茶叶\"}],"
                + "\"secondType\":[{\"id\":11,\"parentId\":1,\"name\":\"空类\"},{\"id\":12,\"parentId\":1,\"name\":\"绿茶\"}],"
                + "\"thridType\":[{\"id\":121,\"parentId\":12,\"name\":\"龙井\"}]}}");
        GoosTypesActivity activity = Robolectric.buildActivity(GoosTypesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_second);
        // The lambda returns either the adapter or null, so the wait ends as soon as an adapter is
        // set.
        ScreenTests.waitFor(() -> list.getAdapter() != null ? list.getAdapter() : null);
        // Two rows: a title row for 绿茶 and one row for 龙井. 空类 adds no row.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("绿茶", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_second_type)).getText().toString());
        // 龙井 must appear in the tv_third_type1 cell of row 1, directly under its title.
        assertEquals("龙井", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_third_type1)).getText().toString());
    }

    @Test
    public void theThirdLevelIsPickedAndHandedBack() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/product/getMerchantProductType", "{\"success\":true,\"data\":{"
                + "\"firstType\":[{\"id\":1,\"name\":\"茶叶\"}],"
                + "\"secondType\":[{\"id\":12,\"parentId\":1,\"name\":\"绿茶\"}],"
                + "\"thridType\":[{\"id\":121,\"parentId\":12,\"name\":\"龙井\"}]}}");
        GoodsTypeSelectActivity select = Robolectric.buildActivity(GoodsTypeSelectActivity.class).setup().get();
        // The level rows get click listeners only after the types have loaded, so the wait treats
        // a listener on the first row as the sign that loading is done.
        ScreenTests.waitFor(() -> select.findViewById(R.id.line_first_type).hasOnClickListeners()); // 分类已载入
        // The levels are opened from the top down. Each tap must show a popup, and picking item 0
        // chooses the only type at that level: 茶叶, then 绿茶, then 龙井.
        for (int level : new int[]{R.id.line_first_type, R.id.line_second_type, R.id.line_third_type}) {
            ScreenTests.tap(select.findViewById(level));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            shadowOf((ListView) popup.getContentView().findViewById(R.id.listvie_goods_type)).performItemClick(0);
        }
        ScreenTests.tap(select.findViewById(R.id.btn_check));

        // The picker answers with result code 5, with the third-level id 121 under "thirdTypeId"
        // and its name under "thirdType".
        assertEquals(5, shadowOf(select).getResultCode());
        assertEquals(121, shadowOf(select).getResultIntent().getIntExtra("thirdTypeId", 0));
        assertEquals("龙井", shadowOf(select).getResultIntent().getStringExtra("thirdType"));
    }

    /** On a new goods, touching 请选择商品类型 opens the first-level type picker, as the 商品类型 row does. */
    @Test
    public void theNewGoodsTypeFieldOpensTheTypePicker() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/product/getMerchantProductType", "{\"success\":true,\"data\":{"
                + "\"firstType\":[{\"id\":1,\"name\":\"茶叶\"}],\"secondType\":[],\"thridType\":[]}}");
        AddNewGoodsActivity activity = Robolectric.buildActivity(AddNewGoodsActivity.class).setup().get();
        TextView type = activity.findViewById(R.id.tv_goods_type);
        // The tap is repeated inside the wait, and the latest popup is the value that ends the
        // wait.
        PopupWindow popup = ScreenTests.waitFor(() -> { // a tap opens nothing until the types are loaded
            ScreenTests.tap(type);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        });
        assertTrue(popup instanceof GoodsTypeDetailPopUpWindow && popup.isShowing());
        // The popup must list one row, the single first-level type 茶叶. The stub's second and third
        // levels are empty.
        assertEquals(1, ((ListView) popup.getContentView().findViewById(R.id.listvie_goods_type)).getAdapter().getCount());
    }
}
