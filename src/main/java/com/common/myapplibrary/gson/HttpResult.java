/*
 * Gson model of the server's reply envelope, holding the state string, message and typed data.
 */
package com.common.myapplibrary.gson;

/**
 * 服务器返回的统一格式：resultState为"1"时成功，msg为提示信息，data为数据
 */
public class HttpResult<T> {
    /**
     * Gson matches the JSON key resultState by this field name; getState and setState only rename
     * the accessors.
     */
    private String resultState;
    private String msg;
    private T data;

    public String getState() {
        return resultState;
    }

    public void setState(String resultState) {
        this.resultState = resultState;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
