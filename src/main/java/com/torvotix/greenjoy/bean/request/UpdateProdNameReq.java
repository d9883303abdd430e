/*
 * Rename request body holding the new productName and the product's pid. The constructor takes the
 * name first, then the pid.
 */
package com.torvotix.greenjoy.bean.request;

public class UpdateProdNameReq {
    public UpdateProdNameReq(String productName, String pid) {
        this.productName = productName;
        this.pid = pid;
    }

    /**
     * productName : 1234
     * pid : e9b94d00bc6ea0e25f221cf2f8e097a4
     */

    public String productName;
    public String pid;
}
