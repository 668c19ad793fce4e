/*
 * Creates directories and changes their mode by running the chmod command.
 */
package com.selrilix.shops.util;

import android.util.Log;

import java.io.File;

/**
 * 应用目录的创建和权限设置
 */
public class FileManager {

    /** 建目录（含上级），已存在或建成返回 true */
    public static boolean createDir(String path) {
        File dir = new File(path);
        // isDirectory is checked first because mkdirs returns false for a directory that already
        // exists; a regular file at path gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** chmod mode path，如 changeMod("777", dir)；成功返回 true */
    public static boolean changeMod(String mode, String path) {
        try {
            // waitFor blocks until chmod exits, and an exit code of 0 counts as success.
            return Runtime.getRuntime().exec(new String[]{"chmod", mode, path}).waitFor() == 0;
        } catch (Exception e) {
            Log.e("FileManager", "chmod " + mode + " " + path + " failed", e);
            return false;
        }
    }
}
