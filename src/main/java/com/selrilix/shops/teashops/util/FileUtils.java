/*
 * Builds file locations and names for images: a cache-directory File for images, a path string
 * under external storage, a filesystem path resolved from a Uri, and a timestamped photo name. The
 * two location helpers create their parent folder on demand before returning, so callers can write
 * to the result straight away. All methods are static and share only the Random used for name
 * suffixes.
 */
package com.selrilix.shops.teashops.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.selrilix.shops.Myapplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * @Description 文件存取帮助类
 */
public class FileUtils {
    /**
     * Shared across calls to getPhotoName; only nextInt(90) is drawn from it.
     */
    static final Random sRandom = new Random();

    FileUtils() {
    }

    /**
     * 获取缓存目录下的图片文件
     *
     * @param fileName
     */
    public static File createImageFile(String fileName) {
        File file1 = new File(Myapplication.getApp().getCacheDir(), "images");
        // The images folder is created only when missing, so repeated calls reuse it; the returned
        // File itself is not created.
        if (!file1.exists()) {
            file1.mkdirs();
        }
        return new File(file1, fileName);
    }

    /**
     * 获取外部存储中图片文件的路径
     *
     * @param fileName
     */
    public static String getFilePath(String fileName) {
        // The folder path is built as a string and the folder is made before fileName is appended,
        // so only the folder exists on return.
        String rootDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "TeaShop" + File.separator + "Image";
        File file = new File(rootDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return rootDir + File.separator + fileName;
    }

    /**
     * 通过uri获取文件的绝对路径
     *
     * @param uri
     * @return String
     */
    public static String getRealFilePath(Uri uri) {
        // A null Uri yields an empty string, while the other failure cases below yield null.
        if (uri == null) {
            return "";
        }
        String data = null;
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated like a file Uri, and its path is used directly.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content Uris, the DATA column of the first row is read; when the query returns
            // null, no row or no such column, data stays null.
            Cursor cursor = Myapplication.getApp().getContentResolver()
                    .query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 获取图片名 yyMMdd-HHmmss-SSS00-type.jpg
     *
     * @param type 图片类型
     * @return String
     */
    public static String getPhotoName(String type) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd-HHmmss-SSS");
        // nextInt(90) + 10 ranges from 10 to 99, so the suffix is always two digits; for example,
        // rand 42 and type "head" give <timestamp>42-head.jpg.
        int rand = (sRandom.nextInt(90) + 10);
        return dateFormat.format(new Date()) + rand + "-" + type + ".jpg";
    }
}
