/*
 * A point that groups child points under it. It adds a list of child points and a pointType string
 * to the fields inherited from BasePoint, and carries them across Android Parcels. The Parcel
 * constructor and writeToParcel must stay mirror images: base fields first through super, then the
 * typed child list, then pointType.
 */
package com.torvotix.greenjoy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RelationPoint extends BasePoint implements Parcelable {
    /**
     * children : [{"signType":0,"isRead":0,"accessType":"r","isTransparent":0,"pointDesc":"station_fault_secure_contact_nc_desc","pointId":25005,"pointValue":"0","sign":"station_fault_secure_contact_nc","lastReportTime":1593766007447,"unit":"","dataType":"boolean","isRelation":0,"pointName":"station_fault_secure_contact_nc_name","parentId":25000}]
     * pointType : 30
     */
    public List<BasePoint> children;
    public String pointType;
    public static final Creator<RelationPoint> CREATOR = new Creator<RelationPoint>() {
        @Override
        public RelationPoint createFromParcel(Parcel parcel) {
            return new RelationPoint(parcel);
        }

        @Override
        public RelationPoint[] newArray(int size) {
            return new RelationPoint[size];
        }
    };

    public RelationPoint(Parcel in) {
        super(in);
        // Each child is rebuilt through BasePoint.CREATOR, so children come back as BasePoint
        // objects. A null list written by writeTypedList reads back as null.
        this.children = in.createTypedArrayList(BasePoint.CREATOR);
        this.pointType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(this.children);
        parcel.writeString(this.pointType);
    }


}
