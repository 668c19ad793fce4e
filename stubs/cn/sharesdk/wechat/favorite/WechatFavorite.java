// Stand-in for ShareSDK's WechatFavorite platform name: a plain stand-in written for this app; not the library's code.
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
