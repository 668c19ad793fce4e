/*
 * Scans codes from the live camera preview and returns the first decoded text. The camera is open
 * only while the activity is resumed and a preview surface exists. onResume opens it at once if
 * the surface is already there, otherwise surfaceCreated does, and onPause releases it. Frames are
 * requested one at a time and each is passed to decode. The request is re-armed until a frame
 * yields text.
 */
package com.selrilix.shops.activity.cashier.cashierchange;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.selrilix.shops.R;
import com.selrilix.shops.activity.BaseActivity;

/**
 * 扫一扫：用相机预览取景，逐帧用 zxing 解码，认出二维码/条码后把内容放在 "result" 里以 RESULT_OK 返回。
 * 相机打不开时提示后关闭（不带结果）。
 */
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Reused for every frame; decode resets it after each attempt.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    private SurfaceView mSurfaceView;
    /**
     * Tells onResume whether to open the camera now or wait for surfaceCreated.
     */
    private boolean mHasSurface;
    private Camera mCamera;
    /**
     * Preview size, read after the parameters are applied; decode needs it to read the raw frame
     * bytes.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipca_capture);
        ((TextView) findViewById(R.id.headtitle)).setText("扫一扫");
        findViewById(R.id.line_backe_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSurfaceView = (SurfaceView) findViewById(R.id.sv_capture);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHasSurface) {
            openCamera(mSurfaceView.getHolder());
        } else {
            mSurfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps openCamera from running twice for one surface.
        if (!mHasSurface) {
            mHasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; the camera itself is closed in onPause.
        mHasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        // Already open, so there is nothing to do.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            Camera.Parameters parameters = mCamera.getParameters();
            // Continuous focus is set only when the camera lists it; otherwise the default mode
            // stays.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            // 预览帧是 NV21，大小就是预览大小
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            mPreviewWidth = size.width;
            mPreviewHeight = size.height;
            // 界面竖屏，预览转 90 度；解码不受方向影响
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            // A one-shot callback delivers a single frame; onPreviewFrame asks for the next one.
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Any failure in the steps above, such as Camera.open throwing when the camera is
            // denied or busy, releases what was opened and closes the screen without a result.
            closeCamera();
            showToast("无法打开相机，请检查相机权限");
            finish();
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no frame arrives for a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        String text = decode(data);
        if (text != null) {
            Intent result = new Intent();
            result.putExtra("result", text);
            setResult(RESULT_OK, result);
            finish();
        } else if (mCamera != null) {
            // 没认出来就等下一帧
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    private String decode(byte[] data) {
        // Only the first width×height bytes, the NV21 luminance plane, are read. For example, a
        // 1280×720 preview needs at least 921600 bytes; shorter data returns null.
        if (data == null || data.length < mPreviewWidth * mPreviewHeight) {
            return null;
        }
        // The whole frame is scanned, with no crop and no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, mPreviewWidth, mPreviewHeight,
                0, 0, mPreviewWidth, mPreviewHeight, false);
        try {
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // Not-found, checksum and format failures are all ReaderException, so the caller
            // simply waits for the next frame.
            return null;
        } finally {
            mReader.reset();
        }
    }
}
