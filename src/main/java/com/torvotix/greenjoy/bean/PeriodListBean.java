/*
 * Growth period entry with name, id, description, sort number and duration.
 */
package com.torvotix.greenjoy.bean;

public class PeriodListBean {
    public String periodName;
    public int periodId;
    public String periodDesc;
    public int periodSortNum;
    public int duration;
}
