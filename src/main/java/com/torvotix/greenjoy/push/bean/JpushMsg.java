/*
 * Gson target for push extras; content holds a nested JSON string.
 */
package com.torvotix.greenjoy.push.bean;

/**
 * 推送POJO
 */
public class JpushMsg {
    public String content;
}
