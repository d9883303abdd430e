/*
 * Request body for a new feedback entry. Watch the constructor's parameter order: content comes
 * before title, and both are Strings, so swapping them still compiles. productTypeId is a String,
 * while productLineId is an int.
 */
package com.torvotix.greenjoy.bean.request;

public class FeedbackReq {

    /**
     * customerId : 0
     * feedbackContent :
     * feedbackTitle :
     * productLineId : 0
     * productTypeId :
     */

    public int customerId;
    public String feedbackContent;
    public String feedbackTitle;
    public int productLineId;
    public String productTypeId;

    public FeedbackReq(int customerId, String feedbackContent, String feedbackTitle, int productLineId, String productTypeId) {
        this.customerId = customerId;
        this.feedbackContent = feedbackContent;
        this.feedbackTitle = feedbackTitle;
        this.productLineId = productLineId;
        this.productTypeId = productTypeId;
    }
}
