/*
 * Holds a store's postal address, parsed from JSON into public fields and nested inside
 * RecentStoresItem. It has only a protected Parcel constructor, so code outside this package and
 * its subclasses gets instances from Gson or from a Parcel through CREATOR. The Parcel layout is
 * the six strings in declaration order, zipCode through state, and writeToParcel and the Parcel
 * constructor must keep that order aligned.
 */
package com.taltelin.mobile.pharmacy.domain.storepharmacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecentStoresAddress implements Parcelable {

    @Expose @SerializedName("zipCode")
    public String zipCode;
    @Expose @SerializedName("country")
    public String country;
    @Expose @SerializedName("address2")
    public String address2;
    @Expose @SerializedName("city")
    public String city;
    @Expose @SerializedName("address1")
    public String address1;
    @Expose @SerializedName("state")
    public String state;

    /**
     * Each readString matches the writeString at the same position below. Every field is a String,
     * so swapping two lines silently swaps their values instead of failing.
     */
    protected RecentStoresAddress(Parcel in) {
        this.zipCode = in.readString();
        this.country = in.readString();
        this.address2 = in.readString();
        this.city = in.readString();
        this.address1 = in.readString();
        this.state = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as null and read back as null.
        dest.writeString(this.zipCode);
        dest.writeString(this.country);
        dest.writeString(this.address2);
        dest.writeString(this.city);
        dest.writeString(this.address1);
        dest.writeString(this.state);
    }


    public static final Parcelable.Creator<RecentStoresAddress> CREATOR = new Parcelable.Creator<RecentStoresAddress>() {
        @Override
        public RecentStoresAddress createFromParcel(Parcel source) {
            return new RecentStoresAddress(source);
        }

        @Override
        public RecentStoresAddress[] newArray(int size) {
            return new RecentStoresAddress[size];
        }
    };
}
