/*
 * A user's plant record: program, period, start day, switch state and timestamps.
 */
package com.torvotix.greenjoy.bean;

public class MyPlantDetail {
    public int id;
    public String name;
    public int customerId;
    public String productId;
    public int plantProgramId;
    public int plantSwitch;
    public int plantPeriodId;
    public int startDay;
    public int deleted;
    public long createdTime;
    public long updatedTime;

}
