// Stand-in for ShareSDK's ShareContentCustomizeCallback: a plain stand-in written for this app; not the library's code.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
