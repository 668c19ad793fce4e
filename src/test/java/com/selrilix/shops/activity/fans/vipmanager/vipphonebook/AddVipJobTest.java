/*
 * Robolectric tests of the add-customer form against a local ShopServer. The chosen group's id is
 * saved, and a form without the customer name is stopped before any save request is sent. An
 * avatar picked from the album, cropped and uploaded is saved by its uploaded address. The shared
 * fill helper sets every field but the group, so each test sets or picks the group itself.
 */
package com.selrilix.shops.activity.fans.vipmanager.vipphonebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AddVipJobTest {
    private static final String SAVE = "/api/user/addOrUpdateUser";
    private static ShopServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void theCustomerIsSavedInThePickedGroup() throws Exception {
        ScreenTests.login("0");
        // There are two groups, so menu item 1 is the one with id 9.
        server.answer("/api/user/get-userBasicInfo", "{\"success\":true,\"data\":{\"userGroup\":[{\"id\":5,\"name\":\"零售\"},{\"id\":9,\"name\":\"批发商\"}]}}");
        server.answer(SAVE, "{\"success\":true}");
        AddVipActivity activity = Robolectric.setupActivity(AddVipActivity.class);
        ScreenTests.tap(activity.findViewById(R.id.rll_addvip_group));
        Dialog menu = ScreenTests.waitFor(ShadowDialog::getLatestDialog);
        shadowOf((ListView) menu.findViewById(R.id.dialog_select_listview)).performItemClick(1); // 批发商
        // The pick shows the group's name on the form, while the save below sends its id, 9.
        assertEquals("批发商", ((TextView) activity.findViewById(R.id.tv_addvip_group)).getText().toString());
        fill(activity);

        ScreenTests.tap(activity.findViewById(R.id.tv_add_recommend)); // 保存
        assertEquals("9", ScreenTests.waitFor(() -> server.lastCall(SAVE)).form.get("userGroupId"));
    }

    @Test
    public void aFormWithoutTheCustomersNameIsStoppedBeforeItIsSent() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/user/get-userBasicInfo", "{\"success\":true,\"data\":{\"userGroup\":[]}}");
        AddVipActivity activity = Robolectric.setupActivity(AddVipActivity.class);
        fill(activity);
        ((TextView) activity.findViewById(R.id.tv_addvip_group)).setText("零售");
        ((EditText) activity.findViewById(R.id.edt_addvip_vipnicheng)).setText("");

        // Counts save requests before the tap, because the server is shared by the class and may
        // already hold some.
        long sent = server.calls().stream().filter(c -> c.path.equals(SAVE)).count();
        ScreenTests.tap(activity.findViewById(R.id.tv_add_recommend)); // 保存
        assertEquals("客户名称不能为空", ShadowToast.getTextOfLatestToast());
        // The 300 ms pause gives any request sent in error time to reach the server before the
        // counts are compared.
        Thread.sleep(300);
        assertEquals(sent, server.calls().stream().filter(c -> c.path.equals(SAVE)).count());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen shows the cropped photo before it uploads it
    public void aPickedAvatarIsUploadedAndItsAddressSaved() throws Exception {
        ScreenTests.login("0");
        server.answer("/api/user/get-userBasicInfo", "{\"success\":true,\"data\":{\"userGroup\":[]}}");
        server.answer("/ajaxfileupload", "{\"url\":\"https://www.shop-api.example/img/head.png\",\"saveName\":\"head.png\"}");
        server.answer(SAVE, "{\"success\":true}");
        AddVipActivity activity = Robolectric.setupActivity(AddVipActivity.class);
        ScreenTests.tap(activity.findViewById(R.id.image_logo));
        // The avatar button opens a popup, and its album entry is picked by its text.
        ScreenTests.tap(ScreenTests.byText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择"));
        File photo = new File("stubs/shopserver/answers/img/cover.png").getAbsoluteFile();
        // The album pick is answered with a file URI pointing to an image on disk.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // REPLACE_EXISTING lets a file left by an earlier run be overwritten.
        Files.copy(photo.toPath(), new File(Environment.getExternalStorageDirectory(), "crop_image.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING); // the cropper's output
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        ScreenTests.waitFor(() -> server.lastCall("/ajaxfileupload"));
        Thread.sleep(500); // the upload's answer reaches the screen
        // Idling the main looper after the pause runs whatever the upload's answer queued on it,
        // so the address is on the form before saving.
        shadowOf(Looper.getMainLooper()).idle();

        fill(activity);
        ((TextView) activity.findViewById(R.id.tv_addvip_group)).setText("零售");
        ShopServer.Call saved = ScreenTests.tapForCall(activity.findViewById(R.id.tv_add_recommend), server, SAVE); // 保存
        // wxPic carries the address from the upload answer, not the local file's path.
        assertEquals("https://www.shop-api.example/img/head.png", saved.form.get("wxPic"));
    }

    /** Every field of the form but the group, as a user fills it. */
    private static void fill(AddVipActivity activity) {
        // The ids and values arrays are parallel, with 15 entries each, and ids[i] gets values[i].
        // The loop runs over ids.length, so a value added without an id is ignored, and an id
        // added without a value throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.edt_addvip_vipnicheng, R.id.edt_addvip_beizhuming, R.id.edt_addvip_card, R.id.edt_addvip_vipname,
                R.id.edt_addvip_phone, R.id.edt_addvip_beizhu, R.id.edt_addvip_vipjif, R.id.tv_addvip_sex, R.id.tv_addvip_birstday,
                R.id.tv_addvip_address, R.id.edt_addvip_wx, R.id.edt_addvip_qq, R.id.edt_addvip_alipay, R.id.edt_addvip_email, R.id.tv_addvip_hydj};
        String[] values = {"小王", "老客", "8801", "王小二", "13900000000", "常买龙井", "20", "男", "1990-01-01",
                "浙江省杭州市", "wx01", "10001", "ali01", "wang@shop.example", "普通"};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) activity.findViewById(ids[i])).setText(values[i]);
        }
    }
}
