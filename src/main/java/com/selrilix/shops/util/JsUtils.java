/*
 * Builds strings to run in a WebView through "javascript:" URLs. One overload escapes text for
 * embedding inside a quoted JS string, and the other wraps a function name and its arguments into
 * a call.
 */
package com.selrilix.shops.util;

import android.text.TextUtils;

public class JsUtils {
    public static String format(String jsonParam) {
        if (!TextUtils.isEmpty(jsonParam)) {
            // Backslashes must be doubled first; doing it after the quote escapes would double the
            // backslashes those escapes add. For example, it's becomes it\'s. Tabs are removed,
            // and null or empty input is returned unchanged.
            jsonParam = jsonParam.replace("\\", "\\\\");
            jsonParam = jsonParam.replace("'", "\\'");
            jsonParam = jsonParam.replace("\"", "\\\"").replace("\t", "");
        }
        return jsonParam;
    }

    /**
     * 格式化js代码
     *
     * @param jsFunction
     * @param args
     * @return
     */
    public static String format(String jsFunction, Object... args) {
        // Arguments are inserted as-is inside single quotes, e.g. format("show", "a", 2) gives
        // javascript:show('a', '2'). A lone String argument such as format("fn") resolves to the
        // escaping overload instead, so format("fn", new Object[0]) is needed to get
        // javascript:fn().
        StringBuilder jsString = new StringBuilder();
        jsString.append("javascript:");
        jsString.append(String.valueOf(jsFunction));
        if (args != null && args.length > 0) {
            jsString.append("(");
            for (int i = 0; i < args.length; i++) {
                if (i == args.length - 1) {
                    jsString.append("'%s'");
                } else {
                    jsString.append("'%s', ");
                }

            }
            jsString.append(")");
            return String.format(jsString.toString(), args);
        } else {
            jsString.append("()");
        }
        return jsString.toString();
    }

}
