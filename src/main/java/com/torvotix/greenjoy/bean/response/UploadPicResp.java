/*
 * Result of an image upload: the image id and its URL.
 */
package com.torvotix.greenjoy.bean.response;

public class UploadPicResp {

    /**
     * imgId : 10
     * imgUrl :
     */

    public int imgId;
    public String imgUrl;
}
