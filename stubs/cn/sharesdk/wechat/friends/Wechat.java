// Stand-in for ShareSDK's Wechat platform name: a plain stand-in written for this app; not the library's code.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
