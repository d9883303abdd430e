/*
 * Feedback record with its title, content, handling status and result, the people involved, and
 * timestamps.
 */
package com.torvotix.greenjoy.bean;

public class FeedbackBean {
    public int id;
    public int customerId;
    public String feedbackTitle;
    public String feedbackContent;
    public int handlerId;
    public int handleStatus;
    public String finalHandleResult;
    public String customerName;
    public String handlerName;
    public String productTypeId;
    public int deleted;
    public long createTime;
    public long updateTime;
    public int productLineId;
}
