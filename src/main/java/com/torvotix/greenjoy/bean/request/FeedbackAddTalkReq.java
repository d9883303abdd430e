/*
 * Request body adding a customer reply to a feedback thread. It carries lastChatId alongside the
 * customer and feedback ids, all filled in by the constructor.
 */
package com.torvotix.greenjoy.bean.request;

public class FeedbackAddTalkReq {

    /**
     * customerId : 0
     * customerReply :
     * feedbackId : 0
     * lastChatId : 0
     */

    public int customerId;
    public String customerReply;
    public int feedbackId;
    public int lastChatId;

    public FeedbackAddTalkReq(int customerId, String customerReply, int feedbackId, int lastChatId) {
        this.customerId = customerId;
        this.customerReply = customerReply;
        this.feedbackId = feedbackId;
        this.lastChatId = lastChatId;
    }
}
