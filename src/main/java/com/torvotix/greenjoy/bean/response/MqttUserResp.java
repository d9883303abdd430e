/*
 * A username and password credential pair returned by the server.
 */
package com.torvotix.greenjoy.bean.response;

public class MqttUserResp {


    /**
     * username : 1
     * password : 2
     */

    public String username;
    public String password;
}
