/*
 * Covers the stock-in flow. The goods picker lists the shop's products, and checked rows are
 * passed to a new stock-in sheet that numbers them with two-digit serials. The sheet's header
 * fields are posted when its title-bar save is tapped. The second test starts the sheet directly,
 * with a picked list in its intent as the picker's stock-in button would.
 */
package com.selrilix.shops.activity.store.localinventory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.entity.ProductsInfo;

import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class StockInJobTest {
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void theNewStockInSheetNumbersElevenPickedGoodsOneToEleven() throws Exception {
        ScreenTests.login("0");
        // Builds eleven products with ids 1 to 11 and names 茶1 to 茶11, with commas only between
        // entries, so the body is a valid JSON array.
        StringBuilder goods = new StringBuilder();
        for (int i = 1; i <= 11; i++) {
            goods.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"茶").append(i).append("\"}");
        }
        server.answer("/api/product/list-merchant-product", "{\"success\":true,\"data\":{\"list\":[" + goods + "]}}");
        // type 1 opens the picker in its stock-in mode.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), CheckInLibraryGoodsActivity.class).putExtra("type", 1); // 入库单的“新增入库”
        Activity picker = Robolectric.buildActivity(CheckInLibraryGoodsActivity.class, pick).setup().get();
        ListView goodsList = ((PullToRefreshListView) picker.findViewById(R.id.goodslist)).getRefreshableView();
        // The count includes the pull header row, so eleven products give 12.
        ScreenTests.waitFor(() -> goodsList.getAdapter().getCount() == 12); // 下拉行 + 11 件商品
        // Row 0 is the header and is skipped; rows 1 to 11 are the products, and clicking each
        // row's check image marks it picked.
        for (int row = 1; row <= 11; row++) {
            goodsList.getAdapter().getView(row, null, goodsList).findViewById(R.id.checkimage).performClick();
        }
        // This button passes the picked products on to the new sheet.
        picker.findViewById(R.id.rll_local_invebtory_put).performClick();

        // The picker's started intent is replayed into a built sheet, so it carries the picked
        // list.
        Intent next = shadowOf(picker).getNextStartedActivity();
        Activity sheet = Robolectric.buildActivity(NewPutLibraryActivity.class, next).setup().get();
        ListView rows = (ListView) sheet.findViewById(R.id.lv_new_put_library);
        // Position 0 of the sheet list is the header form and the products follow at 1 to 11, so
        // position n shows serial n.
        assertEquals(12, rows.getAdapter().getCount()); // 单头 + 11 行
        // Serials below 10 are zero-padded to two digits, so row 9 shows 09, while row 11 shows 11
        // unchanged.
        assertEquals("09", number(rows, 9));
        assertEquals("11", number(rows, 11));
    }

    @Test
    public void theSheetsSaveInTheTitleBarSendsTheSheet() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/product/goLibraryOrOutbound", "{\"success\":true}");
        ArrayList<ProductsInfo> picked = new ArrayList<>();
        // Gson fills ProductsInfo from JSON field names, giving a picked product with id 4.
        picked.add(new Gson().fromJson("{\"id\":4,\"name\":\"红茶\"}", ProductsInfo.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPutLibraryActivity.class)
                .putExtra("type", 1).putExtra("productInfo", picked); // as the picker's 入库 starts it
        Activity sheet = Robolectric.buildActivity(NewPutLibraryActivity.class, intent).setup().get();
        ListView rows = (ListView) sheet.findViewById(R.id.lv_new_put_library);
        // The header inputs are taken from the adapter's view at position 0, and the posted values
        // below show the sheet reads them from there.
        View head = rows.getAdapter().getView(0, null, rows);
        ((TextView) head.findViewById(R.id.edt_head_new_library_content)).setText("补货");
        ((TextView) head.findViewById(R.id.edt_head_new_library_person)).setText("王五");
        ((TextView) head.findViewById(R.id.edt_head_new_library_type)).setText("采购入库");
        // tapForCall taps the save in the title bar and returns the call recorded for this path.
        ShopServer.Call sent = ScreenTests.tapForCall(sheet.findViewById(R.id.tv_add_recommend), server, "/api/product/goLibraryOrOutbound"); // 保存
        // The typed stock-in type goes out as type and the handling person as agent.
        assertEquals("采购入库", sent.form.get("type"));
        assertEquals("王五", sent.form.get("agent"));
    }

    /**
     * Builds the adapter's row view for a position and reads its serial text.
     */
    private static String number(ListView rows, int position) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.tv_new_putlibrary_num)).getText().toString();
    }
}
