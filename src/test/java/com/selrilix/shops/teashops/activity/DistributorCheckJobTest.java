/*
 * Opens the distributor check screen with a distributor bean built from JSON, picks the refuse
 * entry in the spinner and saves. It then checks that the screen finished, that status 2 was sent
 * to the server, and that the refused toast was shown. This test starts and closes its own server
 * with try-with-resources.
 */
package com.selrilix.shops.teashops.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.selrilix.shops.R;
import com.selrilix.shops.ScreenTests;
import com.selrilix.shops.teashops.entity.TeamDistributorBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class DistributorCheckJobTest {

    @Test
    public void refusingADistributorSaysItWasRefused() throws Exception {
        ScreenTests.login("0");
        try (ShopServer server = ShopServer.start()) {
            server.answer("/api/merchant/checkShareMer", "{\"success\":true}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistributorCheckActivity.class)
                    .putExtra("SameBean", new Gson().fromJson("{id:41,name:'老周',phone:'13700000000'}", TeamDistributorBean.DistributorBean.class));
            DistributorCheckActivity check = Robolectric.buildActivity(DistributorCheckActivity.class, intent).setup().get();
            ((Spinner) check.findViewById(R.id.spinner_check)).setSelection(1); // 拒绝
            ScreenTests.tap(check.findViewById(R.id.btn_save));
            // Saving is complete once the screen finishes, and only then are the sent form and the
            // toast read.
            ScreenTests.waitFor(check::isFinishing);

            // Spinner position 1 must go out as status 2 in the form.
            assertEquals("2", server.lastCall("/api/merchant/checkShareMer").form.get("status"));
            assertEquals("已拒绝！", ShadowToast.getTextOfLatestToast());
        }
    }
}
