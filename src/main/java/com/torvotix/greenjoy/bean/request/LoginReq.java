/*
 * Login request body of region, phone and verifyCode, assigned directly by callers.
 */
package com.torvotix.greenjoy.bean.request;

public class LoginReq {
    public String region;
    public String phone;
    public String verifyCode;
}
