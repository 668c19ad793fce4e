/*
 * Holds a payment reply: a success flag, an error message, and appPayRequest as an untyped
 * String-to-Object map kept as parsed.
 */
package com.selrilix.shops.teashops.entity;

import java.util.Map;

public class UnionPayBean {
    private Map<String, Object> appPayRequest;
    private String errMsg;
    private boolean success;

    public Map<String, Object> getAppPayRequest() {
        return appPayRequest;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean isSuccess() {
        return success;
    }
}
