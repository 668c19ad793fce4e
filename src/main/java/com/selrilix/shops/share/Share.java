/*
 * Contract for share targets: an image share and a web-page share, each reporting through a
 * callback.
 */
package com.selrilix.shops.share;

public interface Share {

    void shareImage(String title, String imagePath, String webUrl, OnShareCallback callback);

    void shareWeb(String title, String description, String webUrl, String imgPath, String webUrl_wx, OnShareCallback callback);

}
