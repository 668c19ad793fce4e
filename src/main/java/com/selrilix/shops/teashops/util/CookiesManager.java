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
    private HttpUrl url;


    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Each response replaces the whole list stored for its URL, and that URL becomes the one
        // later requests read from.
        cookieStore.put(url, cookies);
        this.url = url;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Cookies are looked up under the URL of the most recent response, not the request URL;
        // only those whose domain and path match the request are sent.
        List<Cookie> cookies = cookieStore.get(this.url);
        List<Cookie> matching = new ArrayList<Cookie>();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                if (cookie.matches(url)) {
                    matching.add(cookie);
                }
            }
        }
        return matching;
    }
}
