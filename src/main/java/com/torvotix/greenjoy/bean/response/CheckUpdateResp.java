package com.torvotix.greenjoy.bean.response;

public class CheckUpdateResp {
    /**
     * downLink :
     * id : 2199936814630807552
     * productTypeId : 1
     * versionCode : 1.0
     * appStoreLink :
     * appType : eVCS
     * packageName : eVCS
     * versionName : 1.0
     * featureInfo : 首次上线
     */

    public String downLink;
    /**
     * This is a long because ids such as 2199936814630807552 overflow an int.
     */
    public long id;
    public String productTypeId;
    /**
     * This is a String holding values such as 1.0, which are not integers.
     */
    public String versionCode;
    public String appStoreLink;
    public String appType;
    public String packageName;
    public String versionName;
    public String featureInfo;
}
