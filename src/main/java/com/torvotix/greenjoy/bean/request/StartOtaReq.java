/*
 * Request body naming a product and an upgrade package id, both set through the constructor.
 */
package com.torvotix.greenjoy.bean.request;

public class StartOtaReq {
    public StartOtaReq(String productId, int upgradePkgId) {
        this.productId = productId;
        this.upgradePkgId = upgradePkgId;
    }

    /**
     * productId : 94fd88588c93af4cf8d0cd84b84ff4d7
     * upgradePkgId : 1
     */

    public String productId;
    public int upgradePkgId;

}
