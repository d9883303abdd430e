/*
 * Control point that extends `BasePoint` with a status sign and a status value, which are appended
 * after the base fields in the Parcel.
 */
package com.torvotix.greenjoy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ControlPoint extends BasePoint implements Parcelable {
    public String statusSign;
    public String statusValue;

    /**
     * `super(in)` must run first because the base fields come first in the Parcel.
     */
    public ControlPoint(Parcel in) {
        super(in);
        statusSign = in.readString();
        statusValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(statusSign);
        dest.writeString(statusValue);

    }

    /**
     * This `CREATOR` hides the base one, so unparceling through it yields `ControlPoint` objects.
     */
    public static final Creator<ControlPoint> CREATOR = new Creator<ControlPoint>() {
        @Override
        public ControlPoint createFromParcel(Parcel in) {
            return new ControlPoint(in);
        }

        @Override
        public ControlPoint[] newArray(int size) {
            return new ControlPoint[size];
        }
    };
}
