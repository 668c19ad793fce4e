/*
 * Wraps one shared Gson instance, which is thread-safe, for turning objects into JSON and parsing
 * JSON into a given class.
 */
package com.selrilix.shops.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /** 解析失败返回 null */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        try {
            // A JsonSyntaxException is turned into null, and Gson also returns null for a null
            // json string.
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
