/*
 * A product entry from a product list, with id, OTA version, name, type, description, status and
 * customer, made Parcelable so it can travel between Android components. Five strings are written
 * first, then the two ints, and the Parcel constructor reads them back in the same order, so the
 * two methods must change together.
 */
package com.torvotix.greenjoy.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MyProductListResp implements Parcelable {

    /**
     * id : 21585257333592064
     * otaVersion :
     * name : 19441
     * productTypeId : 21542671025938432
     * description : 43464
     * status : 1
     * customerId : 37
     */

    public String id;
    public String otaVersion;
    public String name;
    public String productTypeId;
    public String description;
    public int status;
    public int customerId;

    public MyProductListResp(Parcel in) {
        id = in.readString();
        otaVersion = in.readString();
        name = in.readString();
        productTypeId = in.readString();
        description = in.readString();
        status = in.readInt();
        customerId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(otaVersion);
        parcel.writeString(name);
        parcel.writeString(productTypeId);
        parcel.writeString(description);
        parcel.writeInt(status);
        parcel.writeInt(customerId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are parceled, so the content flags are 0.
        return 0;
    }

    /**
     * Rebuilds entries through the Parcel constructor and sizes arrays for typed list reads.
     */
    public static final Creator<MyProductListResp> CREATOR = new Creator<MyProductListResp>() {
        @Override
        public MyProductListResp createFromParcel(Parcel in) {
            return new MyProductListResp(in);
        }

        @Override
        public MyProductListResp[] newArray(int size) {
            return new MyProductListResp[size];
        }
    };
}
