/*
 * Response codes that BaseObserver checks: success, and two token failures that force a new login.
 */
package com.torvotix.greenjoy.http;

public class ErrorCode {
    public static final int SUCCESS = 200;
    public static final int TOKEN_WRONG = 100402;
    public static final int TOKEN_TIME_OUT = 100404;
}
