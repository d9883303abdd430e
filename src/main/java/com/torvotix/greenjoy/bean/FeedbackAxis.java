/*
 * One reply in a feedback conversation, from either the customer or the handler, with timestamps.
 */
package com.torvotix.greenjoy.bean;

public class FeedbackAxis {
    public int id;
    public int parentChatId;
    public int feedbackId;
    public int customerId;
    public int handlerId;
    public String customerReply;
    public String handlerReply;
    public long createTime;
    public long updateTime;
    public String customerName;
    public String handlerName;
}
