/*
 * Logout request body whose single token field is assigned directly.
 */
package com.torvotix.greenjoy.bean.request;

public class LogoutReq {

    /**
     * token : ABCDFGF
     */

    public String token;

}
