package com.torvotix.greenjoy.bean.response;

/**
 * The timestamps are longs because values such as 1596447191000 exceed the int maximum of
 * 2147483647. currentVersionCode and cuId are Strings, even though the sample shows digits.
 */
public class CheckOtaInfoResp {

    /**
     * createTime : 1596447191000
     * updateTime : 1596447191000
     * id : 1
     * productTypeId : 94fd88588c93af4cf8d0cd84b84ff4d7
     * packageName : 升级包1
     * currentVersionCode : 1
     * productId : 7080b6b08ca11b8da17345720671291f
     * currentVersionName : 1.1
     * upgradeableVersion : 1.2
     * upgradeFeatureDesc : 新增硬件支持
     * upgradePkgId : 1
     * cuId : 38
     * productName : 1234
     */

    public long createTime;
    public long updateTime;
    public int id;
    public String productTypeId;
    public String packageName;
    public String currentVersionCode;
    public String productId;
    public String currentVersionName;
    public String upgradeableVersion;
    public String upgradeFeatureDesc;
    public int upgradePkgId;
    public String cuId;
    public String productName;
}
