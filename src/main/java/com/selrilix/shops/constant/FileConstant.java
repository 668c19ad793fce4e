package com.selrilix.shops.constant;

import android.os.Environment;

/**
 * 文件目录常量类
 */
public class FileConstant {
    /** 系统根目录 */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath();

    /** 定义项目根目录 */
    public static final String CRM_DIR = ROOT_DIR + "/hechamao";

    /** 定义图片缓存目录 */
    public static final String FILE_IMAGE_DIR = CRM_DIR + "/image/";
}
