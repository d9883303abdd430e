package com.torvotix.greenjoy.http;

/**
 * The server's envelope {code, msg, data}; code ErrorCode.SUCCESS means success, and data may be
 * null then too.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
