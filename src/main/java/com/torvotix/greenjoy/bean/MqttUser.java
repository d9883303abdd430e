/*
 * A name and password pair built in one constructor call.
 */
package com.torvotix.greenjoy.bean;

public class MqttUser {
    public String name;
    public String pwd;

    public MqttUser(String name, String pwd) {
        this.name = name;
        this.pwd = pwd;
    }
}
