package com.selrilix.shops.teashops.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 *
 * 保存Cookies
 */

public class CookiesManager implements CookieJar {
    private HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();


    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Each response replaces the whole list stored for its URL; later requests read from
        // the lists stored under every URL.
        cookieStore.put(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Cookies are looked up under every stored response URL;
        // only those whose domain and path match the request are sent.
        List<Cookie> matching = new ArrayList<Cookie>();
        for (List<Cookie> cookies : cookieStore.values()) {
            for (Cookie cookie : cookies) {
                if (cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
        }
        return matching;
    }
}
