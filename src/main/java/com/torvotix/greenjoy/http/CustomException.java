package com.torvotix.greenjoy.http;

/**
 * The ServerException thrown by the request path (Server.NetFunction, the response converter);
 * unchecked, so a converter or an rx function can throw it.
 */
public class CustomException extends ServerException {

    public CustomException(int code, String message) {
        super(code, message);
    }
}
