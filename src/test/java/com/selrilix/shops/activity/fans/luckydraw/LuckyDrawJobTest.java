/*
 * Robolectric tests of the lucky-draw list and its web add page against a local ShopServer. The
 * list asks for the next page with startIndex on pull-up and keeps a typed search name on every
 * page. The add page is reached through the list's add button, and its script can open a photo
 * picker. The picked, cropped image is uploaded, and its address is handed back to the page
 * through a JavaScript call.
 */
package com.selrilix.shops.activity.fans.luckydraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.util.JsInteration;

import java.io.File;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LuckyDrawJobTest {
    private static final String LIST = "/api/activity/list-activity";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void pullingUpAsksForTheNextPage() throws Exception {
        ScreenTests.login("0");
        server.answer(LIST, "{\"success\":true,\"data\":{\"addUrl\":\"https://www.shopapi.example/add\","
                + "\"list\":[{\"state\":\"0\",\"detailsUrl\":\"https://www.shopapi.example/a/1\"}]}}");
        LuckyDrawActivity activity = Robolectric.setupActivity(LuckyDrawActivity.class);
        PullToRefreshListView draws = (PullToRefreshListView) activity.findViewById(R.id.pull_luckdraw);
        ListView list = draws.getRefreshableView();
        ScreenTests.waitFor(() -> list.getAdapter().getCount() == 2); // 下拉行 + 第 1 页的一个活动
        assertEquals("1", server.lastCall(LIST).form.get("startIndex"));

        ScreenTests.pullUp(draws);
        // Counting list requests proves that the pull-up sent one more.
        ScreenTests.waitFor(() -> server.calls().stream().filter(c -> c.path.equals(LIST)).count() == 2);
        assertEquals("2", server.lastCall(LIST).form.get("startIndex"));
    }

    @Test
    public void aSearchAsksForTheTypedNameOnEveryPage() throws Exception {
        ScreenTests.login("0");
        server.answer(LIST, "{\"success\":true,\"data\":{\"list\":[{\"state\":\"0\"}]}}");
        LuckyDrawActivity activity = Robolectric.setupActivity(LuckyDrawActivity.class);
        PullToRefreshListView draws = (PullToRefreshListView) activity.findViewById(R.id.pull_luckdraw);
        ScreenTests.waitFor(() -> draws.getRefreshableView().getAdapter().getCount() == 2);
        ((EditText) activity.findViewById(R.id.edit_search_luckdraw)).setText("春茶");
        // Setting the text alone must send a new list request carrying name; no search button is
        // pressed.
        ScreenTests.waitFor(() -> "春茶".equals(server.lastCall(LIST).form.get("name")));

        ScreenTests.pullUp(draws);
        // The lambda returns the call only once its startIndex is 2 and returns null before that,
        // so next is the page-2 request itself.
        ShopServer.Call next = ScreenTests.waitFor(() -> "2".equals(server.lastCall(LIST).form.get("startIndex")) ? server.lastCall(LIST) : null);
        assertEquals("春茶", next.form.get("name"));
    }

    @Test
    public void theAddPagesPhotoButtonUploadsAGalleryPickAndHandsItsUrlToThePage() throws Exception {
        ScreenTests.login("0");
        server.answer(LIST, "{\"success\":true,\"data\":{\"addUrl\":\"https://www.shopapi.example/add\",\"list\":[]}}");
        server.answer("/ajaxfileupload", "{\"url\":\"http://www.shopserver.example/img/prize.png\",\"saveName\":\"prize.png\"}");
        LuckyDrawActivity list = Robolectric.setupActivity(LuckyDrawActivity.class);
        // Waits for the list request first, so the add button is tapped only after the answer with
        // addUrl can have arrived.
        ScreenTests.waitFor(() -> server.lastCall(LIST));
        ScreenTests.tap(list.findViewById(R.id.add_action));
        LuckDrawWebActivity add = Robolectric.buildActivity(LuckDrawWebActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        WebView page = (WebView) add.findViewById(R.id.web_luckdrawweb);

        ((JsInteration) shadowOf(page).getJavascriptInterface("bridge")).clickImgBtn(); // the page's photo button
        // The photo button opens a popup, and its album entry is picked by its text.
        ScreenTests.tap(ScreenTests.byText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择"));
        Intent gallery = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A cursor with the id and data columns but no rows is registered for the external images
        // URI, so any query of that URI returns an empty result.
        RoboCursor noMediaRow = new RoboCursor();
        noMediaRow.setColumnNames(Arrays.asList(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA));
        noMediaRow.setResults(new Object[0][]);
        shadowOf(add.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, noMediaRow);
        // The gallery's result is a file URI pointing to an image on disk.
        Uri picked = Uri.fromFile(new File("stubs/shopserver/answers/img/cover.png").getAbsoluteFile());
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(add).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Returning the crop result with no data intent is what leads to the upload checked next.
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK, null);

        ScreenTests.waitFor(() -> server.lastCall("/ajaxfileupload"));
        // The page is sent addImage with the uploaded address written as a quoted string whose
        // slashes are escaped as \/, followed by the sizes 200 and 200.
        ScreenTests.waitFor(() -> "javascript:addImage(\"http:\\/\\/www.shopserver.example\\/img\\/prize.png\",200,200)"
                .equals(shadowOf(page).getLastLoadedUrl()));
    }
}
