/*
 * Wraps Volley string and JSON requests on the shared RequestManager queue. RequestGet,
 * RequestPost and Post cancel any pending request with the same tag before queuing, and give each
 * request a 10-second timeout with no retries. When given a non-null map, RequestPost and Post
 * first add appNo, a deviceNumber from DeviceUtils and the stored tea store level to it. The
 * callback variant of RequestPost also parses the reply into a ResponseBean and reduces each
 * delivered reply to onSuccess or an error message. RequestPostAsyn blocks on a RequestFuture
 * instead, and PostJson sends a JSON body with JSON headers.
 */
package com.selrilix.shops.util.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.GsonBuilder;
import com.selrilix.shops.entity.ResponseBean;
import com.selrilix.shops.manager.RequestManager;
import com.selrilix.shops.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求封装
 */
public class VolleyRequest {
    /**
     * With zero retries each request is tried once, so the 1.0 backoff multiplier passed alongside
     * never comes into play.
     */
    public static final int DEFAULT_MAX_RETRIES = 0;
    /**
     * Timeout for the single attempt: 10000 ms is 10 s.
     */
    public static final int DEFAULT_TIMEOUT_MS = 10000;
    public static StringRequest request;

    /**
     * Post and the callback RequestPost take no context argument and read this field for the
     * device number, so they use whatever context was last assigned here.
     */
    public static Context context;
    /**
     * Sent as teaStoreLevel on map-based POSTs while it is non-empty; a null value leaves the
     * parameter out.
     */
    private static String mTeaStoreLevel;

    public static void setTeaStoreLevel(String level) {
        mTeaStoreLevel = level;
    }

    //Get 请求
    public static void RequestGet(boolean isLoading, Context context, String url, String tag, VolleyInterface vif) {
        // The wait dialog is shown before the request is queued; nothing in this class closes it.
        if (isLoading) {
            vif.showWaitDialog(context);
        }
        RequestGet(context, url, tag, vif);
    }

    public static void RequestGet(Context context, String url, String tag, VolleyInterface vif) {
        // Cancelling by tag first means that a second call with tag "list", made before the first
        // reply arrives, drops the first request, so only the newer response reaches vif.
        RequestManager.getRequestQueue().cancelAll(tag);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url, vif.successListener(), vif.errorListener());
        request.setTag(tag);
        /**添加超时设置 重试机制*/
        request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, 1.0f));
        RequestManager.getRequestQueue().add(request);
    }

    public static void RequestPost(boolean isLoading, Context context, String url, String tag, final Map<String, String> paramsMap, VolleyInterface vif) {
        if (isLoading) {
            vif.showWaitDialog(context);
        }
        RequestPost(context, url, tag, paramsMap, vif);
    }

    //Post 请求
    public static void RequestPost(Context context, String url, String tag, final Map<String, String> paramsMap, VolleyInterface vif) {
        // The extra entries go straight into the caller's map, so a reused map carries them into
        // later calls. A null map gets no entries.
        if (paramsMap != null) {
            if (!TextUtils.isEmpty("004")) {
                paramsMap.put("appNo", "004");
            }
            String deviceId = DeviceUtils.getDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                paramsMap.put("deviceNumber", deviceId);
            }
            if (!TextUtils.isEmpty(mTeaStoreLevel)) {
                paramsMap.put("teaStoreLevel", mTeaStoreLevel);
            }
        }
        RequestManager.getRequestQueue().cancelAll(tag);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url, vif.successListener(), vif.errorListener()) {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads the map when it builds the body, not when the request is
                // constructed.
                return paramsMap;
            }
        };
        request.setTag(tag);
        /**添加超时设置 重试机制*/
        request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, 1.0f));
        RequestManager.getRequestQueue().add(request);
    }

    public static void Post(String url, String tag, final Map<String, String> paramsMap, VolleyInterface vif) {
        if (paramsMap != null) {
            if (!TextUtils.isEmpty("004")) {
                paramsMap.put("appNo", "004");
            }
            // Unlike RequestPost, this takes the device number from the static context field.
            String deviceId = DeviceUtils.getDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                paramsMap.put("deviceNumber", deviceId);
            }
            if (!TextUtils.isEmpty(mTeaStoreLevel)) {
                paramsMap.put("teaStoreLevel", mTeaStoreLevel);
            }
        }

        RequestManager.getRequestQueue().cancelAll(tag);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url, vif.successListener(), vif.errorListener()) {
            @Override
            protected Map<String, String> getParams() {
                return paramsMap;
            }

        };
        request.setTag(tag);
        /**添加超时设置 重试机制*/

        request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, 1.0f));
        RequestManager.getRequestQueue().add(request);
    }

    /**
     * Uses the same parameter handling as Post, but decodes the reply here, so the callback gets
     * either a ResponseBean or one of the message strings below.
     */
    public static void RequestPost(String url, String tag, Map<String, String> paramsMap, final OnNetworkCallback callback) {
        if (paramsMap != null) {
            if (!TextUtils.isEmpty("004")) {
                paramsMap.put("appNo", "004");
            }
            String deviceId = DeviceUtils.getDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                paramsMap.put("deviceNumber", deviceId);
            }
            if (!TextUtils.isEmpty(mTeaStoreLevel)) {
                paramsMap.put("teaStoreLevel", mTeaStoreLevel);
            }
        }
        VolleyInterface vif = new VolleyInterface() {
            @Override
            public void onMySuccess(String result) {
                try {
                    ResponseBean bean = new GsonBuilder().serializeNulls().create().fromJson(result, ResponseBean.class);
                    // Gson returns null for empty input, and this is treated as a parse error,
                    // like malformed JSON.
                    if (bean == null) {
                        callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                    } else if (bean.isSuccess()) {
                        callback.onSuccess(bean);
                    } else {
                        // A failed bean with no info text falls back to the generic server-error
                        // message.
                        callback.onError(TextUtils.isEmpty(bean.getInfo()) ? MSG_ERROR_INFO_EMPTY : bean.getInfo());
                    }
                } catch (Exception e) {
                    callback.onError(MSG_ERROR_DATA_PARSE_ERROR);
                }
            }

            @Override
            public void onMyError(VolleyError volleyError) {
                // Any Volley error, including the 10-second timeout, becomes the generic network
                // message.
                callback.onError(MSG_ERROR_NETWORK_ERROR);
            }
        };

        RequestManager.getRequestQueue().cancelAll(tag);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url, vif.successListener(), vif.errorListener()) {
            @Override
            protected Map<String, String> getParams() {
                return paramsMap;
            }

        };
        request.setTag(tag);
        /**添加超时设置 重试机制*/

        request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, 1.0f));
        RequestManager.getRequestQueue().add(request);
    }

    /**
     * One of the two methods is called for each reply Volley delivers; a cancelled request
     * delivers neither.
     */
    public interface OnNetworkCallback<ResponseBean> {
        void onSuccess(ResponseBean response);

        void onError(String errorMessage);
    }

    private static final String MSG_ERROR_DATA_PARSE_ERROR = "数据解析异常";
    private static final String MSG_ERROR_NETWORK_ERROR = "网络错误";
    private static final String MSG_ERROR_INFO_EMPTY = "服务器错误";
    private static final String MSG_ERROR_PARAMS_ERROR = "参数错误";

    /**
     * Blocks the calling thread in future.get until Volley delivers a response or an error. Any
     * exception, such as a wrapped VolleyError or an interrupt, is printed and an empty string is
     * returned. No tag and no extra parameters are added.
     */
    public static Object RequestPostAsyn(String url, final Map<String, String> params) {
        RequestFuture<String> future = RequestFuture.newFuture();
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url, future, future) {
            @Override
            protected Map<String, String> getParams() {
                Log.e("组装后", url + String.valueOf(params));
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, 1.0f));
        RequestManager.getRequestQueue().add(request);
        try {
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Queued without a tag or a retry policy, so Volley's default policy applies and no earlier
     * call is cancelled. The params object becomes the JSON body.
     */
    public static void PostJson(Context context, String url, JSONObject params, Response.Listener listener,
                                Response.ErrorListener errorListener) {
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, params, listener, errorListener) {
            /**
             * 请求头设置
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                return headers;
            }
        };
        RequestManager.getRequestQueue().add(request);
    }
}
