// Stand-in for MyOkHttp's GsonResponseHandler: a small working replacement written for this app; not the library's code.
package com.tsy.sdk.myokhttp.response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of a MyOkHttp request, called on the main thread: onSuccess with the HTTP status and the
 * body parsed with Gson into T (T = String gets the body text as it is), onFailure with the status
 * (0 when no answer came) and a message.
 */
public abstract class GsonResponseHandler<T> {

    public abstract void onSuccess(int statusCode, T response);

    public abstract void onFailure(int statusCode, String error_msg);

    public void onProgress(long currentBytes, long totalBytes) {
    }

    /** The T a subclass names, e.g. String for {@code new GsonResponseHandler<String>() {...}}. */
    public Type getType() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
