package com.torvotix.greenjoy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A control device inside a group. Point writes go through deviceId; dataPoints holds its auto,
 * switch, control and relation points.
 */
public class Device implements Parcelable {
    public String deviceId;
    public String deviceName;
    public ControlDevicePoint dataPoints;

    /**
     * Reads in the order writeToParcel writes: deviceId, deviceName, dataPoints.
     */
    public Device(Parcel in) {
        deviceId = in.readString();
        deviceName = in.readString();
        dataPoints = in.readParcelable(ControlDevicePoint.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeParcelable(dataPoints, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
