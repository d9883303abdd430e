/*
 * One device entry for real-time display, holding name, id, icon, unit, sort order and a nested
 * data point, and it can be passed as a Parcel.
 */
package com.torvotix.greenjoy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RealTimeDeviceBean implements Parcelable {
    public String deviceName;
    public String deviceId;
    public String icon;
    public String unit;
    public int sortNum;
    public BasePoint point;

    /**
     * Four strings, then the int, then the nested point, in the same order that `writeToParcel`
     * uses.
     */
    public RealTimeDeviceBean(Parcel in) {
        deviceName = in.readString();
        deviceId = in.readString();
        icon = in.readString();
        unit = in.readString();
        sortNum = in.readInt();
        // Reading with `BasePoint`'s class loader lets the stored class name resolve to a
        // `BasePoint` or one of its subclasses.
        point = in.readParcelable(BasePoint.class.getClassLoader());

    }

    public static final Creator<RealTimeDeviceBean> CREATOR = new Creator<RealTimeDeviceBean>() {
        @Override
        public RealTimeDeviceBean createFromParcel(Parcel in) {
            return new RealTimeDeviceBean(in);
        }

        @Override
        public RealTimeDeviceBean[] newArray(int size) {
            return new RealTimeDeviceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(deviceId);
        dest.writeString(icon);
        dest.writeString(unit);
        dest.writeInt(sortNum);
        dest.writeParcelable(point,flags);

    }
}
