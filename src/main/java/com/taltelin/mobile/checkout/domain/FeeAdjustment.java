/*
 * Holds one fulfillment fee as a regular price and a final price. It is filled either by Gson
 * through the exposed fields or by the constructor. It travels between Android components as a
 * Parcelable, and writeToParcel writes the fields in the same order the Parcel constructor reads
 * them.
 */
package com.taltelin.mobile.checkout.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeeAdjustment  implements Parcelable {

    @SerializedName("fulfillment")
    @Expose
    public String fulfillment;

    @SerializedName("regularPrice")
    @Expose
    public double regularPrice;

    @SerializedName("finalPrice")
    @Expose
    public double finalPrice;

    public FeeAdjustment (String fulfillment, double regularPrice, double finalPrice) {
        this.fulfillment = fulfillment;
        this.regularPrice = regularPrice;
        this.finalPrice = finalPrice;
    }

    protected FeeAdjustment (Parcel in) {
        fulfillment = in.readString();
        regularPrice = in.readDouble();
        finalPrice = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(fulfillment);
        parcel.writeDouble(regularPrice);
        parcel.writeDouble(finalPrice);
    }

    public static final Creator<FeeAdjustment > CREATOR = new Creator<FeeAdjustment >() {
        @Override
        public FeeAdjustment  createFromParcel(Parcel in) {
            return new FeeAdjustment (in);
        }

        @Override
        public FeeAdjustment [] newArray(int size) {
            return new FeeAdjustment [size];
        }
    };

    /**
     * True only when the final price is strictly below the regular one. For example, 4.95 final
     * against 9.95 regular counts as a promotion, while equal prices do not.
     */
    public boolean isPromotionExists() {
        return finalPrice < regularPrice;
    }
}
