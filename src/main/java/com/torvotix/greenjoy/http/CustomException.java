package com.torvotix.greenjoy.http;

/**
 * The ServerException thrown by the request path (Server.NetFunction); unchecked, so an rx
 * function can throw it.
 */
public class CustomException extends ServerException {

    public CustomException(int code, String message) {
        super(code, message);
    }
}
