/*
 * Seven distinct request codes, 0 to 6, for picking, taking and cropping images, plus one shared
 * photo address.
 */
package com.selrilix.shops.constant;

import android.net.Uri;

public class PhotoSaveConstant {
    /** 请求结果-店主头像 */
    public static final int SHOP_PHOTO = 0;
    /** 请求结果-营业执照 */
    public static final int SHOP_LICENCE = 1;
    /** 请求结果-许可证 */
    public static final int LICENCE_PHOTO = 2;
    /** 请求结果-首页背景 */
    public static final int HOME_BG = 3;
    /** 请求结果-图库选择  */
    public static final int PICTURE_SELECT = 4;
    /** 请求结果-拍摄图片  */
    public static final int TAKE_PHOTO = 5;
    /** 请求结果-裁剪图片  */
    public static final int CROP_PHOTO = 6;


    /**
     * A single static slot: each assignment replaces the previous address for every reader.
     */
    public static Uri imageUri;//用来保存拍照后的照片地址
}
