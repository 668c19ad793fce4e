/*
 * Drives the code scanner screen with fake camera frames. It checks that the screen finishes only
 * once a frame holds a readable QR code, and that the decoded text comes back as the result under
 * "result". frameShowing builds each frame in the NV21 layout, and the test passes the frames
 * straight to onPreviewFrame with no camera.
 */
package com.selrilix.shops.activity.cashier.cashierchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selrilix.shops.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {
    /**
     * The preview is 640 by 480, and both test frames are built at this size.
     */
    private static final int W = 640, H = 480;

    @Test
    public void handsBackTheCodeSeenInThePreview() throws Exception {
        MipcaActivityCapture activity = Robolectric.setupActivity(MipcaActivityCapture.class);
        // 取景面就绪，相机开始预览
        SurfaceView view = (SurfaceView) activity.findViewById(R.id.sv_capture);
        // Every callback registered on the fake surface holder gets surfaceCreated by hand, so the
        // screen starts as if its preview surface were ready.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        // 一帧空白画面认不出东西
        byte[] blank = new byte[W * H * 3 / 2];
        Arrays.fill(blank, (byte) 200);
        activity.onPreviewFrame(blank, null);
        assertFalse(activity.isFinishing());

        // Only the frame that holds the code should finish the screen with RESULT_OK and return
        // the encoded text unchanged.
        activity.onPreviewFrame(frameShowing("134567890123456789"), null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("134567890123456789", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    /** An NV21 preview frame with the QR code in the middle. */
    private static byte[] frameShowing(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] frame = new byte[W * H * 3 / 2];
        // A fill of 128 leaves the chroma neutral. The loop below overwrites only the first W*H
        // bytes, which form the luma plane.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                // The 300-pixel code is centred. Its top-left corner falls at x = (640-300)/2 =
                // 170 and y = (480-300)/2 = 90, and cx, cy give the position inside the code.
                int cx = x - (W - 300) / 2, cy = y - (H - 300) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < 300 && cy < 300 && code.get(cx, cy);
                // Dark modules get luma 20 and every other pixel gets 235, so the code stands out
                // sharply from the rest of the frame.
                frame[y * W + x] = (byte) (dark ? 20 : 235);
            }
        }
        return frame;
    }
}
