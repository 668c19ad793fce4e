/*
 * Produces local JPEG files used as share images: the app logo, and a share picture with a QR code
 * composed onto it. Each method decodes a resource bitmap, encodes it to JPEG in memory and writes
 * the bytes to a path from AppConfig.getCacheFilePath. Every bitmap a method created is recycled
 * in a finally block. Exceptions are printed and not rethrown, so callers get a path back rather
 * than an exception. Both QR methods write the same file name, so each call overwrites the picture
 * from the previous one.
 */
package com.selrilix.shops.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selrilix.shops.R;
import com.selrilix.shops.config.AppConfig;
import com.selrilix.shops.util.QRCodeUtils;
import com.selrilix.shops.util.ZXingUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 分享配置文件类
 */

public class ShareConfig {

    /**
     * 生成分享使用的logo图片文件
     */
    public static String getLogo(Context context) {
        String fileName = "logo.jpg";
        String fileSavePath = AppConfig.getCacheFilePath(fileName);
        File fileLogo = new File(fileSavePath);
        //存在就不重新生成了
        if (fileLogo.exists() && fileLogo.isFile()) {
            return fileSavePath;
        }
        Bitmap logo = null;
        try {
            logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            //压缩bitmap
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Encoded at JPEG quality 60 and buffered fully in memory before the file is opened.
            logo.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            //创建文件
            File fileIcon = new File(fileSavePath);
            FileOutputStream fos = new FileOutputStream(fileIcon);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Once its bytes are written, or the write has failed, the bitmap is no longer needed,
            // so it is recycled either way.
            if (logo != null && !logo.isRecycled()) {
                logo.recycle();
            }
        }
        return fileSavePath;
    }

    /**
     * 获取分享二维码图片保存全路径（成功：文件全路径，失败：""）
     */
    public static String getQRCodeImage(Context context, String content) {
        // There is no cache check here, unlike getLogo. The file is rebuilt on every call because
        // its picture depends on content.
        String fileName = "share_same.jpg";
        String fileSavePath = AppConfig.getCacheFilePath(fileName);
        Bitmap shopBitmap = null;
        Bitmap qrBitmap = null;
        Bitmap newBitmap = null;
        try {
            shopBitmap = BitmapFactory.decodeResource(context.getResources(), R.raw.yizan_share_img);
            // The QR code is a square one third of the share image's width; for example, a
            // 900-pixel-wide image gives a 300 by 300 code.
            int widthHeight = shopBitmap.getWidth() / 3;
            qrBitmap = ZXingUtils.createQRCode(content, widthHeight, widthHeight);
            //生成合成图片
            if (qrBitmap != null) {
                newBitmap = QRCodeUtils.createQRCode(shopBitmap, qrBitmap);
                //保存图片
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                //创建文件
                File fileIcon = new File(fileSavePath);
                FileOutputStream fos = new FileOutputStream(fileIcon);
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
                baos.close();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (shopBitmap != null && !shopBitmap.isRecycled()) {
                shopBitmap.recycle();
            }
            if (qrBitmap != null && !qrBitmap.isRecycled()) {
                qrBitmap.recycle();
            }
            if (newBitmap != null && !newBitmap.isRecycled()) {
                newBitmap.recycle();
            }
        }
        return fileSavePath;
    }

    /**
     * 获取分享二维码图片保存全路径（成功：文件全路径，失败：""）
     */
    public static String getQRCodeImageBottomLeft(Context context, String content) {
        // Follows the same steps as getQRCodeImage and writes the same share_same.jpg. Only the
        // composing call differs, using createQRCodeBottomLeft.
        String fileName = "share_same.jpg";
        String fileSavePath = AppConfig.getCacheFilePath(fileName);
        Bitmap shopBitmap = null;
        Bitmap qrBitmap = null;
        Bitmap newBitmap = null;
        try {
            shopBitmap = BitmapFactory.decodeResource(context.getResources(), R.raw.yizan_share_img);
            int widthHeight = shopBitmap.getWidth() / 3;
            qrBitmap = ZXingUtils.createQRCode(content, widthHeight, widthHeight);
            //生成合成图片
            if (qrBitmap != null) {
                newBitmap = QRCodeUtils.createQRCodeBottomLeft(shopBitmap, qrBitmap);
                //保存图片
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                //创建文件
                File fileIcon = new File(fileSavePath);
                FileOutputStream fos = new FileOutputStream(fileIcon);
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
                baos.close();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (shopBitmap != null && !shopBitmap.isRecycled()) {
                shopBitmap.recycle();
            }
            if (qrBitmap != null && !qrBitmap.isRecycled()) {
                qrBitmap.recycle();
            }
            if (newBitmap != null && !newBitmap.isRecycled()) {
                newBitmap.recycle();
            }
        }
        return fileSavePath;
    }
}
