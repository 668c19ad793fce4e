// Stand-in for ShareSDK's WechatMoments platform name: a plain stand-in written for this app; not the library's code.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
