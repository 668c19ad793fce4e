/*
 * Checks e-mail addresses against one regular expression and splits strings on whitespace.
 */
package com.selrilix.shops.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class VerifyUtil {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /** 邮箱格式，如 name.x@mail.example.com */
    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** 按空格拆开，如 "2020-01-01 10:00:00" -> ["2020-01-01", "10:00:00"]；null 给 [""] */
    public static String[] splitString(String str) {
        // The string is trimmed first so leading spaces do not produce an empty first element; ""
        // gives [""].
        return str == null ? new String[]{""} : str.trim().split("\\s+");
    }
}
