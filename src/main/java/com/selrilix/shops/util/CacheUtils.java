/*
 * Stores and reads strings by key in one private SharedPreferences file whose name is shared by
 * both methods.
 */
package com.selrilix.shops.util;

import android.content.Context;

/**
 * 按键保存/读取字符串缓存（如省市区列表 "AddressList"），存在私有 SharedPreferences 里。
 */
public class CacheUtils {
    private static final String FILE_NAME = "cache_data";

    public static void save(Context context, String key, String value) {
        // apply writes to disk in the background but updates the in-memory value at once, so a
        // read made right after this sees the new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** 没存过时返回 "" */
    public static String read(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
