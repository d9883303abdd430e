/*
 * Unbind request body pairing a customer id with a product id.
 */
package com.torvotix.greenjoy.bean.request;

public class UnbindReq {
    /**
     * customerId : 0
     * productId : 38ef96413e63ed4d29c811f454717a97
     */

    public int customerId;
    public String productId;
}
