/*
 * Bundles one auto point with lists of switch, control and relation points, and all of these can
 * be passed as a single Parcel. Writing order is auto, switches, controls, relations, and the
 * constructor reads in that same order.
 */
package com.torvotix.greenjoy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ControlDevicePoint implements Parcelable {

    public BasePoint auto;
    public List<SwitchPoint> switches;
    public List<ControlPoint> controls;
    public List<RelationPoint> relations;

    /**
     * `auto` is read with `BasePoint`'s class loader, matching `writeParcelable`, which stores the
     * concrete class name.
     */
    public ControlDevicePoint(Parcel in) {
        auto = in.readParcelable(BasePoint.class.getClassLoader());
        // The fields are still null when the constructor runs, so each list is always created
        // fresh before `readTypedList` fills it.
        if (switches == null) {
            switches = new ArrayList<>();
        }
        if (controls == null) {
            controls = new ArrayList<>();
        }
        if (relations == null) {
            relations = new ArrayList<>();
        }
        in.readTypedList(switches, SwitchPoint.CREATOR);
        in.readTypedList(controls, ControlPoint.CREATOR);
        in.readTypedList(relations, RelationPoint.CREATOR);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on so the nested point follows the same write mode.
        dest.writeParcelable(auto, flags);
        dest.writeTypedList(switches);
        dest.writeTypedList(controls);
        dest.writeTypedList(relations);
    }

    public static final Creator<ControlDevicePoint> CREATOR = new Creator<ControlDevicePoint>() {
        @Override
        public ControlDevicePoint createFromParcel(Parcel in) {
            return new ControlDevicePoint(in);
        }

        @Override
        public ControlDevicePoint[] newArray(int size) {
            return new ControlDevicePoint[size];
        }
    };
}
