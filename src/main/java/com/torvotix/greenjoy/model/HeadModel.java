/*
 * Base record of public string fields: code, name, initial and pinyin.
 */
package com.torvotix.greenjoy.model;

public class HeadModel {

    public String code;
    public String name;
    public String initial;
    public String pinyin;
}
