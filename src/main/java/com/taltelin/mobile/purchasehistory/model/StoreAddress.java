/*
 * Holds a store's two address lines, joins them for display and copies them through a Parcel.
 */
package com.taltelin.mobile.purchasehistory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds the store address associated with a receipt.
 */
public class StoreAddress implements Parcelable {

    @Expose
    private String address1;

    @Expose
    private String address2;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    /**
     * A blank second line (null, empty or whitespace only) is left out, so "12 Main St" and "Suite
     * 4" give "12 Main St, Suite 4". A null first line is returned as null, or as "null, ..." when
     * a second line follows.
     */
    public String formatAddress() {
        String address = address1;
        if (!StringUtils.isBlank(address2)) {
            address += ", " + address2;
        }
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeString(this.address1);
        dest.writeString(this.address2);
    }

    protected StoreAddress(Parcel in) {
        this.address1 = in.readString();
        this.address2 = in.readString();
    }

    public static final Creator<StoreAddress> CREATOR = new Creator<StoreAddress>() {
        @Override
        public StoreAddress createFromParcel(Parcel source) {
            return new StoreAddress(source);
        }

        @Override
        public StoreAddress[] newArray(int size) {
            return new StoreAddress[size];
        }
    };
}
