/*
 * One historical sample of a point. Its value is a boxed Float, so it can be null.
 */
package com.torvotix.greenjoy.bean.response;

public class HistoryBean {
    /**
     * 点位标识
     */
    public String sign;
    /**
     * 上报时间
     */
    public long time;
    /**
     * 点位值
     */
    public Float value;
    /**
     * 产品标识
     */
    public String pid;
}
