/*
 * Request body changing a customer's language: the customer id plus the new language string.
 */
package com.torvotix.greenjoy.bean.request;

public class SwitchLangReq {

    /**
     * customerId : 0
     * newLang :
     */

    public int customerId;
    public String newLang;

    public SwitchLangReq(int customerId, String newLang) {
        this.customerId = customerId;
        this.newLang = newLang;
    }
}
