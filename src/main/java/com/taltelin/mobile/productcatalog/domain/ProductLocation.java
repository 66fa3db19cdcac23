/*
 * Describes where a product sits in a store (aisle number, aisle description, aisle side and UPC)
 * as a mutable value that Gson can map from JSON and that can pass between components as a
 * Parcelable. The Parcel constructor and writeToParcel share one fixed field order: number,
 * description, side, UPC.
 */
package com.taltelin.mobile.productcatalog.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the physical location of a product in a store
 */
public class ProductLocation implements Parcelable {

    public static final Creator<ProductLocation> CREATOR = new Creator<ProductLocation>() {
        @Override
        public ProductLocation createFromParcel(Parcel in) {
            return new ProductLocation(in);
        }

        @Override
        public ProductLocation[] newArray(int size) {
            return new ProductLocation[size];
        }
    };

    @Expose
    @SerializedName("aisleNo")
    private String aisleNumber;

    @Expose
    @SerializedName("aisleDesc")
    private String aisleDescription;

    private String aisleSide;

    @Expose
    @SerializedName("upc")
    private String mUpc;

    public ProductLocation(String aisleNumber, String aisleDescription, String aisleSide,
                           String upc) {
        this.aisleDescription = aisleDescription;
        this.aisleNumber = aisleNumber;
        this.aisleSide = aisleSide;
        mUpc = upc;
    }

    protected ProductLocation(Parcel in) {
        aisleNumber = in.readString();
        aisleDescription = in.readString();
        aisleSide = in.readString();
        mUpc = in.readString();
    }

    public String getAisleNumber() {
        return aisleNumber;
    }

    public void setAisleNumber(String aisleNumber) {
        this.aisleNumber = aisleNumber;
    }

    public String getAisleDescription() {
        return aisleDescription;
    }

    public void setAisleDescription(String aisleDescription) {
        this.aisleDescription = aisleDescription;
    }

    /**
     * The UPC has no setter among this class's methods, so callers change it only by building a
     * new instance.
     */
    public String getUpc() {
        return mUpc;
    }

    public String getAisleSide() {
        return aisleSide;
    }

    public void setAisleSide(String aisleSide) {
        this.aisleSide = aisleSide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aisleNumber);
        dest.writeString(aisleDescription);
        dest.writeString(aisleSide);
        dest.writeString(mUpc);
    }
}
