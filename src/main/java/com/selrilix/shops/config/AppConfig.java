/*
 * Builds cache-file paths under a TeaShop folder on external storage. getCacheFilePath calls
 * getAppPath, which calls getSDCardPath for a writable root, and each level passes its folder to
 * makeDirectory before the next segment is appended.
 */
package com.selrilix.shops.config;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class AppConfig {
	private static final String DIR_TEASHOP = "TeaShop";
	private static final String DIR_CACHE = ".cache";
	
	/**
	 * Example: for filename "a.dat" and root /mnt/sdcard, this returns
	 * /mnt/sdcard/TeaShop/.cache/a.dat; the file itself is not created.
	 */
	public static String getCacheFilePath(String filename) {
    	StringBuilder sb=new StringBuilder(getAppPath());
    	sb.append(File.separator).append(DIR_CACHE);
    	makeDirectory(sb.toString());
    	sb.append(File.separator).append(filename);
    	return sb.toString();
    }
	
	private static String getAppPath() {
		StringBuilder sb=new StringBuilder(getSDCardPath());
		sb.append(File.separator).append(DIR_TEASHOP);
		makeDirectory(sb.toString());
		return sb.toString();
    }
	
	private static String getSDCardPath() {
		String path = "";
		// If storage is not mounted, /sdcard is used when it is a writable directory; otherwise
		// the empty string is returned.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dir = Environment.getExternalStorageDirectory();
			if (dir != null && dir.canWrite())
				path = dir.getPath();
		} else {
			File dir = new File("/sdcard");
			if (dir.isDirectory() && dir.canWrite())
				path = "/sdcard";
		}
		return path;
	}
	
	/**
	 * Creates the folder and a .nomedia file inside it, and swallows any exception, so callers get
	 * their path even when creation fails.
	 */
	private static void makeDirectory(String path) {
		try {
			if (TextUtils.isEmpty(path)) {
				return;
			}
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			} else {
				// A non-directory holding the folder's name is deleted first so mkdirs can create
				// the folder.
				if (!dir.isDirectory()) {
					delete(dir.getAbsolutePath());
					dir.mkdirs();
				}
			}
			File nomediaFile = new File(path + File.separator + ".nomedia");
			if (!nomediaFile.exists()
					|| !nomediaFile.isFile()) {
				nomediaFile.createNewFile();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Deletes children recursively before deleting the entry itself.
	 */
	private static void delete(String path) {
		if (TextUtils.isEmpty(path))
			return;
		File f = new File(path);
		if (!f.exists()) {
			return;
		}
		if (f.isDirectory()) {
			File[] list = f.listFiles();
			if (null != list && list.length > 0) {
				for (File file : list) {
					delete(file.getAbsolutePath());
				}
			}
		}
		delete(f);
	}
	
	private static void delete(File file) {
		if (!file.exists()) {
			return;
		}
		// Renames to the path with the current millis appended and deletes that, or deletes in
		// place if the rename fails.
		File file2 = new File(file.getAbsolutePath()
				+ System.currentTimeMillis());
		if (file.renameTo(file2)) {
			file2.delete();
		} else {
			file.delete();
		}
	}
}
