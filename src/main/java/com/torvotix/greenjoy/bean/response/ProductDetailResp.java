/*
 * Detail of one product: its status, the plant bound to it with a switch value, control devices
 * grouped as GroupDetailResp entries, and real-time devices. Each control group carries its own
 * device list, which may be empty, as in three of the four sample groups. realTimeDevices is a
 * flat list of RealTimeDeviceBean entries.
 */
package com.torvotix.greenjoy.bean.response;

import com.torvotix.greenjoy.bean.RealTimeDeviceBean;

import java.util.List;

public class ProductDetailResp {

    /**
     * controlDevices : [{"groupId":"222","groupName":"sugar_cane_planting_group_1,百慕大","groupImage":"","groupIcon":"","sortNum":0,"deviceList":[{"deviceId":"6522","deviceGroupId":"222","deviceName":"利马哦","deviceIcon":"","status":"0","realModel":"t","controlStatusBlockList":[{"type":1,"pointId":"25001","pointSign":"a","pointName":"aaa","accessType":"r","pointValue":"1","pointUnit":"kg/m³"},{"type":1,"pointId":"25003","pointSign":"aa3","pointName":"aa4","accessType":"r","pointValue":"1","pointUnit":"bar"},{"type":1,"pointId":"25007","pointSign":"a4","pointName":"a4","accessType":"r","pointValue":"0","pointUnit":"kg/m³"},{"type":1,"pointId":"25009","pointSign":"a3","pointName":"a3","accessType":"r","pointValue":"1","pointUnit":""}]},{"deviceId":"6523","deviceGroupId":"222","deviceName":"迷幻","deviceIcon":"","status":"1","realModel":"dw","controlStatusBlockList":[{"type":2,"pointId":"25005","pointSign":"Engine_Start_Stop","pointName":"风炮喷水","accessType":"rw","pointValue":"0","pointUnit":""}]}]},{"groupId":"223","groupDesc":"","groupName":"d分区","groupImage":"","groupIcon":"","sortNum":0,"deviceList":[]},{"id":"224","groupId":"224","groupName":"2222","groupImage":"","groupIcon":"","sortNum":0,"deviceList":[]},{"id":"225","groupId":"225","groupName":"123","groupImage":"","groupIcon":"","sortNum":0,"deviceList":[]}]
     * productStatus : 1
     * plantId : 4
     * plantName : 测试
     * realTimeDevices : [{"deviceId":6522,"deviceName":"利马哦","bindingProductId":"43b90940a4ec46c233eb392881b68c97","deviceStatus":0,"deviceIcon":"","tankCapacity":0,"tankCapacityUnit":"","tankUnUsedCapacityValue":0,"tankUnUsedCapacityUnit":"","tankUsedCapacityValue":0,"tankUsedCapacityUnit":"","tankUsedCapacityPercentage":0},{"deviceId":6523,"deviceName":"迷幻","bindingProductId":"dd1a3f72ddb3df30427d33fbfc830891","deviceStatus":1,"deviceIcon":"","tankCapacity":101.1,"tankCapacityUnit":"L","tankUnUsedCapacityValue":0,"tankUnUsedCapacityUnit":"","tankUsedCapacityValue":0,"tankUsedCapacityUnit":"","tankUsedCapacityPercentage":0}]
     * plantSwitch : 1
     */

    public int productStatus;
    /**
     * plantId is a boxed Integer, so it can hold null. productStatus and plantSwitch are
     * primitives and default to 0 instead.
     */
    public Integer plantId;
    public String plantName;
    public int plantSwitch;
    /**
     * Because GroupDetailResp is Parcelable, any single group from this list can be handed to
     * another component on its own.
     */
    public List<GroupDetailResp> controlDevices;
    public List<RealTimeDeviceBean> realTimeDevices;

}
