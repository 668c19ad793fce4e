// Stand-in for MyOkHttp: a small working replacement written for this app, handing on to okhttp3; not the library's code.
package com.tsy.sdk.myokhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.response.DownloadResponseHandler;
import com.tsy.sdk.myokhttp.response.GsonResponseHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Multipart upload and file download on okhttp3; every handler call is made on the main thread. */
public class MyOkHttp {
    private static MyOkHttp instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MyOkHttp() {
        client = new OkHttpClient();
    }

    public static synchronized MyOkHttp get() {
        if (instance == null) {
            instance = new MyOkHttp();
        }
        return instance;
    }

    /** POSTs params and files (each under its map key) as multipart/form-data. */
    public void upload(Context context, String url, Map<String, String> params, Map<String, File> files,
                       final GsonResponseHandler handler) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
        }
        // Upload progress is never reported here (handler.onProgress is not called), unlike
        // MyOkHttp, which reports it while sending.
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> handler.onFailure(0, "fail status=0 " + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                try {
                    String text = response.body().string();
                    if (!response.isSuccessful()) {
                        mainHandler.post(() -> handler.onFailure(code, "fail status=" + code));
                        return;
                    }
                    Type type = handler.getType();
                    final Object parsed = type == String.class ? text : new Gson().fromJson(text, type);
                    mainHandler.post(() -> handler.onSuccess(code, parsed));
                } catch (final Exception e) {
                    mainHandler.post(() -> handler.onFailure(code, "fail read response: " + e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** GETs url into fileDir/fileName, reporting progress as the bytes arrive. */
    public void download(String url, final String fileDir, final String fileName, final DownloadResponseHandler handler) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(() -> handler.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful()) {
                        final int code = response.code();
                        mainHandler.post(() -> handler.onFailure("fail status=" + code));
                        return;
                    }
                    File dir = new File(fileDir);
                    dir.mkdirs();
                    final File file = new File(dir, fileName);
                    final long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            final long current = done;
                            // at most once per percent
                            if (total <= 0 || current * 100 / total != (current - n) * 100 / total) {
                                mainHandler.post(() -> handler.onProgress(current, total));
                            }
                        }
                    }
                    mainHandler.post(() -> handler.onFinish(file));
                } catch (final IOException e) {
                    mainHandler.post(() -> handler.onFailure(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }
}
