/*
 * Wraps any throwable through RetrofitException's factory method and reads the error code from the
 * result.
 */
package com.torvotix.greenjoy.http;

/**
 * 网络错误处理
 */
public class NetworkError {
    public static void error(Throwable t) {
            RetrofitException retrofitException = RetrofitException.retrofitException(t);
            int errorCode = retrofitException.code;
    }
}
