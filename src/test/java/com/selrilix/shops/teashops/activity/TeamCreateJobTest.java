/*
 * Robolectric test that walks the two-step team application from start to finish. Step one fills
 * the company and store and picks the area from a cached address list through a popup. Step two
 * takes the licence photo through a camera intent and uploads it, then submits. The test checks
 * the applyAuthMerchant form and the screen started after submitting. FileProvider's static root
 * cache is cleared by reflection before and after each test.
 */
package com.selrilix.shops.teashops.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.TextView;

import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.util.CacheUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class TeamCreateJobTest {

    /** FileProvider keeps the roots of the first test's data folder for good; each test here has its own folder. */
    @Before @After
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private static, so it is opened by reflection and read with a null instance.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void theAreaPickedInStepOneShowsAndTheTeamIsHandedIn() throws Exception {
        ScreenTests.login("0");
        // the area list as the home keeps it from /api/util/list-address
        CacheUtils.save(RuntimeEnvironment.getApplication(), "AddressList",
                "{\"province\":[\"浙江省\"],\"city\":[[\"杭州市\"]],\"area\":[[[\"西湖区\"]]]}");
        // The server lives only for this test and is closed by try-with-resources even when an
        // assertion fails.
        try (ShopServer server = ShopServer.start()) {
            // The upload answer points the licence at /img/license.png; the later wait for that
            // path, answered with a real PNG file, shows the screen loading the uploaded image.
            server.answer("/ajaxfileupload", "{\"url\":\"http://www.shop-api.example/img/license.png\",\"saveName\":\"license.png\"}");
            server.answer("/img/license.png", new File("stubs/shopserver/answers/img/cover.png"));
            server.answer("/api/merchant/applyAuthMerchant", "{\"success\":true}");
            TeamCreate1Activity step1 = Robolectric.setupActivity(TeamCreate1Activity.class);
            ((EditText) step1.findViewById(R.id.et_company)).setText("西湖茶业有限公司");
            ((EditText) step1.findViewById(R.id.et_store_name)).setText("西湖茶铺");
            ScreenTests.tap(step1.findViewById(R.id.ll_area));
            // With a single entry on each wheel, confirming picks 浙江省, 杭州市 and 西湖区, shown joined
            // as one text.
            ScreenTests.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm));
            assertEquals("浙江省杭州市西湖区", ((TextView) step1.findViewById(R.id.tv_area)).getText().toString());
            ((EditText) step1.findViewById(R.id.et_address_detail)).setText("龙井路1号");
            ScreenTests.tap(step1.findViewById(R.id.tv_next_btn));

            // Step two is built from the intent step one started, so it receives whatever step one
            // put in that intent.
            TeamCreate2Activity step2 = Robolectric.buildActivity(TeamCreate2Activity.class, shadowOf(step1).getNextStartedActivity()).setup().get();
            ScreenTests.tap(step2.findViewById(R.id.iv_license));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 拍一张照片
            Intent camera = shadowOf(step2).getNextStartedActivity();
            // The photo Uri the app handed the camera; the test writes the PNG bytes there through
            // the content resolver, as a camera app would.
            Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            byte[] taken = Files.readAllBytes(new File("stubs/shopserver/answers/img/cover.png").toPath());
            try (OutputStream out = step2.getContentResolver().openOutputStream(photo)) {
                out.write(taken); // the camera writes the photo where the app asked
            }
            // The result data is null because the photo is already at the Uri the app chose.
            shadowOf(step2).receiveResult(camera, Activity.RESULT_OK, null);
            ScreenTests.waitFor(() -> server.lastCall("/img/license.png") != null); // the uploaded licence shows
            // Only the byte count is compared with the PNG that was written.
            try (InputStream in = step2.getContentResolver().openInputStream(photo)) {
                assertEquals(taken.length, in.readAllBytes().length); // compressing left the photo as taken
            }
            ((EditText) step2.findViewById(R.id.et_legal_person)).setText("王五");
            ((EditText) step2.findViewById(R.id.et_legal_idnum)).setText("330106199001011234");
            ScreenTests.tap(step2.findViewById(R.id.tv_submit_btn));
            ScreenTests.waitFor(step2::isFinishing);

            ShopServer.Call sent = server.lastCall("/api/merchant/applyAuthMerchant");
            // Province, city and area are expected as three separate fields rather than the joined
            // text shown on step one.
            assertEquals("浙江省", sent.form.get("province"));
            assertEquals("杭州市", sent.form.get("city"));
            assertEquals("西湖区", sent.form.get("area"));
            // After submitting, the next screen started is expected to be CreateSuccessActivity.
            assertEquals(CreateSuccessActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
