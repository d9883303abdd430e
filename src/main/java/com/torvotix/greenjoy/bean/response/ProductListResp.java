/*
 * A product in a listing, with id, name, product line id and description, carried between Android
 * components as a Parcel. The four strings are written and read back in the same order, so the
 * constructor and writeToParcel must be changed together.
 */
package com.torvotix.greenjoy.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductListResp implements Parcelable {

    /**
     * id : 222
     * name : 123
     * productLineId : 1232
     * description : 4566
     */

    public String id;
    public String name;
    public String productLineId;
    public String description;

    public ProductListResp(Parcel in) {
        id = in.readString();
        name = in.readString();
        productLineId = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(productLineId);
        parcel.writeString(description);
    }

    @Override
    public int describeContents() {
        // Returns 0: only strings are parceled, so there are no file descriptors to flag.
        return 0;
    }

    public static final Creator<ProductListResp> CREATOR = new Creator<ProductListResp>() {
        @Override
        public ProductListResp createFromParcel(Parcel in) {
            return new ProductListResp(in);
        }

        @Override
        public ProductListResp[] newArray(int size) {
            return new ProductListResp[size];
        }
    };
}
