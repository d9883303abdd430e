/*
 * A single named data point with a sign, a string value and an id, and it can be written to a
 * Parcel. Subclasses extend the parcel layout by calling `super` first and appending their own
 * fields.
 */
package com.torvotix.greenjoy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BasePoint implements Parcelable {
    public String name;
    public String sign;
    public String value;
    public int dataPointId;

    /**
     * Parcel order is sign, name, value, dataPointId, which differs from the field order. The
     * constructor and `writeToParcel` must stay aligned.
     */
    public BasePoint(Parcel in) {
        sign = in.readString();
        name = in.readString();
        value = in.readString();
        dataPointId = in.readInt();
    }

    /**
     * Builds only base points; subclasses declare their own `CREATOR` to produce their own type.
     */
    public static final Creator<BasePoint> CREATOR = new Creator<BasePoint>() {
        @Override
        public BasePoint createFromParcel(Parcel in) {
            return new BasePoint(in);
        }

        @Override
        public BasePoint[] newArray(int size) {
            return new BasePoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sign);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeInt(dataPointId);
    }
}
