/*
 * Request body identifying a point by deviceId, numeric pointId and sign, together with a
 * pointValue and productId. The constructor takes them in that order, and every field but pointId
 * is a String.
 */
package com.torvotix.greenjoy.bean.request;

public class PointInfoReq {
    public PointInfoReq(String deviceId, int pointId, String sign, String pointValue, String productId) {
        this.deviceId = deviceId;
        this.pointId = pointId;
        this.sign = sign;
        this.pointValue = pointValue;
        this.productId = productId;
    }

    /**
     * deviceId : 0
     * pointId : 0
     * pointValue : 0
     * sign :
     */

    public String deviceId;
    public int pointId;
    public String sign;
    public String pointValue;
    public String productId;
}
