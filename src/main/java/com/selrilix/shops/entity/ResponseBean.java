package com.selrilix.shops.entity;

/**
 * The server's answer frame: {"success": ..., "info": ..., "data": ...}. info carries the server's
 * message (the reason when success is false); data is whatever the call returns.
 */
public class ResponseBean<T> {
    /**
     * Defaults to false, so a frame missing this key reads as a failure.
     */
    private boolean success;
    private String info;
    /**
     * Null when the frame has no data, even if success is true.
     */
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
