/*
 * Uploads a file after first shrinking it. The four-argument uploadFile runs Compressor at quality
 * 30 on an io thread, then hands the compressed copy to the five-argument uploadFile on the main
 * thread. That overload sends it through MyOkHttp under the key "file". With no handler from the
 * caller, a built-in one shows toasts for success and failure. A compression error goes to the
 * caller's onFailure with status 0, or to a toast when there is no handler.
 */
package com.selrilix.shops.util.network;

import android.content.Context;
import android.widget.Toast;

import com.selrilix.shops.Myapplication;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NetUtils {
    public static void uploadFile(final Context context, final String url, File file, final GsonResponseHandler<String> handler) {
        // Starts empty; the other overload adds the name entry before uploading.
        final Map<String, String> params = new HashMap<>();
        // Compressor writes under the input's name, so it gets a folder of its own: its default,
        // cache/images, holds the photos themselves.
        new Compressor(context)
                .setQuality(30)
                .setDestinationDirectoryPath(context.getCacheDir().getPath() + File.separator + "compressed")
                .compressToFileAsFlowable(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        // Runs on the main thread because of observeOn, and uploads the compressed
                        // file, not the original.
                        uploadFile(context, url, params, file, handler);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A compression failure is printed and reported like an upload failure;
                        // no upload happens.
                        throwable.printStackTrace();
                        if (handler != null) {
                            handler.onFailure(0, throwable.toString());
                        } else {
                            Toast.makeText(context, "上传文件出错" + throwable, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Puts a name entry into the caller's params map, so a map passed in is changed.
     */
    public static void uploadFile(final Context context, final String url, final Map<String, String> params, File file, GsonResponseHandler<String> handler) {
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put("file", file);
        params.put("name", "file");
        // Uploads with the application context; the caller's context is used only for the default
        // handler's toasts.
        MyOkHttp.get().upload(Myapplication.getApp().getApplicationContext(), url, params, fileMap, handler == null ? new GsonResponseHandler<String>() {

            @Override
            public void onSuccess(int statusCode, String response) {
                // Only status 200 shows a success toast; any other status arriving in onSuccess
                // shows nothing.
                if (statusCode == 200) {
                    Toast.makeText(context, "上传成功", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                Toast.makeText(context, "上传文件出错" + error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {

            }
        }
                : handler);
    }
}
