/*
 * Request body naming the customer and the feedback item to finish, both set through the
 * constructor.
 */
package com.torvotix.greenjoy.bean.request;

public class FeedbackFinishReq {
    /**
     * customerId : 37
     * feedbackId : 4
     */

    public int customerId;
    public int feedbackId;

    public FeedbackFinishReq(int customerId, int feedbackId) {
        this.customerId = customerId;
        this.feedbackId = feedbackId;
    }
}
