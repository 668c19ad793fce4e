// Stand-in for ShareSDK: a plain stand-in written for this app; not the library's code.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform();
    }
}
