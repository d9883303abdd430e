/*
 * FAQ category, with a code and a display name.
 */
package com.torvotix.greenjoy.bean;

public class FaqType {
    public String code;
    public String name;
}
