/*
 * One page of alarm records, with paging counters next to the list of AlarmContent items.
 */
package com.torvotix.greenjoy.bean.response;

import com.torvotix.greenjoy.bean.AlarmContent;

import java.util.List;

public class AlarmResp {
    /**
     * content : [{"alarmName":"控制器供电：故障1","alarmPlay":1,"alarmPriority":3,"alarmValue":1,"clear":1,"clearTime":1532160265160,"createTime":1532160265160,"deviceAlarmId":11806,"deviceId":"21585722466836480","deviceName":"萝卜","locationId":123,"locationPath":"8 - 8 - 8号 - 里脊","pointBasePixel":2,"pointId":25001,"pointNote":"全舍控制器供电","pointSign":"station_fault_power","propertyId":123,"read":0,"readTime":1532160265160,"remark":"里脊：全舍控制器供电：故障1","status":1}]
     * currentPage : 1
     * currentSize : 10
     * totalElements : 1
     */

    public int currentPage;
    public int currentSize;
    public int totalElements;
    /**
     * Items on the current page. In the sample, currentPage 1 with currentSize 10 and
     * totalElements 1 means this page holds the single alarm.
     */
    public List<AlarmContent> content;

}
