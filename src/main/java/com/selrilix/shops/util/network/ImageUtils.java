/*
 * Draws the activity's whole window into an ARGB_8888 bitmap the size of its decor view, writes it
 * as a PNG at the given path and returns what compress reports; any exception gives false, and the
 * stream is closed whenever it was opened.
 */
package com.selrilix.shops.util.network;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 截屏工具
 */
public class ImageUtils {

    /**
     * 把当前界面（整个窗口）画成 PNG 存到 path（目录不存在时先建），成功返回 true。
     */
    public static boolean takeScreenShot(Activity activity, String path) {
        View view = activity.getWindow().getDecorView();
        FileOutputStream fos = null;
        try {
            // If the decor view has not been laid out yet, its width or height is 0, createBitmap
            // throws, and the catch below returns false.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File file = new File(path);
            // Creates any missing parent directories, and does nothing when they already exist.
            file.getParentFile().mkdirs();
            fos = new FileOutputStream(file);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // Frees the pixel memory once the PNG bytes are written; the result of compress is
            // still returned.
            bitmap.recycle();
            return ok;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
