/*
 * Holds a single token string returned by a binding request.
 */
package com.torvotix.greenjoy.bean;

public class BindTokenBean {
    public String token;
}
