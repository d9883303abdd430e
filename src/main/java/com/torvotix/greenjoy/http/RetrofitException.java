package com.torvotix.greenjoy.http;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A request-stream error with the code it maps to: the HTTP status, the server's code, or one of
 * the local codes below for a network, parse or unknown failure.
 */
public class RetrofitException extends RuntimeException {
    private static final int UNKNOWN = 1000;
    private static final int PARSE_ERROR = 1001;
    private static final int NETWORK_ERROR = 1002;

    public int code;

    private RetrofitException(Throwable cause, int code) {
        super(cause.getMessage(), cause);
        this.code = code;
    }

    public static RetrofitException retrofitException(Throwable t) {
        int code;
        if (t instanceof HttpException) {
            code = ((HttpException) t).code();
        } else if (t instanceof ServerException) {
            code = ((ServerException) t).code;
        } else if (t instanceof JsonParseException) {
            code = PARSE_ERROR;
        } else if (t instanceof IOException) {
            code = NETWORK_ERROR;
        } else {
            code = UNKNOWN;
        }
        return new RetrofitException(t, code);
    }
}
