/*
 * Helpers for screens that show web content: one rewrites HTML so its images fit the view width,
 * one configures a WebView with a fixed user agent, JavaScript and a page object named bridge, and
 * one sends links on other hosts to an outside app. The helpers share only the user-agent string,
 * which is read once from the app object.
 */
package com.selrilix.shops.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selrilix.shops.Myapplication;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebviewUtils {

    /**替换富文本中的图片为自适应*/
    public static String getHtmlContent(String htmlStr){
        // Jsoup wraps a fragment in html, head and body, so the result is a whole document even
        // for input like "<p>x</p>".
        Document document = Jsoup.parse(htmlStr);
        Elements elements = document.getElementsByTag("img");
        if(elements.size()!=0){
            for (Element element: elements) {
                // Setting the attribute replaces any inline style already on the image, so a style
                // of width:800px becomes this rule and wide images shrink to the view while
                // keeping their aspect ratio.
                String style = "max-width:100%;height:auto;";
                element.attr("style",style);
            }
        }
        return document.toString();
    }


    /**获取userAgent*/
    public static final String useragent = Myapplication.getApp().getUserAgentStr();

    public static void webSetting(WebView webView, Activity activity) {
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(useragent);
        // Page scripts see this object as bridge only from the next page load after this call.
        webView.addJavascriptInterface(new JsInteration(activity, webView), "bridge"); //js 交互
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JavaScript打开新窗口
        settings.setUseWideViewPort(true); //支持viewport
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false); //不显示缩放控件
        settings.setJavaScriptEnabled(true); //支持javaScript
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true); //支持缩放
        settings.setSupportZoom(true); //支持缩放
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不读取缓存
    }

    /**
     * A link to another host than the screen's own page leaves this WebView, and so the bridge it carries,
     * for the phone's browser; returns true when it did.
     */
    public static boolean openOutside(Activity activity, String url, String pageUrl) {
        Uri link = Uri.parse(url);
        String host = link.getHost();
        // Only hosts are compared, ignoring case, scheme and port. A link with no host, such as
        // "mailto:x", falls through and opens outside.
        if (host != null && pageUrl != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost())) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, link));
        } catch (ActivityNotFoundException e) {
            // no app on the phone opens this link
        }
        return true;
    }
}
