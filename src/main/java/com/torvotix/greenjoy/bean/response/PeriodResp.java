/*
 * One period of a plan: id, name, description and duration, plus the alarm devices and control
 * device groups attached to it.
 */
package com.torvotix.greenjoy.bean.response;

import com.torvotix.greenjoy.bean.AlarmDeviceBean;

import java.util.List;

public class PeriodResp {
    /**
     * periodId : 208
     * periodDesc : period_guang_chun_si_bai
     * periodName : atmosphere_other
     * duration : 100
     * alarmDeviceList : [{"alarmDeviceId":208,"alarmDeviceName":"123"},{"alarmDeviceId":209,"alarmDeviceName":"测试"},{"alarmDeviceId":208,"alarmDeviceName":"123"}]
     */

    public int periodId;
    public String periodDesc;
    public String periodName;
    public int duration;
    public List<AlarmDeviceBean> alarmDeviceList;
    /**
     * Control devices are grouped as GroupDetailResp entries, each with its own device list.
     */
    public List<GroupDetailResp> ctrlDeviceList;
}
