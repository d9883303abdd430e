/*
 * A user record with token, client type, phone, customer id and name, email, avatar and nickname,
 * made Parcelable so it can be passed between components. writeToParcel and the Parcel constructor
 * use the same order, which differs from the field declaration order: cusId comes second and
 * clientType fifth. Follow writeToParcel's order when adding a field.
 */
package com.torvotix.greenjoy.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
    /**
     * token :
     * clientType : 2
     * phone :
     * cusId :
     * cusName :
     * email :
     * avatar : asdf
     * nickname : 张三
     */

    public String token;
    public int clientType;
    public String phone;
    public int cusId;
    public String cusName;
    public String email;
    public String avatar;
    public String nickname;

    /**
     * No-argument constructor for building a User field by field.
     */
    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(token);
        parcel.writeInt(cusId);
        parcel.writeString(phone);
        parcel.writeString(cusName);
        parcel.writeInt(clientType);
        parcel.writeString(email);
        parcel.writeString(avatar);
        parcel.writeString(nickname);
    }

    /**
     * Reads the fields back in writeToParcel's order. A mismatch would shift every later value,
     * for example reading cusId's int as the phone string.
     */
    public User(Parcel in) {
        token = in.readString();
        cusId = in.readInt();
        phone = in.readString();
        cusName = in.readString();
        clientType = in.readInt();
        email = in.readString();
        avatar = in.readString();
        nickname = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
