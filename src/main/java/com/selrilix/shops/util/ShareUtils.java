/*
 * Opens the OnekeyShare share dialog and forwards its results to an OnShareCallback. The two
 * QR-image methods decode a raw background image and build a QR code of imgUrl sized to a third of
 * that background's width. They combine the two bitmaps, write the result as a JPEG to one fixed
 * cache file that every call overwrites, then switch to the UI thread and share that file's path.
 * The other overloads set title, text, link and images directly. Each wraps the callback in a
 * PlatformActionListener that maps complete, error and cancel onto it.
 */
package com.selrilix.shops.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.selrilix.shops.R;
import com.selrilix.shops.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 把分享操作统一放在这里
 */
public class ShareUtils {
    /**
     * Receives the share outcome; the listeners below call onError only when the platform supplies
     * a non-null Throwable, so an error without one reaches no callback method.
     */
    public interface OnShareCallback {
        void onSuccess();

        void onCancel();

        void onError(String errorMsg);
    }

    /**
     * Intended for a background thread, since it decodes, encodes and writes files before handing
     * off to the UI thread; the callback may be null.
     */
    public static void shareImage(final Activity activity, final String title, final String content, final String imgUrl, final OnShareCallback callback) {
        // Both QR-image methods write to this same path, so a call overwrites the image of any
        // earlier one.
        final String filePath = AppConfig.getCacheFilePath("share_same.jpg");
        Bitmap shareBitmap = null;
        Bitmap qrCodeBitmap = null;
        Bitmap canvasCopy = null;
        try {
            shareBitmap = BitmapFactory.decodeResource(activity.getResources(), R.raw.yizan_share_img);
            // Integer division: a background 1000 pixels wide gives a 333 by 333 QR code.
            int qrCodeSize = shareBitmap.getWidth() / 3;
            qrCodeBitmap = ZXingUtils.createQRCode(imgUrl, qrCodeSize, qrCodeSize);
            // When no QR bitmap is produced the method returns here, so no dialog opens and the
            // callback is never called, though the finally block still recycles the background.
            if (qrCodeBitmap == null) {
                return;
            }
            canvasCopy = QRCodeUtils.createQRCode(shareBitmap, qrCodeBitmap);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting; the bytes go to memory first and are then
            // written to the file in one call.
            canvasCopy.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            // FileOutputStream truncates any existing file at this path before writing.
            FileOutputStream fos = new FileOutputStream(new File(filePath));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            baos.close();
        } catch (Exception e) {
            // Errors are only printed. Control still reaches the share below, which then uses
            // whatever file exists at the path, perhaps an older image or none.
            e.printStackTrace();
        } finally {
            // Bitmaps are recycled once the JPEG is on disk, because the share reads the file and
            // not these objects; the isRecycled checks skip any that are already recycled.
            if (shareBitmap != null && !shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }
            if (qrCodeBitmap != null && !qrCodeBitmap.isRecycled()) {
                qrCodeBitmap.recycle();
            }
            if (canvasCopy != null && !canvasCopy.isRecycled()) {
                canvasCopy.recycle();
            }
        }
        // OnekeyShare shows a dialog, which must happen on the UI thread; posting it lets the
        // image work above run off that thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null bitmap is passed so the share reads the saved file. The callback may
                // be null: the share below ignores the results then.
                share(activity, title, content, imgUrl, filePath, null, callback);
            }
        });
    }

    /**
     * Body matches shareImage step for step: same cache file, same QR sizing, same early return
     * when no QR bitmap is made.
     */
    public static void share(final Activity activity, final String title, final String content, final String imgUrl, final OnShareCallback callback) {
        final String filePath = AppConfig.getCacheFilePath("share_same.jpg");
        Bitmap shareBitmap = null;
        Bitmap qrCodeBitmap = null;
        Bitmap canvasCopy = null;
        try {
            shareBitmap = BitmapFactory.decodeResource(activity.getResources(), R.raw.yizan_share_img);
            int qrCodeSize = shareBitmap.getWidth() / 3;
            qrCodeBitmap = ZXingUtils.createQRCode(imgUrl, qrCodeSize, qrCodeSize);
            if (qrCodeBitmap == null) {
                return;
            }
            canvasCopy = QRCodeUtils.createQRCode(shareBitmap, qrCodeBitmap);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            canvasCopy.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            FileOutputStream fos = new FileOutputStream(new File(filePath));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (shareBitmap != null && !shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }
            if (qrCodeBitmap != null && !qrCodeBitmap.isRecycled()) {
                qrCodeBitmap.recycle();
            }
            if (canvasCopy != null && !canvasCopy.isRecycled()) {
                canvasCopy.recycle();
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calls the seven-argument overload with a null bitmap, so only the saved file
                // path is shared.
                share(activity, title, content, imgUrl, filePath, null, callback);
            }
        });
    }

    /**
     * 分享切图或者url
     *
     * @param context
     * @param title   分享标题
     * @param content 分享内容
     * @param imgUrl  分享url
     * @param imgPath 分享切图地址
     * @param img     分享切图
     */
    public static void share(Context context, String title, String content, String imgUrl, String imgPath, Bitmap img,
                             final OnShareCallback callback) {
        // imgUrl serves as both the title link and the shared link; image input comes from the
        // local path and the bitmap, each set only when usable.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(title);
        // 标题链接
        oks.setTitleUrl(imgUrl);
        // text是分享文本
        oks.setText(content);
        // imagePath是图片的本地路径
        if (!TextUtils.isEmpty(imgPath)) {
            oks.setImagePath(imgPath);
        }
        // setImageData是图片的数据
        if (img != null && !img.isRecycled()) {
            oks.setImageData(img);
        }
        // 分享链接
        oks.setUrl(imgUrl);

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Both the callback and the Throwable must be non-null before the error text,
                // taken from throwable.toString(), is passed on.
                if (callback != null && throwable != null) {
                    callback.onError(throwable.toString());
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * 分享切图或者url
     *
     * @param context
     * @param title   分享标题
     * @param content 分享内容
     * @param imgUrl  分享图片url
     * @param imgPath 分享切图地址
     * @param img     分享切图
     */
    public static void share(Context context, String title, String content, String shareUrl, String imgUrl, String imgPath, Bitmap img,
                             final OnShareCallback callback) {
        // Unlike the overload above, it keeps the shared link in shareUrl apart from imgUrl, which
        // here is a network image address set only when not empty.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(title);
        // 标题链接
        oks.setTitleUrl(shareUrl);
        // text是分享文本
        oks.setText(content);
        // 网络图片地址
        if (!TextUtils.isEmpty(imgUrl)) {
            oks.setImageUrl(imgUrl);
        }
        // imagePath是图片的本地路径
        if (!TextUtils.isEmpty(imgPath)) {
            oks.setImagePath(imgPath);
        }
        // setImageData是图片的数据
        if (img != null && !img.isRecycled()) {
            oks.setImageData(img);
        }
        // 分享链接
        oks.setUrl(shareUrl);

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (callback != null && throwable != null) {
                    callback.onError(throwable.toString());
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Returns false, without opening anything, when context is null, imgUrl is empty or callback
     * is null; otherwise it shows the dialog and returns true before any share result arrives.
     */
    public static boolean shareImageUrl(Context context, String imgUrl, final OnShareCallback callback) {
        if (context == null || TextUtils.isEmpty(imgUrl) || callback == null) {
            return false;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(context.getString(R.string.app_name));
        // text是分享文本
        oks.setText(context.getString(R.string.app_name));
        // 分享链接
        oks.setUrl(imgUrl);
        // The same address serves as both the link and the network image; title and text are both
        // the app name.
        oks.setImageUrl(imgUrl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // No null check is needed because callback was rejected above when null.
                callback.onSuccess();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (throwable != null) {
                    callback.onError(throwable.toString());
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                callback.onCancel();
            }
        });
        // 启动分享GUI
        oks.show(context);
        return true;
    }

    /**
     * 分享链接
     *
     * @param context
     * @param title
     * @param content
     * @param url
     * @param callback
     */
    public static void shareUrl(Context context, String title, String content, String url, final OnShareCallback callback) {
        // Shares a link only: no image path, bitmap or image URL is set, and url serves as both
        // title link and shared link.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(title);
        // 标题链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(content);
        // 分享链接
        oks.setUrl(url);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (callback != null && throwable != null) {
                    callback.onError(throwable.toString());
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        // 启动分享GUI
        oks.show(context);
    }

}
