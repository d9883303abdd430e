/*
 * Response holding the about text: address, introduction and website.
 */
package com.torvotix.greenjoy.bean.response;

public class AboutUsResp {
    /**
     * address :
     * introduce:
     * website:
     */

    public String address;
    public String introduce;
    public String website;

}
