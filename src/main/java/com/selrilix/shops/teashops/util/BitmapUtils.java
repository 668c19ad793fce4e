/*
 * Decodes an image file at a reduced size and saves bitmaps as JPEG files. compressToResolution
 * first reads only the dimensions, then decodes with a power-of-two sample size, then scales
 * exactly to the pixel budget. writeBitmapToFile can save that result.
 */
package com.selrilix.shops.teashops.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩与保存
 */
public class BitmapUtils {

    /**
     * 读入图片并缩小到总像素不超过 maxPixels（如 921600 = 1280x720），宽高比不变；
     * 本来就不超过时原样读入。读不了返回 null。
     */
    public static Bitmap compressToResolution(File file, long maxPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth, height = options.outHeight;
        long pixels = (long) width * height;
        if (pixels <= 0) {
            return null;
        }
        // The square root is used because area grows with the square of the side: 4000x3000
        // (12,000,000 pixels) with maxPixels 921600 gives a scale of about 0.2771, which is
        // 1108x831.
        double scale = Math.min(1.0, Math.sqrt((double) maxPixels / pixels));
        options.inJustDecodeBounds = false;
        // 先按 2 的幂粗缩读入省内存，再精确缩放
        options.inSampleSize = 1;
        // Doubling stops before the decoded width would fall below the target, so the final step
        // only scales down: for a width of 4000 and a target of 1108.5, sample 2 gives 2000,
        // sample 4 would give 1000, so it stops at 2.
        while (width / (options.inSampleSize * 2) >= width * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null || scale >= 1.0) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)), true);
        // createScaledBitmap can return the same object when no resize is needed, and recycling it
        // then would destroy the bitmap being returned.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /** 以 JPEG 写到缓存 images/fileName（FileUtils.createImageFile），返回该文件；bitmap 为 null 或写失败返回 null */
    public static File writeBitmapToFile(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File file = FileUtils.createImageFile(fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
