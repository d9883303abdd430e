/*
 * A switchable point that adds two status strings, statusSign and statusValue, to BasePoint and
 * moves them through Android Parcels. Reading and writing follow the same order: base fields
 * through super, then statusSign, then statusValue. The two must stay aligned because Parcel
 * values are read back purely by position.
 */
package com.torvotix.greenjoy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SwitchPoint extends BasePoint implements Parcelable {
    /**
     * signType : 0
     * isRead : 0
     * accessType : rw
     * isTransparent : 0
     * pointId : 30121
     * pointValue : 0
     * sign : Engine_Start_Stop
     * lastReportTime : 1582938721677
     * st : 3,5,
     * unit :
     * dataType : boolean
     * isRelation : 0
     * regex : true
     * statusSign : 272
     * pointName : 请选择
     * typeStatus : 272,
     * parentId : 30000
     * statusValue : 2
     */
    public String statusSign;
    public String statusValue;
    public static final Creator<SwitchPoint> CREATOR = new Creator<SwitchPoint>() {
        @Override
        public SwitchPoint createFromParcel(Parcel parcel) {
            return new SwitchPoint(parcel);
        }

        @Override
        public SwitchPoint[] newArray(int size) {
            return new SwitchPoint[size];
        }
    };

    public SwitchPoint(Parcel in) {
        // super(in) must run first because the superclass takes its fields from the front of the
        // parcel before these two strings.
        super(in);
        this.statusSign = in.readString();
        this.statusValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(statusSign);
        parcel.writeString(statusValue);
    }
}
