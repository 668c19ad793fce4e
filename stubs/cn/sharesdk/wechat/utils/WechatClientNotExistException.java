// Stand-in for ShareSDK's WechatClientNotExistException: a plain stand-in written for this app; not the library's code.
package cn.sharesdk.wechat.utils;

/** What a WeChat share reports when no WeChat client is installed. */
public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("WeChat client is not installed");
    }
}
