package com.selrilix.shops.util;

import android.app.Activity;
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
        // Jsoup wraps the fragment in html, head and body elements, and toString() returns that
        // whole document.
        Document document = Jsoup.parse(htmlStr);
        Elements elements = document.getElementsByTag("img");
        if(elements.size()!=0){
            for (Element element: elements) {
                String style = "max-width:100%;height:auto;";
                // This overwrites any style the img element already had.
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
        // JsInteration is reachable from every page loaded in this WebView as window.bridge.
        webView.addJavascriptInterface(new JsInteration(activity, webView), "bridge"); //js 交互
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JavaScript打开新窗口
        settings.setUseWideViewPort(true); //支持viewport
        // Together with wide viewport and overview mode, pages open zoomed out to fit the screen
        // width.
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

}
