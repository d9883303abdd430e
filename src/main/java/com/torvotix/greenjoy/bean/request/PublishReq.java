/*
 * Share request body of a customer id, text and a list of image ids.
 */
package com.torvotix.greenjoy.bean.request;

import java.util.List;

public class PublishReq {

    /**
     * customerId : 0
     * imgIds : [0]
     * shareText :
     */

    public int customerId;
    public String shareText;
    public List<Integer> imgIds;

}
