/*
 * Holds one alarm device's name, status, unit, two upper and lower limit pairs, and two time
 * strings.
 */
package com.torvotix.greenjoy.bean;

public class AlarmDeviceBean {
    public int defaultAlarmId;
    public String alarmDeviceName;
    public String firstUpperLimit;
    public String firstLowerLimit;
    public String secondUpperLimit;
    public String secondLowerLimit;
    public int alarmStatus;
    public String unit;
    public String firstTime;
    public String secondTime;
}
