/*
 * Unchecked exception that carries a public numeric code next to its message.
 */
package com.torvotix.greenjoy.http;

public class ServerException extends RuntimeException {
    public int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

}
