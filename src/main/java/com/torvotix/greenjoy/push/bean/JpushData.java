/*
 * Carries a push notification's alarm ID and alarm type between components as a Parcelable.
 * Instances are built only from a Parcel, and writeToParcel stores the two ints in the same order
 * they are read back.
 */
package com.torvotix.greenjoy.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The content of a push notification: the alarm it tells of and its type (1 = alarm, 0 = other).
 */
public class JpushData implements Parcelable {
    public int alarmId;
    public int alarmType;

    /**
     * Reads alarmId then alarmType; this order must match writeToParcel or the two values swap.
     */
    public JpushData(Parcel in) {
        alarmId = in.readInt();
        alarmType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(alarmId);
        dest.writeInt(alarmType);
    }

    @Override
    public int describeContents() {
        // Zero, because the object holds only two ints and no file descriptors.
        return 0;
    }

    public static final Creator<JpushData> CREATOR = new Creator<JpushData>() {
        @Override
        public JpushData createFromParcel(Parcel in) {
            return new JpushData(in);
        }

        @Override
        public JpushData[] newArray(int size) {
            // Used by Android when a JpushData[] is unparcelled; it only allocates the empty
            // array.
            return new JpushData[size];
        }
    };
}
