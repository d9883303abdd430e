/*
 * MQTT account record that can be passed as a Parcel. The no-argument constructor fills in fixed
 * default credentials.
 */
package com.torvotix.greenjoy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MqttInfo implements Parcelable {
    public int id;
    public String password;
    public String salt;
    public long created;
    public int isSuperuser;
    public String username;

    /**
     * Only `username` and `password` get values; the other fields keep their Java defaults.
     */
    public MqttInfo() {
        username = "YOUR_MQTT_USERNAME";
        password = "YOUR_MQTT_PASSWORD";
    }

    /**
     * Parcel order is password, salt, created, isSuperuser, id, username, and the Parcel
     * constructor must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(password);
        dest.writeString(salt);
        dest.writeLong(created);
        dest.writeInt(isSuperuser);
        dest.writeInt(id);
        dest.writeString(username);

    }

    public MqttInfo(Parcel in) {
        password = in.readString();
        salt = in.readString();
        created = in.readLong();
        isSuperuser = in.readInt();
        id = in.readInt();
        username = in.readString();

    }

    public static final Creator<MqttInfo> CREATOR = new Creator<MqttInfo>() {
        @Override
        public MqttInfo createFromParcel(Parcel in) {
            return new MqttInfo(in);
        }

        @Override
        public MqttInfo[] newArray(int size) {
            return new MqttInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
