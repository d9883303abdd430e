/*
 * Area record that adds a code, name and level to the shared HeadModel fields.
 */
package com.torvotix.greenjoy.model;

public class AreaModel extends HeadModel {

    public String areaCode;
    public String areaName;
    public String areaLevel;
}
