// Stand-in for MyOkHttp's DownloadResponseHandler: a small working replacement written for this app; not the library's code.
package com.tsy.sdk.myokhttp.response;

import java.io.File;

/** Answer of MyOkHttp.download, called on the main thread. */
public abstract class DownloadResponseHandler {

    public abstract void onFinish(File downloadFile);

    public abstract void onProgress(long currentBytes, long totalBytes);

    public abstract void onFailure(String error_msg);
}
