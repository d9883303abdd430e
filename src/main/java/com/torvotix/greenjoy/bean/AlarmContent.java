/*
 * Alarm message record that can travel in an Intent or Bundle as a Parcel. Two of its members must
 * agree on field order: `writeToParcel` and the Parcel constructor. `CREATOR` rebuilds an instance
 * through that constructor.
 */
package com.torvotix.greenjoy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmContent implements Parcelable {

    public int alarmType;
    public String productId;
    public String deviceName;
    public String deviceId;
    public String title;
    public String alarmMsg;
    public long createdTime;
    public long updatedTime;
    public int readStatus;
    public int customerId;
    public String productName;
    public int id;

    /**
     * Reads in the exact order `writeToParcel` wrote: four ints, six strings, then two longs.
     * Changing one side without the other mixes up the fields.
     */
    public AlarmContent(Parcel in) {
        id = in.readInt();
        customerId = in.readInt();
        alarmType = in.readInt();
        readStatus = in.readInt();
        title = in.readString();
        alarmMsg = in.readString();
        productId = in.readString();
        productName = in.readString();
        deviceName = in.readString();
        deviceId = in.readString();
        createdTime = in.readLong();
        updatedTime = in.readLong();
    }

    /**
     * Required by Parcelable to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<AlarmContent> CREATOR = new Creator<AlarmContent>() {
        @Override
        public AlarmContent createFromParcel(Parcel in) {
            return new AlarmContent(in);
        }

        @Override
        public AlarmContent[] newArray(int size) {
            return new AlarmContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is id, customerId, alarmType, readStatus, title, alarmMsg, productId,
     * productName, deviceName, deviceId, createdTime, updatedTime, which differs from the
     * declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(customerId);
        dest.writeInt(alarmType);
        dest.writeInt(readStatus);
        dest.writeString(title);
        dest.writeString(alarmMsg);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(deviceName);
        dest.writeString(deviceId);
        dest.writeLong(createdTime);
        dest.writeLong(updatedTime);
    }
}
