/*
 * Request body applying a plant program to a product for a customer. The constructor takes
 * programId, customerId and productId in that order.
 */
package com.torvotix.greenjoy.bean.request;

public class UsePlantReq {

    /**
     * programId : 0
     * customerId : 0
     * productId :
     */

    public int programId;
    public int customerId;
    public String productId;

    public UsePlantReq(int programId, int customerId, String productId) {
        this.programId = programId;
        this.customerId = customerId;
        this.productId = productId;
    }
}
