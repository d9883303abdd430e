/*
 * Request body setting the read status of one alarm log entry by id.
 */
package com.torvotix.greenjoy.bean.request;

public class ReadAlarmReq {

    /**
     * alarmLogId : 0
     * readStatus : 0
     */

    public int alarmLogId;
    public int readStatus;

}
