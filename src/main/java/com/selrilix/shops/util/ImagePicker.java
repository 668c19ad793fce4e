/*
 * Runs a small request/result flow over one cache file. Picking or taking a photo puts the image
 * into that file, then cropOrFinish may crop it in place, and the listener receives mFile and
 * mUri. Between requests, only mShouldCrop can change.
 */
package com.selrilix.shops.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.selrilix.shops.teashops.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从相册选图或拍照，可选再裁剪（1:1，300x300），最后把图片文件交给 PhotoSelectListener。
 * 页面须把 onActivityResult 转给 attachToActivityForResult。图片放在缓存 images/picker.jpg，
 * 经 "<包名>.fileprovider" 交给相机/裁剪程序读写。
 */
public class ImagePicker {
    /**
     * The page forwards every result, so its own request codes must differ from these; any other
     * code falls through the switch with no effect.
     */
    private static final int REQUEST_PICK = 0x3a01;
    private static final int REQUEST_CAMERA = 0x3a02;
    private static final int REQUEST_CROP = 0x3a03;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    private final Activity mActivity;
    private final PhotoSelectListener mListener;
    private boolean mShouldCrop;
    private final File mFile;
    private final Uri mUri;

    public ImagePicker(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        mActivity = activity;
        mListener = listener;
        mShouldCrop = shouldCrop;
        // Each instance asks for the same name, picker.jpg, and within one instance each new pick
        // or photo overwrites mFile.
        mFile = FileUtils.createImageFile("picker.jpg");
        // getUriForFile needs a FileProvider declared with this authority, or it throws
        // IllegalArgumentException.
        mUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", mFile);
    }

    public void setShouldCrop(boolean shouldCrop) {
        mShouldCrop = shouldCrop;
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_PICK);
    }

    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The camera writes the full image straight into mFile through mUri; the result Intent may
        // carry no data, so the REQUEST_CAMERA case does not read it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, photo or crop returns here, and the listener is not called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK:
                // A gallery result with no URI, or a failed copy, ends quietly without calling the
                // listener.
                if (data == null || data.getData() == null || !copy(data.getData())) {
                    return;
                }
                cropOrFinish();
                break;
            case REQUEST_CAMERA:
                cropOrFinish();
                break;
            case REQUEST_CROP:
                mListener.onFinish(mFile, mUri);
                break;
        }
    }

    /** 选中的图复制到 mFile */
    private boolean copy(Uri source) {
        try (InputStream in = mActivity.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(mFile)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 要裁剪且系统有裁剪程序时去裁剪（覆盖原文件），否则直接交出 */
    private void cropOrFinish() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(mUri, "image/*");
        // Asks for a 1:1 square of 300x300 written as JPEG back to mUri, the same file it reads
        // from, so the crop replaces the original.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // If cropping is off or no app handles the crop action, the uncropped file goes to the
        // listener at once.
        if (mShouldCrop && intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivityForResult(intent, REQUEST_CROP);
        } else {
            mListener.onFinish(mFile, mUri);
        }
    }
}
