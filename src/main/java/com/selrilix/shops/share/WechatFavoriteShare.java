/*
 * Sends web pages and images to the WeChat favorites platform through ShareSDK and reports the
 * result through OnShareCallback. A lazily created singleton holds no other state. Each method
 * fills a Platform.ShareParams and chooses an image URL or a local path by prefix. It then
 * attaches a listener that maps ShareSDK's complete, error and cancel events onto the callback,
 * and calls share.
 */
package com.selrilix.shops.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.util.HashMap;

/**
 * 微信收藏分享封装类
 */

public class WechatFavoriteShare implements Share {

    private static WechatFavoriteShare mInstance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized WechatFavoriteShare getInstance() {
        if (mInstance == null) {
            mInstance = new WechatFavoriteShare();
        }
        return mInstance;
    }

    private WechatFavoriteShare() {
    }

    @Override
    public void shareWeb(String title, String text, String url, String imageUrl, String thumbUrl, final OnShareCallback callback) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setUrl(url);
        //设置分享微信的描述
        sp.setText(text);
        if (imageUrl.startsWith("http://")
                || imageUrl.startsWith("https://")) {
            sp.setImageUrl(imageUrl.replace("https://", "http://"));
        } else {
            sp.setImagePath(imageUrl);
        }
        Platform wechat = ShareSDK.getPlatform(WechatFavorite.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                callback.onSuccess();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // A missing WeChat client gets its own message. Every other error becomes one
                // generic failure text.
                if (throwable instanceof WechatClientNotExistException) {
                    callback.onError("请安装微信客户端！");
                } else {
                    callback.onError("分享失败");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                callback.onCancel();
            }
        });
        wechat.share(sp);
    }

    @Override
    public void shareImage(String title, String imgPath, String webUrl,
                           final OnShareCallback callback) {
        // Only the title and image are sent. webUrl is not used on this path, and imgPath must be
        // non-null.
        Platform.ShareParams sp = new Platform.ShareParams();
        // title标题，微信、QQ和QQ空间等平台使用
        sp.setTitle(title);
        sp.setShareType(Platform.SHARE_IMAGE);
        if (imgPath.startsWith("http://")
                || imgPath.startsWith("https://")) {
            sp.setImageUrl(imgPath.replace("https://", "http://"));
        } else {
            sp.setImagePath(imgPath);
        }
        Platform wechat = ShareSDK.getPlatform(WechatFavorite.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                callback.onSuccess();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (throwable instanceof WechatClientNotExistException) {
                    callback.onError("请安装微信客户端！");
                } else {
                    callback.onError("分享失败");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                callback.onCancel();
            }
        });
        wechat.share(sp);
    }
}
