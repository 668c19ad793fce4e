/*
 * Receives the result of a third-party share: success, cancel, or an error message.
 */
package com.selrilix.shops.share;

/**
 * 第三方分享回调
 */
public interface OnShareCallback {
    void onSuccess();

    void onCancel();

    void onError(String message);
}
