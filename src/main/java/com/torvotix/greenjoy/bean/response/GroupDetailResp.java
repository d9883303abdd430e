/*
 * A device group, with id, name, image, icon, sort number and its devices, that can be passed
 * between Android components as a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them: four strings, the sortNum int, then the device list. Adding or
 * reordering a field therefore means changing both methods together. CREATOR rebuilds instances
 * through that constructor.
 */
package com.torvotix.greenjoy.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvotix.greenjoy.bean.Device;

import java.util.List;

public class GroupDetailResp implements Parcelable {
    /**
     * groupId : 222
     * groupName : sugar_cane_planting_group_1,百慕大
     * deviceList : [{"id":6522,"deviceGroupId":222,"parentDeviceId":6523,"deviceName":"利马哦","bindingProductId":"43b90940a4ec46c233eb392881b68c97","productTypeId":"38ef96413e63ed4d29c811f454717a97","status":0,"updateTime":"2020-07-21 18:10:52","createTime":"2020-07-14 14:00:10","groupName":"sugar_cane_planting_group_1,百慕大"},{"id":6523,"deviceGroupId":222,"parentDeviceId":6522,"deviceName":"迷幻","bindingProductId":"dd1a3f72ddb3df30427d33fbfc830891","productTypeId":"eb77935675e75c33575c5ac9ecb9320b","status":1,"updateTime":"2020-07-21 19:29:55","createTime":"2020-07-14 14:00:04","groupName":"sugar_cane_planting_group_1,百慕大"}]
     */

    public String groupId;
    public String groupName;
    public String groupImage;
    public String groupIcon;
    public int sortNum;
    public List<Device> deviceList;


    public GroupDetailResp(Parcel in) {
        groupId = in.readString();
        groupName = in.readString();
        groupImage = in.readString();
        groupIcon = in.readString();
        sortNum = in.readInt();
        // Devices are rebuilt with Device.CREATOR. A list written as null reads back as null
        // rather than empty.
        deviceList = in.createTypedArrayList(Device.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(groupId);
        parcel.writeString(groupName);
        parcel.writeString(groupImage);
        parcel.writeString(groupIcon);
        parcel.writeInt(sortNum);
        parcel.writeTypedList(deviceList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<GroupDetailResp> CREATOR = new Creator<GroupDetailResp>() {
        @Override
        public GroupDetailResp createFromParcel(Parcel in) {
            return new GroupDetailResp(in);
        }

        @Override
        public GroupDetailResp[] newArray(int size) {
            return new GroupDetailResp[size];
        }
    };
}
